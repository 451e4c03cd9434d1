/*
 * Hosts the main screen: a frame that swaps five tab fragments, plus a slide-in menu and a search
 * overlay that each fade over a shared background view. Tab changes go through switchTab, which
 * reuses a fragment found by its title tag or creates and back-stacks a new one. updateTabs then
 * restyles the icons, the title and the action icon. tabHistory records visited tabs, so the back
 * key walks them in reverse before it asks to exit. The presenter's menu-open flag carries the
 * purchase state; it is set from the launch extra, the billing callback and the help screen's
 * result.
 */
package com.fenrozo.battle.ui.activities.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import kotlin.Unit;

import com.google.android.material.appbar.AppBarLayout;
import com.fenrozo.battle.model.entities.Update;
import com.fenrozo.battle.ui.base.BaseActivity;
import com.fenrozo.battle.ui.base.BaseFragment;
import com.fenrozo.battle.ui.fragments.downloads.DownloadsFragment;
import com.fenrozo.battle.ui.fragments.elements.ElementsFragment;
import com.fenrozo.battle.ui.fragments.favorites.FavoritesFragment;
import com.fenrozo.battle.ui.fragments.more.MoreFragment;
import com.fenrozo.battle.ui.fragments.settings.SettingsFragment;
import com.fenrozo.battle.ui.util.AnimationListeners;
import com.fenrozo.battle.ui.util.FontUtils;
import com.fenrozo.battle.ui.util.ViewUtils;
import com.fenrozo.battle.ui.util.billing.BillingManager;
import com.fenrozo.maps.battle.puzzle.R;

import java.util.ArrayDeque;

