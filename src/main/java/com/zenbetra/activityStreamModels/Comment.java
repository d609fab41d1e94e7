package com.zenbetra.activityStreamModels;

import org.json.JSONObject;

/**
 * One comment on a post, from the post's "comments" array. The time is epoch seconds or
 * milliseconds as digits, or "" when the server sent none.
 */
public class Comment {

    private String firstname;
    private String lastname;
    private String comment;
    private String time;
    private String userImgUrl;

    /**
     * Every field uses optString, so a missing key gives "" and the constructor never throws.
     */
    public Comment(JSONObject jsonObject) {
        firstname = jsonObject.optString("firstname");
        lastname = jsonObject.optString("lastname");
        comment = jsonObject.optString("comment");
        // Kept as text; whoever reads it must tell seconds from milliseconds.
        time = jsonObject.optString("time");
        userImgUrl = jsonObject.optString("user_img");
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }
}
