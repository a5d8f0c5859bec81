/*
 * Builds and shows a bottom sheet of actions in one call. It inflates the layout, fills in the
 * title, adds a divider and a 50dp row for each item, and wires up the cancel row. Last, it
 * creates the focusable full-width PopupWindow and shows it at the bottom of the anchor's window.
 * The click handlers read mBottomPopWindow only when tapped, so they can be created before the
 * field is assigned at the end of the call.
 */
package android.pattern.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.pattern.R;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的操作列表: an optional title, one row per item and a cancel row. Tapping an item
 * reports its position and closes the window; cancel or a touch outside only closes it.
 */
public class BottomPopupWindow {

    /**
     * Replaced on each popUpFromBottom call; a handler from an earlier call dismisses whatever
     * window the field holds when it is tapped.
     */
    private PopupWindow mBottomPopWindow;

    /**
     * @param colorResId colour resource for the item texts (e.g. a red for a destructive action)
     */
    public void popUpFromBottom(Activity activity, View anchor, String title, String[] items, int colorResId,
                                final OnBottomPopupWindowItemClickedListener listener) {
        View popLayout = activity.getLayoutInflater().inflate(R.layout.layout_bottom_popup_window, null);

        TextView tvTitle = (TextView) popLayout.findViewById(R.id.tv_bottom_popup_title);
        // A null or empty title hides the title view, and that also drops the divider above the
        // first item.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        LinearLayout itemContainer = (LinearLayout) popLayout.findViewById(R.id.ll_bottom_popup_items);
        // Resolved once, outside the loop, and shared by every row.
        int itemColor = activity.getResources().getColor(colorResId);
        TypedValue selectable = new TypedValue();
        // Theme touch-feedback drawable for the rows; resourceId stays 0 when the attribute
        // resolves to no resource, and the rows then keep no background.
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectable, true);
        for (int i = 0; i < items.length; i++) {
            // A divider above every item, also separating the first one from the title.
            if (i > 0 || tvTitle.getVisibility() == View.VISIBLE) {
                View divider = new View(activity);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                itemContainer.addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
            TextView tvItem = new TextView(activity);
            tvItem.setText(items[i]);
            tvItem.setTextColor(itemColor);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvItem.setGravity(Gravity.CENTER);
            if (selectable.resourceId != 0) {
                tvItem.setBackgroundResource(selectable.resourceId);
            }
            // Copied into a final local so that each listener reports its own index; the third
            // row, for example, reports 2.
            final int position = i;
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the callback runs, so a listener that opens
                    // another window starts with this one already closed.
                    mBottomPopWindow.dismiss();
                    if (listener != null) {
                        listener.OnBottomPopupWindowItemClicked(position);
                    }
                }
            });
            itemContainer.addView(tvItem, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, PixelUtil.dp2px(50)));
        }

        popLayout.findViewById(R.id.tv_bottom_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPopWindow.dismiss();
            }
        });

        // The true argument makes the window focusable, so it receives key events such as Back,
        // which dismisses it.
        mBottomPopWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mBottomPopWindow.setOutsideTouchable(true);
        // A background is needed for outside touches to close the window.
        mBottomPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomPopWindow.setAnimationStyle(R.style.Animations_GrowFromBottom);
        mBottomPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 列表项点击回调
     */
    public interface OnBottomPopupWindowItemClickedListener {
        void OnBottomPopupWindowItemClicked(int position);
    }
}
