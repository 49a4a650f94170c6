// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.UiError); the SDK is not served by any registry.
package qqopen;

public class AuthError {
    public final int code;
    public final String message;
    public final String detail;

    public AuthError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
