/*
 * Decides which content and version the app uses at launch, then tells the view to move on. start
 * asks DataHelper whether content is cached. Without a cache, it downloads content or takes the
 * bundled copy, then fetches the update info and records its version. With a cache, it fetches the
 * remote update and reloads content only when the version differs from the stored one; failures on
 * that route fall back to refreshContent. Every route that succeeds ends in view.showUpdate, and
 * every subscription goes into BasePresenter's disposables.
 */
package com.fenrozo.battle.ui.activities.splash;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.entities.Content;
import com.fenrozo.battle.model.entities.RegisterResult;
import com.fenrozo.battle.model.entities.Update;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashPresenter extends BasePresenter<SplashContract.SplashView> implements SplashContract.Presenter {

    private boolean termsAccepted = false;

    static {
        // Loads the native library behind init, getHost and the two path getters; it has to be
        // loaded before any of them is called.
        System.loadLibrary("logic");
    }
    
    private native void init();

    private native String getHost();

    private native String getRemoteContentPath();

    private native String getRemoteUpdatePath();

    SplashPresenter(DataHelper dataHelper) {
        super(dataHelper);

        // init runs before getHost, and the host string reaches setBaseUrl before start can issue
        // any request.
        init();
        dataHelper.setBaseUrl(getHost());
    }

    @Override
    public void start() {
        // Only a value handler is given; the cached flag picks the route in onCacheChecked on an
        // io thread.
        addDisposable(mDataHelper
                .isDataCached()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onCacheChecked));
    }

    private void onCacheChecked(Boolean cached) throws Exception {
        if (cached)
            fetchRemoteUpdate();
        else
            loadRemoteContent();
    }

    /**
     * If the download fails, the content bundled with the app is used instead; both routes save
     * the content and then call fetchUpdate.
     */
    private void loadRemoteContent() {
        addDisposable(mDataHelper.fetchContent(getRemoteContentPath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onContentReceived, this::onContentFailed));
    }

    /**
     * Passes the content to DataHelper.saveContent and to this class's storeContent chain;
     * fetchUpdate starts without waiting for that chain.
     */
    private void onContentReceived(Content content) throws Exception {
        mDataHelper.saveContent(content);
        saveContent(content);
        fetchUpdate();
    }

    private void onContentFailed(Throwable throwable) throws Exception {
        fetchContentFallback();
    }

    /**
     * If this fails, fetchUpdateFallback is tried; its errors go to logUpdateError, and then the
     * view gets no showUpdate call.
     */
    private void fetchUpdate() {
        // map sits upstream of subscribeOn, so recordVersion stores the version on the io thread;
        // only the final result is delivered on the main thread.
        addDisposable(mDataHelper
                .fetchUpdate(getRemoteUpdatePath())
                .map(this::recordVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateLoaded, this::onUpdateFailed));
    }

    private Update recordVersion(Update update) throws Exception {
        mDataHelper.setVersion(update.getVersion());
        return update;
    }

    /**
     * Passes null to showUpdate; the version was already stored by recordVersion.
     */
    private void onUpdateLoaded(Update update) throws Exception {
        view.showUpdate(null);
    }

    private void onUpdateFailed(Throwable throwable) throws Exception {
        fetchUpdateFallback();
    }

    private void fetchContentFallback() {
        // Errors here go to logContentError, so on this path neither fetchUpdate nor showUpdate
        // follows.
        addDisposable(mDataHelper
                .getBundledContent()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onFallbackContentReceived, SplashPresenter::logContentError));
    }

    private void onFallbackContentReceived(Content content) throws Exception {
        mDataHelper.saveContent(content);
        saveContent(content);
        fetchUpdate();
    }

    private void fetchUpdateFallback() {
        // Mirrors fetchUpdate with the bundled source, but it is observed on an io thread, so
        // onFallbackUpdateLoaded calls the view from there.
        addDisposable(mDataHelper
                .fetchBundledUpdate()
                .map(this::recordFallbackVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onFallbackUpdateLoaded, SplashPresenter::logUpdateError));
    }

    private Update recordFallbackVersion(Update update) throws Exception {
        mDataHelper.setVersion(update.getVersion());
        return update;
    }

    private void onFallbackUpdateLoaded(Update update) throws Exception {
        view.showUpdate(null);
    }

    private void fetchRemoteUpdate() {
        addDisposable(mDataHelper
                .fetchUpdate(getRemoteUpdatePath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onRemoteUpdateLoaded, this::onRemoteUpdateFailed));
    }

    /**
     * Equal versions keep what is stored, and any difference loads fresh content. For example,
     * stored 5 against remote 6 goes to loadContent, which then stores 6.
     */
    private void onRemoteUpdateLoaded(Update update) throws Exception {
        if (update.getVersion().equals(mDataHelper.getVersion()))
            proceedWithData();
        else
            loadContent(update);
    }

    private void onRemoteUpdateFailed(Throwable throwable) throws Exception {
        proceedWithData();
    }

    /**
     * Reached when the versions match or when the update or content download fails; onProceed runs
     * on the main thread once refreshContent completes.
     */
    private void proceedWithData() {
        addDisposable(mDataHelper
                .refreshContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProceed));
    }

    private void onProceed() throws Exception {
        view.showUpdate(null);
    }

    private void loadContent(Update update) {
        // The Update from the version check is captured in the lambda, so on this route its
        // version is stored only together with its content.
        addDisposable(mDataHelper
                .fetchContent(getRemoteContentPath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> onContentAndUpdateLoaded(update, content), this::onLoadFailed));
    }

    private void onContentAndUpdateLoaded(Update update, Content content) throws Exception {
        // Runs on the main thread. setVersion is reached only after content arrives, so a failed
        // download handled by onLoadFailed keeps the old version.
        mDataHelper.saveContent(content);
        mDataHelper.setVersion(update.getVersion());
        saveContent(content);
        view.showUpdate(update);
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        proceedWithData();
    }

    private void saveContent(Content content) {
        // The storeContent chain is tracked only for disposal; callers carry on without waiting
        // for it.
        addDisposable(mDataHelper
                .storeContent(content)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe());
    }


    @Override
    public void register(String packageName) {
        // Skipped when mDataHelper reports the install registered; onRegistered sets that flag
        // after a successful result.
        if (!mDataHelper.isRegistered()) {
            addDisposable(mDataHelper.registerUser(packageName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(this::onRegistered, SplashPresenter::logRegisterError));
        }
    }

    private void onRegistered(RegisterResult result) throws Exception {
        // A failed result leaves the flag unset, so the next register call tries again.
        if (result.isSuccess()) {
            mDataHelper.setRegistered(true);
        }
    }

    // errors on these paths are ignored
    private static void logUpdateError(Throwable throwable) throws Exception {
    }

    private static void logContentError(Throwable throwable) throws Exception {
    }

    private static void logRegisterError(Throwable throwable) throws Exception {
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }
}
