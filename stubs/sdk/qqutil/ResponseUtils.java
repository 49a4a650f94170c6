// Stand-in for the Tencent QQ open SDK (com.tencent.open.utils.Util.parseJson); the SDK is not served by any
// registry. Also accepts the JSONP form "callback( {...} );".
package qqutil;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseUtils {
    public static JSONObject parseJson(String response) throws JSONException {
        String s = response.trim();
        if (s.startsWith("callback(")) {
            s = s.substring(s.indexOf('(') + 1, s.lastIndexOf(')')).trim();
        }
        return new JSONObject(s.length() == 0 ? "{}" : s);
    }
}
