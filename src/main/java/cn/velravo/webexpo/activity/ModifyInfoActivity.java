/*
 * Edits one text value passed in by intent and returns it as the activity result. The title extra
 * sets the screen title and the hint, and can switch the field to phone input. The content extra
 * prefills the field. On save the text is checked for emptiness and, for the email and phone
 * titles, for format, then returned under result with RESULT_OK.
 */
package cn.velravo.webexpo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.Utility;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;

/**
 * 修改单个字段，并将输入内容作为结果返回
 */
public class ModifyInfoActivity extends WebExpoActivity {

    @Bind(R.id.tvHint)
    TextView tvHint;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.save)
    Button save;

    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_modify_info);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        tvHint.setText(title);
        // The input type here and the checks in onClick both compare against literal title
        // strings, so callers must pass exactly these titles to get phone input or validation.
        if (TextUtils.equals(title, "手机号")) etName.setInputType(InputType.TYPE_CLASS_PHONE);
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etName.setText(content);
            // Puts the cursor after the prefilled text, for example at index 5 for a
            // five-character value.
            etName.setSelection(content.length());
        }
    }

    private String getInputEmptyToast() {
        return "请输入您的" + getTitle() + "!";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                String name = etName.getText().toString();
                // Whitespace-only input such as three spaces trims to empty and is rejected the
                // same way as empty input.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                    showCustomToast(getInputEmptyToast());
                } else {
                    if (TextUtils.equals(getTitle(), "邮箱") && !Utility.matchEmail(name)) {
                        showCustomToast("请输入正确邮箱");
                        // The break leaves the switch, so the screen stays open and no result is
                        // set until the input passes.
                        break;
                    }
                    if (TextUtils.equals(getTitle(), "手机号") && !Utility.matchPhone(name)) {
                        showCustomToast("请输入正确手机号");
                        break;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("result", name);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
