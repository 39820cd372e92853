/*
 * Builds Retrofit clients on OkHttp with fixed timeouts, Gson JSON conversion and RxJava2
 * Observable call adapters. It keeps one shared instance that callers reach through getInstance
 * and turn into service proxies with create. Both getInstance overloads write the same static
 * field, so the latest call decides which base URL the shared instance uses.
 */
package com.altebex.game.http;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelp {

    /**
     * Each base URL can be overridden by a JVM system property, read once when the class loads.
     * TRADE_BASE_URL is public so callers can pass it to getInstance(String).
     */
    private static String BASE_URL = System.getProperty("api.gamebox.url", "https://api.gamebox.example");//正式服
    public static String TRADE_BASE_URL = System.getProperty("trade.gamebox.url", "http://trade.gamebox.example");//交易市场

    private static HttpHelp instance;
    private Retrofit retrofit;
    private static final int CONNECT_TIME_OUT = 30;//连接超时时长x秒
    private static final int REQUEST_TIME_OUT = 30;
    private static final int RESPONSE_TIME_OUT = 30;


    public static HttpHelp getInstance() {
        // Locks on the class so that building or replacing the shared instance happens one thread
        // at a time.
        synchronized (HttpHelp.class) {
            if (null == instance) {
                instance = new HttpHelp();
            } else {
                if (!BASE_URL.equals(instance.retrofit.baseUrl())) {
                    instance = new HttpHelp();
                }
            }
            return instance;
        }
    }

    /**
     * Passing TRADE_BASE_URL here points the shared instance at the trade server. A later
     * no-argument getInstance() call then sees a different URL and builds a new instance for
     * BASE_URL.
     */
    public static HttpHelp getInstance(String baseUrl) {
        synchronized (HttpHelp.class) {
            if (null == instance) {
                instance = new HttpHelp(baseUrl);
            } else {
                if (!baseUrl.equals(instance.retrofit.baseUrl())) {
                    instance = new HttpHelp(baseUrl);
                }
            }
            return instance;
        }
    }

    public HttpHelp() {
        this(BASE_URL, CONNECT_TIME_OUT, REQUEST_TIME_OUT, RESPONSE_TIME_OUT);
    }

    public HttpHelp(String baseUrl) {
        this(baseUrl, CONNECT_TIME_OUT, REQUEST_TIME_OUT, RESPONSE_TIME_OUT);
    }

    /**
     * All three values are seconds. The default constructors pass REQUEST_TIME_OUT as the read
     * timeout and RESPONSE_TIME_OUT as the write timeout, each 30.
     */
    public HttpHelp(String baseUrl, int connectTimeOut, int readTimeOut, int writeTimeOut) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(connectTimeOut, TimeUnit.SECONDS);
        clientBuilder.readTimeout(readTimeOut, TimeUnit.SECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.SECONDS);

        retrofit = createRetrofit(clientBuilder, baseUrl);
    }

    private Retrofit createRetrofit(OkHttpClient.Builder clientBuilder, String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(clientBuilder.build());
        return builder.build();
    }

    /**
     * Returns a proxy whose methods send requests to this instance's base URL, e.g.
     * create(ApiService.class).
     */
    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
