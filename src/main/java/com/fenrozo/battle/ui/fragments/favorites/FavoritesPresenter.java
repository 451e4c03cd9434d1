/*
 * Loads favorite elements off the main thread, keeps them, and shows either all of them or only
 * those whose title contains the current query. The query is remembered, so results that arrive
 * after a search are still filtered by it, and the fragment can restore it on resume. Removing a
 * favorite stores the change first. Only after that is the element dropped from the full and
 * filtered lists and its position passed to the view.
 */
package com.fenrozo.battle.ui.fragments.favorites;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.util.StringUtils;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FavoritesPresenter extends BasePresenter<FavoritesContract.FavoritesView> implements FavoritesContract.Presenter {

    /**
     * Null until the first load completes; until then, search only records the query.
     */
    private List<Element> elements;
    /**
     * Rebuilt on each non-empty search and used to map a clicked position while a query is active.
     */
    private List<Element> filteredElements;

    private String query = "";

    FavoritesPresenter(DataHelper dataHelper) {
        super(dataHelper);
    }

    @Override
    public void loadElements() {
        addDisposable(mDataHelper.getFavoriteElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onElementsLoaded));
    }

    private void onElementsLoaded(List<Element> elements) throws Exception {
        this.elements = elements;
        // Applies the remembered query to the fresh data.
        search(query);
    }

    @Override
    public void search(String query) {
        this.query = query;
        if (elements == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(query)) {
            view.showElements(elements);
        } else {
            filteredElements = new ArrayList<>();
            for (int i = 0; i < elements.size(); i++) {
                // Case-insensitive substring match; for example, query "ire" keeps a title "Fire
                // Temple".
                if (elements.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                    filteredElements.add(elements.get(i));
                }
            }
            view.showElements(filteredElements);
        }
    }

    @Override
    public void setFavorite(boolean isFavorite, int hash, int position) {
        // Any toggle on this screen unfavorites the element and drops it from the list
        addDisposable(mDataHelper.setFavorite(hash, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean result) -> onFavoriteUpdated(position, hash, result)));
    }

    private void onFavoriteUpdated(int position, int hash, Boolean result) throws Exception {
        // With a query active, the position refers to the filtered list, so the element is looked
        // up there before it is removed from the full list.
        elements.remove(StringUtils.isNullOrEmpty(query) ? elements.get(position) : filteredElements.get(position));
        // Keeps the filtered list in step by removing the first entry with the same hash.
        removeFromFiltered(hash);
        view.onElementRemoved(position);
    }

    @Override
    public String getSearchQuery() {
        return query;
    }

    private void removeFromFiltered(int hash) {
        if (filteredElements != null) {
            for (int i = 0; i < filteredElements.size(); i++) {
                if (filteredElements.get(i).getHash() == hash) {
                    filteredElements.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * No work on start, resume or pause; loading is driven by the fragment's onResume.
     */
    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
