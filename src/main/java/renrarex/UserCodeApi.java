package renrarex;

import java.util.Map;

import model.ApiResponse;

import network.Call;

import http.FormField;
import http.PostRequest;

/**
 * Phone and email variants post to sibling paths and return the same ApiResponse type.
 */
public interface UserCodeApi {
    @PostRequest("/Index/WapAppUser/PhoneCode")
    Call<ApiResponse> sendPhoneCode(@FormField Map<String, String> map);

    @PostRequest("/Index/WapAppUser/EmailCode")
    Call<ApiResponse> sendEmailCode(@FormField Map<String, String> map);
}
