/*
 * Lets a reseller read an order's comment history and post a new status with a comment. onCreate
 * reads the order, product and status extras, then fires two requests: a GET for the list of
 * statuses and a form POST for the existing comments. Every response comes back through result(),
 * which picks the branch by the tag string given to API_Get. statusID starts from the intent, is
 * changed by the spinner and must be non-empty to post. A successful post clears the field and
 * reloads the comment list, while a failed connectivity check or a non-200 status list sends the
 * user to the no-internet screen.
 */
package com.zenravio.activity.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenravio.R;
import com.zenravio.activity.ActivityNoInternetConnection;
import com.zenravio.adapter.SpinnerAdapter;
import com.zenravio.api_call.API_Get;
import com.zenravio.constant_class.JSON_Names;
import com.zenravio.constant_class.URL_Class;
import com.zenravio.db_handler.DataBaseHandlerAccount;
import com.zenravio.interfaces.API_Result;
import com.zenravio.json_mechanism.GetJSONData;
import com.zenravio.mechanism.AppLanguageSupport;
import com.zenravio.mechanism.Methods;
import com.zenravio.models.OrderComment;
import com.zenravio.models.Response;
import com.zenravio.models.SpinnerDataSet;
import com.zenravio.network_checker.NetworkConnection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements API_Result so the three requests below can pass their responses back to result().
 */
public class ActivityUpdateOrder extends AppCompatActivity implements API_Result {
    ProgressBar progressBar;
    Toolbar toolbar;
    EditText et_comment;
    Spinner statusSpinner;
    Button updateStatusBtn;
    /**
     * The callback handed to every API_Get call; it is this activity.
     */
    API_Result api_resultGet;

