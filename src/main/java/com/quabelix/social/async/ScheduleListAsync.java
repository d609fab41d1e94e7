package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;

import com.zenbetra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.AgendaHelper;
import com.calsato.social.ActivityIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the event's schedule for the logged-in user. The answer's "data" object is stored as the
 * schedule copy; its days become EventDaysInfo objects, each with its date and its date Button
 * (made in onPostExecute, on the main thread), and every session also goes into one flat list.
 * Both lists go to onLoadAgenda, or onFailed is called when there is no session at all.
 * MyScheduleListAsync and ScheduleListAsyncOffline reuse this class.
 */
public class ScheduleListAsync extends AsyncTask<Void, Void, String> {

    /**
     * Answer shape: "data" holds "daylist", and each day has a "date" and an "agendaList" of
     * sessions.
     */
    private final String DATA = "data";
    private final String DAY_LIST = "daylist";
    private final String AGENDA_LIST = "agendaList";
    private final String DATE_ = "date";

    protected Context mContext;
    protected final String mUserId;
    private boolean mIsProgressVisible;
    private ActivityIndicator activityIndicator;
    private OnLoadEventFestivalAgendaListioner mOnLoadAgendaListioner;
    private final String mUrl;

    /**
     * The public constructor always targets URL_FOR_SCHEDULE.
     */
    public ScheduleListAsync(Context context, OnLoadEventFestivalAgendaListioner onLoadAgendaListioner, boolean isProgressVisible) {
        this(context, onLoadAgendaListioner, isProgressVisible, UtilityEventApp.URL_FOR_SCHEDULE);
    }

    /**
     * Sends the same request (event_id and the logged-in user_id) to the given endpoint URL.
     */
    protected ScheduleListAsync(Context context, OnLoadEventFestivalAgendaListioner onLoadAgendaListioner, boolean isProgressVisible, String endpointUrl) {

        mContext = context;
        mIsProgressVisible = isProgressVisible;

        mOnLoadAgendaListioner = onLoadAgendaListioner;

        // The dialog is shown from the constructor, so the task must be built on the main thread
        // with a Context that can show a dialog. It cannot be dismissed until onPostExecute
        // cancels it.
        if (mIsProgressVisible) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.setCancelable(false);
            activityIndicator.show();
            // The message is replaced after show(), so "Please wait..." may appear briefly.
            activityIndicator.setMessageOnProgress("Loading");
        }

        // Kept in a field so MyScheduleListAsync can skip the request. When nobody is logged in,
        // it is sent here as an empty string.
        mUserId = new GeneralHelper(context).loadPreferences("logged_in_user_id");

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", mUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The encoded request JSON is appended directly, so endpointUrl must end where the encoded
        // body belongs.
        mUrl = endpointUrl + GeneralHelper.uriEncoding(jsonObject.toString());
        System.out.println("Final  Url===> " + mUrl);
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(mUrl);
    }

    /**
     * Stores the answer's "data" object as the schedule copy read by getScheduleJSON.
     */
    protected void storeData(JSONObject data) {
        new DataBaseHelper(mContext).insertScheduleJson(data);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        System.out.println("Result of Agenda===> " + result);

        // The dialog is closed before parsing, so a failed parse still unblocks the screen.
        if (mIsProgressVisible) {
            activityIndicator.cancel();
        }

        ArrayList<EventDaysInfo> arrayListEventDaysInfo = new ArrayList<EventDaysInfo>();
        ArrayList<EventAgendaInfo> arrayListTotalEventAgendaInfo = new ArrayList<EventAgendaInfo>();

        try {
            // An invalid answer, or one without "data", gives null. Then nothing is stored, both
            // lists stay empty, and onFailed is called.
            JSONObject data = GeneralHelper.isJSONValid(result) ? new JSONObject(result).optJSONObject(DATA) : null;

            if (data != null) {
                // The copy is stored before the days are read, so a malformed day list still
                // leaves it saved.
                storeData(data);

                AgendaHelper agendaHelper = new AgendaHelper(mContext);
                // getJSONArray throws when "daylist" is missing. The catch then keeps whatever the
                // lists hold so far.
                JSONArray dayListJsonArray = data.getJSONArray(DAY_LIST);

                for (int i = 0; i < dayListJsonArray.length(); i++) {
                    JSONObject dayinfo = dayListJsonArray.getJSONObject(i);
                    EventDaysInfo eventDaysInfo = new EventDaysInfo();
                    JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);

                    // Each session goes both into its day and into the flat list, in answer order.
                    for (int j = 0; j < agendaListJsonArray.length(); j++) {
                        EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaListJsonArray.getJSONObject(j));
                        eventDaysInfo.seteventAgendaInfo(agendaInfo);
                        arrayListTotalEventAgendaInfo.add(agendaInfo);
                    }

                    // Labelled like ScheduleFragment labels the days of a stored copy, for
                    // example 2016-03-05 becomes "Sat\n\n05".
                    Button btnDate = new Button(mContext);
                    // The day name follows the device's default locale, so "Sat" appears only in
                    // English locales.
                    btnDate.setText(new SimpleDateFormat("EEE\n\ndd").format(new SimpleDateFormat("yyyy-MM-dd").parse(dayinfo.getString(DATE_))));
                    eventDaysInfo.setBtnDate(btnDate);
                    // The raw yyyy-MM-dd text is kept next to the button.
                    eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));

                    arrayListEventDaysInfo.add(eventDaysInfo);
                }
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }

        // Success is judged by session count alone. An empty daylist, or days without sessions,
        // end in onFailed even though the copy was stored.
        if (arrayListTotalEventAgendaInfo.size() > 0) {
            mOnLoadAgendaListioner.onLoadAgenda(arrayListEventDaysInfo, arrayListTotalEventAgendaInfo);
        } else {
            mOnLoadAgendaListioner.onFailed();
        }
    }
}
