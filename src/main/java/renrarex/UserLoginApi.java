/*
 * Retrofit GET endpoint that loads login info, with the map sent as query parameters.
 */
package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface UserLoginApi {
    @GET("/Index/UserLogin/DoLoadInfo")
    Call<ResponseBody> loadInfo(@QueryMap Map<String, String> map);
}
