package android.pattern;

/**
 * 按字母排序的列表项 (side letter index)
 */
public interface AlphabetInfo {

    /**
     * 排序用的首字母, e.g. "A" or "#"
     */
    String getSortLetters();

    void setSortLetters(String sortLetters);

    /**
     * 用于取拼音首字母的名称
     */
    String getName();
}
