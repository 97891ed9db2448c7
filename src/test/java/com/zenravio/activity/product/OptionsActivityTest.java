/*
 * Tests the option picker that adds a product to the cart. The product has required Size and
 * Colour options and an optional Gift wrap, and add taps the chosen rows through the adapter
 * before pressing submit. The tests check that unset required options are named with no screen
 * started, that choices reach the cart as option-to-value JSON, and that a repeated add keeps one
 * row.
 */
package com.zenravio.activity.product;

import static com.zenravio.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.*;

import com.zenravio.R;
import com.zenravio.activity.ActivityCart;
import com.zenravio.constant_class.JSON_Names;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {
    OptionsActivity activity;

    // Taps each {option, value} row as the list shows it, then the add button.
    Intent add(int... choices) {
        activity = open(OptionsActivity.class, JSON_Names.KEY_CURRENT_PRODUCT_ID, "9", JSON_Names.KEY_QUANTITY, "2",
                JSON_Names.KEY_PD_NAME, "Shirt", JSON_Names.KEY_PRODUCT_STRING, "{\"options\":["
                + "{\"id\":5,\"name\":\"Size\",\"required\":true,\"values\":[{\"id\":10,\"name\":\"S\"},{\"id\":11,\"name\":\"M\"}]},"
                + "{\"id\":6,\"name\":\"Gift wrap\",\"values\":[{\"id\":12,\"name\":\"Yes\"}]},"
                + "{\"id\":7,\"name\":\"Colour\",\"required\":true,\"values\":[{\"id\":13,\"name\":\"Red\"}]}]}");
        ExpandableListView list = activity.findViewById(R.id.options_expandable);
        for (int i = 0; i < choices.length; i += 2) {
            // A fresh row from getChildView carries the click handler that records the choice, so
            // the list needn't be expanded.
            list.getExpandableListAdapter().getChildView(choices[i], choices[i + 1], false, null, list).performClick();
        }
        activity.findViewById(R.id.submitBtn).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    Cursor cartRow(int rows) {
        ListView cart = Robolectric.setupActivity(ActivityCart.class).findViewById(R.id.cart_list);
        assertEquals(rows, cart.getCount());
        // Returns the cursor moved to the first row, whose columns are _id, product_id, quantity
        // and options.
        return (Cursor) cart.getItemAtPosition(0);
    }

    @Test
    public void unchosenRequiredOptionsAreNamed() {
        // Choosing only Gift wrap leaves both required options unset, so no activity starts.
        assertNull(add(1, 0));
        assertEquals("Please select Size and Colour", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenOptionsGoToCart() {
        // Size S and then M leaves M, id 11, and Colour Red is 13; the untapped Gift wrap stays
        // out of the JSON.
        assertEquals(ActivityCart.class.getName(), add(0, 0, 0, 1, 2, 0).getComponent().getClassName());
        assertEquals(activity.getString(R.string.add_to_cart_success), ShadowToast.getTextOfLatestToast());
        Cursor row = cartRow(1);
        assertEquals("9 2 {\"5\":\"11\",\"7\":\"13\"}", row.getString(1) + " " + row.getString(2) + " " + row.getString(3));
    }

    @Test
    public void sameProductAndOptionsAddNoSecondRow() {
        add(0, 0, 2, 0);
        assertEquals(ActivityCart.class.getName(), add(0, 0, 2, 0).getComponent().getClassName());
        cartRow(1);
    }
}
