/*
 * Builds and caches the Retrofit client for the API. It combines an OkHttp client with connect,
 * read and write timeouts, Gson for bodies and the RxJava2 adapter, so ApiService methods return
 * Observables. getInstance hands out a shared instance and replaces it under a class lock. create
 * turns an interface such as ApiService into a working proxy.
 */
package com.welvivel.jy.http;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelp {

    private static HttpHelp instance;

    private Retrofit retrofit;

    /**
     * Read from the api.appserver.url system property once, when the class loads, with a built-in
     * fallback; later changes to the property are not seen.
     */
    private static String BASE_URL = System.getProperty("api.appserver.url", "http://api.appserver.example");

    public HttpHelp() {
        this(BASE_URL);
    }

    public HttpHelp(String baseUrl) {
        this(baseUrl, CONNECT_TIME_OUT, REQUEST_TIME_OUT, RESPONSE_TIME_OUT);
    }

    /**
     * @param baseUrl 基础地址
     */
    public HttpHelp(String baseUrl, int connectTimeout, int requestTimeout, int responseTimeout) {

        // Despite the parameter names, requestTimeout sets the read timeout and responseTimeout
        // the write timeout. All values are in seconds, and the shorter constructors use 30 for
        // each.
        retrofit = createRetrofit(new OkHttpClient
                        .Builder()
                        .connectTimeout(connectTimeout, TimeUnit.SECONDS)//连接超时时间
                        .readTimeout(requestTimeout, TimeUnit.SECONDS)//读 超时时间
                        .writeTimeout(responseTimeout, TimeUnit.SECONDS)//写 超时时间
                , baseUrl);

    }

    private Retrofit createRetrofit(OkHttpClient.Builder builder, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                //GSON 数据转换器
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                //添加Rxjava 适配器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
    }

    /**
     * @param service 服务，接口
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    public static HttpHelp getInstance() {
        // The class lock makes checking and replacing the shared instance one step, so concurrent
        // callers do not interleave the two.
        synchronized (HttpHelp.class) {
            if (instance == null) {
                instance = new HttpHelp();
            } else {
                if(!BASE_URL.equals(instance.retrofit.baseUrl())){
                    instance = new HttpHelp();
                }
            }
        }
        return instance;
    }

    public static HttpHelp getInstance(String baseUrl) {
        synchronized (HttpHelp.class) {
            if (instance == null) {
                instance = new HttpHelp(baseUrl);
            } else {
                if(!baseUrl.equals(instance.retrofit.baseUrl())){
                    instance = new HttpHelp(baseUrl);
                }
            }
        }
        return instance;
    }

    /**
     * These are static constants, so declaring them below the constructors that use them makes no
     * difference.
     */
    private final static int CONNECT_TIME_OUT = 30;
    private final static int REQUEST_TIME_OUT = 30;
    private final static int RESPONSE_TIME_OUT = 30;
}
