// Stand-in for the maker's framework class ps.center.library.http.base.HttpManager: builds the
// Retrofit (OkHttp, Gson, RxJava2) APIs. The business server's base URL is the JVM system property
// center.http.baseUrl; only requests to that server get the Headers and have their response body
// passed through Encrypt.deCode. Other hosts go out and come back untouched. With the property
// unset, business requests fail with an IOException (they reach err) and go nowhere.
package ps.center.library.http.base;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ps.center.library.http.LogUtils;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    public static final String BASE_URL_PROPERTY = "center.http.baseUrl";
    /** Stands for "no business server set"; requests to it fail before anything is sent. */
    private static final String UNSET_BASE_URL = "http://center-http-baseurl-unset.invalid/";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public interface Headers {
        HashMap<String, String> add(HashMap<String, String> headers);
    }

    public interface Encrypt {
        String deCode(String body);
    }

    private static Headers headers;
    private static Encrypt encrypt;
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;
    private static final Map<Class<?>, Object> apis = new HashMap<>();

    public static void initHttp(Headers h, Encrypt e) {
        headers = h;
        encrypt = e;
    }

    /** The API for the base URL set now; it is rebuilt when the setting changes. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getApi(Class<T> cls) {
        String baseUrl = baseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client(HttpUrl.get(baseUrl)))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
            apis.clear();
        }
        Object api = apis.get(cls);
        if (api == null) {
            api = retrofit.create(cls);
            apis.put(cls, api);
        }
        return (T) api;
    }

    private static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            return UNSET_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    private static OkHttpClient client(HttpUrl business) {
        boolean unset = business.toString().equals(UNSET_BASE_URL);
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            LogUtils.e(request.method() + " " + url);
            boolean toBusiness = url.scheme().equals(business.scheme())
                    && url.host().equals(business.host()) && url.port() == business.port();
            if (!toBusiness) {
                return chain.proceed(request);
            }
            if (unset) {
                throw new IOException(BASE_URL_PROPERTY + " is not set");
            }
            Request.Builder builder = request.newBuilder();
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.add(new HashMap<>()).entrySet()) {
                    if (h.getKey() != null && h.getValue() != null) {
                        builder.header(h.getKey(), h.getValue());
                    }
                }
            }
            Response response = chain.proceed(builder.build());
            ResponseBody body = response.body();
            if (encrypt == null || body == null || !response.isSuccessful()) {
                return response;
            }
            String decoded = encrypt.deCode(body.string());
            return response.newBuilder().body(ResponseBody.create(decoded == null ? "" : decoded, JSON)).build();
        }).build();
    }
}
