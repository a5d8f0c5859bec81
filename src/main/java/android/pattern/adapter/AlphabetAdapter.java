package android.pattern.adapter;

import android.content.Context;
import android.pattern.AlphabetInfo;
import android.pattern.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

/**
 * ListView adapter for items sorted by first letter. When showAlphabet is on, a row layout with a
 * TextView R.id.alpha shows the letter above the first row of each letter group.
 */
public abstract class AlphabetAdapter<T extends AlphabetInfo> extends BaseListAdapter<T> implements SectionIndexer {

    private boolean mShowAlphabet;

    public AlphabetAdapter(Context context, List<T> list, boolean showAlphabet) {
        super(context, list);
        mShowAlphabet = showAlphabet;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        TextView alpha = ViewHolder.get(itemView, R.id.alpha);
        if (alpha != null) {
            if (mShowAlphabet && position == getPositionForSection(getSectionForPosition(position))) {
                alpha.setVisibility(View.VISIBLE);
                alpha.setText(getItem(position).getSortLetters());
            } else {
                alpha.setVisibility(View.GONE);
            }
        }
        return itemView;
    }

    /**
     * @return the first letter of the item's sort letters as a char value
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = getItem(position).getSortLetters();
        return letters != null && letters.length() > 0 ? letters.charAt(0) : 0;
    }

    /**
     * @return the first position whose sort letter is the given char, or -1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = getItem(i).getSortLetters();
            if (letters == null || letters.length() == 0) {
                continue;
            }
            if (letters.toUpperCase().charAt(0) == section) {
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
