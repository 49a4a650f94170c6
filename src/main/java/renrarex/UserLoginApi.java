package renrarex;

import java.util.Map;

import model.ApiResponse;

import network.Call;

import http.FormField;
import http.GetRequest;

/**
 * Single GET endpoint; the map carries the request parameters.
 */
public interface UserLoginApi {
    @GetRequest("/Index/UserLogin/DoLoadInfo")
    Call<ApiResponse> loadInfo(@FormField Map<String, String> map);
}
