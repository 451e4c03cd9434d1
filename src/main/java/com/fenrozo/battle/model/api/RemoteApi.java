/*
 * Declares the server calls the app makes, each as an RxJava stream.
 */
package com.fenrozo.battle.model.api;

import com.fenrozo.battle.model.entities.Content;
import com.fenrozo.battle.model.entities.RegisterResult;
import com.fenrozo.battle.model.entities.Update;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

/**
 * The content server: content and update come from full URLs, element files from a path relative
 * to the base URL.
 */
public interface RemoteApi {
    Observable<Update> fetchUpdate(String url);

    Observable<Content> fetchContent(String url);

    Observable<ResponseBody> downloadFile(String baseUrl, String resourceUrl);

    /**
     * A Single emits exactly one result or an error, unlike the Observables of the other calls.
     */
    Single<RegisterResult> register(String packageName);
}
