/*
 * Deletes a post on the server: the constructor builds the request and immediately shows a
 * non-cancelable progress dialog, doInBackground calls the web service, and onPostExecute
 * dismisses the dialog before it hands the result to DeleteInterface. The user id is read from
 * preferences when the task is built, not when it runs.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.ActivityIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to delete one post of the logged-in user and reports the server's status and
 * message (both null when there was no valid answer).
 */
public class ActivityStreamDeleteFeedAsync extends AsyncTask<Void, Void, String> {

    private String mUrl;
    private ActivityIndicator activityIndicator;
    private DeleteInterface deleteInterface;

    /**
     * The callback receives null for both values when the answer is not valid JSON. A valid answer
     * that lacks a key gives "" for that key instead.
     */
    public interface DeleteInterface {
        void getDeleteResponseData(String status, String msg);
    }

    /**
     * Must run on the main thread, because it creates and shows a dialog.
     */
    public ActivityStreamDeleteFeedAsync(Context context, String feedId, DeleteInterface deleteInterface) {

        this.deleteInterface = deleteInterface;

        activityIndicator = new ActivityIndicator(context);
        activityIndicator.setCancelable(false);
        activityIndicator.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id"));
            jsonObject.put("feed_id", feedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mUrl = UtilityEventApp.URL_FOR_DELETE_FEED + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // The dialog is closed before the callback runs, so a receiver that finishes its activity
        // does not leave the dialog showing.
        activityIndicator.cancel();

        String status = null, msg = null;
        if (GeneralHelper.isJSONValid(result)) {
            try {
                JSONObject jsonObjResult = new JSONObject(result);
                // optString returns "" for a missing key, so only an invalid answer yields null.
                status = jsonObjResult.optString("status");
                msg = jsonObjResult.optString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called once for every task that completes, whether the answer was valid or not.
        deleteInterface.getDeleteResponseData(status, msg);
    }
}
