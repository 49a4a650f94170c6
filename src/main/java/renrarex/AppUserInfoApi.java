/*
 * Retrofit GET endpoints for app user data and for Wx and QQ user lookups; each map becomes query
 * parameters and callers parse the raw ResponseBody.
 */
package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AppUserInfoApi {
    @GET("/Index/WapAppUser/AppUserData")
    Call<ResponseBody> getUserData(@QueryMap Map<String, String> params);

    @GET("/Index/WapAppUser/GetAppWxUser")
    Call<ResponseBody> getWxUser(@QueryMap Map<String, String> params);

    @GET("/Index/WapAppUser/GetAppQQUser")
    Call<ResponseBody> getQqUser(@QueryMap Map<String, String> params);
}
