package network;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;

import http.FormField;
import http.GetRequest;
import http.PostRequest;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Implements API interfaces (renrarex.*) on okhttp3: a method annotated @GetRequest(path) sends its
 * @FormField map as the query string, @PostRequest(path) as a form body, and returns a {@link Call}.
 * A path starting with '/' is taken from the root of the base URL.
 */
public final class RestClient {
    private final OkHttpClient client;
    private final HttpUrl baseUrl;

    public RestClient(OkHttpClient client, HttpUrl baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return new Call<>(client.newCall(buildRequest(method, args)));
            }
        });
    }

    private Request buildRequest(Method method, Object[] args) {
        Map<?, ?> fields = formFields(method, args);
        GetRequest get = method.getAnnotation(GetRequest.class);
        if (get != null) {
            HttpUrl.Builder url = baseUrl.resolve(get.value()).newBuilder();
            for (Map.Entry<?, ?> e : fields.entrySet()) {
                url.addQueryParameter(String.valueOf(e.getKey()), text(e.getValue()));
            }
            return new Request.Builder().url(url.build()).build();
        }
        PostRequest post = method.getAnnotation(PostRequest.class);
        if (post == null) {
            throw new IllegalArgumentException("No @GetRequest or @PostRequest on " + method);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<?, ?> e : fields.entrySet()) {
            form.add(String.valueOf(e.getKey()), text(e.getValue()));
        }
        return new Request.Builder().url(baseUrl.resolve(post.value())).post(form.build()).build();
    }

    private static Map<?, ?> formFields(Method method, Object[] args) {
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof FormField && args[i] != null) {
                    return (Map<?, ?>) args[i];
                }
            }
        }
        return Collections.emptyMap();
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
