package app.util;

import com.bravotra.dequalitypro.APPInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import device.DeviceInfo;
import model.VersionInfo;
import user.UserInfo;
import util.KeyOrder;

import org.json.JSONObject;

/**
 * Signed request parameters. Every request carries m_id (machine id), version_information and a
 * 32-character nonce_str; "sign" is added last: the MD5 hex (upper case) of the other entries as
 * "k=v&k=v…" in ascending key order followed by "&key=" and APPInfo.AppID.Key.
 */
public final class Analytics {
    private static final String NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Analytics() {
    }

    public static String randomString(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /** Signs every entry but "sign" itself, whatever order the map keeps. */
    public static String sign(Map<String, ?> params) {
        TreeMap<String, Object> sorted = new TreeMap<>(KeyOrder.ASCENDING);
        sorted.putAll(params);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(text(e.getValue())).append('&');
        }
        sb.append("key=").append(APPInfo.AppID.Key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** URL-encoded "k=v&k=v…" in the map's own order. */
    public static String buildQuery(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(text(e.getValue())));
        }
        return sb.toString();
    }

    /** The m_id of every request: the device id, kept in UserInfo.mId once read. */
    public static String machineId() {
        UserInfo user = UserInfo.getInstance();
        if (user.mId == null) {
            user.mId = DeviceInfo.getDeviceId();
        }
        return user.mId;
    }

    /** Signed parameters of a request about the user uId (AppUserData, UninstallBuy). */
    public static TreeMap<String, String> buildUserParams(String uId) {
        TreeMap<String, String> params = baseParams();
        params.put("u_id", uId);
        params.put("sign", sign(params));
        return params;
    }

    /** Signed GetAppQQUser parameters; headImage and name come URL-encoded from the caller. */
    public static TreeMap<String, String> buildQqLoginParams(String openId, String unionid, String headImage, String name) {
        TreeMap<String, String> params = baseParams();
        params.put("openid", openId);
        params.put("unionid", unionid);
        params.put("head_portrait", headImage);
        params.put("u_name", name);
        params.put("sign", sign(params));
        return params;
    }

    /**
     * Signed AppPay query for the product chosen on the pay page (p_id, p_package, price,
     * coupon_id …) paid with pay type ptId ("51" WeChat, "53" Alipay).
     */
    public static String buildOrder(JSONObject productInfo, String ptId) {
        TreeMap<String, String> params = baseParams();
        if (productInfo != null) {
            Iterator<String> keys = productInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, productInfo.optString(key));
            }
        }
        params.put("pt_id", ptId);
        params.put("u_id", UserInfo.getInstance().uId);
        params.put("sign", sign(params));
        return buildQuery(params);
    }

    private static TreeMap<String, String> baseParams() {
        TreeMap<String, String> params = new TreeMap<>(KeyOrder.ASCENDING);
        params.put("m_id", machineId());
        params.put("version_information", VersionInfo.getInstance().getVersionInformation());
        params.put("nonce_str", randomString(32));
        return params;
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
