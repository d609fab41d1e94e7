package com.zenbetra.activityStream;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity feed section: lists the event's posts with the poster's name and text, and a tap on a
 * post opens its details. The feed is fetched again each time the fragment resumes, so a post
 * deleted in the details screen is gone on return.
 */
public class ActivityFeedFragment extends Fragment {

    private LinearLayout linearFeed;

    /**
     * The empty public constructor lets the framework recreate the fragment.
     */
    public ActivityFeedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_feed, container, false);
        linearFeed = (LinearLayout) view.findViewById(R.id.linearFeed);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new request and reads the user id again, so a changed login is
        // picked up.
        new ActivityFeedAsync(new GeneralHelper(getActivity()).loadPreferences("logged_in_user_id")).execute();
    }

    /**
     * Replaces the rows with the posts of a valid answer; any other answer leaves the list as it
     * is.
     */
    private void showPosts(String result) {
        // After an invalid answer, the rows from the last good load stay on screen.
        if (!GeneralHelper.isJSONValid(result)) {
            return;
        }
        try {
            // This throws before removeAllViews when "data" is missing, so the old rows stay.
            JSONArray data = new JSONObject(result).getJSONArray("data");
            // The list is cleared only once "data" is found. A post that fails to parse leaves the
            // list showing only the posts before it.
            linearFeed.removeAllViews();
            for (int i = 0; i < data.length(); i++) {
                final Post post = new Post(data.getJSONObject(i));
                // Final copies for the click listener. The position is the post's index in this
                // answer.
                final int position = i;

                View row = LayoutInflater.from(linearFeed.getContext()).inflate(R.layout.feed_item, linearFeed, false);
                ((TextView) row.findViewById(R.id.tvName)).setText(post.getFirstname() + " " + post.getLastname());
                ((TextView) row.findViewById(R.id.tvText)).setText(post.getText());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ActivityStreamDetails.class);
                        // The post travels as its JSON text, so the details screen rebuilds it
                        // with the same Post constructor.
                        intent.putExtra("post", post.getJson());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
                linearFeed.addView(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the event's feed as seen by one user.
     */
    private class ActivityFeedAsync extends AsyncTask<Void, Void, String> {

        private String mUrl;

        ActivityFeedAsync(String userId) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                jsonObject.put("user_id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mUrl = UtilityEventApp.URL_FOR_ACTIVITY_FEED + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(mUrl);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread, where the rows can be changed.
            showPosts(result);
        }
    }
}
