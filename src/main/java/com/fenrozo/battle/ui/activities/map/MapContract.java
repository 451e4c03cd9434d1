/*
 * Defines how the map screen's view and presenter talk. The presenter loads an element, toggles
 * its favorite flag, requests downloads with the caller's purchase state, and installs. The view
 * renders the description, previews, favorite state, loading overlay, permission prompts, a dialog
 * and the install outcome.
 */
package com.fenrozo.battle.ui.activities.map;

import com.fenrozo.battle.model.entities.Dialog;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.ErrorType;
import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

public interface MapContract {

  interface MapView extends MvpView {

    void showDescription(String description);

    void showPreviews(String[] previewImages);

    void setLoading(boolean flag);

    void showLoading();

    boolean hasPermissions(String... permissions);

    void requestPermissions(String[] permissions, int requestCode);

    void setFavorite(boolean favorite);

    void showDialog(Dialog dialog);

    void showInstallResult(boolean success, ErrorType errorType, String path);
  }

  interface Presenter extends MvpPresenter<MapView> {

    void loadElement(Element element);

    void toggleFavorite();

    void loadDialog();

    void startDownload(Boolean purchased);

    void requestDownload(Boolean purchased);

    void install();
  }
}
