/*
 * Declares the element list screen. The presenter keeps the query, the displayed items and the
 * favorites-only flag. The view shows or hides loading, redraws the list or one favorite, and
 * forwards search text.
 */
package com.fenrozo.battle.ui.fragments.elements;

import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

import java.util.ArrayList;

public interface ElementsContract {
    interface Presenter extends MvpPresenter<ElementsView> {
        void setFavoritesOnly(Boolean isSubscribed);
        void search(String query, boolean allowEmpty);
        void onFavoriteChanged(boolean isFavorite, int elementHash, int position);
        ArrayList<Object> getItems();
        String getQuery();
    }

    interface ElementsView extends MvpView {
        void updateFavorite(int position, boolean state);
        void onSearchTextChanged(String text);
        void notifyListChanged();
        void showLoading();
        void hideLoading();
    }
}
