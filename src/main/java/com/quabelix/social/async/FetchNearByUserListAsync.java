/*
 * Fetches one page of nearby users for the current event and hands the parsed list to a listener.
 * The constructor optionally shows an ActivityIndicator and builds the request URL by appending a
 * URL-encoded JSON query to a fixed endpoint. doInBackground only performs the network call. Back
 * on the UI thread, onPostExecute closes the indicator, walks the "data" array into
 * NearByUserListBean objects, and reports either the list or a failure. The URL is final and built
 * once, so each page or position needs a new instance.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.ActivityIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchNearByUserListAsync extends AsyncTask<Void, Void, String> {

    /**
     * JSON keys read from each element of the response "data" array. A key that does not match the
     * server's field name is skipped by the has() checks and is not reported as an error.
     */
    private final String DATA = "data";
    private final String USER_ID = "user_id";
    private final String FIRST_NAME = "firstname";
    private final String LAST_NAME = "lastname";
    private final String PROFILE_IMG = "profile_img";
    private final String DESIGNATION = "designation";
    private final String ORGANIZATION = "organization";
    private final String ABOUT_ME = "aboutme";

    private Context mContext;
    private boolean mIsProgressVisible;
    private ActivityIndicator activityIndicator;
    /**
     * Receives the outcome. It is never null-checked, so callers must pass a non-null listener.
     */
    private OnFetchNearByUserListListener mOnFetchNearbyListListener;
    private final String mUrl;

    /**
     * Exactly one of these is called per run; an exception while parsing is reported as onFailed.
     */
    public interface OnFetchNearByUserListListener {
        void onFetchList(List<NearByUserListBean> nearByUserList);

        void onFailed();
    }

    /**
     * Latitude, longitude and page go into the query as the given strings, so any formatting or
     * validation is up to the caller. Like any AsyncTask, this must be constructed on the UI
     * thread.
     */
    public FetchNearByUserListAsync(Context context, OnFetchNearByUserListListener onFetchNearbyListListener, boolean isProgressVisible,
                                    String userId, String latitude, String longitude, String page) {

        mContext = context;
        mIsProgressVisible = isProgressVisible;

        mOnFetchNearbyListListener = onFetchNearbyListListener;

        // The indicator is created only when progress is requested. onPostExecute checks the same
        // flag, so it never touches a null activityIndicator.
        if (mIsProgressVisible) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.setCancelable(false);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Loading");
        }

        // The query has the shape
        // {"event_id":…,"user_id":"7","lat":"10.5","long":"20.25","page":"1"}. It is serialized
        // and URL-encoded so it can travel inside the URL.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", userId);
            jsonObject.put("lat", latitude);
            jsonObject.put("long", longitude);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The encoded JSON is concatenated directly onto the endpoint constant. The constant must
        // therefore already end where this parameter value begins.
        mUrl = UtilityEventApp.URL_FOR_FETCH_NEAR_BY_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
        System.out.println("Final  Url===> " + mUrl);
    }

    @Override
    protected String doInBackground(Void... params) {

        // Stays null if callWS throws. onPostExecute treats a null response as a failure, so
        // network errors reach the listener only as onFailed.
        String response = null;

        try {
            response = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }

        return response;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        System.out.println("Result of Agenda===> " + result);

        // The indicator is closed before parsing starts, so it goes away even when parsing fails.
        if (mIsProgressVisible) {
            activityIndicator.cancel();
        }

        // Beans are filled in response order. An element with none of the known keys still adds a
        // bean, whose setters were simply never called.
        ArrayList<NearByUserListBean> mArrayList = new ArrayList<>();

        try {

            if (result != null) {

                if (GeneralHelper.isJSONValid(result)) {

                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject != null) {
                        if (jsonObject.has(DATA)) {
                            // getJSONArray throws when "data" exists but is not an array, for
                            // example an object or a string. The catch below turns that into
                            // onFailed.
                            JSONArray jsonArray = jsonObject.getJSONArray(DATA);
                            if (jsonArray != null) {
                                // An empty "data" array is reported through onFailed rather than
                                // as an empty list. The listener therefore cannot tell "no users
                                // nearby" apart from an error.
                                if (jsonArray.length() != 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObject = jsonArray.getJSONObject(i);
                                        NearByUserListBean item = new NearByUserListBean();

                                        if (jObject.has(USER_ID)) {
                                            // getString coerces non-string values, so a numeric
                                            // user_id such as 42 is stored as "42".
                                            item.setUserId(jObject.getString(USER_ID));
                                        }

                                        if (jObject.has(FIRST_NAME)) {
                                            item.setFirstName(jObject.getString(FIRST_NAME));
                                        }

                                        if (jObject.has(LAST_NAME)) {
                                            item.setLastName(jObject.getString(LAST_NAME));
                                        }

                                        if (jObject.has(PROFILE_IMG)) {
                                            item.setProfileImg(jObject.getString(PROFILE_IMG));
                                        }

                                        if (jObject.has(DESIGNATION)) {
                                            item.setDesignation(jObject.getString(DESIGNATION));
                                        }

                                        if (jObject.has(ORGANIZATION)) {
                                            item.setOrganization(jObject.getString(ORGANIZATION));
                                        }

                                        if (jObject.has(ABOUT_ME)) {
                                            item.setAboutMe(jObject.getString(ABOUT_ME));
                                        }

                                        mArrayList.add(item);

                                    }

                                    // The list is handed over only after every element parses; a
                                    // bad element aborts the loop and the catch below calls
                                    // onFailed.
                                    mOnFetchNearbyListListener.onFetchList(mArrayList);

                                } else {
                                    mOnFetchNearbyListListener.onFailed();
                                }
                            } else {
                                mOnFetchNearbyListListener.onFailed();
                            }
                        } else {
                            mOnFetchNearbyListListener.onFailed();
                        }
                    } else {
                        mOnFetchNearbyListListener.onFailed();
                    }
                } else {
                    mOnFetchNearbyListListener.onFailed();
                }
            } else {
                mOnFetchNearbyListListener.onFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOnFetchNearbyListListener.onFailed();
        }

    }


}
