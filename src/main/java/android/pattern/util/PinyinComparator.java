/*
 * Orders AlphabetInfo entries by their sort-letter string, and places every "#" entry after all
 * the others.
 */
package android.pattern.util;

import android.pattern.AlphabetInfo;

import java.util.Comparator;

/**
 * 按首字母排序, "#" 排在最后
 */
public class PinyinComparator implements Comparator<AlphabetInfo> {

    @Override
    public int compare(AlphabetInfo o1, AlphabetInfo o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            // Two "#" entries tie; otherwise the "#" side ranks later, so ("#", "B") gives 1.
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
