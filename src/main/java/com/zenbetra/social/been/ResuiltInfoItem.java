package com.zenbetra.social.been;

/**
 * The result of an event detail request: the event info, or null when the request failed.
 */
public class ResuiltInfoItem {

    /**
     * Stays null until setEventInfo is called; callers read null as a failed request.
     */
    private EventInfo eventInfo;

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }
}
