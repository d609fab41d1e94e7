package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.EventAgendaInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one session of a schedule answer (or of its stored copy) into an EventAgendaInfo.
 */
public class AgendaHelper {

    private final String AGENDA_ID = "agenda_id";
    private final String NAME = "name";
    private final String LOCATION = "location";
    private final String START_TIME_MILI = "start_time_mili";
    private final String END_TIME_MILI = "end_time_mili";
    private final String IS_LIKE = "is_like";

    public AgendaHelper(Context context) {
    }

    /**
     * The session is liked when its "is_like" is "1".
     */
    public EventAgendaInfo parceEventAgendaInfo(JSONObject jsonObject) throws JSONException {
        EventAgendaInfo agendaInfo = new EventAgendaInfo();
        // getString throws if a key is missing, so one incomplete session fails the whole parse.
        // Numeric values come back as text.
        agendaInfo.setAgendaID(jsonObject.getString(AGENDA_ID));
        agendaInfo.setName(jsonObject.getString(NAME));
        agendaInfo.setLocation(jsonObject.getString(LOCATION));
        agendaInfo.setStart_time_mili(jsonObject.getString(START_TIME_MILI));
        agendaInfo.setEnd_time_mili(jsonObject.getString(END_TIME_MILI));
        // optString returns "" when the key is absent. A string "1" or a number 1 counts as liked;
        // "true" or "0" does not.
        agendaInfo.setLiked(jsonObject.optString(IS_LIKE).equals("1"));
        return agendaInfo;
    }
}
