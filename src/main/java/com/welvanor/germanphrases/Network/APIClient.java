package com.welvanor.germanphrases.Network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the config/ad requests and for the payment server. Every call passes its
 * full address (@Url). The JVM system property "germanphrases.server" (for example
 * "http://127.0.0.1:8089/") points the server's own address, SERVER_URL, at another server, such
 * as the stand-in in stubs/paymentserver; without it the addresses stand as written.
 */
public class APIClient {

    public static final String SERVER_PROPERTY = "germanphrases.server";
    public static final String SERVER_URL = "https://payment.example/";

    private static Retrofit retrofit;
    private static Retrofit paymentRetrofit;

    /**
     * The server root the app talks to, ending with '/'.
     */
    public static String getServerUrl() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty())
            return SERVER_URL;
        return server.endsWith("/") ? server : server + "/";
    }

    public static Retrofit getClient() {
        if (retrofit == null)
            retrofit = build(getServerUrl());
        return retrofit;
    }

    public static Retrofit getPaymentClient() {
        if (paymentRetrofit == null)
            paymentRetrofit = build(getServerUrl() + "api/");
        return paymentRetrofit;
    }

    private static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // addresses on SERVER_URL go to the server the setting names
                    Request request = chain.request();
                    String url = request.url().toString();
                    String server = getServerUrl();
                    if (url.startsWith(SERVER_URL) && !server.equals(SERVER_URL))
                        request = request.newBuilder().url(server + url.substring(SERVER_URL.length())).build();
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // callbacks touch views: run them on the main thread, also where Retrofit does not
                // detect Android (a JVM)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
