/*
 * Base for lists indexed by first letter. filledData gives each item a sort letter from the pinyin
 * of its name, then sorts the adapter's list. A letter bar on the right scrolls the list to the
 * first item under a touched letter. The pinyin parser and comparator are created in initEvents,
 * so filledData must run after it, and the letter bar needs the adapter to be an AlphabetAdapter.
 */
package cn.velravo.webexpo.fragment.base;

import android.os.Bundle;
import android.pattern.AlphabetInfo;
import android.pattern.util.CharacterParser;
import android.pattern.util.PinyinComparator;
import android.pattern.widget.LetterView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.AlphabetAdapter;

import java.util.Collections;
import java.util.List;

public abstract class BaseAlphabetFragment extends android.pattern.fragment.BaseListFragment {

    /**
     * 右侧字母列表控件
     */
    protected LetterView mRightLetter;
    protected TextView mAlphabetDialog;

    protected CharacterParser mCharacterParser;
    protected PinyinComparator mPinyinComparator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once and reused when the fragment's view is rebuilt.
        if (mView == null)
            mView = inflater.inflate(R.layout.layout_alphabet_listview, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Set before super.initViews so the base setup sees a starting page of 0.
        INIT_PAGE_NUMBER = 0;
        super.initViews();

        initRightLetterView();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mCharacterParser = CharacterParser.getInstance();//实例化汉字转拼音类
        mPinyinComparator = new PinyinComparator();//实例化根据拼音排序器
    }

    protected void filledData() {
        List<? extends AlphabetInfo> datas = mAdapter.getList();
        for (int i = 0, len = datas.size(); i < len; i++) {
            String name = (String) datas.get(i).getName();
            // Items without a name are grouped under "#".
            if (TextUtils.isEmpty(name)) {
                datas.get(i).setSortLetters("#");
                continue;
            }

            String pinyin = mCharacterParser.getSelling(name);//汉字转拼音
            if (TextUtils.isEmpty(pinyin)) {
                pinyin = "";
            }

            // Example: "张三" gives a pinyin starting with "z", so the letter is "Z"; a pinyin that
            // is empty or whose upper-cased first character is not A–Z gives "#".
            String sortString = "";
            if (pinyin.length() > 0)
                sortString = pinyin.substring(0, 1).toUpperCase();//截取首字母
            if (sortString.matches("[A-Z]")) {//正则表达式，判断是否是字母
                datas.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                datas.get(i).setSortLetters("#");
            }
        }

        // Sorts the adapter's own list in place, then redraws it.
        Collections.sort(mAdapter.getList(), mPinyinComparator);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    //创建右侧字母列表
    protected void initRightLetterView() {
        mRightLetter = (LetterView) findViewById(R.id.right_letter);
        mAlphabetDialog = (TextView) findViewById(R.id.dialog);
        // Layouts without a right_letter view get no letter bar.
        if (mRightLetter != null) {
            mRightLetter.setTextView(mAlphabetDialog);
            mRightLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        }
    }

    //侧边字母列表监听器
    private class LetterListViewListener implements LetterView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            //该字母首次出现的位置
            if (mAdapter != null) {
                // Only the first character of the touched letter is looked up; -1 means no item
                // has that letter, so the list stays where it is.
                int position = ((AlphabetAdapter<?>) mAdapter).getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        }
    }

}
