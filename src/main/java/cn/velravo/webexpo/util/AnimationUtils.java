package cn.velravo.webexpo.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 动画工具
 */
public class AnimationUtils {

    private static final long FLY_DURATION = 600L;

    /** Pause between the copies when several items fly at once. */
    private static final long FLY_INTERVAL = 150L;

    /**
     * 加入购物车动画: count copies of the product image fly from startView along a curve into the
     * cart icon, shrinking on the way, and are removed from container when they arrive. Both views
     * must lie inside container.
     */
    public static void AddToShopingCart(ImageView startView, ImageView cartView, Activity activity,
                                        final RelativeLayout container, int count) {
        int[] containerLocation = new int[2];
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        container.getLocationInWindow(containerLocation);
        startView.getLocationInWindow(startLocation);
        cartView.getLocationInWindow(endLocation);

        int width = startView.getWidth();
        int height = startView.getHeight();
        int fromX = startLocation[0] - containerLocation[0];
        int fromY = startLocation[1] - containerLocation[1];
        // The copy ends centred on the cart icon.
        int toX = endLocation[0] - containerLocation[0] + (cartView.getWidth() - width) / 2;
        int toY = endLocation[1] - containerLocation[1] + (cartView.getHeight() - height) / 2;

        for (int i = 0; i < count; i++) {
            final ImageView flyingView = new ImageView(activity);
            flyingView.setImageDrawable(startView.getDrawable());
            flyingView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.leftMargin = fromX;
            params.topMargin = fromY;
            container.addView(flyingView, params);

            // Even speed sideways and a falling speed downwards make the curve.
            TranslateAnimation moveX = new TranslateAnimation(0, toX - fromX, 0, 0);
            moveX.setInterpolator(new LinearInterpolator());
            TranslateAnimation moveY = new TranslateAnimation(0, 0, 0, toY - fromY);
            moveY.setInterpolator(new AccelerateInterpolator());
            ScaleAnimation shrink = new ScaleAnimation(1f, 0.2f, 1f, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            AnimationSet set = new AnimationSet(false);
            set.addAnimation(shrink);
            set.addAnimation(moveX);
            set.addAnimation(moveY);
            set.setDuration(FLY_DURATION);
            set.setStartOffset(i * FLY_INTERVAL);
            set.setFillAfter(true);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removed on the next loop turn: a view may not leave its parent while the
                    // parent is still drawing it.
                    flyingView.setVisibility(View.GONE);
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            flyingView.clearAnimation();
                            container.removeView(flyingView);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            flyingView.startAnimation(set);
        }
    }
}
