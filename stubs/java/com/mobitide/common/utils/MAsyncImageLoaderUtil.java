// Stand-in for com.mobitide.common.utils.MAsyncImageLoaderUtil from the maker's shared mobitide
// library (not served by any registry). Only the members this project uses. Loads through the
// served Universal-Image-Loader, which the application initialises.
package com.mobitide.common.utils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads images in the background; the listener gets the bitmap (or the failure) on the main
 * thread.
 */
public class MAsyncImageLoaderUtil {

    public void loadImageAsync(String url, SimpleImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, listener);
    }
}
