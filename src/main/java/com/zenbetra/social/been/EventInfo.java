/*
 * A plain holder for the event details. Fields start null and are set one by one, with nothing
 * checking them.
 */
package com.zenbetra.social.been;

/**
 * The event's name, description, venue and dates.
 */
public class EventInfo {

    private String name;
    private String description;
    private String venue;
    /**
     * Both dates are plain strings and are never parsed here. EventInfoFragment prints them joined
     * by " - ".
     */
    private String startDate;
    private String endDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
