// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.IUiListener); the SDK is not served by any registry.
package qqopen;

public interface AuthListener {
    void onComplete(Object response);

    void onError(AuthError error);

    void onCancel();
}
