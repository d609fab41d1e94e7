/*
 * Fills the gallery grid from an array of names. The fragment supplies the Context through
 * getActivity for inflating and for Picasso, and it also receives the taps. Each bind loads
 * URL_GALLERY_IMAGE_FULL plus the name with a placeholder, then sets a fresh click handler
 * carrying that cell's position.
 */
package com.zenbetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.R;

/**
 * The gallery grid: one cell per picture name (an image, or a video's thumbnail), loaded from the
 * server the same way whether isImage is set or not. A tap hands the cell's position to
 * GalleryFragment.onItemClicked.
 */
public class GalleryImagesListAdapter extends RecyclerView.Adapter<GalleryImagesListAdapter.ViewHolder> {

    private final GalleryFragment fragment;
    private final String[] names;

    public GalleryImagesListAdapter(GalleryFragment fragment, String[] names, boolean isImage) {
        this.fragment = fragment;
        // Held by reference; the item count follows its length, so the array must not change
        // unless the adapter is notified.
        this.names = names;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_gallery_grid must be an ImageView, since the ViewHolder casts the item
        // view directly.
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_gallery_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // For example, with names {"a.jpg", "b.jpg"}, position 1 loads URL_GALLERY_IMAGE_FULL +
        // "b.jpg".
        Picasso.with(fragment.getActivity()).load(UtilityEventApp.URL_GALLERY_IMAGE_FULL + names[position])
                .placeholder(R.drawable.no_gallery_icon).into(holder.ivGallery);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind replaces the listener, so a recycled cell reports only its current
                // position.
                fragment.onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivGallery;

        ViewHolder(View itemView) {
            super(itemView);
            ivGallery = (ImageView) itemView;
        }
    }
}
