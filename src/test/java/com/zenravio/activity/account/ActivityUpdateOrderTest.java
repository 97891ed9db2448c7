/*
 * Robolectric tests for the order update screen, run against a local HTTP stub of the shop API
 * that is started before each test and stopped after it. Each test signs in customer 42, sets a
 * network on the shadowed ConnectivityManager, opens order 7 and polls until the statuses and
 * history have loaded. The tests cover the initial selection, posting a comment with a new status,
 * and cases that must lead to the no-internet screen.
 */
package com.zenravio.activity.account;

import static com.zenravio.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.*;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.zenravio.R;
import com.zenravio.activity.ActivityNoInternetConnection;
import com.zenravio.constant_class.JSON_Names;
import com.zenravio.db_handler.DataBaseHandlerAccount;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import stubs.ShopApiStub;

@RunWith(RobolectricTestRunner.class)
public class ActivityUpdateOrderTest {
    HttpServer server;
    ActivityUpdateOrder activity;
    Spinner spinner;
    LinearLayout comments;

    @Before
    public void setUp() throws Exception {
        server = ShopApiStub.start();
        network(ConnectivityManager.TYPE_WIFI);
        // INSERT OR REPLACE keeps this from failing if row 42 is already present.
        DataBaseHandlerAccount.getInstance(app()).getWritableDatabase().execSQL("INSERT OR REPLACE INTO account VALUES (?)", new Object[]{42});
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // Mobile is 2G; a negative type is no network.
    void network(int type) {
        // Every network gets subtype EDGE, but only TYPE_MOBILE has its subtype checked, so Wi-Fi
        // still passes connectionType.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
    }

    // Opens order 7 and waits for its statuses and history rows.
    void open(String status, int rows) throws Exception {
        activity = com.zenravio.TestUtil.open(ActivityUpdateOrder.class, "order_id", "7", JSON_Names.KEY_PRODUCTS, "[3,4]", JSON_Names.KEY_STATUS, status);
        spinner = activity.findViewById(R.id.statusSpinner);
        comments = activity.findViewById(R.id.layout_l_dynamic_comments);
        // Polls up to 500 times until the spinner holds at least five statuses and the history has
        // the expected rows, and stops early if the screen finishes.
        for (int i = 0; i < 500 && (spinner.getCount() < 5 || comments.getChildCount() < rows) && !activity.isFinishing(); i++) settle();
    }

    String text(int row, int id) {
        return ((TextView) comments.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithStatusesAndHistory() throws Exception {
        open("3", 1);
        // Status id 3 from the extras should select the Shipped entry.
        assertEquals("Shipped", spinner.getSelectedItem().toString());
        assertEquals("Pending", text(0, R.id.statusTV));
        // A history row without a comment hides its comment view.
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.commentTV).getVisibility());
    }

    @Test
    public void updatePostsCommentAndReloadsHistory() throws Exception {
        open("1", 1);
        activity.findViewById(R.id.updateStatusBtn).performClick();
        // An empty comment only brings up a prompt toast.
        assertEquals(activity.getString(R.string.write_some_comment), ShadowToast.getTextOfLatestToast());
        // Position 3 is Complete, the status the new history row must show.
        spinner.setSelection(3);
        ((EditText) activity.findViewById(R.id.et_comment)).setText("Handed to the courier");
        activity.findViewById(R.id.updateStatusBtn).performClick();
        // Waits for the reloaded history to gain a second row.
        for (int i = 0; i < 500 && comments.getChildCount() < 2; i++) settle();
        assertEquals(activity.getString(R.string.order_status_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_comment)).getText().toString());
        assertEquals("Complete", text(1, R.id.statusTV));
        assertEquals("Handed to the courier", text(1, R.id.commentTV));
    }

    @Test
    public void noConnectionOpensNoInternetScreen() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        expectNoInternet();
        network(-1);
        expectNoInternet();
        network(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi with the stub stopped covers a server that can't be reached.
        server.stop(0);
        expectNoInternet();
        server = ShopApiStub.start();
        // With the server back, an empty account table, read as customer id 0, must also fail.
        DataBaseHandlerAccount.getInstance(app()).getWritableDatabase().delete("account", null, null);
        expectNoInternet();
    }

    void expectNoInternet() throws Exception {
        open("1", 1);
        assertTrue(activity.isFinishing());
        assertEquals(ActivityNoInternetConnection.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
