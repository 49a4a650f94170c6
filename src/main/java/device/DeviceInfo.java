package device;

import android.provider.Settings;
import android.util.Log;

import com.bravotra.dequalitypro.MyApplication;

/** Device identifiers sent with payments, and the purchase event for the conversion statistics. */
public class DeviceInfo {

    public static String getDeviceId() {
        MyApplication app = MyApplication.instance;
        return app == null ? null : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Apps cannot read the IMEI on current Android versions. */
    public static String getImei() {
        return null;
    }

    /** No advertising-id SDK is built in. */
    public static String getOaid() {
        return null;
    }

    public static void trackPurchase(String payType, String pkg, String pid, String channel, String price) {
        Log.i("DeviceInfo", "purchase " + payType + " " + pkg + " " + pid + " " + channel + " " + price);
    }
}
