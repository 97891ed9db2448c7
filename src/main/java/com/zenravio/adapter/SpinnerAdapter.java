/*
 * ArrayAdapter for SpinnerDataSet items; each row shows the item's toString, which is its name, in
 * the given layout.
 */
package com.zenravio.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenravio.models.SpinnerDataSet;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<SpinnerDataSet> {
    public SpinnerAdapter(Context context, int resource, ArrayList<SpinnerDataSet> data) {
        super(context, resource, data);
    }
}
