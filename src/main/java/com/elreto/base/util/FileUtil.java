package com.elreto.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Describe：拍照
 */
public class FileUtil {

    /**
     * The request code of the camera; the screens read it in onActivityResult.
     */
    public static final int REQUEST_CODE_CAMERA = 10002;

    /**
     * Where the last camera shot is written; the screens read it when the camera returns.
     */
    public static File cameraFile;

    /**
     * Opens the camera to take one picture into a new cameraFile in the cache folder, handed to
     * the camera through the app's FileProvider.
     */
    public static void selectPicFromCamera(Activity activity) {
        cameraFile = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }
}
