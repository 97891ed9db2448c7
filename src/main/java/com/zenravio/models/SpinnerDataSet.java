/*
 * Id and name pair; toString returns the name, so list adapters show it directly.
 */
package com.zenravio.models;

public class SpinnerDataSet {
    private Integer _id;
    private String name;

    public SpinnerDataSet(Integer _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public Integer get_id() { return _id; }

    @Override
    public String toString() { return name; }
}
