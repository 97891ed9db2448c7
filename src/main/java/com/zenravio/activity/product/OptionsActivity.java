/*
 * Collects a product's option choices and adds the product to the local cart. Options are parsed
 * from the product JSON extra and shown in an expandable list whose groups are all expanded and
 * cannot be collapsed. The same optionsJson object is given to the adapter and later stored as the
 * product's chosen options. On submit, required options with an empty value block the add.
 * Otherwise, when DBCart already holds the same product with identical options JSON, the cart
 * opens without inserting; if not, a new row is inserted and then the cart opens.
 */
package com.zenravio.activity.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenravio.R;
import com.zenravio.activity.ActivityCart;
import com.zenravio.adapter.OptionsExpandableAdapter;
import com.zenravio.constant_class.JSON_Names;
import com.zenravio.db_handler.DBCart;
import com.zenravio.json_mechanism.GetJSONData;
import com.zenravio.mechanism.AppLanguageSupport;
import com.zenravio.mechanism.Methods;
import com.zenravio.models.Options;

import java.util.ArrayList;

import org.json.JSONObject;

public class OptionsActivity extends AppCompatActivity {

    Toolbar toolbar;
    private String product_id = "";
    private String product_quantity = "";
    private ExpandableListView myList;
    /**
     * Starts as an empty list so the adapter still has data when no product string was passed.
     */
    private ArrayList<Options> optionsDataList = new ArrayList<>();
    private OptionsExpandableAdapter listAdapter;
    Button submitBtn;
    private JSONObject optionsJson;
    DBCart dbCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);


        toolbar=findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(JSON_Names.KEY_TRUE_BOOLEAN);


        // Without extras it shows a toast and calls finish(), but onCreate still runs to the end
        // with the empty list.
        Bundle mBundle = getIntent().getExtras();
        if(mBundle!=null)
        {
            product_id = mBundle.getString(JSON_Names.KEY_CURRENT_PRODUCT_ID);
            product_quantity=mBundle.getString(JSON_Names.KEY_QUANTITY);
            // Read from the same intent extras as the bundle values above.
            String productString=getIntent().getStringExtra(JSON_Names.KEY_PRODUCT_STRING);
            getSupportActionBar().setTitle(mBundle.getString(JSON_Names.KEY_PD_NAME));
            if (productString!=null){
                optionsDataList = GetJSONData.getOptionsListData(productString);
            }

        } else {
            Methods.toast("Retry later");
            finish();
        }


        // Created before the adapter, which receives this same instance; the submit handler stores
        // it as a string.
        optionsJson = new JSONObject();

        myList = findViewById(R.id.options_expandable);
        listAdapter = new OptionsExpandableAdapter(OptionsActivity.this, optionsDataList, optionsJson);
        myList.setAdapter(listAdapter);
        // Called after setAdapter because the group count comes from the adapter.
        expandAll();


        dbCart = new DBCart(OptionsActivity.this);

        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("Options",optionsJson.toString());
                String requiredFlag= isRequiredSelected();
                // An empty result means every required option has a value.
                if (!requiredFlag.equalsIgnoreCase("")) {

                    Methods.toast(getString(R.string.please_select)+" "+requiredFlag);
                }else {
                    // Matches on product id plus the exact options JSON string, so the same
                    // options in a different key order count as a different row.
                    if (dbCart.checkExist(product_id, optionsJson.toString())) {
                        Intent intent = new Intent(getApplicationContext(), ActivityCart.class);
                        startActivity(intent);
                        finish();
                    }else {
                        // Takes a fresh row id from DBCart and stores the quantity string exactly
                        // as it came in the intent.
                        Integer newRowID = dbCart.getNewRowID();
                        Boolean isInserted = dbCart.insertData(newRowID, product_id, product_quantity, optionsJson.toString());
                        if (isInserted) {
                            Methods.toast(getResources().getString(R.string.add_to_cart_success));
                            Intent cart = new Intent(getApplicationContext(), ActivityCart.class);
                            startActivity(cart);

                            finish();
                        } else {
                            // On failure the activity stays open so the user can submit again.
                            Methods.toast("Product not inserted Retry later");
                        }
                    }
                }
            }
        });
    }

    private void expandAll() {
        int count = listAdapter.getGroupCount();
        for (int i = 0; i < count; i++){
            myList.expandGroup(i);
        }

        myList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Consuming the click keeps every group open.
                return true; // This way the expander cannot be collapsed
            }
        });
    }

    //    func is check a option is selected mandatory
    private String isRequiredSelected(){


        // Joins the names of required options with empty values using the localized "and".
        // Example: required Size and Color both empty gives "Size and Color", shown after the
        // please-select text.
        StringBuilder sb=new StringBuilder();
        for (int i=0; i<optionsDataList.size(); i++){
            if ((optionsDataList.get(i).getRequired())
                    && optionsDataList.get(i).getValue().equalsIgnoreCase("")){

                if (sb.length()==0) {
                    sb.append(optionsDataList.get(i).getName());
                }else {
                    sb.append(" ");
                    sb.append(getResources().getString(R.string.and));
                    sb.append(" ");
                    sb.append(optionsDataList.get(i).getName());
                }
            }
        }

        return sb.toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the transition animations for the move away from this screen: the next screen stays
        // put while this one slides down.
        overridePendingTransition(R.anim.stay,R.anim.slide_down);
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
        // Wraps the base context with AppLanguageSupport so resources use the app language.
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
}
