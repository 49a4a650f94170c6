/*
 * Asks the backend whether the current user may buy the uninstall option. It returns true when no
 * network is available or when the server answers with authority "1". It sends a signed,
 * key-sorted query naming the machine, user, a random nonce and the version in a blocking GET. A
 * code of 500, a missing or different authority, or any exception gives false.
 */
package ralnelin;

import app.util.Analytics;
import util.KeyOrder;
import app.util.UiUtils;

import android.content.Context;

import com.bravotra.dequalitypro.APPInfo;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import model.VersionInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import user.UserInfo;

import org.json.JSONObject;

public final class UninstallChecker {

    /**
     * 查询卸载购买权限
     * @param context 应用程序上下文
     * @return 无网络或服务端返回 authority 为 1 时返回 true
     */
    public static boolean checkUninstallAuthority(Context context) {

        if (UiUtils.isNetworkAvailable(context)) {
            OkHttpClient.Builder c = new OkHttpClient.Builder();
            // 设置超时
            TimeUnit unit = TimeUnit.SECONDS;
            // Two-second connect and read limits with retries off keep a failed check short, since
            // execute blocks the caller.
            c.connectTimeout(2, unit);
            c.readTimeout(2, unit);
            c.retryOnConnectionFailure(false);
            OkHttpClient okHttpClient = c.build();

            String urlBase = APPInfo.AppID.urlBase;
            // Sorting keys with KeyOrder.ASCENDING fixes the order that both sign and buildQuery
            // see.
            TreeMap keyAscParams = new TreeMap<>(KeyOrder.ASCENDING);
            keyAscParams.put("m_id", Analytics.machineId());
            keyAscParams.put("u_id", UserInfo.getInstance().uId);
            keyAscParams.put("nonce_str", Analytics.randomString(32));
            // 版本信息
            keyAscParams.put("version_information", VersionInfo.getInstance().getVersionInformation());

            // sign is computed over the four entries above and then sent alongside them in the
            // query.
            keyAscParams.put("sign", Analytics.sign(keyAscParams));
            String url = urlBase + "/Index/Pay/UninstallBuy?" + Analytics.buildQuery(keyAscParams);
            Request.Builder b = new Request.Builder();
            b.url(url);
            Request r = b.build();
            try {
                okhttp3.Call NMCall = okHttpClient.newCall(r);
                String result = NMCall.execute().body().string();
                JSONObject resultObj = new JSONObject(result);
                // code is compared as text, so both a numeric 500 and "500" count as failure.
                if (resultObj.has("code") && resultObj.get("code").toString().equals("500")) {

                    return false;
                }
                if (!resultObj.has("authority")) return false;
                // getString turns a numeric authority into text as well. For example,
                // {"authority":"1"} passes and {"authority":"0"} returns false.
                if (!"1".equals(resultObj.getString("authority"))) {
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        // 无网络或权限有效时返回 true

        return true;
    }
}
