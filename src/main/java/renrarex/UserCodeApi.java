/*
 * Retrofit form POST endpoints that ask the server to send a code to a phone or an email; map
 * entries become URL-encoded form fields.
 */
package renrarex;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserCodeApi {
    @FormUrlEncoded
    @POST("/Index/WapAppUser/PhoneCode")
    Call<ResponseBody> sendPhoneCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/Index/WapAppUser/EmailCode")
    Call<ResponseBody> sendEmailCode(@FieldMap Map<String, String> map);
}
