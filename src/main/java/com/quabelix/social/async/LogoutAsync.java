package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server that the user logs out. The user id is read at construction, because the
 * caller clears it right after starting the task; the answer is only logged.
 */
public class LogoutAsync extends AsyncTask<Void, Void, String> {

    private final String mUrl;

    /**
     * fcmToken is sent as given. A null token drops the key from the request.
     */
    public LogoutAsync(Context context, String fcmToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id"));
            jsonObject.put("fcm_token", fcmToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request is encoded into the URL once, so the task sends exactly what was known
        // at construction.
        mUrl = UtilityEventApp.URL_FOR_LOGOUT + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        // Whatever callWS returns is only logged; the caller is never told the result.
        return GeneralHelper.callWS(mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        AppUtill.showLog("Logout result: " + result);
    }
}
