// Stand-in for com.youth.banner.loader.ImageLoader of the Banner library (com.youth.banner 1.4.x),
// which no Maven registry serves: the base of the loaders a Banner uses. The Banner creates one
// view per slide with createImageView and fills it through displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Loads the picture that path names (usually a URL string) into imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
