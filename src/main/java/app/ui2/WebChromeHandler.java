package app.ui2;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bravotra.dequalitypro.other.ActivityWebView;

/**
 * File upload of the customer-service page: offers the files the page accepts and, for images or
 * videos, the camera; the result comes back through the activity's fileChooserLauncher.
 */
public final class WebChromeHandler extends WebChromeClient {
    public final ActivityWebView activity;

    public WebChromeHandler(ActivityWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // A chooser still open is answered as cancelled before the new one takes its place.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        boolean isVideo = false;
        for (String type : params.getAcceptTypes()) {
            isVideo |= type.startsWith("video");
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, ActivityWebView.createFileName(activity, isVideo));
        activity.pendingUri = activity.getContentResolver().insert(isVideo
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent camera = new Intent(isVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, activity.pendingUri);
        Intent chooser = Intent.createChooser(params.createIntent(), null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.fileChooserLauncher.launch(chooser);
        return true;
    }
}
