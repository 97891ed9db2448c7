/*
 * Hands out one shared helper per process and reads the customer id from the single-column account
 * table.
 */
package com.zenravio.db_handler;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The signed-in account; the app's sign-in part writes its row.
public class DataBaseHandlerAccount extends SQLiteOpenHelper {
    private static DataBaseHandlerAccount mInstance;

    private DataBaseHandlerAccount(Context context) {
        super(context, "account.db", null, 1);
    }

    public static synchronized DataBaseHandlerAccount getInstance(Context context) {
        // Keeping the application context means the singleton doesn't hold on to the first
        // caller's activity; synchronized stops two threads from building two helpers.
        if (mInstance == null) mInstance = new DataBaseHandlerAccount(context.getApplicationContext());
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE account (customer_id INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 0 when nobody is signed in.
    public int get_customer_id() {
        // The inner SELECT yields a row's id, or NULL when the table is empty, and IFNULL turns
        // that NULL into 0.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT IFNULL((SELECT customer_id FROM account), 0)", null);
    }
}
