/*
 * Lists a product's reviews, read from the product JSON in its arguments, as two-line rows.
 */
package com.zenravio.fragments.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;

import com.zenravio.constant_class.JSON_Names;
import com.zenravio.json_mechanism.GetJSONData;
import com.zenravio.mechanism.Methods;

public class FragmentProductReviewList extends Fragment {

    public static FragmentProductReviewList getInstance(String product_json) {
        return Methods.withProduct(new FragmentProductReviewList(), product_json);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        // The "title" value of each map fills the first line and the "text" value fills the
        // second.
        list.setAdapter(new SimpleAdapter(getContext(), GetJSONData.getProductReviews(getArguments().getString(JSON_Names.KEY_PRODUCT_STRING)),
                android.R.layout.simple_list_item_2, new String[]{"title", "text"}, new int[]{android.R.id.text1, android.R.id.text2}));
        return list;
    }
}
