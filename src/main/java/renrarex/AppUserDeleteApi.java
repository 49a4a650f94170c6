package renrarex;

import java.util.Map;

import model.ApiResponse;

import network.Call;

import http.FormField;
import http.GetRequest;

/**
 * Deletion is issued as a GET; the map carries the parameters.
 */
public interface AppUserDeleteApi {
    @GetRequest("/Index/WapAppUser/DeleteAppUser")
    Call<ApiResponse> deleteUser(@FormField Map<String, String> map);
}
