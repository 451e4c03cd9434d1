/*
 * Pairs the favorites screen with its presenter. The presenter filters and removes favorite
 * elements and pushes results to the view through showElements and onElementRemoved. The view
 * forwards search text and favorite toggles to the presenter.
 */
package com.fenrozo.battle.ui.fragments.favorites;

import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

import java.util.List;

public interface FavoritesContract {
    interface FavoritesView extends MvpView {

        void showFilter(String query);

        void showElements(List<Element> elements);
        /**
         * position refers to the list most recently passed to showElements.
         */
        void onElementRemoved(int position);

    }

    interface Presenter extends MvpPresenter<FavoritesView> {

        void search(String query);

        void setFavorite(boolean isFavorite, int hash, int position);
        void loadElements();

        String getSearchQuery();
    }
}
