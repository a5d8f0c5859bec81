/*
 * Keeps the list handed in by the caller and changes it in place: every add, remove and clear
 * calls notifyDataSetChanged so the ListView redraws. getView asks the subclass's bindView for the
 * row, then attaches the click listeners registered through setOnInViewClickListener to the row's
 * children, matched by view id. Registering listeners before the list is shown lets every row get
 * them as it is bound.
 */
package android.pattern.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListView适配器基类; rows are made by {@link #bindView(int, View, ViewGroup)}.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> list;
    protected LayoutInflater mInflater;

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<T> getList() {
        return list;
    }

    public void add(T e) {
        list.add(e);
        notifyDataSetChanged();
    }

    /**
     * 在原来的基础上防止重复加入
     *
     * @return true when e was absent and got added
     */
    public boolean addWithoutDuplicate(T e) {
        boolean added = false;
        if (!list.contains(e)) {
            list.add(e);
            added = true;
            notifyDataSetChanged();
        }
        return added;
    }

    /**
     * Duplicates are not checked here; use addAllWithoutDuplicate for that.
     */
    public void addAll(List<T> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 在原来的基础上防止重复加入
     *
     * @return true when none of the elements was already present
     */
    public boolean addAllWithoutDuplicate(List<T> list) {
        // A null or empty argument adds nothing, skips the refresh and still returns true.
        boolean noDuplicate = true;
        if (list != null && list.size() != 0) {
            for (T e : list) {
                // Equality comes from contains, so T's equals decides. Repeats inside the argument
                // count too: with [a] held and [b, b, a] given, one b is added and the result is
                // false.
                if (!this.list.contains(e)) {
                    this.list.add(e);
                } else {
                    noDuplicate = false;
                }
            }
            notifyDataSetChanged();
        }
        return noDuplicate;
    }

    public boolean remove(T e) {
        boolean deleted = list.remove(e);
        // Refreshes only when something was removed, so removing an absent element costs no
        // redraw.
        if (deleted) {
            notifyDataSetChanged();
        }
        return deleted;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are added or removed and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = bindView(position, convertView, parent);
        addInternalClickListener(itemView, position, getItem(position));
        return itemView;
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    /**
     * item条目中 点击事件的回调(隐藏在adapter内部)
     */
    public interface OnInternalClickListener {
        void onClick(View itemView, View clickedView, Integer position, Object value);
    }

    /**
     * Maps a child view id to its listener; it stays null until the first registration, so rows
     * are bound without listeners until then.
     */
    private Map<Integer, OnInternalClickListener> canClickItem;

    public void setOnInViewClickListener(Integer viewId, OnInternalClickListener onClickListener) {
        if (canClickItem == null) {
            canClickItem = new HashMap<Integer, OnInternalClickListener>();
        }
        // A second listener for the same id replaces the first.
        canClickItem.put(viewId, onClickListener);
    }

    /**
     * Attached on every bind, so a recycled row always reports its current position and value.
     */
    private void addInternalClickListener(final View itemView, final Integer position, final T value) {
        if (canClickItem == null || itemView == null)
            return;
        // Rows lacking a child with the registered id are skipped without error.
        for (Integer inViewId : canClickItem.keySet()) {
            View inView = itemView.findViewById(inViewId);
            final OnInternalClickListener listener = canClickItem.get(inViewId);
            if (inView != null && listener != null) {
                inView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(itemView, v, position, value);
                    }
                });
            }
        }
    }
}
