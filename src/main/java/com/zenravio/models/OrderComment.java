/*
 * One entry of an order's history: when it was added, the status text and the comment, read from
 * the API's data array.
 */
package com.zenravio.models;

public class OrderComment {
    private String dateAdded, orderStatus, comment;

    public OrderComment(String dateAdded, String orderStatus, String comment) {
        this.dateAdded = dateAdded;
        this.orderStatus = orderStatus;
        this.comment = comment;
    }

    public String getDateAdded() { return dateAdded; }
    public String getOrderStatus() { return orderStatus; }
    public String getComment() { return comment; }
}
