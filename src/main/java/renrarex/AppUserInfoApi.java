package renrarex;

import java.util.Map;

import model.ApiResponse;

import network.Call;

import http.FormField;
import http.GetRequest;

/**
 * Three GET lookups returning ApiResponse; callers pick AppUserData, GetAppWxUser or GetAppQQUser
 * by path.
 */
public interface AppUserInfoApi {
    @GetRequest("/Index/WapAppUser/AppUserData")
    Call<ApiResponse> getUserData(@FormField Map<String, String> params);

    @GetRequest("/Index/WapAppUser/GetAppWxUser")
    Call<ApiResponse> getWxUser(@FormField Map<String, String> params);

    @GetRequest("/Index/WapAppUser/GetAppQQUser")
    Call<ApiResponse> getQqUser(@FormField Map<String, String> params);
}
