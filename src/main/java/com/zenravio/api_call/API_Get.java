/*
 * Runs HTTP requests for a batch of urls one after another on a single new background thread. When
 * all are done it hands every body to the API_Result callback on the main thread, tagged with the
 * caller's type string.
 */
package com.zenravio.api_call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenravio.constant_class.JSON_Names;
import com.zenravio.interfaces.API_Result;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class API_Get {
    // Requests each url off the main thread; output[i] is its body, or null when it failed.
    public void get_method(final String[] urls, final API_Result api_result, final String postData, final String method, Context context, final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String[] output = new String[urls.length];
                for (int i = 0; i < urls.length; i++) {
                    output[i] = request(urls[i], postData, method);
                }
                // Posting to the main looper lets the callback touch views; it fires once, after
                // every url has finished.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        api_result.result(output, type);
                    }
                });
            }
        }).start();
    }

    private String request(String url, String postData, String method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setRequestMethod(method);
            // Only POST writes a body, and the same postData goes to every url; other methods
            // ignore postData.
            if (method.equals(JSON_Names.KEY_POST_TYPE)) {
                connection.setDoOutput(true);
                // A body starting with "{" is labelled as JSON; any other body is sent without a
                // Content-Type set here.
                if (postData.startsWith("{")) connection.setRequestProperty("Content-Type", "application/json");
                OutputStream os = connection.getOutputStream();
                os.write(postData.getBytes("UTF-8"));
                os.close();
            }
            // The \A delimiter makes next() return the whole stream in one token; an empty body
            // returns "".
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return null;
        }
    }
}
