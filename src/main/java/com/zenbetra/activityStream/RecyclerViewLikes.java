/*
 * Shows a list of LikesNewFeed users as RecyclerView rows, one like_item per user.
 * onCreateViewHolder inflates a row and caches its views. onBindViewHolder fills them with the
 * user's name, designation, organization and profile picture, hiding the designation or
 * organization field when it is empty. Profile pictures are loaded through the app's ImageLoader.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbetra.activityStreamModels.LikesNewFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.calsato.social.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RecyclerViewLikes extends RecyclerView.Adapter<RecyclerViewLikes.ViewHolder>{

    private ArrayList<LikesNewFeed> users;
    private Context context;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    private OkHttpClient client;

    /**
     * Caches one row's views. As an inner class it takes generalHelper from the adapter, which the
     * constructor sets before any row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        CircularImageView profileImg;
        TextView tvName;
        TextView tvDesignation;
        TextView tvOrganization;
        LinearLayout line;
        LinearLayout profileTopLinear;

        Typeface typeface;
        Typeface typeface2;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            profileImg = (CircularImageView) view.findViewById(R.id.profileImage);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvOrganization = (TextView) view.findViewById(R.id.tvOrganization);
            line = (LinearLayout) view.findViewById(R.id.line);
            profileTopLinear = (LinearLayout) view.findViewById(R.id.profileTopLinear);

            typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
            typeface2 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

            tvDesignation.setTypeface(typeface);
            tvName.setTypeface(typeface2);
            tvOrganization.setTypeface(typeface);

        }
    }

    /**
     * Stores the caller's list itself rather than a copy, so the rows reflect that list as it is
     * at bind time.
     */
    public RecyclerViewLikes(Context context, ArrayList<LikesNewFeed> users){
        this.context = context;
        this.users = users;
        generalHelper = new GeneralHelper(context);
        imageLoader = new ImageLoader(context);
        client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS).build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.like_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        if(users != null) {

            // Hides the divider below the last row only. Other rows set it visible again, because
            // a recycled view keeps its old visibility.
            if (position == users.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }

            if (users.get(position) != null) {

                // Joins the first name and getLastaname with a single space.
                viewHolder.tvName.setText(users.get(position).getFirstname() + " " + users.get(position).getLastaname());

                // Designation and organization are expected to be non-null. An empty value hides
                // its view. Otherwise the text is set and the view is shown again, in case a
                // recycled row had hidden it.
                if (!users.get(position).getDesignation().equalsIgnoreCase("")) {
                    viewHolder.tvDesignation.setText(users.get(position).getDesignation());
                    viewHolder.tvDesignation.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvDesignation.setVisibility(View.GONE);
                }

                if (!users.get(position).getOrganization().equalsIgnoreCase("")) {
                    viewHolder.tvOrganization.setText(users.get(position).getOrganization());
                    viewHolder.tvOrganization.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvOrganization.setVisibility(View.GONE);
                }

                // The picture URL is the shared profile-image download prefix followed by this
                // user's image path.
                String imageUrlProfile = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + users.get(position).getProfile_img();

                // Each bind passes a newly built ProgressBar to the loader and names
                // default_profile_pic as the fallback image.
                imageLoader.DisplayImage(imageUrlProfile, viewHolder.profileImg, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

            }
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
