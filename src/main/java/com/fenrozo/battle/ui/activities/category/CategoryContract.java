/*
 * Defines the category screen's MVP pair. The presenter owns the item list and the filtering, and
 * reports back through single-row updates, a full refresh and the title.
 */
package com.fenrozo.battle.ui.activities.category;

import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.base.MvpPresenter;
import com.fenrozo.battle.ui.base.MvpView;

import java.util.ArrayList;

public interface CategoryContract {
    interface CategoryView extends MvpView {
        void updateItem(int position, boolean isFavorite);
        void refresh();
        void showTitle(String title);
    }

    interface CategoryPresenter extends MvpPresenter<CategoryView> {
        void setCategory(Element element);
        ArrayList<Object> getItems();
        /**
         * hash identifies the stored element and position the list row; isFavorite is the state
         * before the toggle.
         */
        void toggleItem(boolean isFavorite, int hash, int position);
        void setSearchQuery(String query);
    }
}
