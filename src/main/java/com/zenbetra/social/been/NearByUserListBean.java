/*
 * A plain holder filled through setters. Only first name, last name, designation and organization
 * have getters, which NearByFragment reads to build a row. userId, profileImg and aboutMe are
 * stored but have no getter in this class.
 */
package com.zenbetra.social.been;

/**
 * An attendee close to the user, as the nearby_users answer describes him.
 */
public class NearByUserListBean {

    private String userId;
    private String firstName;
    private String lastName;
    private String profileImg;
    private String designation;
    private String organization;
    private String aboutMe;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }
}
