package com.zenbetra.activityStream;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for profile pictures in the comment and like rows; it draws the picture as it is.
 */
public class CircularImageView extends ImageView {

    /**
     * Only the layout-inflation constructor, taking attributes, is provided.
     */
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
