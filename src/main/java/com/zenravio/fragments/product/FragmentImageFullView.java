/*
 * Shows a product's image urls as swipeable pages. The product JSON travels in the fragment
 * arguments through withProduct. onCreateView parses the images array from it and builds a
 * ViewPager whose pages are plain ImageViews. Each page downloads its picture on its own thread
 * and sets it on the UI thread.
 */
package com.zenravio.fragments.product;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenravio.constant_class.JSON_Names;
import com.zenravio.json_mechanism.GetJSONData;
import com.zenravio.mechanism.Methods;

import java.net.URL;
import java.util.ArrayList;

public class FragmentImageFullView extends Fragment {

    public static FragmentImageFullView getInstance(String product_json) {
        return Methods.withProduct(new FragmentImageFullView(), product_json);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing or malformed images array gives an empty list, so the pager just has no pages.
        final ArrayList<String> images = GetJSONData.getProductImages(getArguments().getString(JSON_Names.KEY_PRODUCT_STRING));
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView imageView = new ImageView(getContext());
                // The view is added before its image arrives and stays blank until the download
                // posts back.
                container.addView(imageView);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Drawable image = Drawable.createFromStream(new URL(images.get(position)).openStream(), null);
                            // Views may only be changed on the UI thread, so the drawable is
                            // handed over through post.
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setImageDrawable(image);
                                }
                            });
                        } catch (Exception e) {
                            // A failed download leaves the page blank; the error is only printed.
                            e.printStackTrace();
                        }
                    }
                }).start();
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }
}
