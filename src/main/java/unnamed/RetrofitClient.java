package unnamed;

import com.velronia.chat.ChatApplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;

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
        cez.a builder = new cez.a();
        setupCache(builder);
        addCommonHeaders(builder);
        builder.a(60, TimeUnit.SECONDS);
        builder.b(20, TimeUnit.SECONDS);
        builder.c(20, TimeUnit.SECONDS);
        builder.c(true);
        cez httpClient = builder.c();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiPaths.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    // Appends the client version and platform as query parameters to every request
    private void addCommonHeaders(cez.a builder) {
        builder.a(new cew() {
            @Override
            public cfe a(cew.a chain) throws IOException {
                cfc request = chain.request();
                request.b();
                request.c();
                cev urlBuilder = request.a()
                        .u()
                        .a("vc", "1.3.1")
                        .a("ai", "Android")
                        .c();

                cfc newRequest = request
                        .f()
                        .a(urlBuilder)
                        .d();
                return chain.proceed(newRequest);
            }
        });
    }

    private void setupCache(cez.a builder) {
        File cacheFile = new File(ChatApplication.getApplication()
                .getExternalCacheDir(), "HTTPCACHER");
        int cacheSize = 50 * 1024 * 1024;
        ced cache = new ced(cacheFile, cacheSize);
        cew cacheInterceptor = new cew() {
            @Override
            public cfe a(cew.a chain) throws IOException {
                cfc request = chain.request();
                if (!NetworkUtils2.isNetworkAvailable(ChatApplication.getApplication())) {
                    request = request.f()
                            .a(cee.b)
                            .d();
                }
                cfe originalResponse = chain.proceed(request);
                if (NetworkUtils2.isNetworkAvailable(ChatApplication.getApplication())) {
                    int maxAge = 0;
                    originalResponse.i()
                            .a("Cache-Control", "public, max-age=" + maxAge)
                            .a();
                } else {
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    originalResponse.i()
                            .a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .a();
                }
                return originalResponse;
            }
        };
        builder.a(cache).a(cacheInterceptor);
    }
}
