// Stand-in for the Tencent QQ open SDK (com.tencent.connect.share.QQShare); the SDK is not served by any
// registry. Only the type is used (FragmentPersonal.qqShare, never assigned).
package share;

public class QQShare {
}
