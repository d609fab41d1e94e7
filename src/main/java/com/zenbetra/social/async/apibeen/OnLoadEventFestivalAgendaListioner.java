package com.zenbetra.social.async.apibeen;

import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;

import java.util.ArrayList;

/**
 * Result of a schedule load: the days with their sessions and the flat list of every session, or
 * onFailed when there is nothing to show.
 */
public interface OnLoadEventFestivalAgendaListioner {

    /**
     * Both lists come from one load. The flat list holds every session across all days.
     */
    void onLoadAgenda(ArrayList<EventDaysInfo> arrayListeventDaysInfo, ArrayList<EventAgendaInfo> arrayListeventAgendaInfo);

    void onFailed();
}
