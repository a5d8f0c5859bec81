package android.pattern.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds child views of a list row and keeps them in the row's tag, so a recycled row is not
 * searched again.
 */
public final class ViewHolder {

    private ViewHolder() {
    }

    /**
     * @return the child with the given id, or null when the row has none
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
