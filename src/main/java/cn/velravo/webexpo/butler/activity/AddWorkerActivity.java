/*
 * A form that adds a staff member to a company for the current event. The company id comes from
 * the "companyid" extra, and the name, phone, title and email come from fields of
 * BaseBusinessCardActivity. Tapping the avatar picks and crops an image, and its saved file
 * becomes the avatar. Saving sends everything to WorkerController.addWorker. onAddWorker returns
 * RESULT_OK and closes on success, and otherwise shows the error.
 */
package cn.velravo.webexpo.butler.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.model.Worker;

import com.pizidea.imagepicker.AndroidImagePicker;

import java.io.File;
import java.util.ArrayList;

import network.user.model.Pagination;

public class AddWorkerActivity extends BaseBusinessCardActivity implements IWorkerCallback
{
	@Bind(R.id.iv_avatar)
	ImageView		ivAvatar;

	/**
	 * Defaults to 0 when the extra is missing.
	 */
	private long             companyid;
	/**
	 * Remains null until a cropped image is saved, and addWorker then receives null.
	 */
	private File            mAvatarFile;
	
	private WorkerController mWorkerController;
	public static final int EXHIBITOR_WORKER_ADD = 300;


	public AddWorkerActivity()
	{
		mWorkerController = new WorkerController(this, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.addContentView(R.layout.activity_add_worker);
		
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		setTitle("添加工作人员");
		
		companyid=getIntent().getLongExtra("companyid", 0);
	}
	
	@Override
	protected void initEvents() {
		super.initEvents();
		mTopView.setRightText("保存");
		filePath = PhotoUtils.takePicture(AddWorkerActivity.this);
	}

	@Override
	protected void onCroppedPhotoSaved(String path) {
		// An empty path keeps the previously chosen file.
		if (!TextUtils.isEmpty(path)) {
			mAvatarFile=new File(path);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_avatar:
			AndroidImagePicker.getInstance().pickAndCrop(this, true,120, new AndroidImagePicker.OnImageCropCompleteListener() {  
	              
	            @Override  
	            public void onImageCropComplete(Bitmap bmp, float ratio) {  
	                Log.i(TAG, "=====onImageCropComplete (get bitmap=" + bmp.toString());  
	                
	                // The cropped bitmap is saved to storage for upload, and the same bitmap is
	                // shown in the avatar view.
	                onCroppedPhotoSaved(PhotoUtils.savePhotoToSDCard(bmp));
	                ivAvatar.setImageBitmap(bmp);
	            }  
	        });  
			break;
		default:
			super.onClick(v);
		}
	

	}

	@Override
	public void onRightClicked(View rightV) {
	// Field text is read at save time with no local checks. Any rejection comes back through
	// onAddWorker.
	mWorkerController.addWorker(MainTabActivity.sEvent.id, companyid, etName.getText().toString(), 
			etCellPhone.getText().toString(), etTitle.getText().toString(), mAvatarFile, etEmail.getText().toString());
	}

	@Override
	public void onAddWorker(boolean result, String error) {
		if(result){
			setResult(Activity.RESULT_OK);
			showCustomToast("您已成功添加工作人员");
			AddWorkerActivity.this.finish();
		}else{
			// The controller's error text is shown unchanged.
			showCustomToast(error);
		}
		
	}

	@Override
	public void onGetWorkerList(boolean result, ArrayList<Worker> roles, Pagination pages, String error) {
	}

	
}
