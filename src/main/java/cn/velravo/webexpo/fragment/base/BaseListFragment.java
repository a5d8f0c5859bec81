/*
 * List base that adds three effects to the library list fragment. When scrolling stops near the
 * last item, a short bounce settles the list. Each visible row's picture shifts as a parallax
 * while scrolling. Rows bound for the first time slide in one after another. The bounce and
 * parallax live in a scroll listener installed by initPullLoadView, and resetLoadState rewinds the
 * enter-animation counters so a reloaded list animates again.
 */
package cn.velravo.webexpo.fragment.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.srx.widget.PullCallback;

public abstract class BaseListFragment extends android.pattern.fragment.BaseListFragment implements
        PullCallback {
    /**
     * Distance from the last item's bottom to the visible bottom edge, measured when scrolling
     * goes idle.
     */
    int dis;
    /**
     * Height of a row picture, computed on first use from the screen width.
     */
    int mPicRealY;
    int curPos = 0;
    /**
     * Picture holder height in pixels; the parallax range is mPicRealY minus this.
     */
    protected int holderY = PixelUtil.dp2px(240f);
    /**
     * Set when a bounce starts and cleared only by an idle stop at least 43dp from the end, so a
     * bounce cannot repeat until the list has moved away from the end.
     */
    boolean animating = false;
    private boolean animateItems = true;
    /**
     * Highest position that has already played its enter animation.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Number of enter animations still running, used to stagger start delays.
     */
    private int animateCount = 0;

    @Override
    protected void initPullLoadView() {
        super.initPullLoadView();
        ((PullToLoadViewLocal) mPullToLoadView).setOnPullEventListener(new PullToLoadViewLocal.OnPullEventListener() {
            @Override
            public void pullEvent(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        break;
                }
            }

        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // The running bounce animator; while it is non-null no second bounce can start over
            // it.
            ValueAnimator animator;
            // Previous animated value; 0 means no value yet, so the first frame only records it.
            int oldValue = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                curPos = mManager.findLastCompletelyVisibleItemPosition();
                // Nothing below runs unless the last item's view is currently laid out.
                View lastView = mManager.findViewByPosition(mAdapter.getItemCount() - 1);
                int bottom = mRecyclerView.getHeight() + mRecyclerView.getScrollY();

                if (lastView != null) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            LogUtil.d("SCROLL_STATE_IDLE" + bottom);

                            dis = lastView.getBottom() - bottom;

                            // 列表底部接近末项时平滑回弹
                            if (dis < PixelUtil.dp2px(43)) {

                                if (!animating && animator == null) {

                                    // Example: a dis of 60 animates 60 to 0 over 200 ms; frames
                                    // 60, 45, 20, 0 scroll by 15, 25 and 20, moving the list 60
                                    // pixels in total. A negative dis also passes the check and
                                    // scrolls the other way.
                                    animator = ValueAnimator.ofInt(dis, 0);
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            int value = (Integer) valueAnimator.getAnimatedValue();
                                            if (oldValue != 0) {
                                                mRecyclerView.scrollBy(0, oldValue - value);
                                            }
                                            oldValue = value;
                                        }

                                    });
                                    animator.setDuration(200);
                                    animator.setInterpolator(new AccelerateInterpolator());
                                    animator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                            LogUtil.d("onAnimationStart" + dis);
                                            animating = true;
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator anim) {
                                            LogUtil.d("onAnimationEnd" + dis);
                                            // Clearing the animator lets a later idle stop start a
                                            // new one; animating stays true until a stop far from
                                            // the end.
                                            animator = null;
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {
                                            LogUtil.d("onAnimationCancel" + dis);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {

                                        }
                                    });
                                    animator.start();
                                }

                            } else {
                                animating = false;
                            }

                            break;

                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            LogUtil.d("SCROLL_STATE_TOUCH_SCROLL");

                            break;
                    }
                }
            }

            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx      The amount of horizontal scroll.
             * @param dy      The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = mManager.findFirstVisibleItemPosition();
                int last = mManager.findLastVisibleItemPosition();

                for (int i = 0; i < last - first + 1; i++) {
                    View view = mManager.findViewByPosition(first + i);
                    if (view != null) {
                        ImageView holderPic = (ImageView) view.findViewById(R.id.picture);
                        if (holderPic != null) {

                            if (mPicRealY == 0) {
                                // Integer width times 608, then a float division; e.g. a
                                // 1080-pixel-wide screen gives 608.
                                mPicRealY = (int) (mScreenWidth * 608 / 1080.f);
                            }

                            int h = mRecyclerView.getHeight();
                            // Offset of the picture centre from the list centre, scaled by the
                            // spare picture height over the list height; e.g. mPicRealY 608,
                            // holderY 480, h 1600, top 0 gives 128 × (0 + 304 − 800) / 1600 ≈
                            // −39.7, so scrollY becomes 39, while a row centred in the list gets
                            // 0.
                            float scrolly = ((mPicRealY - holderY) * (view.getTop() + mPicRealY / 2 - h / 2)) / ((float) h);
                            holderPic.setScrollY((int) -scrolly);
                            holderPic.postInvalidate();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void runEnterAnimation(View view, int position) {

        // Only positions above the highest one already animated play, so scrolling back up does
        // not replay the animation.
        if (animateItems && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setTranslationY(160);
            view.setAlpha(0.f);
            // Each row that starts while others still run waits 150 ms more; e.g. three rows bound
            // together get delays of 0, 150 and 300 ms.
            view.animate()
                    .translationY(0).alpha(1.f)
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(700)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {

                            // The end action counts running animations down, never below zero.
                            if (animateCount > 0) {
                                animateCount--;
                            }
                        }
                    })
                    .setStartDelay(animateCount * 150);

            animateCount++;
        }
    }

    @Override
    protected void resetLoadState() {
        super.resetLoadState();

        // Rewinds the counters so a reloaded list animates from its first row again.
        lastAnimatedPosition = -1;
        animateCount = 0;
    }

}
