/*
 * Builds the HTTP client and the Retrofit API proxy once, when the class is first used, and hands
 * the same two objects to every caller.
 */
package com.veldator.dazhu.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One RetrofitService on BASE_URL (Gson replies, RxJava2 calls) and its OkHttp client.
 */
public class RetrofitFactory {

    private static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Depends on httpClient being declared above, since static fields initialize in text order.
     * Retrofit also rejects a base URL whose path does not end in '/', and that would make class
     * loading fail.
     */
    private static final RetrofitService service = new Retrofit.Builder()
            .baseUrl(ApiConstants.BASE_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RetrofitService.class);

    public static RetrofitService getInstance() {
        return service;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }
}
