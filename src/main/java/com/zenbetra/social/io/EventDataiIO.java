package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;
import com.zenbetra.social.helper.AppUtill;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps an event's schedule, its day list and its flat list of sessions, in the app's private
 * files, one file per list and event id. The getters return null when nothing was written.
 */
public class EventDataiIO {

    /**
     * The file name is the prefix plus the event id; for event "101" the days file is
     * "agenda_days_101".
     */
    private final String DAYS_FILE = "agenda_days_";
    private final String AGENDA_FILE = "agenda_";

    private Context mContext;

    public EventDataiIO(Context context) {
        mContext = context;
    }

    public void writeAgendaInfiormationDaysInfo(String eventId, ArrayList<EventDaysInfo> eventDaysInfos) {
        write(DAYS_FILE + eventId, eventDaysInfos);
    }

    public void writeAgendaInformation(String eventId, ArrayList<EventAgendaInfo> eventAgendaInfos) {
        write(AGENDA_FILE + eventId, eventAgendaInfos);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<EventDaysInfo> getEventAgendaDaysInfo(String eventId) {
        // Only the cast to ArrayList is checked; the element type is not checked at runtime.
        return (ArrayList<EventDaysInfo>) read(DAYS_FILE + eventId);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<EventAgendaInfo> getEventAgendaInfo(String eventId) {
        return (ArrayList<EventAgendaInfo>) read(AGENDA_FILE + eventId);
    }

    private void write(String fileName, Object list) {
        try {
            // MODE_PRIVATE truncates any existing file, so each write replaces the earlier list.
            ObjectOutputStream out = new ObjectOutputStream(mContext.openFileOutput(fileName, Context.MODE_PRIVATE));
            // Java serialization: every element must be Serializable, or an IOException is logged
            // here.
            out.writeObject(list);
            out.close();
        } catch (IOException e) {
            AppUtill.showLog(e);
        }
    }

    private Object read(String fileName) {
        // A missing file returns null without logging.
        if (!mContext.getFileStreamPath(fileName).exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(mContext.openFileInput(fileName));
            // Changing EventDaysInfo or EventAgendaInfo can make older files unreadable; that ends
            // in the catch below and gives null.
            Object list = in.readObject();
            in.close();
            return list;
        } catch (IOException | ClassNotFoundException e) {
            AppUtill.showLog(e);
            return null;
        }
    }
}
