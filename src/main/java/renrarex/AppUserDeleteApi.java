/*
 * Retrofit endpoint that deletes an app user, sending every map entry as a GET query parameter.
 */
package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AppUserDeleteApi {
    @GET("/Index/WapAppUser/DeleteAppUser")
    Call<ResponseBody> deleteUser(@QueryMap Map<String, String> map);
}
