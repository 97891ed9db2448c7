/*
 * Tests that the full view screen shows a product's images as pager pages or its reviews as a
 * list, depending on the from extra, and that the Arabic setting lays the screen out right to
 * left.
 */
package com.zenravio.activity.product;

import static com.zenravio.TestUtil.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.*;
import android.widget.*;

import androidx.viewpager.widget.ViewPager;

import com.zenravio.R;
import com.zenravio.constant_class.JSON_Names;
import com.zenravio.mechanism.AppLanguageSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityImageFullViewTest {
    View open(String from) {
        return com.zenravio.TestUtil.open(ActivityImageFullView.class, JSON_Names.KEY_FROM, from, JSON_Names.KEY_PRODUCT_STRING,
                "{\"images\":[\"http://localhost:1/a\",\"http://localhost:1/b\"],"
                + "\"reviews\":[{\"author\":\"Mona\",\"rating\":4,\"date_added\":\"2026-12-01\",\"text\":\"Fits well\"}]}")
                .getSupportFragmentManager().findFragmentById(R.id.view_holder_image_or_review).getView();
    }

    @Test
    public void imagesAreOnePageEach() {
        View pager = open("image");
        // Two image urls give two pages.
        assertEquals(2, ((ViewPager) pager).getAdapter().getCount());
        // After recreation the holder must still contain one fragment, not a second one added on
        // top.
        ViewGroup holder = Robolectric.buildActivity(ActivityImageFullView.class, ((Activity) pager.getContext()).getIntent())
                .setup().recreate().get().findViewById(R.id.view_holder_image_or_review);
        assertEquals(1, holder.getChildCount());
    }

    @Test
    public void reviewsAreListed() {
        ListView list = (ListView) open("Review");
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(1, list.getCount());
        // The first line joins author, rating and date the way GetJSONData builds it.
        assertEquals("Mona - 4/5 - 2026-12-01", ((TextView) row.findViewById(android.R.id.text1)).getText());
        assertEquals("Fits well", ((TextView) row.findViewById(android.R.id.text2)).getText());
    }

    @Test
    public void arabicLaysOutRightToLeft() {
        assertEquals(View.LAYOUT_DIRECTION_LTR, open("Review").getRootView().getLayoutDirection());
        // commit writes synchronously, so the next open reads "ar".
        app().getSharedPreferences(AppLanguageSupport.PREFS, 0).edit().putString(AppLanguageSupport.KEY_LANGUAGE, "ar").commit();
        assertEquals(View.LAYOUT_DIRECTION_RTL, open("Review").getRootView().getLayoutDirection());
    }
}
