// Stand-in for com.pizidea.imagepicker.AndroidImagePicker (the AndroidImagePicker library: an
// image grid with camera and a crop screen), which no Maven registry serves. It hands on to the
// system picker instead (see ImageCropActivity) and crops the picked picture to a centred square.
package com.pizidea.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

public class AndroidImagePicker {

    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_CROP_SIZE = "crop_size";

    private static AndroidImagePicker sInstance;

    /** The listener of the pick in progress; one pick at a time. */
    private OnImageCropCompleteListener mCropCompleteListener;

    public static AndroidImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new AndroidImagePicker();
        }
        return sInstance;
    }

    /**
     * Lets the user pick a picture (or take one with the camera when showCamera is true), crops
     * it to a centred square cropSize dp wide and hands the bitmap to listener. Nothing is called
     * when the user backs out.
     */
    public void pickAndCrop(Activity act, boolean showCamera, int cropSize, OnImageCropCompleteListener listener) {
        mCropCompleteListener = listener;
        Intent intent = new Intent(act, ImageCropActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_CROP_SIZE, cropSize);
        act.startActivity(intent);
    }

    /** Called by ImageCropActivity with the cropped picture; ends the pick. */
    void notifyImageCropComplete(Bitmap bmp, float ratio) {
        OnImageCropCompleteListener listener = mCropCompleteListener;
        mCropCompleteListener = null;
        if (listener != null) {
            listener.onImageCropComplete(bmp, ratio);
        }
    }

    /** Called by ImageCropActivity when the user backs out; ends the pick. */
    void cancelImageCrop() {
        mCropCompleteListener = null;
    }

    public interface OnImageCropCompleteListener {
        /**
         * @param bmp   the square picture
         * @param ratio bmp's side over the side of the square cut from the picked picture
         */
        void onImageCropComplete(Bitmap bmp, float ratio);
    }
}
