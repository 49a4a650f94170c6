// Stand-in for the Tencent QQ open SDK (com.tencent.connect.UnionInfo); the SDK is not served by any registry.
package qqconnect;

import qqauth.QqToken;
import qqcommon.QqApiBase;

public class UnionIdApi extends QqApiBase {
    public UnionIdApi(QqToken token) {
        super(token);
    }
}
