/*
 * Loads downloaded elements and writes favorite changes through DataHelper. Each call runs on the
 * io scheduler and delivers its result to the view on the Android main thread. Every subscription
 * is passed to addDisposable.
 */
package com.fenrozo.battle.ui.fragments.downloads;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DownloadsPresenter extends BasePresenter<DownloadsContract.DownloadsView> implements DownloadsContract.Presenter {
    DownloadsPresenter(DataHelper dataHelper) {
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
    public void loadItems() {
        addDisposable(mDataHelper.getDownloadedElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showItems));
    }

    private void showItems(List<Element> elements) throws Exception {
        view.showItems(elements);
    }

    @Override
    public void onFavoriteChanged(boolean isFavorite, int elementHash, int position) {
        // The stored value is the inverse of the state reported by the click, so isFavorite true
        // writes false.
        addDisposable(mDataHelper.setFavorite(elementHash, !isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFavoriteUpdated(position, isFavorite, result)));
    }

    private void onFavoriteUpdated(int position, boolean isFavorite, Boolean result) throws Exception {
        // Once the write emits, the row is set to the inverted state.
        view.updateFavorite(position, !isFavorite);
    }
}
