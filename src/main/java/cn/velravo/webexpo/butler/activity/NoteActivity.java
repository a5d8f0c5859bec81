package cn.velravo.webexpo.butler.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.util.BitmapUtil;
import android.pattern.util.PhotoUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.callback.INoteCallback;

import com.pizidea.imagepicker.AndroidImagePicker;

import network.user.model.Person;

/**
 * Screen for writing a note about one contact, with an optional cropped photo. mNoteController,
 * mStart and the note list come from BusinessCircleActivity.
 */
public class NoteActivity extends BusinessCircleActivity implements INoteCallback{


    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.iv_camera)
    ImageView ivCamera;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    private Person mPerson;
    private String mImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class's creation already sees the value.
        mUseDefaultLayout = false;
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_note);

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("记录");
        mTopView.setRightText("保存");

        mPerson = (Person) getIntent().getSerializableExtra("key_contact");
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    public void onRightClicked(View view) {

        if(TextUtils.isEmpty(etContent.getText().toString())){
            showCustomToast("您还没有输入内容");
        }else {
            // mImagePath is still null if no photo was picked, because only onCroppedPhotoSaved
            // assigns it.
            mNoteController.postNote(etContent.getText().toString(), 0, mPerson.id,mImagePath);
        }
    }

    @Override
    protected void onCroppedPhotoSaved(String imagePath) {
        // An empty path leaves any earlier photo and path as they were.
        if(!TextUtils.isEmpty(imagePath)){
            mImagePath = imagePath;
            ivPhoto.setImageBitmap(BitmapUtil.getBitmapFromSDcard(imagePath));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_camera:
                // The cropped bitmap is written to storage, and its path goes through
                // onCroppedPhotoSaved. That is where the path to upload gets recorded.
                AndroidImagePicker.getInstance().pickAndCrop(this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
                    @Override
                    public void onImageCropComplete(Bitmap bmp, float ratio) {
                        Log.i(TAG, "=====onImageCropComplete (get bitmap=" + bmp.toString());
                        onCroppedPhotoSaved(PhotoUtils.savePhotoToSDCard(bmp));
                    }
                });
                break;
            default:
                // All other ids go to the base class handler.
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void getNoteList() {
        // Limits the inherited note list request to this contact's id, starting at mStart.
        mNoteController.getNoteList(mStart,120,0,mPerson.id);
    }

    @Override
    public void onPostNote(boolean success, String message) {
        // Success closes the screen. On failure the message is shown and the text stays.
        if(success){
            showCustomToast("记录已保存！");
            finish();
        }else {
            showCustomToast(message);
        }
    }
}
