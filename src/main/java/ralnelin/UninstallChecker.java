package ralnelin;

import app.util.Analytics;
import util.KeyOrder;
import util.NetworkUtil;

import android.content.Context;

import com.bravotra.dequalitypro.APPInfo;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import model.UserInfo;
import model.VersionInfo;
import o0o0Ou295o0o0Oubb6u295.Oo0OOu182Oo0OOub90u182_2;

import org.json.JSONObject;

public final class UninstallChecker {

    /**
     * 查询卸载购买权限
     * @param context 应用程序上下文
     * @return 无网络或服务端返回 authority 为 1 时返回 true
     */
    public static boolean checkUninstallAuthority(Context context) {

        if (NetworkUtil.isNetworkAvailable(context)) {
            Oo0OOu182Oo0OOub90u182_2.oOooOu119oOooOu1051u119_2 c = new Oo0OOu182Oo0OOub90u182_2.oOooOu119oOooOu1051u119_2();
            // 设置超时
            TimeUnit unit = TimeUnit.SECONDS;
            c.oOoooĚoOoooюĚ(2, unit);
            c.Oo0OOƂOo0OOஐƂ = o0oO0u297o0oO0u229u297.oOoOu15eoOoOue53u15e_2.oOoooĚoOoooюĚ(2, unit);
            c.O00ooťO00ooӂť = false;
            Oo0OOu182Oo0OOub90u182_2 okHttpClient = new Oo0OOu182Oo0OOub90u182_2(c);

            String urlBase = APPInfo.AppID.urlBase;
            TreeMap keyAscParams = new TreeMap<>(KeyOrder.ASCENDING);
            keyAscParams.put("m_id", UserInfo.getInstance().machineId);
            keyAscParams.put("u_id", UserInfo.getInstance().userId);
            keyAscParams.put("nonce_str", Analytics.randomString(32));
            // 版本信息
            keyAscParams.put("version_information", VersionInfo.getInstance().getVersionInformation());

            keyAscParams.put("sign", Analytics.sign(keyAscParams));
            String url = urlBase + "/Index/Pay/UninstallBuy?" + Analytics.buildQuery(keyAscParams);
            o0o0Ou295o0o0Oubb6u295.Oo0o0u184Oo0o0uc15u184_2.oOooOu119oOooOu1051u119_2 b = new o0o0Ou295o0o0Oubb6u295.Oo0o0u184Oo0o0uc15u184_2.oOooOu119oOooOu1051u119_2();
            b.O0O0oŦO0O0oࢼŦ(url);
            o0o0Ou295o0o0Oubb6u295.Oo0o0u184Oo0o0uc15u184_2 r = b.oOooOęoOooOၑę();
            try {
                o0oou29bo0oou63eu29b.O000ou160O000ou357u160_2 NMCall = (o0oou29bo0oou63eu29b.O000ou160O000ou357u160_2) okHttpClient.oOoooĚoOoooюĚ(r);
                String result = NMCall.O00ooťO00ooӂť().O0oo0ŴO0oo0ဉŴ.string();
                JSONObject resultObj = new JSONObject(result);
                if (resultObj.has("code") && resultObj.get("code").toString().equals("500")) {

                    return false;
                }
                if (!resultObj.has("authority")) return false;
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
