package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import network.Call;

import http.FormField;
import http.PostRequest;

/**
 * Phone and email confirmation both post a form map; callers choose by path.
 */
public interface ConfirmApi {
    @PostRequest("/Index/WapAppUser/PhoneConfirm")
    Call<ResponseBody> confirmPhone(@FormField Map<String, String> param);

    @PostRequest("/Index/WapAppUser/EmailConfirm")
    Call<ResponseBody> confirmEmail(@FormField Map<String, String> param);
}