    String orderID="";
    String productIDs="";
    /**
     * Holds the status id read from the intent until the spinner reports a selection; the update
     * button refuses to post while it is empty.
     */
    String statusID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_order);
        // Must be assigned before any request is made, since each request receives it as its
        // callback.
        api_resultGet=this;

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        statusSpinner=findViewById(R.id.statusSpinner);
        et_comment=findViewById(R.id.et_comment);
        updateStatusBtn=findViewById(R.id.updateStatusBtn);

        // Runs before the requests because orderCommentsAPI sends orderID, and the status list
        // later matches statusID.
        getIntentData();

        // Must be assigned before orderCommentsAPI below, which makes it visible.
        progressBar = findViewById(R.id.pb_loader);

        // Both checks must return true to load data; otherwise this screen is replaced by the
        // no-internet screen.
        if (NetworkConnection.connectionChecking(getApplicationContext())){
            if (NetworkConnection.connectionType(getApplicationContext())){
                resellerStatusAPI();
                orderCommentsAPI();
            }else {
                two_g_transfer();
            }
        }else {
            two_g_transfer();
        }

        updateStatusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is checked first, then the comment; the comment is checked before
                // trimming, and getInsertCommentPostData trims it when sending.
                if (statusID.isEmpty()){
                    Methods.toast(getString(R.string.select_status));
                }else if (et_comment.getText().toString().isEmpty()){
                    Methods.toast(getString(R.string.write_some_comment));
                }else {
                    String[] mUrl = new String[]{URL_Class.mInsertCommentsReseller};
                    // The "UpdateCommentStatus" tag routes the reply to the last branch of
                    // result(); the body is JSON, not form-encoded.
                    new API_Get().get_method(mUrl, api_resultGet, getInsertCommentPostData(), JSON_Names.KEY_POST_TYPE, getBaseContext(), "UpdateCommentStatus");
                }
            }
        });
    }

    private void getIntentData() {
        Bundle bundle=getIntent().getExtras();
        // Without extras the three fields keep their empty defaults.
        if (bundle!=null){
            orderID=bundle.getString("order_id");
            productIDs=bundle.getString(JSON_Names.KEY_PRODUCTS);
            statusID=bundle.getString(JSON_Names.KEY_STATUS);
        }
    }

    //create status api to fill list
    private void resellerStatusAPI() {
        // The URL is the status endpoint followed by the current language, mAnd_Symbol,
        // mCustomer_id and the customer id from the account database, so the request carries no
        // body.
        String[] mUrl_port_dynamic = new String[]{URL_Class.mOrderStatusReseller+Methods.current_language()+URL_Class.mAnd_Symbol+URL_Class.mCustomer_id+
                String.valueOf(DataBaseHandlerAccount.getInstance(getApplicationContext()).get_customer_id())};
        new API_Get().get_method(mUrl_port_dynamic,api_resultGet,"",JSON_Names.KEY_GET_TYPE,getBaseContext(),"ResellerStatus");
    }

    private void orderCommentsAPI() {
        // Shown here and hidden in result(), which runs for every response.
        progressBar.setVisibility(View.VISIBLE);
        String[] mUrl_port_dynamic=new String[]{URL_Class.mResellerComments};
        // Form-encoded through getPostDataString, unlike the JSON body used when posting a
        // comment.
        HashMap<String, String> mPostInfo = new HashMap<>();
        mPostInfo.put("order_id",orderID);
        mPostInfo.put(JSON_Names.KEY_CUSTOMER_ID,String.valueOf(DataBaseHandlerAccount.getInstance(getApplicationContext()).get_customer_id()));
        mPostInfo.put(JSON_Names.KEY_LANGUAGE_ID, Methods.current_language_check_out());
        new API_Get().get_method(mUrl_port_dynamic,api_resultGet,GetJSONData.getPostDataString(mPostInfo),JSON_Names.KEY_POST_TYPE,getBaseContext(),"ResellerComments");
    }

    //func to build insert comments post data
    private String getInsertCommentPostData() {
        JSONObject obj=new JSONObject();
        try {
            obj.put(JSON_Names.KEY_CUSTOMER_ID,String.valueOf(DataBaseHandlerAccount.getInstance(getApplicationContext()).get_customer_id()));
            obj.put("order_id",orderID);
            obj.put(JSON_Names.KEY_STATUS,statusID);
            // Parses productIDs so the products are sent as a JSON array, not as a string. If
            // parsing fails, the catch below returns the object holding only customer, order and
            // status.
            obj.put(JSON_Names.KEY_PRODUCTS, new JSONArray(productIDs));
            obj.put(JSON_Names.KEY_COMMENT,et_comment.getText().toString().trim());
            obj.put(JSON_Names.KEY_LANGUAGE_ID, Methods.current_language_check_out());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void result(String[] output, String type) {
        // Runs for every tag, including the status list, which never showed the loader.
        progressBar.setVisibility(View.GONE);
        if (type.equals("ResellerStatus")){
            // A null output leads to the no-internet screen; an output that getResponse cannot
            // read (null Response) does nothing.
            if (output[0]!=null){
                Response response= GetJSONData.getResponse(output[0]);
                if (response!=null){
                    if (response.getmStatus()==200){
                        ArrayList<SpinnerDataSet> spinnerData=GetJSONData.getSpinnerData(output[0]);
                        SpinnerAdapter adapter = new SpinnerAdapter(this,
                                android.R.layout.simple_spinner_item, spinnerData);
                        statusSpinner.setAdapter(adapter);
                        // Preselects the entry whose id matches statusID before the listener is
                        // attached.
                        statusSpinner.setSelection(getSelectedIndex(spinnerData));
                        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                SpinnerDataSet dataSet=(SpinnerDataSet) parent.getItemAtPosition(position);
                                // Overwrites statusID with the chosen entry's id, which the update
                                // button then posts.
                                statusID=dataSet.get_id().toString();
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }else {
                        two_g_transfer();
                    }
                }
            }else {
                two_g_transfer();
            }
        }
        // A null comments response is ignored, so the previous list stays on screen.
        if (type.equals("ResellerComments") && output[0]!=null){
            loadComments(output[0]);
        }

        if (type.equals("UpdateCommentStatus") && output[0]!=null){
            Log.e("InsertComment", output[0]);

            Response response= GetJSONData.getResponse(output[0]);
            if (response!=null){
                // Only a 200 reply clears the field and reloads the comments; any other reply
                // leaves the screen as it is.
                if (response.getmStatus()==200){
                    et_comment.setText("");
                    Methods.hideKeyboard(this);
                    Methods.toast(getString(R.string.order_status_updated));
                    // Reloads the list so the new comment shows, and shows the loader again.
                    orderCommentsAPI();
                }

            }
        }
    }

    /**
     * Case-insensitive match on the id text, e.g. statusID "5" with ids [1, 5, 7] returns 1; no
     * match, an empty statusID or an empty list returns 0.
     */
    private int getSelectedIndex(ArrayList<SpinnerDataSet> data){
        for (int i=0; i<data.size(); i++){
            if (data.get(i).get_id().toString().equalsIgnoreCase(statusID)) {
                return i;
            }
        }
        return 0;
    }

    //  dynamically generate order comments
    void loadComments(String output){
        ArrayList<OrderComment> comments=GetJSONData.getOrderComments(output);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mCommentHolder = findViewById(R.id.layout_l_dynamic_comments);
        // Clearing first lets a reload after posting replace the rows instead of adding copies.
        mCommentHolder.removeAllViews();
        for (int i=0; i<comments.size(); i++){
            // Inflated with no parent, so the layout params are set by hand below.
            View view=inflater.inflate(R.layout.order_comment_row,null);
            TextView dateTV=view.findViewById(R.id.dateAddedTV);
            TextView statusTV=view.findViewById(R.id.statusTV);
            TextView commentTV=view.findViewById(R.id.commentTV);
            dateTV.setText(comments.get(i).getDateAdded());
            statusTV.setText(comments.get(i).getOrderStatus());
            // An empty comment hides its text view, leaving only the date and status in that row.
            if (comments.get(i).getComment().isEmpty()){
                commentTV.setVisibility(View.GONE);
            }else {
                commentTV.setVisibility(View.VISIBLE);
                commentTV.setText(comments.get(i).getComment());
            }
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so this is 16 px above and below each row.
            layoutParams.setMargins(0,16,0,16);
            view.setLayoutParams(layoutParams);
            mCommentHolder.addView(view);
        }
    }

    //transferring to no internet active class -- util function
    private void two_g_transfer()
    {
        Intent intent=new Intent(this, ActivityNoInternetConnection.class);
        startActivity(intent);
        // Finishing keeps Back from returning to a screen whose data never loaded.
        finish();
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
        // Wraps the base context with AppLanguageSupport so resources load in the chosen app
        // language.
        super.attachBaseContext(AppLanguageSupport.onAttach(base));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Right-to-left only when the app language is "ar", otherwise left-to-right; skipped below
        // API 17, where the call does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindow().getDecorView().setLayoutDirection("ar".equals(AppLanguageSupport.getLanguage(this)) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
