/*
 * SQLite store for cart lines, keeping product id, quantity and the chosen options as text.
 * Callers take the next id from getNewRowID before insertData, and can use checkExist to skip a
 * line whose product and options already match.
 */
package com.zenravio.db_handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBCart extends SQLiteOpenHelper {

    public DBCart(Context context) {
        super(context, "cart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cart (_id INTEGER PRIMARY KEY, product_id TEXT, quantity TEXT, options TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean checkExist(String productId, String options) {
        // Options must match as the exact same string, so the same choices written in a different
        // key order count as a new line.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "cart", "product_id = ? AND options = ?", new String[]{productId, options}) > 0;
    }

    public Integer getNewRowID() {
        // An empty table gives 1; otherwise the result is one above the largest _id, e.g. ids 1
        // and 4 give 5.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT IFNULL(MAX(_id), 0) + 1 FROM cart", null);
    }

    public Boolean insertData(Integer rowId, String productId, String quantity, String options) {
        ContentValues values = new ContentValues();
        values.put("_id", rowId);
        values.put("product_id", productId);
        values.put("quantity", quantity);
        values.put("options", options);
        // insert returns -1 on failure, such as a repeated _id, and that becomes false here.
        return getWritableDatabase().insert("cart", null, values) != -1;
    }

    public Cursor getAllData() {
        return getReadableDatabase().rawQuery("SELECT * FROM cart", null);
    }
}
