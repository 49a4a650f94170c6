/*
 * Static helpers for the screens: status-bar styling, status-bar and screen sizes, dp conversion,
 * a connectivity check and title-bar setup. All three title-bar methods go through
 * setupTitleBarWithKefu. It makes the status bar transparent with dark icons, then sizes the bar's
 * top spacer to the status-bar height so the title sits below the system icons.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravotra.dequalitypro.R;

/** Screen, status-bar, dp and network helpers of the screens. */
public class UiUtils {

    public static void makeStatusBarTransparent(Activity activity) {
        // Layout-fullscreen with layout-stable lets content draw under the status bar while
        // keeping the insets steady.
        setStatusBar(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Transparent status bar with dark icons, for light screens. */
    public static void makeStatusBarTransparentDark(Activity activity) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light-status-bar flag exists only from API 23. On older devices only the layout
        // flags apply and the icons stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        setStatusBar(activity, flags);
    }

    private static void setStatusBar(Activity activity, int flags) {
        Window window = activity.getWindow();
        // setStatusBarColor needs API 21, so below Lollipop the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared and the draw-backgrounds flag is added because the
            // window must draw its own bar background for the transparent colour to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealSize includes system decorations such as the navigation bar. The
            // DisplayMetrics fallback only runs when there is no window service.
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            size.set(dm.widthPixels, dm.heightPixels);
        }
        return size;
    }

    public static int dpToPx(float dp) {
        // Uses the system density, not a context's. For example, 16 dp at density 2.75 gives 44
        // px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    /** Title bar "会员中心" of the pay screens with a back action. */
    public static void setupMemberCenterTitleBar(Activity activity, View titleBar, View.OnClickListener back) {
        setupTitleBarWithKefu(activity, titleBar, "会员中心", back, null);
    }

    /** Title bar (an activity_common_title include) with a title and a back action. */
    public static void setupTitleBar(Activity activity, View titleBar, String title, View.OnClickListener back) {
        setupTitleBarWithKefu(activity, titleBar, title, back, null);
    }

    /**
     * Title bar with a title, a back action and, when kefu is not null, the customer-service icon.
     * The status bar turns transparent and the bar's top spacer takes its height.
     */
    public static void setupTitleBarWithKefu(Activity activity, View titleBar, String title, View.OnClickListener back, View.OnClickListener kefu) {
        makeStatusBarTransparentDark(activity);
        View spacer = titleBar.findViewById(R.id.ll_common_title_view);
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        // The spacer must already have layout params from its parent, or this throws.
        params.height = getStatusBarHeight(activity);
        spacer.setLayoutParams(params);
        ((TextView) titleBar.findViewById(R.id.tv_common_title)).setText(title);
        titleBar.findViewById(R.id.iv_common_title_back).setOnClickListener(back);
        View kefuIcon = titleBar.findViewById(R.id.iv_common_title_kefu);
        // With a null kefu the icon is hidden and its listener is set to null.
        kefuIcon.setVisibility(kefu == null ? View.GONE : View.VISIBLE);
        kefuIcon.setOnClickListener(kefu);
    }
}
