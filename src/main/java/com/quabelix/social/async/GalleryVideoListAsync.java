/*
 * Loads the event's gallery videos and delivers them to a listener as GalleryVideoListBean
 * objects. The constructor optionally shows an ActivityIndicator and fixes the request URL: an
 * endpoint plus the URL-encoded JSON {"event_id":…}. doInBackground performs the network call.
 * onPostExecute, on the UI thread, closes the indicator, turns each "data" element's group name,
 * thumbnail and video URL into a bean, and calls either onLoadGalleryVideoList or onFailed.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryVideoListAsync extends AsyncTask<Void, Void, String> {

    /**
     * Response keys. video_img and video_url are read separately, so a bean can end up with a
     * thumbnail but no URL, or the other way round.
     */
    private final String DATA = "data";
    private final String GROUP_NAME = "group_name";
    private final String VIDEO_URL = "video_url";
    private final String VIDEO_IMG = "video_img";


    private Context mContext;
    private boolean mIsProgressVisible;
    private ActivityIndicator activityIndicator;
    private OnLoadGalleryVideoListListener onLoadGalleryVideoListListener;
    private final String mUrl;

    /**
     * A successful call always carries at least one video. An empty, missing or malformed "data"
     * array goes to onFailed.
     */
    public interface OnLoadGalleryVideoListListener {
        void onLoadGalleryVideoList(ArrayList<GalleryVideoListBean> videoList);

        void onFailed();
    }

    public GalleryVideoListAsync(Context context, OnLoadGalleryVideoListListener onLoadGalleryVideoListListener, boolean isProgressVisible) {

        mContext = context;
        mIsProgressVisible = isProgressVisible;

        // "this." is needed because the parameter shares the field's name. Without it, the
        // parameter would be assigned to itself and the field would stay null.
        this.onLoadGalleryVideoListListener = onLoadGalleryVideoListListener;

        // The indicator exists only in this branch. onPostExecute tests mIsProgressVisible again
        // before cancelling it, which avoids touching a null reference.
        if (mIsProgressVisible) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.setCancelable(false);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Loading");
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The endpoint and the encoded query are joined by plain concatenation and fixed for the
        // life of the task.
        mUrl = UtilityEventApp.URL_FOR_GET_VIDEO + GeneralHelper.uriEncoding(jsonObject.toString());
        System.out.println("Final  Url===> " + mUrl);
    }

    @Override
    protected String doInBackground(Void... params) {

        // Remains null when callWS throws, and that null is reported later as onFailed.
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

        // Dismissed before parsing, so the indicator closes on every path, including the catch.
        if (mIsProgressVisible) {
            activityIndicator.cancel();
        }


        // Filled in the order of the response array, one bean per element, even when an element
        // has none of the known keys.
        ArrayList<GalleryVideoListBean> mArrayListGallery = new ArrayList<>();

        try {

            if (result != null) {

                if (GeneralHelper.isJSONValid(result)) {

                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject != null) {
                        if (jsonObject.has(DATA)) {
                            // A "data" value that is not an array makes this throw, and the catch
                            // turns it into onFailed.
                            JSONArray jsonArray = jsonObject.getJSONArray(DATA);
                            if (jsonArray != null) {
                                // An empty array is treated as failure rather than as an empty
                                // video list.
                                if (jsonArray.length() != 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObject = jsonArray.getJSONObject(i);
                                        GalleryVideoListBean item = new GalleryVideoListBean();

                                        if (jObject.has(GROUP_NAME)) {
                                            item.setGroupName(jObject.getString(GROUP_NAME));
                                        }

                                        if (jObject.has(VIDEO_IMG)) {
                                            item.setVideoImg(jObject.getString(VIDEO_IMG));
                                        }

                                        if (jObject.has(VIDEO_URL)) {
                                            // getString coerces non-string JSON values to text, so
                                            // the URL arrives exactly as the server formatted it,
                                            // with no validation here.
                                            item.setVideoUrl(jObject.getString(VIDEO_URL));
                                        }

                                        mArrayListGallery.add(item);

                                    }

                                    // Called only after the whole array has parsed. Any element
                                    // that is not a JSON object aborts the loop, and the listener
                                    // sees onFailed instead.
                                    onLoadGalleryVideoListListener.onLoadGalleryVideoList(mArrayListGallery);

                                } else {
                                    onLoadGalleryVideoListListener.onFailed();
                                }
                            } else {
                                onLoadGalleryVideoListListener.onFailed();
                            }
                        } else {
                            onLoadGalleryVideoListListener.onFailed();
                        }
                    } else {
                        onLoadGalleryVideoListListener.onFailed();
                    }
                } else {
                    onLoadGalleryVideoListListener.onFailed();
                }
            } else {
                onLoadGalleryVideoListListener.onFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onLoadGalleryVideoListListener.onFailed();
        }

    }


}
