package renrarex;

import java.util.Map;

import model.ApiResponse;

import network.Call;

import http.FormField;
import http.PostRequest;

/**
 * Phone and email confirmation both post a form map; callers choose by path.
 */
public interface ConfirmApi {
    @PostRequest("/Index/WapAppUser/PhoneConfirm")
    Call<ApiResponse> confirmPhone(@FormField Map<String, String> param);

    @PostRequest("/Index/WapAppUser/EmailConfirm")
    Call<ApiResponse> confirmEmail(@FormField Map<String, String> param);
}