public class MainActivity extends BaseActivity<MainContract.Presenter>
        implements MainContract.MainView, StateFlags {
    /**
     * Request code used when the help screen is started for a result. onActivityResult compares
     * against it, unboxing the Integer.
     */
    public static final Integer REQUEST_CODE = 9876;
    @BindView(R.id.constraintLayoutMenuItems)
    ConstraintLayout clItems;
    @BindView(R.id.actionBar)
    AppBarLayout actionBar;
    @BindView(R.id.viewBackground)
    ImageView contentBg;
    @BindView(R.id.editTextSearch)
    EditText etSearch;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.imageViewMenu)
    ImageView ivMenu;
    @BindView(R.id.imageViewHome)
    ImageView ivHome;
    @BindView(R.id.imageViewMore)
    ImageView ivMore;
    @BindView(R.id.imageViewFavorites)
    ImageView ivFavorites;
    @BindView(R.id.imageViewDownloads)
    ImageView ivDownloads;
    @BindView(R.id.imageViewSettings)
    ImageView ivSettings;
    @BindView(R.id.menuBackground)
    View menuBg;
    @BindView(R.id.searchBackground)
    View searchBg;
    @BindView(R.id.imageViewAction)
    ImageView ivAction;
    @BindView(R.id.constraintLayoutMenu)
    ConstraintLayout clMenu;
    @BindView(R.id.constraintLayoutSearch)
    ConstraintLayout clSearch;
    @BindView(R.id.imageViewSearch)
    ImageView ivSearch;

    /**
     * Loaded once in onCreate. showMenu, hideMenu, showSearch and hideSearch attach a fresh
     * listener to these before each run.
     */
    private Animation menuInAnimation;
    private Animation menuOutAnimation;
    private Animation searchInAnimation;
    private Animation searchOutAnimation;

    /**
     * Created in setupBilling; it reports purchases through onPurchaseResult.
     */
    private BillingManager billingHelper = null;

    /**
     * Tab now on screen; switchTab does nothing when asked for this tab again.
     */
    private MenuSection currentTab;
    private boolean transitionLocked = false;
    /**
     * Main-thread handler that delays the search text fade in showSearch.
     */
    private Handler handler;
    /**
     * Visited tabs, most recent at the head; push and pop both work on the head.
     */
    ArrayDeque<MenuSection> tabHistory = new ArrayDeque<>();
    /**
     * Cleared in onPostResume and reported by isSubscribed.
     */
    private boolean resumeBlocked = false;

    @Override
    public boolean isPurchased() {
        // The purchase state lives in the presenter's menu-open flag, which this returns.
        return presenter.isMenuOpen();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the launch intent lacks the purchased extra.
        presenter.setMenuOpen(getIntent().getBooleanExtra("purchased", false));
        setupBilling();
        // Starting from NONE makes the section check in switchTab pass, so this first switch
        // installs the ELEMENTS fragment.
        currentTab = MenuSection.NONE;
        switchTab(MenuSection.ELEMENTS);
        // Seeds the history with a single entry, so pressing back on the home tab goes straight to
        // the exit dialog.
        moveTabToTop(MenuSection.ELEMENTS);
        menuInAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_in);
        menuOutAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_out);
        searchInAnimation = AnimationUtils.loadAnimation(this, R.anim.search_in);
        searchOutAnimation = AnimationUtils.loadAnimation(this, R.anim.search_out);
        etSearch.setTypeface(FontUtils.getSecondaryTypeface(this));
        handler = new Handler(Looper.getMainLooper());
    }

    private void setupBilling() {
        billingHelper =
                new BillingManager(this, this::onPurchaseResult);
    }

    /**
     * Matches the Kotlin callback type that BillingManager takes. The Boolean is unboxed into the
     * presenter's menu-open flag.
     */
    private Unit onPurchaseResult(Boolean isPurchased) {
        presenter.setMenuOpen(isPurchased.booleanValue());
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        transitionLocked = false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        resumeBlocked = false;
    }

    private void showMenu() {
        // The menu is made visible before the animations start, so that their first frames are
        // drawn.
        clMenu.setVisibility(View.VISIBLE);

        // A view Animation leaves the view's real alpha untouched, so the listener given
        // onMenuShown is what sets menuBg's actual alpha to 1.
        menuInAnimation.setAnimationListener(AnimationListeners.createShowListener(this::onMenuShown));

        ivAction.animate()
                .alpha(0)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .start();
        titleView.animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        menuBg.startAnimation(menuInAnimation);
        clItems.animate()
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        ViewUtils.animateItemsIn(ivHome, ivMore, ivFavorites, ivDownloads, ivSettings);
        // contentBg must be visible before it can fade in. Its alpha reaching 1 after 300 ms is
        // what onClick and onBackPressed take as an open overlay, so taps on it during the fade do
        // nothing.
        contentBg.setVisibility(View.VISIBLE);
        contentBg.animate()
                .alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    private void onMenuShown() {
        menuBg.setAlpha(1f);
    }

    /**
     * Mirrors showMenu. The final hiding and the alpha reset happen in onMenuHidden, which is
     * given to the out animation's listener.
     */
    private void hideMenu() {
        clItems.animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        menuOutAnimation.setAnimationListener(AnimationListeners.createHideListener(this::onMenuHidden));
        menuBg.startAnimation(menuOutAnimation);
        ivAction.animate()
                .alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        titleView.animate()
                .alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        ViewUtils.animateItemsOut(ivHome, ivMore, ivFavorites, ivDownloads, ivSettings);
        contentBg.animate()
                .alpha(0)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    /**
     * Resets menuBg to transparent and removes both views from the layout, so the next showMenu
     * starts from a hidden state.
     */
    private void onMenuHidden() {
        clMenu.setVisibility(View.GONE);
        menuBg.setAlpha(0f);
        contentBg.setVisibility(View.GONE);
    }


    /**
     * The back button fades out and stops taking taps until onSearchHidden restores it.
     */
    private void showSearch() {
        clSearch.setVisibility(View.VISIBLE);

        searchInAnimation.setAnimationListener(AnimationListeners.createShowListener(this::onSearchShown));

        backButton.animate()
                .alpha(0)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .start();
        titleView.animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        searchBg.startAnimation(searchInAnimation);

        ivSearch.animate()
                .alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();

        // The text field starts fading in only after 300 ms, the length of the title and icon
        // fades that run first.
        handler.postDelayed(this::showSearchText, 300);
        contentBg.setVisibility(View.VISIBLE);
        contentBg.animate()
                .alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();

        backButton.setClickable(false);


    }

    private void onSearchShown() {
        searchBg.setAlpha(1f);
    }

    private void showSearchText() {
        etSearch.animate()
                .alpha(1)
                .setInterpolator(new LinearInterpolator())
                .setDuration(200)
                .start();
    }

    /**
     * Reverses showSearch. Here the text field fades faster, in 100 ms, and the keyboard is hidden
     * at once.
     */
    private void hideSearch() {
        ivSearch.animate()
                .alpha(0)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        searchOutAnimation.setAnimationListener(AnimationListeners.createHideListener(this::onSearchHidden));
        searchBg.startAnimation(searchOutAnimation);
        backButton.animate()
                .alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        titleView.animate()
                .alpha(1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
        etSearch.animate()
                .alpha(0)
                .setDuration(100)
                .setInterpolator(new LinearInterpolator())
                .start();
        FontUtils.hideKeyboard(this, clSearch);
        contentBg.animate()
                .alpha(0)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    /**
     * Besides resetting the views, this is where the back button starts taking taps again.
     */
    private void onSearchHidden() {
        clSearch.setVisibility(View.GONE);
        searchBg.setAlpha(0f);
        contentBg.setVisibility(View.GONE);
        backButton.setClickable(true);
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBackground:
                // contentBg acts as a scrim over the content. A tap closes the search if it is
                // showing, otherwise the menu, but only once the fade-in has reached full alpha.
                if (contentBg.getAlpha() == 1) {
                    if (clSearch.getVisibility() == View.VISIBLE) {
                        hideSearch();
                    } else {
                        hideMenu();
                    }
                }
                break;
            // Tapping the tab already shown is skipped by switchTab, so the menu stays open in
            // that case.
            case R.id.imageViewHome:
                switchTab(MenuSection.ELEMENTS);
                moveTabToTop(MenuSection.ELEMENTS);
                break;
            case R.id.imageViewFavorites:
                switchTab(MenuSection.FAVORITES);
                moveTabToTop(MenuSection.FAVORITES);
                break;
            case R.id.imageViewMore:
                switchTab(MenuSection.MORE);
                moveTabToTop(MenuSection.MORE);
                break;
            case R.id.imageViewDownloads:
                switchTab(MenuSection.DOWNLOADS);
                moveTabToTop(MenuSection.DOWNLOADS);
                break;
            case R.id.imageViewSettings:
                switchTab(MenuSection.SETTINGS);
                moveTabToTop(MenuSection.SETTINGS);
                break;
            case R.id.imageViewBack:
                showMenu();
                break;
            case R.id.imageViewMenu:
                hideMenu();
                break;
            case R.id.imageViewAction:
                // Search opens only while the icon is visible, which updateTabs allows on the
                // ELEMENTS and FAVORITES tabs.
                if (ivAction.getVisibility() == View.VISIBLE) {
                    showSearch();
                }
                break;
            case R.id.imageViewSearch:
                // The order relative to hideSearch does not matter for the query: hiding fades the
                // field but keeps its text. onEditorAction runs the two calls the other way round.
                performSearch();
                hideSearch();
                break;
            default:
                break;
        }
    }

    // Keeps each tab at most once in the history, most recent on top.
    private void moveTabToTop(MenuSection section) {
        // remove drops the earlier entry, if there is one, before push adds the tab at the head.
        // For example, history FAVORITES, ELEMENTS becomes ELEMENTS, FAVORITES after a tap on
        // home.
        tabHistory.remove(section);
        tabHistory.push(section);
    }

    @OnEditorAction
    protected boolean onEditorAction(int actionId) {
        // Only the keyboard's search action is handled. Returning false lets other actions take
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSearch();
            performSearch();
            return true;
        }
        return false;
    }


    private void performSearch() {
        // Only ELEMENTS and FAVORITES take a query. The fragment is found by its tab title tag, as
        // switchTab registered it, and cast to its class.
        if (currentTab == MenuSection.ELEMENTS) {
            ((ElementsFragment) getSupportFragmentManager().findFragmentByTag(getTabTitle(MenuSection.ELEMENTS)))
                    .onSearchTextChanged(etSearch.getText().toString());
        } else if (currentTab == MenuSection.FAVORITES) {
            ((FavoritesFragment) getSupportFragmentManager().findFragmentByTag(getTabTitle(MenuSection.FAVORITES)))
                    .showFilter(etSearch.getText().toString());
        }
    }

    // Fragments are tagged with their tab title so an existing one can be reused.
    private void switchTab(MenuSection section) {
        // Asking for the tab already shown does nothing, including the menu hide in updateTabs.
        if (section != currentTab) {
            androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(getTabTitle(section));
            // A first visit creates the fragment, tags it with the tab title and adds the
            // transaction to the back stack under the same name. Later visits replace with the
            // found fragment and do not use the back stack.
            if (fragment == null) {
                String title = getTabTitle(section);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, createFragment(section), title).addToBackStack(title).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
            }
            updateTabs(section);
        }
    }

    private void updateTabs(MenuSection section) {
        // The chosen tab's icon is fully opaque; the others are dimmed to half.
        ivHome.setAlpha(section == MenuSection.ELEMENTS ? 1f : 0.5f);
        ivMore.setAlpha(section == MenuSection.MORE ? 1f : 0.5f);
        ivFavorites.setAlpha(section == MenuSection.FAVORITES ? 1f : 0.5f);
        ivDownloads.setAlpha(section == MenuSection.DOWNLOADS ? 1f : 0.5f);
        ivSettings.setAlpha(section == MenuSection.SETTINGS ? 1f : 0.5f);
        // Leaving a tab drops any typed query.
        etSearch.setText("");
        currentTab = section;
        // Picking a tab from the open menu also closes the menu.
        if (clMenu.getVisibility() == View.VISIBLE) {
            hideMenu();
        }
        updateTitle(section);
        // Search is offered only on the tabs performSearch handles. INVISIBLE keeps the icon's
        // layout space.
        ivAction.setVisibility(section == MenuSection.ELEMENTS || section == MenuSection.FAVORITES ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateTitle(MenuSection section) {
        switch (section) {
            case ELEMENTS:
                // The home title comes from the presenter; NONE leaves the title as it is.
                showTitle(presenter.getTitle());
                break;
            case MORE:
                showTitle(getString(R.string.more_apps));
                break;
            case SETTINGS:
                showTitle(getString(R.string.settings));
                break;
            case DOWNLOADS:
                showTitle(getString(R.string.downloads));
                break;
            case FAVORITES:
                showTitle(getString(R.string.favorites));
                break;
            default:
                break;
        }
    }

    private BaseFragment createFragment(MenuSection section) {
        switch (section) {
            // The default case falls through to ELEMENTS, so NONE yields an ElementsFragment.
            default:
            case ELEMENTS:
                return ElementsFragment.newInstance();
            case MORE:
                return MoreFragment.newInstance();
            case SETTINGS:
                return SettingsFragment.newInstance();
            case DOWNLOADS:
                return DownloadsFragment.newInstance();
            case FAVORITES:
                return FavoritesFragment.newInstance();
        }
    }

    private String getTabTitle(MenuSection section) {
        // These strings also serve as fragment tags and back stack names, so each tab needs a
        // distinct one. NONE and any other value map to R.string.none.
        switch (section) {
            case ELEMENTS:
                return getString(R.string.elements);
            case MORE:
                return getString(R.string.more_apps);
            case SETTINGS:
                return getString(R.string.settings);
            case DOWNLOADS:
                return getString(R.string.downloads);
            case FAVORITES:
                return getString(R.string.favorites);
            default:
            case NONE:
                return getString(R.string.none);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the help screen's result is handled. RESULT_OK sets the menu-open flag and any
        // other code clears it, including the cancel that a back press returns when the screen was
        // launched with no purchase.
        if (requestCode == REQUEST_CODE) {
            presenter.setMenuOpen(resultCode == Activity.RESULT_OK);
        }
    }

    // Closes an open overlay first, then walks back through the tab history.
    @Override
    public void onBackPressed() {
        // An overlay counts as open only at full contentBg alpha, so a back press during a fade
        // falls through to the tab history.
        if (contentBg.getAlpha() == 1) {
            if (clSearch.getVisibility() == View.VISIBLE) {
                hideSearch();
            } else {
                hideMenu();
            }
        } else {
            // Example: with history SETTINGS, FAVORITES, ELEMENTS, back pops SETTINGS and shows
            // FAVORITES, a second press shows ELEMENTS, and a third, with one entry left, asks to
            // exit. super.onBackPressed is never called, so the fragment back stack is not popped
            // here.
            if (tabHistory.size() <= 1) {
                confirmExit();
            } else {
                tabHistory.pop();
                if (tabHistory.peek() != null) {
                    switchTab(tabHistory.peek());
                }
            }
        }
    }

    private void confirmExit() {
        // The activity exits only on the positive button. The negative button has no listener and
        // just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.exit_title))
                .setMessage(getString(R.string.exit_message))
                .setPositiveButton(R.string.yes, this::onExitConfirmed)
                .setNegativeButton(R.string.no, null)
                .create()
                .show();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    public static void start(Context context, Update update, boolean isPurchase) {
        Intent intent = new Intent(context, MainActivity.class);
        // The update extra is added only when one is given. purchased is always set, and it is the
        // key onCreate reads.
        if (update != null) {
            intent.putExtra("update", update);
        }
        intent.putExtra("purchased", isPurchase);
        context.startActivity(intent);
    }

    @Override
    public boolean isSubscribed() {
        // Returns resumeBlocked, which onPostResume sets to false.
        return resumeBlocked;
    }
}
