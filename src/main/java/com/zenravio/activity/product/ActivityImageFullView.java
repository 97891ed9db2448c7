/*
 * Shows either a product's full-size images or its review list, chosen by the KEY_FROM extra. Both
 * fragments receive the product JSON string from the intent and go into the same container. A
 * fragment is added only on first creation; after recreation the fragment manager restores the one
 * already added. A KEY_FROM value other than "image" or "Review", or a missing one, leaves the
 * container empty.
 */
package com.zenravio.activity.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zenravio.R;
import com.zenravio.constant_class.JSON_Names;
import com.zenravio.fragments.product.FragmentImageFullView;
import com.zenravio.fragments.product.FragmentProductReviewList;
import com.zenravio.mechanism.AppLanguageSupport;

public class ActivityImageFullView extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_image_full_view_activity);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(JSON_Names.KEY_TRUE_BOOLEAN);

        // A non-null savedInstanceState means the restored fragment is already present, so adding
        // another would stack a duplicate.
        if(savedInstanceState == null && getIntent().getExtras() != null) {
            String fragmentType = getIntent().getExtras().getString(JSON_Names.KEY_FROM);
            String product_json = getIntent().getExtras().getString(JSON_Names.KEY_PRODUCT_STRING);
            if (fragmentType != null) {
                // Exact, case-sensitive match: "image" opens the images and "Review" opens the
                // reviews.
                if (fragmentType.equals("image")) {
                    /*to open Image list*/
                    FragmentImageFullView mFragment = FragmentImageFullView.getInstance(product_json);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // The tag names the fragment for later lookup through the fragment manager.
                    fragmentTransaction.add(R.id.view_holder_image_or_review, mFragment,"Image");
                    fragmentTransaction.commit();
                } else if (fragmentType.equals("Review")) {
                    /*to open review list*/
                    FragmentProductReviewList mFragment = FragmentProductReviewList.getInstance(product_json);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.view_holder_image_or_review, mFragment, "Review");
                    fragmentTransaction.commit();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home)
        {
            onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(AppLanguageSupport.onAttach(base));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Right-to-left only when the app language is "ar"; skipped below API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindow().getDecorView().setLayoutDirection("ar".equals(AppLanguageSupport.getLanguage(this)) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the menu is shown, but adds no items to it.
        return true;
    }
}
