/*
 * Endpoint urls for the order status, comment list and comment insert APIs, each built by
 * appending a path to one base, plus query fragments for callers to join.
 */
package com.zenravio.constant_class;

public class URL_Class {
    // The stand-in in stubs/ on this machine.
    public static final String mBase = "http://localhost:48080/api/",
            mOrderStatusReseller = mBase + "order_statuses?language=",
            mResellerComments = mBase + "order_comments",
            mInsertCommentsReseller = mBase + "insert_comment",
            mAnd_Symbol = "&",
            mCustomer_id = "customer_id=";
}
