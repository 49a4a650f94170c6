package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import network.Call;

import http.FormField;
import http.GetRequest;

/**
 * Deletion is issued as a GET; the map carries the parameters.
 */
public interface AppUserDeleteApi {
    @GetRequest("/Index/WapAppUser/DeleteAppUser")
    Call<ResponseBody> deleteUser(@FormField Map<String, String> map);
}
