package app.ui2;

import android.content.Context;

import java.util.Map;

/** Article links of one help-center list: title to URL, opened in the context's web page screen. */
public final class SettingDialogHolder {
    public final Context context;
    public final Map<String, String> urls;

    public SettingDialogHolder(Context context, Map<String, String> urls) {
        this.context = context;
        this.urls = urls;
    }
}
