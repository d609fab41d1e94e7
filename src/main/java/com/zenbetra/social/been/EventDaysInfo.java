package com.zenbetra.social.been;

import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of the schedule: its date (yyyy-MM-dd), its sessions and its button in the date strip.
 * The button is a view, so it is not kept when EventDataiIO writes the day to a file.
 */
public class EventDaysInfo implements Serializable {

    private String currentDate;
    /**
     * Never null. The list starts empty and only grows through seteventAgendaInfo.
     */
    private ArrayList<EventAgendaInfo> arrayListeventAgendaInfo = new ArrayList<EventAgendaInfo>();
    /**
     * transient: after a day is read back from a file, this is null until set again.
     */
    private transient Button btnDate;

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public ArrayList<EventAgendaInfo> getArrayListeventAgendaInfo() {
        // This returns the live list, not a copy.
        return arrayListeventAgendaInfo;
    }

    /**
     * Appends one session to the day.
     */
    public void seteventAgendaInfo(EventAgendaInfo eventAgendaInfo) {
        arrayListeventAgendaInfo.add(eventAgendaInfo);
    }

    public Button getBtnDate() {
        return btnDate;
    }

    public void setBtnDate(Button btnDate) {
        this.btnDate = btnDate;
    }
}
