/*
 * A plain holder for one schedule session, with a getter and setter for each field and no checks.
 * The liked flag chooses the like button's text in CustomAdapterForScheduleListMySch.
 */
package com.zenbetra.social.been;

import java.io.Serializable;

/**
 * One session of the schedule; start and end times are milliseconds kept as strings. Serializable
 * so that EventDataiIO can keep it in a file.
 */
public class EventAgendaInfo implements Serializable {

    private String agendaID;
    private String name;
    private String location;
    /**
     * Milliseconds kept as text, so ordering or arithmetic needs parsing first. For example,
     * "1000" sorts before "900" as a string.
     */
    private String start_time_mili;
    private String end_time_mili;
    /**
     * Defaults to false until setLiked is called, and it is part of the serialized form.
     */
    private boolean liked;

    public String getAgendaID() {
        return agendaID;
    }

    public void setAgendaID(String agendaID) {
        this.agendaID = agendaID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStart_time_mili() {
        return start_time_mili;
    }

    public void setStart_time_mili(String start_time_mili) {
        this.start_time_mili = start_time_mili;
    }

    public String getEnd_time_mili() {
        return end_time_mili;
    }

    public void setEnd_time_mili(String end_time_mili) {
        this.end_time_mili = end_time_mili;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
