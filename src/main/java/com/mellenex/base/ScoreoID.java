/*
 * Talks to the online score board over HTTP: each call is a form-encoded POST to the base address
 * plus the call's name, with every text field URL-encoded. Failures to connect or read come back
 * as an empty string instead of an exception, so callers must treat "" as no data.
 */
package com.mellenex.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the online score board. The board's address is the system property "scoreoid.url"
 * (default http://127.0.0.1:8765/); its calls are POSTs of form fields.
 */
public class ScoreoID
{
    public boolean isHaveInternet(Context context)
    {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        final NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The board's XML, best first; "" when the server can't be reached. */
    public String getScores(String apiKey, String gameId)
    {
        return post("getScores", "api_key=" + encode(apiKey) + "&game_id=" + encode(gameId) + "&response=xml&order=desc");
    }

    public void setGameData(String apiKey, String gameId, String username, float score)
    {
        // The response body is discarded; a score of 12.5 is sent as score=12.5 through
        // float-to-string concatenation.
        post("createScore", "api_key=" + encode(apiKey) + "&game_id=" + encode(gameId) + "&username=" + encode(username) + "&score=" + score);
    }

    private static String post(String call, String form)
    {
        try {
            // The base address is read from a system property with a local default, so a run can
            // send requests to another server.
            final HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("scoreoid.url", "http://127.0.0.1:8765/") + call).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            final OutputStream os = connection.getOutputStream();
            os.write(form.getBytes("UTF-8"));
            os.close();
            final InputStream is = connection.getInputStream();
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; the body is buffered
            // whole before being decoded as UTF-8.
            for (int n; (n = is.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            is.close();
            connection.disconnect();
            return body.toString("UTF-8");
        } catch (IOException e) {
            // HttpURLConnection also throws an IOException from getInputStream on an error status,
            // so those replies come back as "" too.
            return "";
        }
    }

    private static String encode(String s)
    {
        try {
            // For example, "a b&c" becomes "a+b%26c"; the checked UnsupportedEncodingException is
            // an IOException, hence the catch type.
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
