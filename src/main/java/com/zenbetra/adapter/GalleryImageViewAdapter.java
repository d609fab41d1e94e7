/*
 * Binds an array of picture names to a RecyclerView. Each cell loads URL_GALLERY_IMAGE_FULL
 * followed by its name through Picasso, showing a placeholder drawable until the image arrives.
 * The adapter keeps the array reference rather than a copy, and its length is the item count, so
 * the array must not change unless the adapter is notified.
 */
package com.zenbetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.GalleryImagesActivity;
import com.calsato.social.R;

/**
 * The horizontal strip under the large picture: one small picture per name. A tap hands its
 * position to GalleryImagesActivity.onItemClicked.
 */
public class GalleryImageViewAdapter extends RecyclerView.Adapter<GalleryImageViewAdapter.ViewHolder> {

    private final GalleryImagesActivity activity;
    private final String[] names;

    public GalleryImageViewAdapter(GalleryImagesActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_gallery_strip must itself be an ImageView, because the ViewHolder casts
        // the whole item view to one.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_gallery_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The name is appended as is. For example, the name "a.jpg" loads URL_GALLERY_IMAGE_FULL +
        // "a.jpg", and a null entry appends the text "null".
        Picasso.with(activity).load(UtilityEventApp.URL_GALLERY_IMAGE_FULL + names[position])
                .placeholder(R.drawable.no_gallery_icon).into(holder.ivStrip);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position is captured here. Setting the listener on each bind replaces
                // the one left from the view's previous binding.
                activity.onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivStrip;

        ViewHolder(View itemView) {
            super(itemView);
            ivStrip = (ImageView) itemView;
        }
    }
}
