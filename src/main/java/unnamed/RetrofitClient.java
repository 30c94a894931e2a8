/*
 * Builds one shared Retrofit instance and hands out service implementations from it. The
 * constructor assembles an OkHttpClient with a disk cache, two interceptors and fixed timeouts,
 * then wires Retrofit with Gson conversion and RxJava Observables. getInstance creates the
 * instance lazily with double-checked locking. AppConfig must therefore have a context before the
 * first call, because setupCache reads it.
 */
package unnamed;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile RetrofitClient instance;

    private Retrofit retrofit;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        setupCache(builder);
        addCommonParams(builder);
        // Connecting may take up to 60 seconds, while reads and writes each time out after 20.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        OkHttpClient httpClient = builder.build();
        // The base URL can be replaced by setting the app.base.url system property before the
        // first getInstance call; later changes have no effect because the instance is kept.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("app.base.url", ApiPaths.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Each call asks Retrofit for an implementation of the given interface, e.g.
     * createService(UserApi.class), backed by the shared client.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    // Appends the client version and platform as query parameters to every request
    private void addCommonParams(OkHttpClient.Builder builder) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // A call to user/getUser, for example, gains vc and ai query parameters, appended
                // after any it already has.
                HttpUrl url = request.url()
                        .newBuilder()
                        .addQueryParameter("vc", "1.3.1")
                        .addQueryParameter("ai", "Android")
                        .build();

                Request newRequest = request
                        .newBuilder()
                        .url(url)
                        .build();
                return chain.proceed(newRequest);
            }
        });
    }

    /**
     * The cache lives in HTTPCACHER under the external cache directory and holds up to 50 MiB,
     * which is 52,428,800 bytes.
     */
    private void setupCache(OkHttpClient.Builder builder) {
        File cacheFile = new File(AppConfig.getContext()
                .getExternalCacheDir(), "HTTPCACHER");
        int cacheSize = 50 * 1024 * 1024;
        Cache cache = new Cache(cacheFile, cacheSize);
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, the request is forced to the cache, so it succeeds only if a stored
                // response exists; otherwise OkHttp answers with 504.
                if (!NetworkUtils.isNetworkAvailable(AppConfig.getContext())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response originalResponse = chain.proceed(request);
                // Online, responses are marked max-age=0, so a stored copy is never treated as
                // fresh.
                if (NetworkUtils.isNetworkAvailable(AppConfig.getContext())) {
                    int maxAge = 0;
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .build();
                } else {
                    // Offline, the rewritten header allows a stored copy up to 2,419,200 seconds
                    // old.
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .build();
                }
                return originalResponse;
            }
        };
        // setupCache runs before addCommonParams in the constructor, so this interceptor is first
        // in the chain and sees each request before the vc and ai parameters are added.
        builder.cache(cache).addInterceptor(cacheInterceptor);
    }
}
