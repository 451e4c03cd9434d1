package com.fenrozo.battle.model;

import b.a.l;
import b.a.u;

import com.fenrozo.battle.model.api.listeners.DownloadListener;
import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.model.entities.Content;
import com.fenrozo.battle.model.entities.Dialog;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.RegisterResult;
import com.fenrozo.battle.model.entities.Update;
import com.fenrozo.battle.model.entities.Usage;

import java.util.List;

/**
 * Data access for the UI, which combines the remote API, the local database and preferences.
 */
public interface DataHelper {
    u<Boolean> isDataCached();

    l<Update> fetchUpdate(String existingVersion);

    l<Update> fetchAppUpdate();

    l<Content> fetchContent(String version);

    l<Content> getCachedContent();

    void saveContent(Content content);

    b.a.b_2 storeContent(Content content);

    void setSelectedLanguage(String language);

    String getBaseUrl();

    void setBaseUrl(String baseUrl);

    b.a.b_2 refreshContent();

    l<List<Element>> getElements();

    l<Dialog> getDialogPrices();

    l<List<App>> getMoreApps();

    l<String> getTitle();

    l<String> getAbout();

    l<List<Usage>> getUsages();

    /**
     * Yields the saved file's absolute path, or an empty string when nothing was saved.
     */
    l<String> downloadElement(Element element,
                              DownloadListener progressListener);

    /**
     * The hash is the same key as Element.getHash(), which DataHelperImpl uses to find the cached
     * element.
     */
    u<Boolean> isFavorite(int hash);

    u<Boolean> setFavorite(int hash, boolean favorite);

    b.a.b_2 markDownloaded(int hash);

    l<List<Element>> getFavoriteElements();

    l<List<Element>> getDownloadedElements();

    u<RegisterResult> registerUser(String installHash);

    void setTermsAccepted(boolean accepted);

    boolean isTermsAccepted();
}
