package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items that scrolls along one axis: drag it, fling it or tap an item, and it comes to
 * rest with one item at the centre, which is the current item. Each change of the current item is
 * reported to the changing listeners. The axis, measuring and drawing are left to subclasses.
 */
public abstract class AbstractWheel extends View {

	private static final int SNAP_DURATION = 250;

	protected ArrayWheelAdapter<?> mViewAdapter;

	/**
	 * Number of items the wheel is sized to show.
	 */
	protected int mVisibleItems = 3;

	protected int mCurrentItem = 0;

	/**
	 * How far, in pixels along the axis, the items are moved from where mCurrentItem sits at the
	 * centre. Positive moves them towards the end, bringing earlier items in. Kept within half an
	 * item; beyond that the neighbour becomes current.
	 */
	protected int mScrollingOffset = 0;

	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

	private final Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mLastScrollerPos;
	private float mDownPos;
	private float mLastTouchPos;
	private boolean mIsDragging;
	private final int mTouchSlop;
	private final int mMinFlingVelocity;
	private final int mMaxFlingVelocity;

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		setClickable(true);
	}

	/**
	 * Size of one item along the axis, in pixels (at least 1).
	 */
	protected abstract int getItemDimension();

	/**
	 * Size of the wheel along the axis, in pixels.
	 */
	protected abstract int getBaseDimension();

	/**
	 * Position of the event along the axis.
	 */
	protected abstract float getMotionEventPosition(MotionEvent event);

	/**
	 * Velocity along the axis, already computed on the tracker.
	 */
	protected abstract float getMotionVelocity(VelocityTracker tracker);

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		mViewAdapter = adapter;
		mScroller.forceFinished(true);
		mScrollingOffset = 0;
		int count = getItemsCount();
		if (count > 0 && mCurrentItem > count - 1) {
			changeCurrentItem(count - 1);
		}
		requestLayout();
		invalidate();
	}

	/**
	 * Makes index (kept within the items) the current item at once, without scrolling.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		mScroller.forceFinished(true);
		mScrollingOffset = 0;
		if (index != mCurrentItem) {
			changeCurrentItem(index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	protected int getItemsCount() {
		return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
	}

	private void changeCurrentItem(int newItem) {
		int oldItem = mCurrentItem;
		mCurrentItem = newItem;
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, oldItem, newItem);
		}
	}

	/**
	 * Moves the items by delta pixels. Returns false when an end of the list stopped the move.
	 */
	private boolean doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return false;
		}
		int itemDimension = getItemDimension();
		int offset = mScrollingOffset + delta;
		int item = mCurrentItem - offset / itemDimension;
		int rest = offset % itemDimension;
		if (rest > itemDimension / 2) {
			item--;
			rest -= itemDimension;
		} else if (rest < -itemDimension / 2) {
			item++;
			rest += itemDimension;
		}

		boolean moved = true;
		if (item < 0 || (item == 0 && rest > 0)) {
			item = 0;
			rest = 0;
			moved = false;
		} else if (item > count - 1 || (item == count - 1 && rest < 0)) {
			item = count - 1;
			rest = 0;
			moved = false;
		}

		mScrollingOffset = rest;
		if (item != mCurrentItem) {
			changeCurrentItem(item);
		}
		invalidate();
		return moved;
	}

	/**
	 * Animates the items by delta pixels.
	 */
	private void scrollAnimated(int delta) {
		mScroller.forceFinished(true);
		mLastScrollerPos = 0;
		mScroller.startScroll(0, 0, 0, delta, SNAP_DURATION);
		startScrolling();
	}

	/**
	 * Brings the nearest item to rest at the centre.
	 */
	private void justify() {
		if (mScrollingOffset != 0) {
			scrollAnimated(-mScrollingOffset);
		}
	}

	/**
	 * One animation frame of a fling or snap; repeats itself until the scroller is done, then
	 * brings the nearest item to rest.
	 */
	private final Runnable mScrollStep = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				int pos = mScroller.getCurrY();
				int delta = pos - mLastScrollerPos;
				mLastScrollerPos = pos;
				if (delta != 0 && !doScroll(delta)) {
					mScroller.forceFinished(true);
				}
			}
			if (mScroller.isFinished()) {
				justify();
			} else {
				postOnAnimation(this);
			}
		}
	};

	private void startScrolling() {
		removeCallbacks(mScrollStep);
		postOnAnimation(mScrollStep);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);

		float pos = getMotionEventPosition(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			mScroller.forceFinished(true);
			removeCallbacks(mScrollStep);
			mDownPos = pos;
			mLastTouchPos = pos;
			mIsDragging = false;
			break;

		case MotionEvent.ACTION_MOVE:
			if (!mIsDragging && Math.abs(pos - mDownPos) > mTouchSlop) {
				mIsDragging = true;
			}
			if (mIsDragging) {
				int delta = (int) (pos - mLastTouchPos);
				if (delta != 0) {
					mLastTouchPos += delta;
					doScroll(delta);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if (mIsDragging) {
				mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
				float velocity = getMotionVelocity(mVelocityTracker);
				if (Math.abs(velocity) > mMinFlingVelocity) {
					mLastScrollerPos = 0;
					mScroller.fling(0, 0, 0, (int) velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
					startScrolling();
				} else {
					justify();
				}
			} else {
				// A tap brings the tapped item to the centre.
				int items = Math.round((pos - getBaseDimension() / 2f - mScrollingOffset) / getItemDimension());
				if (items != 0) {
					scrollAnimated(-items * getItemDimension() - mScrollingOffset);
				} else {
					justify();
				}
				performClick();
			}
			recycleVelocityTracker();
			break;

		case MotionEvent.ACTION_CANCEL:
			recycleVelocityTracker();
			justify();
			break;
		}
		return true;
	}

	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
}
