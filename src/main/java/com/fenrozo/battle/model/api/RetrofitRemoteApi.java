/*
 * Turns each RemoteApi call into a request on a Retrofit service built once in the constructor,
 * with RxJava 2 call adapters for the Observable and Single results and Gson to parse JSON bodies.
 * Update, content and file downloads pass whole URLs through @Url, so only register depends on the
 * base URL.
 */
package com.fenrozo.battle.model.api;

import com.fenrozo.battle.model.entities.Content;
import com.fenrozo.battle.model.entities.RegisterResult;
import com.fenrozo.battle.model.entities.Update;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * RemoteApi over Retrofit. The server's base URL (for register) is the setting maps.server, the
 * same one the native library reads.
 */
public class RetrofitRemoteApi implements RemoteApi {

    interface Service {
        @GET
        Observable<Update> fetchUpdate(@Url String url);

        @GET
        Observable<Content> fetchContent(@Url String url);

        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String url);

        /**
         * Requests register?id= followed by the package name, relative to the base URL.
         */
        @GET("register")
        Single<RegisterResult> register(@Query("id") String packageName);
    }

    private final Service service;

    public RetrofitRemoteApi() {
        // Retrofit rejects a base URL that doesn't end in a slash, so a maps.server value without
        // one makes this constructor throw.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("maps.server", "http://127.0.0.1:8080/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
    }

    @Override
    public Observable<Update> fetchUpdate(String url) {
        return service.fetchUpdate(url);
    }

    @Override
    public Observable<Content> fetchContent(String url) {
        return service.fetchContent(url);
    }

    @Override
    public Observable<ResponseBody> downloadFile(String baseUrl, String resourceUrl) {
        return service.downloadFile(HttpUrl.get(baseUrl).resolve(resourceUrl).toString());
    }

    @Override
    public Single<RegisterResult> register(String packageName) {
        return service.register(packageName);
    }
}
