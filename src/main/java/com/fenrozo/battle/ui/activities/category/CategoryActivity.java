/*
 * Lists the child elements of one category and lets the user filter them by title through an
 * animated search overlay. The category arrives as a parcelable extra and is passed to the
 * presenter on every resume. The presenter refills the list the adapter was built on, then calls
 * refresh or updateItem back. Tapping a row opens either a map or a nested instance of this
 * screen. The overlay counts as open when contentBg's alpha is 1.
 */
package com.fenrozo.battle.ui.activities.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.activities.map.MapActivity;
import com.fenrozo.battle.ui.base.BaseActivity;
import com.fenrozo.battle.ui.fragments.elements.adapter.ElementsAdapter;
import com.fenrozo.battle.ui.util.AnimationListeners;
import com.fenrozo.battle.ui.util.FontUtils;
import com.fenrozo.maps.battle.puzzle.R;

public class CategoryActivity extends BaseActivity<CategoryContract.CategoryPresenter> implements CategoryContract.CategoryView {

    @BindView(R.id.recyclerViewItems)
    RecyclerView rvItems;
    @BindView(R.id.imageViewAction)
    ImageView ivAction;
    @BindView(R.id.constraintLayoutSearch)
    ConstraintLayout clSearch;
    @BindView(R.id.imageViewSearch)
    ImageView ivSearch;
    @BindView(R.id.searchBackground)
    View searchBg;
    @BindView(R.id.editTextSearch)
    EditText etSearch;
    @BindView(R.id.viewBackground)
    ImageView contentBg;

    /**
     * Loaded once in onCreate. Their listeners are reassigned on every show or hide, so each run
     * calls the matching end handler.
     */
    private Animation searchInAnim;
    private Animation searchOutAnim;
    private ElementsAdapter adapter;
    /**
     * Main-looper handler that delays the search text fade-in by 300 ms, matching the other show
     * animations.
     */
    private Handler handler;

    /**
     * The element travels as a parcelable extra and is read back in onResume.
     */
    public static void start(Context context, Element element) {
        Intent myIntent = new Intent(context, CategoryActivity.class);
        myIntent.putExtra("element", element);
        context.startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rvItems.setLayoutManager(new LinearLayoutManager(this));
        // A zero change duration makes favorite updates redraw the row at once instead of
        // cross-fading.
        rvItems.getItemAnimator().setChangeDuration(0L);
        // The adapter is built on the list presenter.getItems() returns, which the presenter later
        // refills in place.
        initAdapter();

        searchInAnim = AnimationUtils.loadAnimation(this, R.anim.search_in);
        searchOutAnim = AnimationUtils.loadAnimation(this, R.anim.search_out);
        etSearch.setTypeface(FontUtils.getSecondaryTypeface(this));

        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, not only on create, so returning from a child screen re-sends the
        // category. The presenter keeps its last query, so an active filter is reapplied rather
        // than reset.
        presenter.setCategory(getIntent().getParcelableExtra("element"));
    }

    private void initAdapter() {
        adapter = new ElementsAdapter(presenter.getItems(), this, new ElementsAdapter.ItemListener() {
            @Override
            public void onElementClick(Element element) {
                // A null child list marks a leaf, which opens the map. Any other element, even one
                // with an empty list, opens a nested category screen.
                if (element.getElements() == null)
                    MapActivity.start(CategoryActivity.this, element);
                else
                    CategoryActivity.start(CategoryActivity.this, element);
            }

            @Override
            public void onFavoriteClick(boolean isFavorite, int hash, int position) {
                // hash identifies the element for storage; position is the row to redraw once the
                // write completes.
                presenter.toggleItem(isFavorite, hash, position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        // Ignored while adapter is still null, that is, before initAdapter has run.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void updateItem(int position, boolean isFavorite) {
        if (adapter != null)
            adapter.setFavorite(position, isFavorite);
    }

    /**
     * Fades the toolbar out and the search bar, icon and background in, mostly over 300 ms. The
     * text field follows after a 300 ms delay through handler.
     */
    private void showSearch() {
        clSearch.setVisibility(View.VISIBLE);
        searchInAnim.setAnimationListener(AnimationListeners.createShowListener(() -> onShowAnimationEnd()));
        backButton.animate().alpha(0)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .start();
        titleView.animate().alpha(0)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        searchBg.startAnimation(searchInAnim);
        ivSearch.animate().alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        handler.postDelayed(() -> fadeInSearchText(), 300);
        contentBg.setVisibility(View.VISIBLE);
        contentBg.animate().alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        // The back button stays unclickable while the overlay is open; onHideAnimationEnd restores
        // it.
        backButton.setClickable(false);
    }

    private void onShowAnimationEnd() {
        // Sets searchBg's own alpha to 1 when the entry animation ends; onHideAnimationEnd returns
        // it to 0.
        searchBg.setAlpha(1);
    }

    private void fadeInSearchText() {
        etSearch.animate().alpha(1)
                .setInterpolator(new LinearInterpolator())
                .setDuration(200)
                .start();
    }

    /**
     * Reverses showSearch and hides the keyboard. Visibility and the back button are reset only
     * when searchOutAnim ends, in onHideAnimationEnd.
     */
    private void hideSearch() {
        ivSearch.animate().alpha(0)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        searchOutAnim.setAnimationListener(AnimationListeners.createHideListener(() -> onHideAnimationEnd()));
        searchBg.startAnimation(searchOutAnim);
        backButton.animate().alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        titleView.animate().alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        etSearch.animate().alpha(0)
                .setDuration(100)
                .setInterpolator(new LinearInterpolator())
                .start();
        FontUtils.hideKeyboard(this, clSearch);
        contentBg.animate().alpha(0)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    private void onHideAnimationEnd() {
        // Runs only after searchOutAnim ends, so the overlay leaves the layout once the exit
        // animation has played.
        clSearch.setVisibility(View.GONE);
        searchBg.setAlpha(0);
        contentBg.setVisibility(View.GONE);
        backButton.setClickable(true);
    }

    @OnClick
    void onClick(View v) {
        // Single handler for the three clickable views bound to it, told apart by id.
        switch (v.getId()) {
            case R.id.imageViewSearch:
                submitSearch();
                hideSearch();
                break;
            case R.id.imageViewAction:
                if (ivAction.getVisibility() == View.VISIBLE) {
                    showSearch();
                }
                break;
            case R.id.viewBackground:
                // A tap on the background closes search only once it has fully faded in to alpha
                // 1; taps during the fade do nothing.
                if (contentBg.getAlpha() == 1)
                    hideSearch();
                break;
        }
    }

    @OnEditorAction
    protected boolean onEditorAction(int actionId) {
        // Only the keyboard's search action is consumed. Returning false for any other action
        // leaves it to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSearch();
            submitSearch();
            return true;
        }
        return false;
    }

    private void submitSearch() {
        // Sends the raw text; the presenter treats an empty string as no filter.
        presenter.setSearchQuery(etSearch.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay at alpha 1. Otherwise, including while the overlay is
        // still fading in, it finishes the screen.
        if (contentBg.getAlpha() == 1)
            hideSearch();
        else
            finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_category;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }
}
