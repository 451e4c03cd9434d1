/*
 * Keeps every loaded element in allElements and builds the displayed items list from it, filtered
 * by a case-insensitive title match on the current query. setFavoritesOnly starts the first load
 * from DataHelper, or refilters once elements exist, and search refilters on each text change.
 * Every rebuild refills items in place, tells the view to redraw and hides the loading bar.
 * Favorite toggles are written through DataHelper and then drawn with the inverted state.
 */
package com.fenrozo.battle.ui.fragments.elements;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.util.StringUtils;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ElementsPresenter extends BasePresenter<ElementsContract.ElementsView> implements ElementsContract.Presenter {
    private String query = "";
    private boolean favoritesOnly = false;
    //values to be displayed in adapter
    private ArrayList<Object> items = new ArrayList<>();
    //all loaded elements
    private List<Element> allElements = new ArrayList<>();

    ElementsPresenter(DataHelper dataHelper) {
        super(dataHelper);
    }

    @Override
    public ArrayList<Object> getItems() {
        return items;
    }

    @Override
    public void setFavoritesOnly(Boolean isSubscribed) {
        this.favoritesOnly = isSubscribed;

        // An empty list counts as not yet loaded, so a source that yields no elements is fetched
        // again on every call.
        if (allElements.isEmpty()) {
            view.showLoading();
            addDisposable(mDataHelper.getElements()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onElementsLoaded));
        } else {
            // Passing false keeps the current items visible and skips the loading bar while
            // refiltering.
            search(query, false);
        }
    }

    private void onElementsLoaded(List<Element> elements) throws Exception {
        allElements = elements;
        showElements(allElements);
    }

    private void showElements(List<Element> elements) {
        buildDisplayList(elements, new ArrayList<Void>());
    }

    private void buildDisplayList(List<Element> elements, ArrayList<Void> emptyPages) {
        items.clear();
        items.addAll(elements);
        // Entries from emptyPages go in at (page + 1) * 9 - 5, giving 4, 13, 22 and so on. Each
        // index counts earlier inserts, and an entry whose index is not below elements.size() is
        // skipped.
        int period = 9;
        int offset = 5;
        int position;
        for (int page = 0; page < emptyPages.size(); ++page) {
            position = (page + 1) * period - offset;
            if (position < elements.size()) {
                items.add(position, emptyPages.get(page));
            }
        }
        view.notifyListChanged();
        view.hideLoading();
    }

    @Override
    public void onFavoriteChanged(boolean isFavorite, int elementHash, int position) {
        addDisposable(mDataHelper.setFavorite(elementHash, !isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFavoriteUpdated(position, isFavorite, result)));
    }

    private void onFavoriteUpdated(int position, boolean isFavorite, Boolean result) throws Exception {
        view.updateFavorite(position, !isFavorite);
    }

    @Override
    public void search(String query, boolean allowEmpty) {
        this.query = query;
        if (allowEmpty) {
            items.clear();
            view.showLoading();
        }
        // allElements starts as an empty list, so a search before loading shows an empty list.
        if (allElements != null) {
            if (StringUtils.isNullOrEmpty(query)) {
                showElements(allElements);
            } else {
                List<Element> elements = new ArrayList<>();
                for (int i = 0; i < allElements.size(); i++) {
                    // Both sides are lowercased, so the query "AST" matches the title "Castle".
                    if (allElements.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                        elements.add(allElements.get(i));
                    }
                }
                showElements(elements);
            }
        }
    }

    @Override
    public String getQuery() {
        return query;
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
}
