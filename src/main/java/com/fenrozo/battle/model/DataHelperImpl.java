/*
 * Implements DataHelper over a RemoteApi for network calls, a ContentRepository for bundled data
 * and output streams, AppPreferences, and a MapsDataSource database. It keeps the current Content
 * in memory with elementIndex, a map from element hash to list position that is rebuilt whenever
 * content changes. Content arrives through saveContent (memory only) or storeContent (memory plus
 * database and preferences); the content getters serve the cached Content and, when none is held,
 * first rebuild it from the database and preferences. Favorite and download updates write to the
 * database, then patch the matching cached Element so in-memory lists stay current.
 */
package com.fenrozo.battle.model;

import android.os.Environment;
import android.util.SparseIntArray;
import android.webkit.URLUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.fenrozo.battle.model.api.RemoteApi;
import com.fenrozo.battle.model.api.listeners.DownloadListener;
import com.fenrozo.battle.model.db.MapsDataSource;
import com.fenrozo.battle.model.download.ContentRepository;
import com.fenrozo.battle.model.download.StoragePaths;
import com.fenrozo.battle.model.entities.App;
import com.fenrozo.battle.model.entities.Content;
import com.fenrozo.battle.model.entities.Dialog;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.RegisterResult;
import com.fenrozo.battle.model.entities.Update;
import com.fenrozo.battle.model.entities.Usage;
import com.fenrozo.battle.model.prefs.AppPreferences;
import com.fenrozo.battle.model.util.StreamCopier;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public class DataHelperImpl implements DataHelper {

  private final RemoteApi api;
  private final ContentRepository appSource;
  private final AppPreferences prefs;
  private final MapsDataSource database;
  /**
   * Null until saveContent, storeContent, refreshContent or a getter's database load sets it.
   */
  private Content content;
  /**
   * Host passed to downloadFile; when null, downloadElement uses a fixed fallback host instead.
   */
  private String baseUrl;
  /**
   * Maps an element's hash to its index in content.getElements(); when two elements share a hash,
   * the later one's index wins.
   */
  private SparseIntArray elementIndex = new SparseIntArray();

  DataHelperImpl(
      RemoteApi api,
      ContentRepository appSource,
      AppPreferences prefs,
      MapsDataSource database
  ) {
    this.api = api;
    this.appSource = appSource;
    this.prefs = prefs;
    this.database = database;
  }

  @Override
  public Single<Boolean> isDataCached() {
    // database.hasElements runs only when the Single is subscribed, not when this method is
    // called.
    return Single.fromCallable(
        database::hasElements
    );
  }

  @Override
  public Observable<Update> fetchUpdate(String url) {
    return api.fetchUpdate(url);
  }

  @Override
  public Observable<Update> fetchBundledUpdate() {
    return appSource.fetchUpdate();
  }

  @Override
  public Observable<Content> fetchContent(String url) {
    return api
        .fetchContent(url);
  }

  @Override
  public Observable<Content> getBundledContent() {
    return appSource
        .fetchContent();
  }

  @Override
  public void saveContent(Content content) {
    this.content = content;
    buildElementIndex();
  }

  @Override
  public Completable storeContent(Content content) {
    // Nothing is written until the Completable is subscribed; an exception thrown while storing
    // reaches the subscriber as onError.
    return Completable.fromAction(() -> {
      storeContentInternal(content);
    });
  }

  private void storeContentInternal(Content content) throws Exception {
    // Memory and index are updated before any write, so readers see the new content even if a
    // later database or preferences write throws.
    this.content = content;
    buildElementIndex();

    // Store content
    database.saveElements(content.getElements());
    // Elements, apps and usages go to the database while dialog prices, about and title go to
    // preferences, which is where loadContentFromDatabase reads each back.
    database.saveApps(content.getMoreApps());
    database.saveUsages(content.getUsages());
    prefs.setDialog(content.getDialogPrices());
    prefs.setAboutAndTitle(
        content.getAbout(),
        content.getTitle()
    );
  }

  private void buildElementIndex() {
    // Before any content exists there is nothing to index, and the existing index is left
    // untouched.
    if (content == null) {
      return;
    }

    if (elementIndex == null) {
      elementIndex = new SparseIntArray();
    }
    // Clearing drops hashes from earlier content so lookups cannot return positions from an old
    // list.
    elementIndex.clear();

    // Example: hashes 42, 7, 42 at positions 0, 1, 2 leave 42 mapped to 2 and 7 mapped to 1.
    for (int i = 0; i < content.getElements().size(); i++) {
      Element element = content.getElements().get(i);
      elementIndex.put(element.getHash(), i);
    }
  }

  @Override
  public void setVersion(String version) {
    prefs.setVersion(version);
  }

  @Override
  public String getVersion() {
    return prefs.getVersion();
  }

  @Override
  public Completable refreshContent() {
    // On subscription, replaces the cached Content and index with fresh objects read from the
    // database and preferences, even if content was already held.
    return Completable.fromAction(this::loadContentFromDatabase);
  }

  @Override
  public Observable<List<Element>> getElements() {
    return Observable.fromCallable(() -> {
      // The first call with no cached content builds it from storage; later calls reuse it, and
      // the other content getters below follow the same pattern.
      if (content != null) {
        return content.getElements();
      } else {
        loadContentFromDatabase();
        return content.getElements();
      }
    });
  }

  @Override
  public Observable<Dialog> getDialogPrices() {
    return Observable.fromCallable(() -> {
      if (content != null) {
        return content.getDialogPrices();
      } else {
        loadContentFromDatabase();
        return content.getDialogPrices();
      }
    });
  }

  @Override
  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  private void loadContentFromDatabase() {
    // Each part comes from the store storeContentInternal wrote it to: elements as a tree, apps
    // and usages from the database, the rest from preferences.
    content = new Content(
        database.getElementTree(), database.getApps(),
        prefs.getDialog(),
        database.getUsages(),
        prefs.getAbout(),
        prefs.getTitle()
    );

    // The new Content holds new Element objects, so the index must be rebuilt before
    // findElementByHash can patch them.
    buildElementIndex();
  }

  @Override
  public Observable<String> downloadElement(
      Element element,
      DownloadListener progressListener) {
    // The element's resource URL is passed along with the base host; the response body is then
    // turned into a byte stream and saved.
    return api.downloadFile(
        baseUrl != null ? baseUrl : "https://www.google.com",
        element.getResourceUrl()
    )
        .map(ResponseBody::byteStream)
        .flatMap(inputStream -> saveStream(progressListener, element, inputStream));
  }

  /**
   * Saves the downloaded file to the downloads folder.
   *
   * @param element          Element whose content is downloaded
   * @param inputStream      Stream of downloadable content
   * @return String path or empty string
   */
  private ObservableSource<String> saveStream(DownloadListener progressListener,
                                          Element element,
                                          InputStream inputStream) throws Exception {

        // The listener hears of the start before any directory or file work begins.
        progressListener.onDownloadStarted();

    // mkdir creates only the last level of this path, so its parent must already exist.
    File basePath = new File(
            StoragePaths.mapsDirectory);
        if (!basePath.exists()) {
                basePath.mkdir();
            }

    // With no content disposition or MIME type supplied, the name is derived from the resource URL
    // alone.
    final String fileName = URLUtil.guessFileName(element.getResourceUrl(), null, null);
        final OutputStream outputStream = appSource.openOutputStream(
                fileName,
                Environment.DIRECTORY_DOWNLOADS,
                "application/mcworld"
                 );

        // When no stream can be opened, an empty string is emitted instead of an error, so callers
        // must test for empty.
        if (outputStream == null) return Observable.just( "");

        final boolean success = StreamCopier.copy(inputStream, outputStream);
        // The path is rebuilt from external storage and the Downloads folder name rather than
        // taken from the stream, so it names the file only if openOutputStream wrote there.
        final File downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS);

        // Example: fileName map.zip on success gives the absolute path of map.zip inside the
        // Download folder of external storage; on failure, an empty string.
        return Observable.just(success ? new File(downloadDir, fileName).getAbsolutePath() : "");
  }

  @Override
  public Observable<List<App>> getMoreApps() {
    return Observable.fromCallable(() -> {
      if (content != null) {
        return content.getMoreApps();
      } else {
        loadContentFromDatabase();
        return content.getMoreApps();
      }
    });
  }

  @Override
  public Observable<String> getTitle() {
    return Observable.fromCallable(() -> {
      if (content != null) {
        return content.getTitle();
      } else {
        loadContentFromDatabase();
        return content.getTitle();
      }
    });
  }

  @Override
  public Observable<String> getAbout() {
    return Observable.fromCallable(() -> {
      if (content != null) {
        return content.getAbout();
      } else {
        loadContentFromDatabase();
        return content.getAbout();
      }
    });
  }

  @Override
  public Observable<List<Usage>> getUsages() {
    return Observable.fromCallable(() -> {
      if (content != null) {
        return content.getUsages();
      } else {
        loadContentFromDatabase();
        return content.getUsages();
      }
    });
  }

  private Boolean isFavoriteInDatabase(int hash) throws Exception {
    return database.isFavorite(hash);
  }

  @Override
  public Single<Boolean> isFavorite(int hash) {
    return Single.fromCallable(() -> isFavoriteInDatabase(hash));
  }

  @Override
  public Single<Boolean> setFavorite(int hash,
                                boolean favorite) {
    return Single.fromCallable(() -> setFavoriteInDatabase(hash, favorite));
  }

  private Boolean setFavoriteInDatabase(int hash,
                                        boolean favorite) throws Exception {
    // Only when the database reports success is the cached Element patched, with the current time
    // in milliseconds when favoriting or 0 when unfavoriting.
    boolean result = database.setFavorite(hash, favorite);
    if (result) {
      // Null when content is not loaded or the hash is not indexed; then only the database
      // changes.
      Element element = findElementByHash(hash);
      if (element != null) {
        element.setFavoriteTime(favorite ? System.currentTimeMillis() : 0L);
      }
    }
    return result;
  }

  private Element findElementByHash(int hash) {
    if (content == null || elementIndex == null) {
      return null;
    }

    // SparseIntArray.get returns the given -1 default for a hash not in the index.
    final int elementPosition = elementIndex.get(hash, -1);
    if (elementPosition != -1) {
      return content.getElements().get(elementPosition);
    }

    return null;
  }

  @Override
  public Completable markDownloaded(int hash) {
    return Completable.fromAction(() -> markDownloadedInDatabase(hash));
  }

  private void markDownloadedInDatabase(int hash) throws Exception {
    // The outcome of the database call is not consulted; a found cached Element always gets the
    // current time.
    database.markDownloaded(hash);
    Element element = findElementByHash(hash);
    if (element != null) {
      element.setDownloadTime(System.currentTimeMillis());
    }
  }

  @Override
  public Observable<List<Element>> getFavoriteElements() {
    // Read straight from the database on each subscription, not from the cached content.
    return Observable.fromCallable(database::getFavorites);
  }

  @Override
  public Observable<List<Element>> getDownloadedElements() {
    return Observable.fromCallable(database::getDownloads);
  }

  @Override
  public Single<RegisterResult> registerUser(String packageName) {
    return api.register(packageName);
  }

  @Override
  public void setRegistered(boolean registered) {
    prefs.setRegistered(registered);
  }

  @Override
  public boolean isRegistered() {
    return prefs.isRegistered();
  }
}
