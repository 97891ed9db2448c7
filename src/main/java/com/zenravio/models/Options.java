/*
 * One product option with its selectable values. The value field holds the chosen value's id as
 * text, stays empty until one is picked, and is what the expandable adapter checks and sets.
 */
package com.zenravio.models;

import java.util.ArrayList;

public class Options {
    private String id, name, value = "";
    private boolean required;
    private ArrayList<SpinnerDataSet> values;

    public Options(String id, String name, boolean required, ArrayList<SpinnerDataSet> values) {
        this.id = id;
        this.name = name;
        this.required = required;
        this.values = values;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public boolean getRequired() { return required; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public ArrayList<SpinnerDataSet> getValues() { return values; }
}
