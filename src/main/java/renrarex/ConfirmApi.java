/*
 * Retrofit form POST endpoints that confirm a phone number or an email; each map entry is sent as
 * a URL-encoded form field and the raw ResponseBody comes back.
 */
package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConfirmApi {
    @FormUrlEncoded
    @POST("/Index/WapAppUser/PhoneConfirm")
    Call<ResponseBody> confirmPhone(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("/Index/WapAppUser/EmailConfirm")
    Call<ResponseBody> confirmEmail(@FieldMap Map<String, String> param);
}
