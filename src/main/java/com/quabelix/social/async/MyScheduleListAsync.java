package com.quabelix.social.async;

import android.content.Context;

import com.zenbetra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;

/**
 * Loads the logged-in user's own sessions from my_schedule, with the parsing and result of
 * ScheduleListAsync, and stores the answer's "data" object as the my-schedule copy. Without a
 * session (no logged-in user) nothing is sent and onFailed is called.
 */
public class MyScheduleListAsync extends ScheduleListAsync {

    public MyScheduleListAsync(Context context, OnLoadEventFestivalAgendaListioner onLoadAgendaListioner, boolean isProgressVisible) {
        super(context, onLoadAgendaListioner, isProgressVisible, UtilityEventApp.URL_FOR_MY_SCHEDULE);
    }

    @Override
    protected String doInBackground(Void... params) {
        // mUserId is read in the base constructor. Empty means no logged-in user, so no request is
        // made and the null result ends in onFailed.
        return mUserId.isEmpty() ? null : super.doInBackground(params);
    }

    /**
     * Stores the answer's "data" object as the copy read by getMyScheduleJSON.
     */
    @Override
    protected void storeData(JSONObject data) {
        // This overrides the base storeData, so the answer is never saved as the full schedule
        // copy.
        new DataBaseHelper(mContext).insertMyScheduleJson(data);
    }
}
