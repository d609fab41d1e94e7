package com.zenbetra.social.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Preferences, web-service calls and small JSON and font helpers shared by the screens and tasks.
 */
public class GeneralHelper {

    private static final String PREFERENCES_NAME = "event_app_preferences";

    private Context context;
    private SharedPreferences sharedPreferences;

    public GeneralHelper(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable by this app only.
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void savePreferences(String key, String value) {
        // commit writes synchronously, so the value is on disk when this returns. Its success flag
        // is ignored.
        sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * Returns "" for a key that was never saved, so callers can compare the result directly.
     */
    public String loadPreferences(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void saveBoolPreferences(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean loadBoolPreferences(String key) {
        // A key that was never saved reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    public Typeface fontTypeFace(String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    /**
     * HTTP GET of the given URL. Returns the body, or null on any failure.
     */
    public static String callWS(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 15 seconds: one for connecting and one for each read. The call as a
            // whole has no overall limit.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 gives null, including other 2xx codes, and the body is not
            // read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            AppUtill.showLog(e);
            return null;
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * True when the text parses as a JSON object or array; null is not valid.
     */
    public static boolean isJSONValid(String text) {
        if (text == null) {
            return false;
        }
        // Tries an object first and falls back to an array only if that fails.
        try {
            new JSONObject(text);
        } catch (JSONException ex) {
            try {
                new JSONArray(text);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static String uriEncoding(String text) {
        // Percent-encodes reserved characters so the text can be appended after "?data=" in the
        // service URLs.
        return Uri.encode(text);
    }
}
