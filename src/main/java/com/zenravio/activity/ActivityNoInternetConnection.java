/*
 * Screen with no logic of its own: it only inflates the no-connection layout, which other screens
 * start when they can't load their data.
 */
package com.zenravio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenravio.R;

public class ActivityNoInternetConnection extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);
    }
}
