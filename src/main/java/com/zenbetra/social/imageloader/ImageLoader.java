package com.zenbetra.social.imageloader;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * Shows pictures from the server in image views. Picasso does the work, through an instance of
 * this loader's own with its own memory cache, so clearCache() empties only this cache.
 */
public class ImageLoader {

    private final LruCache memoryCache;
    private final Picasso picasso;

    public ImageLoader(Context context) {
        // Picasso sizes this cache from the device's memory. This loader holds the only reference
        // to it.
        memoryCache = new LruCache(context);
        // A built instance rather than Picasso's shared one, so its cache and threads belong to
        // this loader alone.
        picasso = new Picasso.Builder(context).memoryCache(memoryCache).build();
    }

    /**
     * Shows the placeholder in imageView at once, then the picture at url once it has loaded.
     * The two flags and the progress bar are not used.
     */
    public void DisplayImage(String url, ImageView imageView, boolean isRound, ProgressBar progressBar,
                             boolean isResize, int placeholderResId) {
        // A new call on the same imageView replaces any earlier request for that view.
        picasso.load(url).placeholder(placeholderResId).into(imageView);
    }

    public void clearCache() {
        // Clears the memory cache only. Loads already under way still finish.
        memoryCache.clear();
    }
}
