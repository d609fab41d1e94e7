package com.zenbetra.social.been;

/**
 * The answer to a schedule_like request: its status and whether the session is now liked.
 */
public class ScheduleLike {

    private String status;
    private String isLike;
    /**
     * Each setter writes only its own field, so isLike and liked are not kept in step.
     */
    private boolean liked;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
