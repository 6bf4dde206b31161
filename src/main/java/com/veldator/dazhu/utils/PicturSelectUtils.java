package com.veldator.dazhu.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picks a picture from the album or the camera. Results come back as request codes 5001 (album or
 * camera), 5002 (camera) and 5003 (album or camera, to be cropped). A picked picture is in the
 * result's data; a taken one is at cropImageUri.
 */
public class PicturSelectUtils {
    public static Uri cropImageUri;

    public static void openLocalActOrTakePhoto(Activity activity) {
        activity.startActivityForResult(chooser(activity), 5001);
    }

    public static void openCameraImage(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), 5002);
    }

    public static void openLocalActOrTakePhotoClip(Activity activity) {
        activity.startActivityForResult(chooser(activity), 5003);
    }

    private static Intent cameraIntent(Activity activity) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        cropImageUri = Uri.fromFile(new File(dir, "photo_" + System.currentTimeMillis() + ".jpg"));
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
    }

    private static Intent chooser(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return Intent.createChooser(pick, "选择图片")
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(activity)});
    }
}
