/*
 * Holds a category's child elements and exposes the filtered subset as items, the list the view's
 * adapter reads. setCategory loads the children, sets the title and reapplies the stored query.
 * setSearchQuery filters by case-insensitive title match, refills items in place and asks the view
 * to refresh. Favorite toggles are written through DataHelper off the main thread and echoed to
 * one row.
 */
package com.fenrozo.battle.ui.activities.category;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.util.StringUtils;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenterImpl extends BasePresenter<CategoryContract.CategoryView> implements CategoryContract.CategoryPresenter {

    /**
     * Never reassigned, only cleared and refilled, so the reference getItems returned stays
     * current.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * May become null through setCategory; filtering then leaves items unchanged.
     */
    private List<Element> elements = new ArrayList<>();
    /**
     * Kept across setCategory calls so a filter survives each resume. It starts empty, which means
     * no filter.
     */
    private String query = "";

    CategoryPresenterImpl(DataHelper dataHelper) {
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
    public void setCategory(Element category) {
        elements = category.getElements();
        view.showTitle(category.getTitle());
        setSearchQuery(query);
    }

    @Override
    public ArrayList<Object> getItems() {
        return items;
    }

    @Override
    public void toggleItem(boolean isFavorite, int hash, int position) {
        // Writes the inverted state for hash on an IO thread, then flips the row at position on
        // the main thread.
        addDisposable(mDataHelper.setFavorite(hash, !isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> applyToggle(position, isFavorite, result))
        );
    }

    private void applyToggle(int position, boolean isFavorite, Boolean result) throws Exception {
        view.updateItem(position, !isFavorite);
    }

    @Override
    public void setSearchQuery(String query) {
        this.query = query;

        if (elements != null) {
            if (StringUtils.isNullOrEmpty(query)) {
                replaceItems(elements);
            }
            else {
                // Example: the query "ro" with titles Rome, Paris and Europe keeps Rome and
                // Europe, since both sides are lowercased before the contains check.
                List<Element> searchResults = new ArrayList<>();
                for (int i = 0; i < elements.size(); i++) {
                    if (elements.get(i).getTitle().toLowerCase().contains(query.toLowerCase()))
                        searchResults.add(elements.get(i));
                }
                replaceItems(searchResults);
            }
        }
    }

    private void replaceItems(List<Element> elements) {
        items.clear();
        items.addAll(elements);

        view.refresh();
    }
}
