package com.zenbetra.activityStream;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.activityStreamModels.Post;
import com.calsato.social.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Details of one feed post: its text, its options ("Delete"), its comments and the users who liked
 * it. The post arrives as its JSON object in the extra "post" and its index in the feed in
 * "position". A successful delete closes the screen.
 */
public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream {

    public static RecyclerViewActivityStreamComment.UpdateCommentCountDelete updateCommentCountDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_details);

        Post post;
        try {
            // The "post" extra must hold a Post's JSON. An unparsable extra throws, and the screen
            // does not open.
            post = new Post(new JSONObject(getIntent().getStringExtra("post")));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }

        ((TextView) findViewById(R.id.tvText)).setText(post.getText());

        ArrayList<String> options = new ArrayList<>();
        options.add("Delete");
        // The position defaults to 0 when the extra is missing.
        showList(R.id.recyclerViewOptions, new RecyclerViewOptionsMenuAdapter(this, options, post, this, getIntent().getIntExtra("position", 0)));
        showList(R.id.recyclerViewComments, new RecyclerViewActivityStreamComment(this, post.getComments()));
        showList(R.id.recyclerViewLikes, new RecyclerViewLikes(this, post.getLikes()));
    }

    private void showList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDeleteFeed(String status, int position, Post post, String msg) {
        // The message is shown on failure and success alike; the status only decides whether the
        // screen closes.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Called on the literal, so a null status counts as failure without throwing. Case is
        // ignored, unlike LoginSocial.
        if ("Success".equalsIgnoreCase(status)) {
            // Closing returns to the feed, whose onResume reloads it without the deleted post.
            finish();
        }
    }
}
