package user;

import state.PayState;

/**
 * The signed-in user as the server's AppUserData reply describes it. One instance for the whole
 * app; {@link #uId} is the user id every request and screen uses.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    public String uId;
    public String appUId;
    public String userName;
    public String headPortrait;
    /** "0" tourist, "1" normal user, "2" VIP. */
    public String permissions = "0";
    public String loginMethod;
    public String packageValidity;
    /** "0" none, "1" timed membership, "2" permanent membership. */
    public String memberType = "0";
    public String memberStatus;
    /** Machine id sent as m_id. */
    public String mId;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public static boolean isLoggedIn() {
        String id = INSTANCE.uId;
        return id != null && !id.isEmpty() && !id.equals("0");
    }

    public static boolean isVip() {
        return isLoggedIn() && "2".equals(INSTANCE.permissions);
    }

    public static boolean isPermanentVip() {
        return isVip() && "2".equals(INSTANCE.memberType);
    }

    public static boolean isPaying() {
        return PayState.pendingRefresh;
    }

    public String getUserType() {
        return !isLoggedIn() ? "0" : isVip() ? "2" : "1";
    }

    public static void clear() {
        INSTANCE.uId = null;
        INSTANCE.appUId = null;
        INSTANCE.userName = null;
        INSTANCE.headPortrait = null;
        INSTANCE.permissions = "0";
        INSTANCE.loginMethod = null;
        INSTANCE.packageValidity = null;
        INSTANCE.memberType = "0";
        INSTANCE.memberStatus = null;
    }
}
