/*
 * Generic RecyclerView adapter over a list supplied by the caller, with synchronized helpers that
 * change the list and then redraw everything through notifyDataSetChanged. Subclasses provide
 * createView and bindView; onCreateViewHolder wraps the created view in a RecyclerViewHolder, and
 * onBindViewHolder, after bindView, attaches click listeners to child views whose ids were
 * registered with setOnInViewClickListener. Each such listener receives the row view, the clicked
 * child, the position and the item. ShowToast reuses one Toast and shows it on the UI thread.
 */
package android.pattern.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class BaseRecyclerViewAdapter<E> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    /**
     * Holds the caller's list object as given; changes made through it from outside appear on the
     * next notify. getItemCount tolerates null, but the other helpers dereference it directly.
     */
    protected List<E> list;
    private Toast mToast;
    public LayoutInflater mInflater;

    public BaseRecyclerViewAdapter(Context context, List<E> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public synchronized List<E> getList() {
        return list;
    }

    public synchronized void setList(List<E> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public synchronized void add(E e) {
        list.add(e);
        notifyDataSetChanged();
    }

    /**
     * 在原来的基础上防止重复加入
     * 
     * @param e
     * @return 是否已加入
     */
    public synchronized boolean addWithoutDuplicate(E e) {
        // Returns true when e was added and false when an equal element was already present, in
        // which case no notify is sent.
        boolean isDuplicated = false;
        if (!list.contains(e)) {
            list.add(e);
            isDuplicated = true;
            notifyDataSetChanged();
        }
        return isDuplicated;
    }

    public synchronized void addAll(List<E> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 在原来的基础上防止重复加入
     * 
     * @param list
     * @return 是否没有重复的元素
     */
    public synchronized boolean addAllWithoutDuplicate(List<E> list) {
        // Returns false if any incoming element was already present, and true when every element
        // was new or the input is null or empty. Example: the list holds [a] and the input is [a,
        // b]; b is added and the result is false. A repeat inside the input, such as [b, b], also
        // gives false.
        boolean isDuplicated = true;
        if (list != null && list.size() != 0) {
            for (E e : list) {
                if (!this.list.contains(e)) {
                    this.list.add(e);
                } else {
                    isDuplicated = false;
                }
            }
            notifyDataSetChanged();
        }
        return isDuplicated;
    }

    /**
     * 获取列表中与e相等的元素
     */
    public synchronized E get(E e) {
        // Returns the stored element that equals e, which may be a different instance from e;
        // returns null when there is none.
        E found = null;
        if (list.contains(e)) {
            int index = list.indexOf(e);
            found = list.get(index);
        }
        return found;
    }

    public synchronized boolean remove(E e) {
        boolean deleted = list.remove(e);
        if (deleted) {
            notifyDataSetChanged();
        }
        return deleted;
    }

    public synchronized E remove(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        E e = list.remove(position);
        notifyDataSetChanged();
        return e;
    }

    public synchronized void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = createView(viewGroup,viewType);
        RecyclerViewHolder vh = new RecyclerViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        bindView(holder,position);

        Object e = null;
        // Positions past the end of the list bind with a null item instead of throwing.
        if (position < list.size()) {
            e = list.get(position);
        }
        // Listeners are set again on every bind because holders are recycled, so each click
        // reports the position and item of the current binding.
        addInternalClickListener(holder.itemView, (Integer) position, (E) e);
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever items shift.
        return position;
    }

    /**
     * item条目中 点击事件的回调(隐藏在adapter内部)
     *
     * @see BaseRecyclerViewAdapter
     */
    public interface OnInternalClickListener {
        public void onClick(View itemView, View inView, Integer position, Object values);
    }

    public abstract View createView(ViewGroup parent, int itemType);

    public abstract void bindView(RecyclerViewHolder holder,int position);


    public E getItem(int position) {
        return list.get(position);
    }

    /**
     * 提供对条目中的item的自定义事件
     */
    private void addInternalClickListener(final View itemV, final Integer position,
            final E valuesMap) {
        // Does nothing until at least one listener has been registered.
        if (canClickItem == null || itemV == null)
            return;
        for (Integer inviewId : canClickItem.keySet()) {
            final View inView = itemV.findViewById(inviewId); // 获取到内部点击
            final OnInternalClickListener inviewListener = canClickItem.get(inviewId);
            if (inView != null && inviewListener != null) {
                inView.setOnClickListener(new View.OnClickListener() { // 点击事件
                            @Override
                            public void onClick(View v) {
                                inviewListener.onClick(itemV, v, position, valuesMap); // 回调
                            }
                        });
            }
        }
    }

    /**
     * Keyed by child view id; registering the same id again replaces the listener, and a new
     * registration takes effect only on the next bind.
     */
    public Map<Integer, OnInternalClickListener> canClickItem;

    public void setOnInViewClickListener(Integer id, OnInternalClickListener onClickListener) {
        if (canClickItem == null) {
            canClickItem = new HashMap<Integer, OnInternalClickListener>();
        }
        canClickItem.put(id, onClickListener);
    }

    public void ShowToast(final String text) {
        if (!TextUtils.isEmpty(text)) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                    // One Toast is reused, so a rapid second call replaces the text instead of
                    // queuing another toast.
                    if (mToast == null) {
                        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
                    } else {
                        mToast.setText(text);
                    }
                    mToast.show();
                }
            });
        }
    }

}
