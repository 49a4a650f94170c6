package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import network.Call;

import http.FormField;
import http.GetRequest;

/**
 * Three GET lookups returning ApiResponse; callers pick AppUserData, GetAppWxUser or GetAppQQUser
 * by path.
 */
public interface AppUserInfoApi {
    @GetRequest("/Index/WapAppUser/AppUserData")
    Call<ResponseBody> getUserData(@FormField Map<String, String> params);

    @GetRequest("/Index/WapAppUser/GetAppWxUser")
    Call<ResponseBody> getWxUser(@FormField Map<String, String> params);

    @GetRequest("/Index/WapAppUser/GetAppQQUser")
    Call<ResponseBody> getQqUser(@FormField Map<String, String> params);
}
