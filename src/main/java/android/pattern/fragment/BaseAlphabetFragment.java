package android.pattern.fragment;

import android.pattern.AlphabetInfo;
import android.pattern.BaseFragment;
import android.pattern.R;
import android.pattern.adapter.AlphabetAdapter;
import android.pattern.util.CharacterParser;
import android.pattern.util.PinyinComparator;
import android.pattern.widget.LetterView;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * ListView with a side letter index (A-Z). The subclass layout holds a ListView
 * R.id.list_view, a LetterView R.id.right_letter and a TextView R.id.dialog that shows the
 * touched letter; the subclass sets mAlphaAdapter and calls {@link #filledData()} after loading.
 */
public abstract class BaseAlphabetFragment extends BaseFragment {

    protected ListView mListView;
    /**
     * 右侧字母列表控件
     */
    protected LetterView mRightLetter;
    protected TextView mAlphabetDialog;
    protected AlphabetAdapter mAlphaAdapter;

    protected CharacterParser mCharacterParser;
    protected PinyinComparator mPinyinComparator;

    @Override
    protected void initViews() {
        mListView = (ListView) findViewById(R.id.list_view);
        mRightLetter = (LetterView) findViewById(R.id.right_letter);
        mAlphabetDialog = (TextView) findViewById(R.id.dialog);
        mRightLetter.setTextView(mAlphabetDialog);
        mRightLetter.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置; -1 keeps the list where it is
                if (mAlphaAdapter != null) {
                    int position = mAlphaAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        mCharacterParser = CharacterParser.getInstance();//实例化汉字转拼音类
        mPinyinComparator = new PinyinComparator();//实例化根据拼音排序器
    }

    /**
     * Gives every item its sort letter from the pinyin of its name ("#" when that is not A-Z),
     * then sorts the adapter's list and refreshes it.
     */
    @SuppressWarnings("unchecked")
    protected void filledData() {
        List<AlphabetInfo> datas = mAlphaAdapter.getList();
        for (AlphabetInfo data : datas) {
            String name = data.getName();
            if (TextUtils.isEmpty(name)) {
                data.setSortLetters("#");
                continue;
            }
            String pinyin = mCharacterParser.getSelling(name);//汉字转拼音
            String sortString = "";
            if (!TextUtils.isEmpty(pinyin)) {
                sortString = pinyin.substring(0, 1).toUpperCase();//截取首字母
            }
            if (sortString.matches("[A-Z]")) {
                data.setSortLetters(sortString);
            } else {
                data.setSortLetters("#");
            }
        }
        Collections.sort(datas, mPinyinComparator);
        mAlphaAdapter.notifyDataSetChanged();
    }
}
