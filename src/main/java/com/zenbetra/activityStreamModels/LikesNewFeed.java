/*
 * Holds one liker's name, job details and picture for a like row. It reads every field leniently,
 * so no key is required.
 */
package com.zenbetra.activityStreamModels;

import org.json.JSONObject;

/**
 * One user who liked a post, from the post's "likes" array. Missing fields are "", never null.
 */
public class LikesNewFeed {

    private String firstname;
    private String lastname;
    private String designation;
    private String organization;
    private String profile_img;

    /**
     * Every field uses optString, so an absent key gives "" and the constructor never throws.
     */
    public LikesNewFeed(JSONObject jsonObject) {
        firstname = jsonObject.optString("firstname");
        lastname = jsonObject.optString("lastname");
        designation = jsonObject.optString("designation");
        organization = jsonObject.optString("organization");
        profile_img = jsonObject.optString("profile_img");
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * Returns the "lastname" value despite the spelling of the getter.
     */
    public String getLastaname() {
        return lastname;
    }

    public String getDesignation() {
        return designation;
    }

    public String getOrganization() {
        return organization;
    }

    public String getProfile_img() {
        return profile_img;
    }
}
