// Stand-in for the Tencent QQ open SDK (com.tencent.connect.UserInfo.getUserInfo); the SDK is not served by
// any registry. The profile comes from the stand-in session (qqauth.QqAuthCore.signedIn).
package qqconnect;

import qqauth.QqAuthCore;
import qqauth.QqToken;
import qqcommon.QqApiBase;
import qqopen.AuthListener;

public class ApiTask extends QqApiBase {
    public ApiTask(QqToken token) {
        super(token);
    }

    public void execute(AuthListener listener) {
        QqAuthCore.answer(listener);
    }
}
