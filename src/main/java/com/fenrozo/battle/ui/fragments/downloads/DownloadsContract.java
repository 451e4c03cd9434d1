/*
 * Declares the two sides of the downloads screen: the presenter loads items and handles favorite
 * toggles, and the view shows the list and redraws one row's favorite mark.
 */
package com.fenrozo.battle.ui.fragments.downloads;

import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

import java.util.List;

public interface DownloadsContract {
    interface Presenter extends MvpPresenter<DownloadsView> {
        void onFavoriteChanged(boolean isFavorite, int elementHash, int position);
        void loadItems();
    }

    interface DownloadsView extends MvpView {
        void updateFavorite(int position, boolean state);
        void showItems(List<Element> elements);
    }
}
