/*
 * Sends a forgot-password request for one email address and passes the server's status and message
 * to a callback. The constructor shows an ActivityIndicator and builds the URL from a URL-encoded
 * JSON body holding the event id and the email. doInBackground performs the call, and
 * onPostExecute parses the reply, calls onLoad, and then cancels the indicator.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.ActivityIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordAsync extends AsyncTask<Void, Void, String> {

    /**
     * Keys read from the server reply. Either may be absent, in which case onLoad receives an
     * empty string for that value.
     */
    private final String STATUS = "status";
    private final String MESSAGE = "msg";

    private String mUrl, mEmailId;
    private ActivityIndicator activityIndicator;
    private IOnLoadFargotPassWord mIOnLoadFargotPassWord;

    public interface IOnLoadFargotPassWord {
        /**
         * Both arguments are null when the reply fails isJSONValid or cannot be parsed. A key that
         * is missing from an otherwise valid reply arrives as an empty string instead.
         */
        void onLoad(String status, String message);
    }

    public ForgotPasswordAsync(Context context, String emailId, IOnLoadFargotPassWord onLoadFargotPassWord) {

        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();

        mEmailId = emailId;
        mIOnLoadFargotPassWord = onLoadFargotPassWord;

        JSONObject jsonObject = new JSONObject();
        try {
            // The event id goes under the key "event", unlike the "event_id" key used by the list
            // requests in this package.
            jsonObject.put("event", UtilityEventApp.EVENT_ID);
            jsonObject.put("emailid", mEmailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mUrl = UtilityEventApp.URL_FOR_FORGOT_PASSWORD_EVENTAPP + GeneralHelper.uriEncoding(jsonObject.toString());

    }

    @Override
    protected String doInBackground(Void... params) {

        String mResultJsonString = null;

        try {
            // If callWS throws, the result stays null and goes to onPostExecute like any other
            // reply.
            mResultJsonString = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }

        return mResultJsonString;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        System.out.println("Result===> " + result);

        if (GeneralHelper.isJSONValid(result)) {

            try {
                JSONObject jsonObjResult = new JSONObject(result);

                String status = "", message = "";

                if (jsonObjResult.has(STATUS)) {
                    status = jsonObjResult.getString(STATUS);
                }
                if (jsonObjResult.has(MESSAGE)) {
                    message = jsonObjResult.getString(MESSAGE);
                }

                mIOnLoadFargotPassWord.onLoad(status, message);

            } catch (JSONException e) {
                mIOnLoadFargotPassWord.onLoad(null, null);
                e.printStackTrace();
            }
        } else {
            mIOnLoadFargotPassWord.onLoad(null, null);
        }

        // The indicator is cancelled only after onLoad returns, so it is still on screen while the
        // callback runs.
        activityIndicator.cancel();
    }


}
