package com.peldevan.sunbeds.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Base of the host activity that starts the camera: it keeps the Uri the camera app writes the
 * photo to and the photo's path between starting the capture and receiving its result, including
 * across the activity being recreated while the camera app is in front.
 */
public class CameraActivity extends Activity {

    private static final String KEY_CAPTURED_IMAGE_URI = "capturedImageUri";
    private static final String KEY_CURRENT_PHOTO_PATH = "currentPhotoPath";

    private Uri capturedImageURI;
    private String currentPhotoPath;

    public Uri getCapturedImageURI() {
        return capturedImageURI;
    }

    public void setCapturedImageURI(Uri capturedImageURI) {
        this.capturedImageURI = capturedImageURI;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void setCurrentPhotoPath(String currentPhotoPath) {
        this.currentPhotoPath = currentPhotoPath;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CAPTURED_IMAGE_URI, capturedImageURI);
        outState.putString(KEY_CURRENT_PHOTO_PATH, currentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        capturedImageURI = savedInstanceState.getParcelable(KEY_CAPTURED_IMAGE_URI);
        currentPhotoPath = savedInstanceState.getString(KEY_CURRENT_PHOTO_PATH);
    }
}
