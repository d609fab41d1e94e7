/*
 * Fetches an event's details, stores the "data" object in the local database, and passes the
 * parsed event info to a callback. The constructor shows the indicator only when
 * InternetReachability reports a connection. doInBackground hands requestBody to callWS.
 * onPostExecute parses and stores the data on success, calls onGettingDetail, and dismisses the
 * indicator if it is showing.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.ws_helper.EventDetailHelper;
import com.calsato.social.ActivityIndicator;

import org.json.JSONObject;

public class GetEventDetailAsync extends AsyncTask<Void, Void, String> {

    private ActivityIndicator activityIndicator;
    private DataBaseHelper dataBaseHelper;
    private EventDetailHelper eventDetailHelper;
    private String DATA = "data";
    private String url;
    private String requestBody;

    public interface EventDetailInterface {
        void onGettingDetail(ResuiltInfoItem resultInfoItem);
    }

    private EventDetailInterface eventDetailInterface;

    public GetEventDetailAsync(Context context, EventDetailInterface mEventDetailInterface, String requestBody) {
        eventDetailHelper = new EventDetailHelper(context);
        eventDetailInterface = mEventDetailInterface;
        this.requestBody = requestBody;

        activityIndicator = new ActivityIndicator(context);

        dataBaseHelper = new DataBaseHelper(context);

        // Without a connection the indicator is never shown, but the task still runs its request
        // if executed.
        if (InternetReachability.hasConnection(context)) {
            activityIndicator.show();
        } else {
            activityIndicator.dismiss();

        }
    }

    @Override
    protected String doInBackground(Void... arg0) {

        return GeneralHelper.callWS(requestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // This item is passed on even when status is not "Success" or parsing fails. In those
        // cases setEventInfo was never called, so its event info keeps its default.
        ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
        if (result != null) {
            if (GeneralHelper.isJSONValid(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        // An exact, case-sensitive match. Any other status, such as "success",
                        // skips both storage and parsing.
                        if (jsonObject.getString("status").equals("Success")) {
                            if (jsonObject.has(DATA)) {
                                // cache the event detail locally before parsing it
                                JSONObject jsonData = jsonObject.getJSONObject(DATA);
                                dataBaseHelper.insertEventDetailJson(jsonData);
                                // If parceAndGetEventInfo throws, the JSON has already been stored
                                // in the database, but the item's event info stays unset.
                                resuiltInfoItem.setEventInfo(eventDetailHelper
                                        .parceAndGetEventInfo(jsonData));
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached only for a non-null result, so a null response produces no callback at all.
            eventDetailInterface.onGettingDetail(resuiltInfoItem);
        }

        // The indicator may never have been shown when there was no connection, hence the
        // isShowing check before dismissing it.
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }
}
