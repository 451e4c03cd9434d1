/*
 * Holds the element shown on the map screen and drives favorite and download work through
 * DataHelper streams. Each stream runs on the io scheduler, delivers results on the main thread,
 * and is registered through addDisposable. loadElement must run first, because the favorite and
 * install paths read element. A download needs storage permissions. A purchased download streams
 * progress to the view and reports the result. An unpurchased one plays the loading overlay, whose
 * timer calls loadDialog to show the dialog, and install later repeats the download as purchased.
 */
package com.fenrozo.battle.ui.activities.map;

import android.Manifest;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.api.handlers.ErrorMapper;
import com.fenrozo.battle.model.entities.Dialog;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.ErrorType;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MapPresenter extends BasePresenter<MapContract.MapView> implements MapContract.Presenter {

  /**
   * Order matters: MapActivity checks grantResults[0] and grantResults[1] against this
   * write-then-read order.
   */
  static final String[] PERMISSIONS = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE,
  };

  private Element element;
  private boolean favorite = false;

  MapPresenter(DataHelper dataHelper) {
    super(dataHelper);
  }

  @Override
  public void start() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void pause() {

  }

  @Override
  public void loadElement(Element element) {
    this.element = element;

    // The description and previews are shown synchronously; previews are skipped when the list is
    // null or empty.
    view.showDescription(element.getDescription());
    List<String> previewImages = element.getPreviewImages();
    if (previewImages != null && previewImages.size() > 0) {
      view.showPreviews(previewImages.toArray(new String[0]));
    }

    addDisposable(
        mDataHelper.isFavorite(element.getHash())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFavoriteLoaded,
                MapPresenter::onElementError));
  }

  /**
   * Empty handler: a failed favorite lookup leaves favorite false and never calls setFavorite.
   */
  private static void onElementError(Throwable e) throws Exception {
  }

  private void onFavoriteLoaded(Boolean favorite) throws Exception {
    this.favorite = favorite;
    view.setFavorite(favorite);
  }

  @Override
  public void startDownload(Boolean purchased) {
    installElement(purchased);
  }

  @Override
  public void requestDownload(Boolean purchased) {
    if (view.hasPermissions(MapPresenter.PERMISSIONS)) {
      installElement(purchased);
    } else {
      view.requestPermissions(MapPresenter.PERMISSIONS, 209);
    }
  }

  @Override
  public void toggleFavorite() {
    // Asks DataHelper to store the opposite of the current flag. Local state changes only in
    // onFavoriteToggled, and only when it reports true.
    addDisposable(
        mDataHelper.setFavorite(element.getHash(), !favorite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFavoriteToggled));
  }

  private void onFavoriteToggled(Boolean result) throws Exception {
    if (result) {
      favorite = !favorite;
      // Favoriting stamps the current time; unfavoriting resets it to 0.
      element.setFavoriteTime(favorite ? System.currentTimeMillis() : 0);
      view.setFavorite(favorite);
    }
  }

  @Override
  public void loadDialog() {
    addDisposable(
        mDataHelper.getDialogPrices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showDialog, MapPresenter::onDialogError));
  }


  private void showDialog(Dialog dialog) throws Exception {
    view.showDialog(dialog);
  }

  private static void onDialogError(Throwable e) throws Exception {
  }

  private void installElement(boolean purchased) {
    // If loadElement has not run yet, a download request does nothing.
    if (element == null) {
      return;
    }
    if (purchased) {
      // showLoadingState is passed to downloadElement as a progress callback. doOnSubscribe sits
      // above subscribeOn, so onDownloadStart runs on an io thread, which is why the activity
      // posts showLoading to the UI thread.
      addDisposable(mDataHelper.downloadElement(this.element, this::showLoadingState)
          .doOnSubscribe(this::onDownloadStart)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::onInstallFinished, this::onInstallError));
    } else {
      // Unpurchased path: shows the overlay, and setLoading(false) starts the activity timer that
      // calls loadDialog.
      view.showLoading();
      view.setLoading(false);
    }
  }

  private void showLoadingState() {
    view.setLoading(true);
  }

  private void onDownloadStart(Disposable disposable) throws Exception {
    view.showLoading();
  }

  private void onInstallFinished(String path) throws Exception {
    // A null or empty path is reported as a failed install with no error type.
    view.showInstallResult(path != null && !path.isEmpty(), null, path);

    // Follows up with markDownloaded for the same hash, and its outcome is not observed.
    addDisposable(
        mDataHelper.markDownloaded(element.getHash())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe());
  }

  private void onInstallError(Throwable e) throws Exception {
    // ErrorMapper classifies the throwable; the activity gives CONNECTION_ERROR its own message.
    ErrorType type = new ErrorMapper(e).getErrorType();
    view.showInstallResult(false, type, null);
  }

  @Override
  public void install() {
    installElement(true);
  }
}
