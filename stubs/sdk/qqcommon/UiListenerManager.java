// Stand-in for the Tencent QQ open SDK (com.tencent.connect.common.UIListenerManager); the SDK is not
// served by any registry. No SDK screen runs here, so no listener is ever registered for an action.
package qqcommon;

import qqopen.AuthListener;

public class UiListenerManager {
    private static final UiListenerManager INSTANCE = new UiListenerManager();

    public static UiListenerManager getInstance() {
        return INSTANCE;
    }

    public AuthListener getListener(String action) {
        return null;
    }
}
