/*
 * Groups items by the first character of their sort letters and shows a letter header only on the
 * first row of each group. onBindViewHolder lets the base adapter bind the row first. It then
 * takes the row's section from getSectionForPosition and asks getPositionForSection for the first
 * row whose upper-cased first character matches. updateListView swaps the list and the header
 * switch together, then redraws.
 */
package cn.velravo.webexpo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.pattern.AlphabetInfo;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import java.util.List;

@SuppressLint("DefaultLocale")
public abstract class AlphabetAdapter<T extends AlphabetInfo> extends BaseRecyclerViewAdapter<T> implements SectionIndexer {

    static class ViewHolder {
        TextView alpha;
        TextView name;
    }

    private Context ct;
    private List<T> data;

    /**
     * When false, every row's header is hidden whatever the grouping.
     */
    private boolean mShowAlphabet = true;

    public AlphabetAdapter(Context ct, List<T> datas, boolean showAlpha) {
        super(ct, datas);
        this.ct = ct;
        this.data = datas;
        mShowAlphabet = showAlpha;
    }

    public void updateListView(List<T> list, boolean showAlphabet) {
        this.data = list;
        // Header lookups index data up to getItemCount, so the inherited list and this class's
        // reference must be the same list.
        this.list = list;
        mShowAlphabet = showAlphabet;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        TextView alpha = holder.get(R.id.alpha);

        // Layouts without an alpha view skip header handling entirely.
        if (alpha != null) {
            // 根据position获取首字母的Char ascii值
            int section = getSectionForPosition(position);
            // 通过首字母的Char
            // ascii值获取该首字母首次出现在listview的位置,如果等于当前位置，则需要显示出来。
            if (mShowAlphabet && position == getPositionForSection(section)) {
                alpha.setVisibility(View.VISIBLE);
                T friend = data.get(position);
                alpha.setText(friend.getSortLetters());// 设置首字母
            } else {
                alpha.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        String letters = data.get(position).getSortLetters();
        // Example: sort letters "B" give section 66, and null or empty sort letters give 0.
        return letters != null && letters.length() > 0 ? (int) letters.charAt(0) : 0;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = data.get(i).getSortLetters();
            // Entries with no sort letters are skipped, so they never count as the start of a
            // section; with no match the result is -1.
            if (sortStr == null || sortStr.length() == 0) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

}
