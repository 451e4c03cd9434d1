/*
 * Declares the app's data operations: fetching update and content data from a URL or from bundled
 * sources, caching and storing content, reading its parts, downloading element files, tracking
 * favorites and downloads by element hash, and keeping version and registration state. Most
 * operations return RxJava types so the caller picks when and on which thread they run; the
 * version and registration accessors return directly.
 */
package com.fenrozo.battle.model;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.fenrozo.battle.model.api.listeners.DownloadListener;
import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.model.entities.Content;
import com.fenrozo.battle.model.entities.Dialog;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.RegisterResult;
import com.fenrozo.battle.model.entities.Update;
import com.fenrozo.battle.model.entities.Usage;

import java.util.List;

public interface DataHelper {
    Single<Boolean> isDataCached();

    Observable<Update> fetchUpdate(String url);

    Observable<Update> fetchBundledUpdate();

    Observable<Content> fetchContent(String url);

    Observable<Content> getBundledContent();

    /**
     * Returns void, so unlike storeContent the caller cannot defer or schedule this work.
     */
    void saveContent(Content content);

    Completable storeContent(Content content);

    void setVersion(String version);

    String getVersion();

    void setBaseUrl(String baseUrl);

    Completable refreshContent();

    Observable<List<Element>> getElements();

    Observable<Dialog> getDialogPrices();

    Observable<List<App>> getMoreApps();

    Observable<String> getTitle();

    Observable<String> getAbout();

    Observable<List<Usage>> getUsages();

    Observable<String> downloadElement(Element element,
                              DownloadListener progressListener);

    /**
     * Favorites and downloads are keyed by an int element hash rather than by an Element object.
     */
    Single<Boolean> isFavorite(int hash);

    Single<Boolean> setFavorite(int hash, boolean favorite);

    Completable markDownloaded(int hash);

    Observable<List<Element>> getFavoriteElements();

    Observable<List<Element>> getDownloadedElements();

    Single<RegisterResult> registerUser(String packageName);

    void setRegistered(boolean registered);

    boolean isRegistered();
}
