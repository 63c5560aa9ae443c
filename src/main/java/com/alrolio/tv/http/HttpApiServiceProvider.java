/*
 * Hands out an ApiService for the current base URL. Each call rereads the address; when it differs
 * from the last one, a new OkHttpClient and Retrofit instance are built, otherwise the cached
 * service is returned. The interceptor adds fixed version and app headers, a default platform, and
 * a bearer token while logged in. getBaseUrl is the one hook that a subclass overrides to point
 * the same setup at another address.
 */
package com.alrolio.tv.http;

import com.alrolio.tv.manager.AppInfoSPManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口服务，地址取 AppInfoSPManager.getApiDomain()（启动时由配置接口写入），地址变化时重建。
 */
public class HttpApiServiceProvider {
    private static final HttpApiServiceProvider instance = new HttpApiServiceProvider();
    private String baseUrl;
    private ApiService apiService;

    /**
     * Protected so HttpPlayServiceProvider can subclass it; each class keeps its own static
     * instance and so its own cached service and baseUrl.
     */
    protected HttpApiServiceProvider() {
    }

    public static HttpApiServiceProvider getInstance() {
        return instance;
    }

    protected String getBaseUrl() {
        return AppInfoSPManager.getInstance().getApiDomain();
    }

    /**
     * synchronized keeps two threads from building services at the same time and from reading
     * baseUrl and apiService while they are half updated.
     */
    public synchronized ApiService provideApiService() {
        String url = getBaseUrl();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (apiService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder()
                                .header("ver", "1.3.0")
                                .header("AppId", "video2018");
                        // Keeps a platform header that a method set itself, as getRealPlayUrl
                        // does, instead of overwriting it.
                        if (request.header("platform") == null) {
                            builder.header("platform", "Android");
                        }
                        // Login state is checked on each request, so logging in or out takes
                        // effect without rebuilding the client.
                        if (AppInfoSPManager.getInstance().isLogined()) {
                            builder.header("Authorization", "Bearer " + AppInfoSPManager.getInstance().getUsertoken());
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
