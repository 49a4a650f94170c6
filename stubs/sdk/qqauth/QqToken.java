// Stand-in for the Tencent QQ open SDK (com.tencent.connect.auth.QQToken); the SDK is not served by any registry.
package qqauth;

public class QqToken {
    public String openId;
    public String accessToken;
    public long expiresAt;
}
