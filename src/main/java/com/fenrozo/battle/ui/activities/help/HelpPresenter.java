/*
 * Loads the usage entries off the main thread and feeds them to the help view: all images at once,
 * then the text of the first entry. The list is kept so that later page selections can look up
 * their text by position.
 */
package com.fenrozo.battle.ui.activities.help;

import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.entities.Usage;
import com.fenrozo.battle.ui.base.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class HelpPresenter extends BasePresenter<HelpContract.HelpView>
        implements HelpContract.Presenter {


    private List<Usage> usages;

    HelpPresenter(DataHelper dataHelper) {
        super(dataHelper);
    }

    @Override
    public void start() {
        // Loading runs on the io scheduler and results arrive on the main thread, where the view
        // may be touched. The subscription is registered through addDisposable.
        addDisposable(mDataHelper
                .getUsages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUsagesLoaded, HelpPresenter::handleError)
        );
    }

    private void onUsagesLoaded(List<Usage> usages) throws Exception {
        this.usages = usages;
        view.showPages(extractImages(usages));
        if (usages.size() > 0) view.showInfo(usages.get(0).getText());
    }

    private String[] extractImages(List<Usage> usages) {
        // Null or empty input gives an empty array rather than null. With three entries, the
        // result holds their three images in the same order.
        if (usages != null && usages.size() > 0) {
            String[] images = new String[usages.size()];
            for (int i = 0; i < usages.size(); i++) {
                images[i] = usages.get(i).getImage();
            }
            return images;
        }
        return new String[0];
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void onPageSelected(int position) {
        // A position past the end, or a selection made before loading finished, is ignored. With
        // three entries, position 2 shows the third text.
        if (usages != null && usages.size() > position) {
            view.showInfo(usages.get(position).getText());
        }
    }

    private static void handleError(Throwable error) throws Exception {
    }
}
