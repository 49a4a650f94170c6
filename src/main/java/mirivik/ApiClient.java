/*
 * Builds the Retrofit instance used to reach the backend. The constructor checks the base URL from
 * APPInfo.AppID.urlBase and wraps an OkHttp client with fixed timeouts. getService then turns that
 * Retrofit into an AppUserInfoApi implementation. A bad URL throws from the constructor, so no
 * service can be requested from a client that failed to build.
 */
package mirivik;

import com.bravotra.dequalitypro.APPInfo;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import renrarex.AppUserInfoApi;
import retrofit2.Retrofit;

public final class ApiClient {
    public final Retrofit retrofit;
    // 单例
    public static volatile ApiClient instance;

    public ApiClient() {

        String urlBase = APPInfo.AppID.urlBase;

        // 前置条件检查
        Objects.requireNonNull(urlBase, "baseUrl == null");
        // HttpUrl.parse returns null rather than throwing when the text is not a well-formed http
        // or https URL.
        HttpUrl baseUrl = HttpUrl.parse(urlBase);
        if (baseUrl == null) {
            // 链接不合法时抛出异常
            throw new IllegalArgumentException("Illegal URL: " + urlBase);
        }
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            // baseUrl 不以“/”结尾时抛出异常
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        // OkHttpClient
        OkHttpClient.Builder c = new OkHttpClient.Builder();

        // 设置超时
        c.connectTimeout(10, TimeUnit.SECONDS);
        c.readTimeout(20, TimeUnit.SECONDS);
        c.writeTimeout(20, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = c.build();

        this.retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl).build();
    }

    public final AppUserInfoApi getService() {
        // Every proxy this returns shares the one OkHttp client and base URL built above.
        return retrofit.create(AppUserInfoApi.class);
    }
}
