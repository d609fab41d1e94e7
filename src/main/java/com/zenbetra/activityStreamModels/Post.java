/*
 * Turns one feed entry into a Post. firstname, lastname, text, comments, likes, feed_id and type
 * are read with getString or getJSONArray, so any missing one throws JSONException and no Post is
 * built, unlike the lenient Comment and LikesNewFeed parsers. The type string picks which wrapper
 * receives feed_id. The is* methods test that wrapper for null, and the get* methods return it.
 * The whole object is also kept as a string so that another screen can rebuild the same Post.
 */
package com.zenbetra.activityStreamModels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One post of the activity feed, built from its object in the activity_feed answer. The post's
 * type decides which of the seven id models is set; the matching flag is true and the others false.
 */
public class Post {

    /**
     * Captured from toString before any field is read, so a screen that rebuilds a Post from it
     * gets the same fields.
     */
    private String json;
    private String firstname;
    private String lastname;
    private String text;
    /**
     * The lists start empty and are filled only in the constructor. The getters return these same
     * lists, not copies.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    private ArrayList<LikesNewFeed> likes = new ArrayList<>();

    /**
     * At most one of these seven is non-null, and the type switch below chooses which.
     */
    private DfNewsFeed dfNewsFeed;
    private SelfieNewsFeed selfieNewsFeed;
    private PhotoNewsFeed photoNewsFeed;
    private Poll poll;
    private MetaData metaData;
    private VideoNewsFeed videoNewsFeed;
    private Introduction introduction;

    public Post(JSONObject jsonObject) throws JSONException {
        json = jsonObject.toString();
        firstname = jsonObject.getString("firstname");
        lastname = jsonObject.getString("lastname");
        text = jsonObject.getString("text");

        // Each comment and each like must be a JSON object, or getJSONObject throws and the whole
        // Post fails.
        JSONArray jsonComments = jsonObject.getJSONArray("comments");
        for (int i = 0; i < jsonComments.length(); i++) {
            comments.add(new Comment(jsonComments.getJSONObject(i)));
        }
        JSONArray jsonLikes = jsonObject.getJSONArray("likes");
        for (int i = 0; i < jsonLikes.length(); i++) {
            likes.add(new LikesNewFeed(jsonLikes.getJSONObject(i)));
        }

        // The same feed_id is handed to whichever wrapper the type selects.
        String id = jsonObject.getString("feed_id");
        // Matching is exact and case-sensitive, and there is no default branch. For example,
        // "photo" sets photoNewsFeed so isHasImg is true, while "Photo" or an unknown type leaves
        // all seven null and every is* method false.
        switch (jsonObject.getString("type")) {
            case "df":
                dfNewsFeed = new DfNewsFeed(id);
                break;
            case "selfie":
                selfieNewsFeed = new SelfieNewsFeed(id);
                break;
            case "photo":
                photoNewsFeed = new PhotoNewsFeed(id);
                break;
            case "poll":
                poll = new Poll(id);
                break;
            case "link":
                metaData = new MetaData(id);
                break;
            case "video":
                videoNewsFeed = new VideoNewsFeed(id);
                break;
            case "introduction":
                introduction = new Introduction(id);
                break;
        }
    }

    /** The post's object as the server sent it, to hand the post to another screen. */
    public String getJson() {
        return json;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getText() {
        return text;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public ArrayList<LikesNewFeed> getLikes() {
        return likes;
    }

    /**
     * The is* methods are derived from null checks rather than stored, so they always agree with
     * the get* methods.
     */
    public boolean isDF() {
        return dfNewsFeed != null;
    }

    public boolean isSelfie() {
        return selfieNewsFeed != null;
    }

    /**
     * True only for type "photo".
     */
    public boolean isHasImg() {
        return photoNewsFeed != null;
    }

    public boolean isPoll() {
        return poll != null;
    }

    public boolean isLink() {
        return metaData != null;
    }

    public boolean isVideo() {
        return videoNewsFeed != null;
    }

    public boolean isIntroduction() {
        return introduction != null;
    }

    public DfNewsFeed getDfNewsFeed() {
        return dfNewsFeed;
    }

    public SelfieNewsFeed getSelfieNewsFeed() {
        return selfieNewsFeed;
    }

    public PhotoNewsFeed getPhotoNewsFeed() {
        return photoNewsFeed;
    }

    public Poll getPoll() {
        return poll;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public VideoNewsFeed getVideoNewsFeed() {
        return videoNewsFeed;
    }

    public Introduction getIntroduction() {
        return introduction;
    }

    /** A discussion-forum ("df") post. */
    public static class DfNewsFeed {
        private String id;

        /**
         * These package-private constructors mean that only code in this package, in practice
         * Post, can create the wrappers.
         */
        DfNewsFeed(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /** A selfie post. */
    public static class SelfieNewsFeed {
        private String _id;

        /**
         * The wrappers differ only in their getter name, getId or get_id, and each holds just the
         * post's feed_id.
         */
        SelfieNewsFeed(String id) {
            _id = id;
        }

        public String get_id() {
            return _id;
        }
    }

    /** A photo post. */
    public static class PhotoNewsFeed {
        private String _id;

        PhotoNewsFeed(String id) {
            _id = id;
        }

        public String get_id() {
            return _id;
        }
    }

    /** A poll post. */
    public static class Poll {
        private String _id;

        Poll(String id) {
            _id = id;
        }

        public String get_id() {
            return _id;
        }
    }

    /** A link post (its link's metadata). */
    public static class MetaData {
        private String id;

        MetaData(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /** A video post. */
    public static class VideoNewsFeed {
        private String _id;

        VideoNewsFeed(String id) {
            _id = id;
        }

        public String get_id() {
            return _id;
        }
    }

    /** An introduction post. */
    public static class Introduction {
        private String id;

        Introduction(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
