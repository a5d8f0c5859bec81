package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;

import cn.velravo.webexpo.AppDriver;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.TestBackend;
import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class BusinessCardSignUpActivityTest {

    @Test
    public void signingUpFromACardPhotoFillsTheFormFromTheRecognition() throws Exception {
        Server server = TestBackend.start();
        try {
            // In this variant the sign-up link must open BusinessCardSignUpActivity, which the
            // check below requires.
            AppDriver.variant(APP_STYLE.EXHIBITION, APP_FLAVOR.SILK);
            AppDriver.launch(SignInActivity.class, new Intent()).findViewById(R.id.tv_sign_up).performClick();
            Activity signUp = AppDriver.next();
            assertTrue(signUp instanceof BusinessCardSignUpActivity);

            // the camera writes the photo where the screen asked it to, and answers OK
            ShadowActivity.IntentForResult camera = Shadows.shadowOf(signUp).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // EXTRA_OUTPUT holds the URI where the camera app is to save the full-size photo.
            Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = signUp.getContentResolver().openOutputStream(photo)) {
                Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 70, out);
            }
            // With EXTRA_OUTPUT set, the camera returns no data intent, so RESULT_OK with null
            // data reports a photo taken.
            Shadows.shadowOf(signUp).receiveResult(camera.intent, Activity.RESULT_OK, null);

            TextView name = (TextView) signUp.findViewById(R.id.et_name);
            // Recognition replies arrive on the main looper, so the test waits until the name
            // field is no longer empty.
            TestBackend.await(() -> name.getText().length() > 0);
            assertEquals("周九", name.getText().toString());
            assertEquals("远东电子有限公司", ((TextView) signUp.findViewById(R.id.et_company)).getText().toString());
            assertEquals("13900000009", ((TextView) signUp.findViewById(R.id.et_cellphone)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
