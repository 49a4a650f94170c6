package mirivik;

import com.bravotra.dequalitypro.APPInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import api.ApiService;
import o0o0Ou295o0o0Oubb6u295.Oo0OOu182Oo0OOub90u182_2;

public final class ApiClient {
    public final O00O0u2b0O00O0ue46u2b0.OOOou17aOOOou585u17a_2 retrofit;
    // 单例
    public static volatile ApiClient instance;

    public ApiClient() {

        O00O0u2b0O00O0ue46u2b0.O0oo0u174O0oo0u1009u174_2 platform = O00O0u2b0O00O0ue46u2b0.O0oo0u174O0oo0u1009u174_2.oOooOęoOooOၑę;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();

        String urlBase = APPInfo.AppID.urlBase;

        // 前置条件检查
        Objects.requireNonNull(urlBase, "baseUrl == null");
        o0o0Ou295o0o0Oubb6u295.OOOou17aOOOou585u17a_2 baseUrl = null;
        try {
            o0o0Ou295o0o0Oubb6u295.OOOou17aOOOou585u17a_2.oOooOu119oOooOu1051u119_2 urlBuilder = new o0o0Ou295o0o0Oubb6u295.OOOou17aOOOou585u17a_2.oOooOu119oOooOu1051u119_2();
            urlBuilder.oOOooşoOOooವş(null, urlBase);
            baseUrl = urlBuilder.oOooOęoOooOၑę();
        } catch (IllegalArgumentException ignored) {
        }
        if (baseUrl == null) {
            // 链接不合法时抛出异常
            throw new IllegalArgumentException("Illegal URL: " + urlBase);
        }
        List<String> pathSegments = baseUrl.O0O0oŦO0O0oࢼŦ;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            // baseUrl 不以“/”结尾时抛出异常
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        // OkHttpClient
        Oo0OOu182Oo0OOub90u182_2.oOooOu119oOooOu1051u119_2 c = new Oo0OOu182Oo0OOub90u182_2.oOooOu119oOooOu1051u119_2();

        // 设置超时
        c.oOoooĚoOoooюĚ(10, TimeUnit.SECONDS);
        c.oOOooşoOOooವş(20, TimeUnit.SECONDS);
        c.O000oŠO000o͗Š(20, TimeUnit.SECONDS);

        Oo0OOu182Oo0OOub90u182_2 okHttpClient = new Oo0OOu182Oo0OOub90u182_2(c);

        OOOou243OOOou905u243.O0OOou168O0OOoua9au168_2 gsonInstance = new OOOou243OOOou905u243.O0OOou168O0OOoua9au168_2();
        converterFactories.add(new OO0ou2b2OO0oudb8u2b2.oOooOu119oOooOu1051u119_2(gsonInstance));

        callAdapterFactories.add(new OO0Ou2b1OO0Ou7ebu2b1.O00oou165O00oou4c2u165_2());

        Executor callbackExecutor = platform.oOoooĚoOoooюĚ();
        ArrayList adapters = new ArrayList<>(callAdapterFactories);
        adapters.add(platform.oOooOęoOooOၑę(callbackExecutor));
        ArrayList factories = new ArrayList<>(converterFactories.size() + 1);
        factories.add(new O00O0u2b0O00O0ue46u2b0.oOooOu119oOooOu1051u119_2());
        factories.addAll(converterFactories);

        // Retrofit
        this.retrofit = new O00O0u2b0O00O0ue46u2b0.OOOou17aOOOou585u17a_2(
                okHttpClient,
                baseUrl,
                Collections.unmodifiableList(factories),
                Collections.unmodifiableList(adapters)
        );
    }

    public final ApiService getService() {
        return retrofit.oOoooĚoOoooюĚ(ApiService.class);
    }
}
