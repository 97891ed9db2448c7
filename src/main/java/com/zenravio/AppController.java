/*
 * Keeps the running Application object in a static field, so code without a Context can still
 * reach it.
 */
package com.zenravio;

import android.app.Application;

public class AppController extends Application {
    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static AppController getInstance() { return mInstance; }
}
