/*
 * Loads the event's gallery images and delivers them to a listener as GalleryImageListBean
 * objects. The constructor optionally shows an ActivityIndicator and fixes the request URL: an
 * endpoint plus the URL-encoded JSON {"event_id":…}, with no paging or user parameters.
 * doInBackground performs the network call. onPostExecute, on the UI thread, closes the indicator
 * and then calls either onLoadGalleryImageList with the parsed list or onFailed.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryImagesListAsync extends AsyncTask<Void, Void, String> {

    /**
     * Response keys. Each element of "data" may carry a group name and a picture value.
     */
    private final String DATA = "data";
    private final String GROUP_NAME = "group_name";
    private final String GALLERY_PICTURE = "gallery_picture";

    private Context mContext;
    private boolean mIsProgressVisible;
    private ActivityIndicator activityIndicator;
    private OnLoadGalleryImageListListener mOnLoadGalleryListener;
    private final String mUrl;

    /**
     * A successful call always carries at least one item, because an empty "data" array is
     * reported through onFailed.
     */
    public interface OnLoadGalleryImageListListener {
        void onLoadGalleryImageList(ArrayList<GalleryImageListBean> galleryImages);

        void onFailed();
    }


    public GalleryImagesListAsync(Context context, OnLoadGalleryImageListListener onLoadGalleryListener, boolean isProgressVisible) {

        mContext = context;
        mIsProgressVisible = isProgressVisible;

        mOnLoadGalleryListener = onLoadGalleryListener;

        // Created only when requested. onPostExecute checks the same flag before cancelling, so a
        // task built with isProgressVisible false never dereferences the null indicator.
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

        // URL-encoding keeps the braces and quotes of the JSON legal inside the URL appended to
        // the endpoint.
        mUrl = UtilityEventApp.URL_FOR_GET_GALLERY + GeneralHelper.uriEncoding(jsonObject.toString());
        System.out.println("Final  Url===> " + mUrl);
    }

    @Override
    protected String doInBackground(Void... params) {

        // Stays null if callWS throws, and the null check in onPostExecute then reports onFailed.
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

        // Closed before parsing, so the indicator disappears even when parsing fails.
        if (mIsProgressVisible) {
            activityIndicator.cancel();
        }


        ArrayList<GalleryImageListBean> mArrayListGallery = new ArrayList<>();

        try {

            if (result != null) {

                if (GeneralHelper.isJSONValid(result)) {

                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject != null) {
                        if (jsonObject.has(DATA)) {
                            // If "data" is not an array, getJSONArray throws, and the catch at the
                            // end reports onFailed.
                            JSONArray jsonArray = jsonObject.getJSONArray(DATA);
                            if (jsonArray != null) {
                                // Zero elements counts as a failure, not as an empty gallery.
                                if (jsonArray.length() != 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObject = jsonArray.getJSONObject(i);
                                        GalleryImageListBean item = new GalleryImageListBean();

                                        // Both fields are optional. An element without group_name
                                        // or gallery_picture still yields a bean with that field
                                        // unset. Images are not grouped or sorted here, and the
                                        // list keeps the response order.
                                        if (jObject.has(GROUP_NAME)) {
                                            item.setGroupName(jObject.getString(GROUP_NAME));
                                        }

                                        if (jObject.has(GALLERY_PICTURE)) {
                                            item.setGalleryPicture(jObject.getString(GALLERY_PICTURE));
                                        }
                                        mArrayListGallery.add(item);

                                    }

                                    // The list is handed over only after every element has parsed.
                                    // A non-object element makes getJSONObject throw, which skips
                                    // this call and reports onFailed instead.
                                    mOnLoadGalleryListener.onLoadGalleryImageList(mArrayListGallery);

                                } else {
                                    mOnLoadGalleryListener.onFailed();
                                }
                            } else {
                                mOnLoadGalleryListener.onFailed();
                            }
                        } else {
                            mOnLoadGalleryListener.onFailed();
                        }
                    } else {
                        mOnLoadGalleryListener.onFailed();
                    }
                } else {
                    mOnLoadGalleryListener.onFailed();
                }
            } else {
                mOnLoadGalleryListener.onFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOnLoadGalleryListener.onFailed();
        }

    }


}
