package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IMemoCallback;
import cn.velravo.webexpo.butler.controller.MemoController;

import network.user.model.Person;

/**
 * Screen for writing a memo about one contact. The contact comes from the "key_contact" extra and
 * any existing text from "memo". Saving goes through MemoController, and the screen closes only
 * when the save succeeds.
 */
public class MemoActivity extends WebExpoActivity implements IMemoCallback{

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.left_words_count)
    TextView leftWordsCount;
    private Person mPerson;
    private MemoController mMemoController = new MemoController(this,this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_memo);
    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("备注");
        mTopView.setRightText("保存");
        mPerson = (Person) getIntent().getSerializableExtra("key_contact");

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 剩余可输入字数，上限300字
                String txtContent = editable.toString();
                // The count is in Java chars against a limit of 300. For example, 12 characters
                // typed leaves 288.
                int leftCount = 300 - txtContent.length();
                leftWordsCount.setText("您还可以写" + leftCount + "字哦！");

            }
        };
        // The watcher must be attached before setText below, so the preloaded memo also fills in
        // the counter. In the other order the counter stays blank until the first edit.
        etContent.addTextChangedListener(watcher);

        etContent.setText(getIntent().getStringExtra("memo"));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View view) {
        String content = etContent.getText().toString();
        // Empty text is refused here, so no request is sent.
        if(TextUtils.isEmpty(content)){
            showCustomToast("您还没有输入内容");
        }else {
            mMemoController.postMemo(mPerson.id,content);
        }
    }

    @Override
    public void onPostMemo(boolean success, String message) {
        // On failure the server message is shown and the screen stays open with the text kept.
        if(success){
            showCustomToast("备注已保存！");
            finish();
        }else {
            showCustomToast(message);
        }
    }
}
