/*
 * Turns API and product JSON text into the app's model lists, and turns request parameters into
 * form-encoded text. Every list reader goes through array, so malformed text or a missing key
 * yields an empty list rather than an exception. Fields inside items are read with opt getters,
 * which fall back to 0, false or empty text when absent.
 */
package com.zenravio.json_mechanism;

import android.net.Uri;

import com.zenravio.models.OrderComment;
import com.zenravio.models.Options;
import com.zenravio.models.Response;
import com.zenravio.models.SpinnerDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetJSONData {

    public static String getPostDataString(HashMap<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) builder.appendQueryParameter(entry.getKey(), entry.getValue());
        // Uri.Builder percent-encodes keys and values, and their order follows the HashMap's
        // iteration.
        return builder.build().getEncodedQuery();
    }

    public static Response getResponse(String output) {
        try {
            // Only the status field is kept; non-JSON text or a missing or non-numeric status
            // makes this return null.
            return new Response(new JSONObject(output).getInt("status"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns the array under key, or a new empty array when the text isn't a JSON object or the
     * key is absent or isn't an array.
     */
    private static JSONArray array(String json, String key) {
        try {
            return new JSONObject(json).getJSONArray(key);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static ArrayList<SpinnerDataSet> dataSets(JSONArray array) {
        ArrayList<SpinnerDataSet> list = new ArrayList<>();
        // The null check covers optJSONArray returning null for an option without values, which
        // gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new SpinnerDataSet(array.optJSONObject(i).optInt("id"), array.optJSONObject(i).optString("name")));
        }
        return list;
    }

    public static ArrayList<SpinnerDataSet> getSpinnerData(String output) {
        return dataSets(array(output, "data"));
    }

    public static ArrayList<OrderComment> getOrderComments(String output) {
        ArrayList<OrderComment> list = new ArrayList<>();
        JSONArray array = array(output, "data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            list.add(new OrderComment(obj.optString("date_added"), obj.optString("status"), obj.optString("comment")));
        }
        return list;
    }

    public static ArrayList<Options> getOptionsListData(String product) {
        ArrayList<Options> list = new ArrayList<>();
        JSONArray array = array(product, "options");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // An option without a required field counts as optional; its values reuse the id and
            // name reader.
            list.add(new Options(obj.optString("id"), obj.optString("name"), obj.optBoolean("required"), dataSets(obj.optJSONArray("values"))));
        }
        return list;
    }

    public static ArrayList<String> getProductImages(String product) {
        ArrayList<String> list = new ArrayList<>();
        JSONArray array = array(product, "images");
        for (int i = 0; i < array.length(); i++) list.add(array.optString(i));
        return list;
    }

    public static ArrayList<HashMap<String, String>> getProductReviews(String product) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        JSONArray array = array(product, "reviews");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            HashMap<String, String> review = new HashMap<>();
            // Joins author, rating out of 5 and date, e.g. author A with rating 4 gives "A - 4/5 -
            // " followed by the date; a missing rating shows as 0/5.
            review.put("title", obj.optString("author") + " - " + obj.optInt("rating") + "/5 - " + obj.optString("date_added"));
            review.put("text", obj.optString("text"));
            list.add(review);
        }
        return list;
    }
}
