package com.bravotra.dequalitypro;

import android.content.Context;
import android.provider.Settings;

/**
 * The application of every Robolectric run (Robolectric picks "Test" + the manifest's application
 * class): the emulated device gets an Android ID, as a real one has, before the app starts.
 */
public class TestMyApplication extends MyApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b8c1d9e3a4b60");
    }
}
