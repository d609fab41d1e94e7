/*
 * Shows a list of Comment objects as RecyclerView rows, one inflated comment_item per comment.
 * onCreateViewHolder inflates a row and caches its views. onBindViewHolder fills the row with the
 * author's name, the comment text, a relative time from getTimeAgo and a profile picture loaded by
 * Picasso. The caller's list can be replaced through update, which redraws every row.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.calsato.social.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RecyclerViewActivityStreamComment extends RecyclerView.Adapter<RecyclerViewActivityStreamComment.ViewHolder>{

    private ArrayList<Comment> comments;
    private Context context;
    private ImageLoader imageLoader;
    private GeneralHelper generalHelper;
    private OkHttpClient client;
    private UpdateCommentCountDelete updateCommentCountDelete;

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Caches one row's views so binding does not repeat findViewById. As an inner class it reads
     * generalHelper from the adapter, so a row must only be created after the constructor has set
     * that field.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private View view;
        private CircularImageView profileImg;
        private TextView tvName;
        private TextView tvComment;
        private TextView tvTime;
        private LinearLayout line;
        private ImageView ivDeleteComment;

        private Typeface typeface;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            profileImg = (CircularImageView) view.findViewById(R.id.profileImage);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvComment = (TextView) view.findViewById(R.id.tvComment);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            line = (LinearLayout) view.findViewById(R.id.line);

            typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

            tvComment.setTypeface(typeface);
            tvName.setTypeface(typeface);
            tvTime.setTypeface(typeface);

        }
    }

    public interface UpdateCommentCountDelete{
        public void updateCommentCount(String count);
    }

    /**
     * Turns a timestamp into a short age label such as "just now", "5m", "3h" or "4d". Values
     * below 10^12 count as seconds, so 1,600,000,000 becomes 1,600,000,000,000 ms.
     */
    private String getTimeAgo(long time) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Times in the future, and zero or negative values, give null instead of a label.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            // Whole hours, rounded down: 95 minutes gives "1h" and 23h59m gives "23h".
            return diff / HOUR_MILLIS + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "1d";
        } else if (diff < 2592030000L) {
            // Whole days, rounded down, from 48 hours up to the limit above; 3.5 days gives "3d".
            return diff / DAY_MILLIS + "d";
        } else {
            // Past that limit the age is counted in 30-day months, so 75 days gives "2mo".
            if((diff/(30L* DAY_MILLIS)) == 1){
                return diff/(30L* DAY_MILLIS)+"mo";
            }else{
                return diff/(30L* DAY_MILLIS)+"mo";
            }
        }

    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public RecyclerViewActivityStreamComment(Context context, ArrayList<Comment> comments){
        this.context = context;
        this.comments = comments;
        imageLoader = new ImageLoader(context);
        generalHelper = new GeneralHelper(context);
        client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS).build();
        // Reads the static callback once, here; a value assigned to that field later is not seen
        // by this adapter.
        updateCommentCountDelete = ActivityStreamDetails.updateCommentCountDelete;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Swaps in a new list and redraws every row, because notifyDataSetChanged carries no per-item
     * change information.
     */
    public void update(ArrayList<Comment> comments){
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if(comments != null) {

            // Hides the divider under the last row only; recycled rows keep their old visibility,
            // so the visible case is set again explicitly.
            if (position == comments.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            if (comments.get(position) != null) {

                // The time must be empty or decimal digits, since Long.parseLong throws on any
                // other text.
                if (!comments.get(position).getTime().equalsIgnoreCase("")) {
                    holder.tvTime.setText(getTimeAgo(Long.parseLong(comments.get(position).getTime())));
                } else {
                    holder.tvTime.setText("");
                }

                holder.tvName.setText(comments.get(position).getFirstname() + " " + comments.get(position).getLastname());
                holder.tvComment.setText(comments.get(position).getComment());

                String img_profile_url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + comments.get(position).getUserImgUrl();

                // Picasso shows the default picture while loading and again if the load fails.
                Picasso.with(context)
                        .load(img_profile_url)
                        .error(R.drawable.default_profile_pic)
                        .placeholder(R.drawable.default_profile_pic)
                        .into(holder.profileImg);
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

}
