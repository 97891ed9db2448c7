/*
 * Static helpers shared by screens: the current language read through the application object,
 * toasts, hiding the soft keyboard, and packing product JSON into fragment arguments.
 */
package com.zenravio.mechanism;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenravio.AppController;
import com.zenravio.constant_class.JSON_Names;

public class Methods {
    public static String current_language() {
        // Needs no Context, but AppController's onCreate must already have run or getInstance is
        // still null.
        return AppLanguageSupport.getLanguage(AppController.getInstance());
    }

    // The POST APIs take the language as its id: 1 English, 2 Arabic.
    public static String current_language_check_out() {
        // Any code other than "ar" maps to "1".
        return current_language().equals("ar") ? "2" : "1";
    }

    public static void toast(String message) {
        Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static <T extends Fragment> T withProduct(T fragment, String product_json) {
        Bundle bundle = new Bundle();
        bundle.putString(JSON_Names.KEY_PRODUCT_STRING, product_json);
        // The fragment reads this back under the same key in onCreateView.
        fragment.setArguments(bundle);
        return fragment;
    }
}
