package com.zenbetra.social.been;

/**
 * One video group: its name, the video addresses and their thumbnail names, both lists
 * comma-separated and in the same order.
 */
public class GalleryVideoListBean {

    private String groupName;
    private String videoUrl;
    /**
     * Entry i of videoImg is the thumbnail of entry i of videoUrl. Adding or dropping one entry
     * shifts every later pair.
     */
    private String videoImg;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }
}
