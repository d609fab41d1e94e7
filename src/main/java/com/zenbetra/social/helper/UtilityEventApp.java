package com.zenbetra.social.helper;

/**
 * The event this app serves and the addresses of its web services.
 */
public class UtilityEventApp {

    /**
     * These fields are not final, and tests swap the URLs and then restore them.
     */
    public static String EVENT_ID = "101";

    public static String BASE_URL = "http://localhost:18080/";

    /**
     * Each URL is built once, when the class loads. Changing BASE_URL later does not change them.
     */
    public static String URL_FOR_EVENT_DETAIL = BASE_URL + "event_detail?data=";
    public static String URL_FOR_GET_GALLERY = BASE_URL + "gallery_images?data=";
    public static String URL_FOR_GET_VIDEO = BASE_URL + "gallery_videos?data=";
    public static String URL_FOR_FETCH_NEAR_BY_LIST = BASE_URL + "nearby_users?data=";
    public static String URL_FOR_FORGOT_PASSWORD_EVENTAPP = BASE_URL + "forgot_password?data=";
    public static String URL_FOR_GENERATE_OTP = BASE_URL + "generate_otp?data=";
    public static String URL_FOR_SCHEDULE = BASE_URL + "schedule?data=";
    public static String URL_FOR_MY_SCHEDULE = BASE_URL + "my_schedule?data=";
    /**
     * Every "?data=" URL expects the encoded request appended directly.
     */
    public static String URL_FOR_SCHEDULE_LIKE = BASE_URL + "schedule_like?data=";
    public static String URL_FOR_LOGOUT = BASE_URL + "logout?data=";
    public static String URL_FOR_ACTIVITY_FEED = BASE_URL + "activity_feed?data=";
    public static String URL_FOR_DELETE_FEED = BASE_URL + "delete_feed?data=";
    /**
     * Ends in "/", so a file name is appended directly.
     */
    public static String URL_GALLERY_IMAGE_FULL = BASE_URL + "gallery/";
    public static String URL_FOR_DOWNLOAD_PROFILE_IMAGE = BASE_URL + "profile/";

    public static String Roboto = "fonts/Roboto-Regular.ttf";

    public static boolean SHOW_MAP = true;
}
