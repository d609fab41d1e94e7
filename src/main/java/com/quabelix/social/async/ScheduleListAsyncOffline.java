package com.quabelix.social.async;

import android.content.Context;

import com.zenbetra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;

/**
 * The schedule refresh run while the stored copy is on screen: the same request, storing and
 * result as ScheduleListAsync.
 */
public class ScheduleListAsyncOffline extends ScheduleListAsync {

    public ScheduleListAsyncOffline(Context context, OnLoadEventFestivalAgendaListioner onLoadAgendaListioner, boolean isProgressVisible) {
        // Adds nothing: it uses URL_FOR_SCHEDULE and stores the full schedule copy, exactly like
        // its parent.
        super(context, onLoadAgendaListioner, isProgressVisible);
    }
}
