/*
 * Lists product options as expandable groups, with each option's values as single-choice rows
 * under it. Tapping a value stores its id in two places: in the Options object, which drives the
 * checked mark, and in the shared JSON object under the option's id, where the caller that passed
 * that JSON reads the choices. After each tap the whole list is redrawn so the earlier choice in
 * that group loses its check.
 */
package com.zenravio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.zenravio.models.Options;
import com.zenravio.models.SpinnerDataSet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionsExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<Options> options;
    /**
     * Owned by the caller and written in place; it maps option id to chosen value id, one entry
     * per tapped option.
     */
    private JSONObject optionsJson;

    public OptionsExpandableAdapter(Context context, ArrayList<Options> options, JSONObject optionsJson) {
        this.context = context;
        this.options = options;
        this.optionsJson = optionsJson;
    }

    @Override
    public int getGroupCount() { return options.size(); }

    @Override
    public int getChildrenCount(int groupPosition) { return options.get(groupPosition).getValues().size(); }

    @Override
    public Object getGroup(int groupPosition) { return options.get(groupPosition); }

    @Override
    public Object getChild(int groupPosition, int childPosition) { return options.get(groupPosition).getValues().get(childPosition); }

    @Override
    public long getGroupId(int groupPosition) { return groupPosition; }

    @Override
    public long getChildId(int groupPosition, int childPosition) { return childPosition; }

    @Override
    public boolean hasStableIds() { return false; }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the platform layout's root is a TextView, so
        // the cast holds.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        view.setText(options.get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        final Options option = options.get(groupPosition);
        final SpinnerDataSet value = option.getValues().get(childPosition);
        final String valueId = value.get_id().toString();
        view.setText(value.toString());
        // A row is checked when its id as text equals the option's stored value. That value starts
        // empty, so nothing is checked at first; after a tap stores "11", the row with id 11 is
        // checked.
        view.setChecked(valueId.equals(option.getValue()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.setValue(valueId);
                try {
                    // put replaces any earlier entry for the same option id, so the JSON keeps
                    // only the latest choice, e.g. tapping S and then M leaves M.
                    optionsJson.put(option.getId(), valueId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Redraws every row, so the check moves off the value chosen before.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
