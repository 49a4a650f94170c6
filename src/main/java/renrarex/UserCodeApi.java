package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import network.Call;

import http.FormField;
import http.PostRequest;

/**
 * Phone and email variants post to sibling paths and return the same ApiResponse type.
 */
public interface UserCodeApi {
    @PostRequest("/Index/WapAppUser/PhoneCode")
    Call<ResponseBody> sendPhoneCode(@FormField Map<String, String> map);

    @PostRequest("/Index/WapAppUser/EmailCode")
    Call<ResponseBody> sendEmailCode(@FormField Map<String, String> map);
}
