/*
 * Shows every row of the cart database as a two-line list item, with the product id above the
 * quantity. SimpleCursorAdapter needs an _id column, and the cart table's primary key supplies it.
 */
package com.zenravio.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.zenravio.R;
import com.zenravio.db_handler.DBCart;

public class ActivityCart extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ((ListView) findViewById(R.id.cart_list)).setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, new DBCart(this).getAllData(),
                new String[]{"product_id", "quantity"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }
}
