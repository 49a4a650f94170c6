package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import network.Call;

import http.FormField;
import http.GetRequest;

/**
 * Single GET endpoint; the map carries the request parameters.
 */
public interface UserLoginApi {
    @GetRequest("/Index/UserLogin/DoLoadInfo")
    Call<ResponseBody> loadInfo(@FormField Map<String, String> map);
}
