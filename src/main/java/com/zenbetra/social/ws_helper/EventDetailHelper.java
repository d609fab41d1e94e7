package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

/**
 * Parses the event detail and saves the event's settings, which the screens read from preferences.
 */
public class EventDetailHelper {

    private static final String[] STRING_SETTINGS = {"event_color", "event_map", "quiz_show",
            "total_score", "document", "case_study"};
    private static final String[] BOOLEAN_SETTINGS = {"schedule", "speakers", "gallery",
            "exhibitors", "sponsors", "supporter", "meeting_show", "commitee_member"};

    private GeneralHelper generalHelper;

    public EventDetailHelper(Context context) {
        generalHelper = new GeneralHelper(context);
    }

    public EventInfo parceAndGetEventInfo(JSONObject data) {
        // optString gives "" for a missing key, so a setting the server leaves out overwrites the
        // saved one with "".
        for (String key : STRING_SETTINGS) {
            generalHelper.savePreferences(key, data.optString(key));
        }
        for (String key : BOOLEAN_SETTINGS) {
            // optBoolean gives false for a missing key and also accepts the string "true".
            generalHelper.saveBoolPreferences(key, data.optBoolean(key));
        }

        // The settings are saved before the info is built, and each save commits separately.
        EventInfo eventInfo = new EventInfo();
        eventInfo.setName(data.optString("name"));
        eventInfo.setDescription(data.optString("description"));
        eventInfo.setVenue(data.optString("venue"));
        eventInfo.setStartDate(data.optString("start_date"));
        eventInfo.setEndDate(data.optString("end_date"));
        return eventInfo;
    }
}
