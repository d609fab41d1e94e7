/*
 * Sends an OTP-generation request and reports the user id, status and message to a callback, also
 * saving a returned user id in preferences. The constructor shows a non-cancelable
 * ActivityIndicator. doInBackground passes requestBody to callWS unchanged, and onPostExecute
 * parses the reply, dismisses the indicator, and calls the callback.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.GeneralHelper;
import com.calsato.social.ActivityIndicator;

import org.json.JSONObject;

public class GenerateOTPAsync extends AsyncTask<Void, Void, String> {

    private String mRequestBody;
    private ActivityIndicator activityIndicator;
    private Context context;
    private GeneralHelper generalHelper;

    public interface GenerateOTPInterface {
        void onResponse(String user_id, String status, String msg);
    }

    private GenerateOTPInterface otpInterface;

    public GenerateOTPAsync(String requestBody, Context context, GenerateOTPInterface otpInterface) {
        mRequestBody = requestBody;
        this.context = context;
        this.otpInterface = otpInterface;
        generalHelper = new GeneralHelper(context);

        activityIndicator = new ActivityIndicator(context);
        activityIndicator.setCancelable(false);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        // requestBody is passed straight to callWS, so callers must supply whatever callWS takes.
        // The other tasks pass it a full URL built from an endpoint and encoded JSON.
        return GeneralHelper.callWS(mRequestBody);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // The defaults are empty strings, so after a null, empty or unparsable reply the callback
        // still fires with all three values empty.
        String status = "";
        String user_id = "";
        String msg = "";

        if (s != null && !s.isEmpty()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(s);

                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }

                if (jsonObject.has("user_id")) {
                    user_id = jsonObject.getString("user_id");
                    // The id is saved as soon as the key is present, before status is looked at,
                    // so it is stored whatever the reported status.
                    generalHelper.savePreferences("logged_in_user_id", user_id);
                }

                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        activityIndicator.dismiss();
        // A null callback is allowed. The indicator is still dismissed and the preference still
        // saved.
        if (otpInterface != null) {
            otpInterface.onResponse(user_id, status, msg);
        }
    }
}
