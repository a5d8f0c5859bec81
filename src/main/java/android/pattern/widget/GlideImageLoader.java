package android.pattern.widget;

import android.content.Context;
import android.pattern.util.ImageLoadOptions;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载器. Glide is not part of this build, so the pictures are loaded with
 * Universal-Image-Loader (set up in BaseApplication); path is the picture URL.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String uri = path == null ? null : path.toString();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(uri, imageView, ImageLoadOptions.getOptions());
    }
}
