/*
 * Shows one element's description and preview images and lets the user favorite or download it,
 * handing the logic to the map presenter and a BillingManager. A download click passes the current
 * purchase state to the presenter. A purchased download shows a loading overlay; once at least
 * minDelayMillis has passed since loading began, the screen animates a done or error label and
 * launches a package installer for the file. An unpurchased download plays the same overlay and,
 * just before it fades, asks the presenter for a dialog that launches ProActivity. A result with
 * request code 444 and RESULT_OK then starts the install. All delayed steps go through one
 * main-looper handler.
 */
package com.fenrozo.battle.ui.activities.map;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.Unit;

import com.fenrozo.battle.model.entities.Dialog;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.ErrorType;
import com.fenrozo.battle.model.util.StringUtils;
import com.fenrozo.battle.ui.activities.help.adapter.HelpPagerAdapter;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.battle.ui.activities.pro.ProActivity;
import com.fenrozo.battle.ui.base.BaseActivity;
import com.fenrozo.battle.ui.util.FontUtils;
import com.fenrozo.battle.ui.util.PressAlphaTouchListener;
import com.fenrozo.battle.ui.util.billing.BillingManager;
import com.fenrozo.battle.ui.util.widget.PageControl;
import com.fenrozo.maps.battle.puzzle.R;

import java.io.File;

public class MapActivity extends BaseActivity<MapContract.Presenter>
        implements MapContract.MapView {

    @BindView(R.id.viewPagerHelp)
    ViewPager viewPager;
    @BindView(R.id.pageControl)
    PageControl pageControl;
    @BindView(R.id.textViewInfo)
    TextView tvInfo;
    @BindView(R.id.imageButtonFavorite)
    ImageButton ibFavorite;
    @BindView(R.id.imageButtonDownload)
    ImageButton ibDownload;
    @BindView(R.id.imageViewAction)
    ImageView ivAction;
    @BindView(R.id.constraintLayoutLoading)
    ConstraintLayout clLoading;
    @BindView(R.id.textViewInstalling)
    TextView tvInstalling;

    /**
     * Set when the presenter calls setLoading(true); showInstallResult measures elapsed time from
     * this value to enforce minDelayMillis.
     */
    private long loadStartTime = 0L;

    Handler handler;

    /**
     * Minimum time the loading overlay stays up, and the base for the delays scheduled in
     * animateLoading.
     */
    private final int minDelayMillis = 2000;

    /**
     * Created first in onCreate. onResume, onBackPressed, download clicks and permission results
     * all read its purchase state.
     */
    private BillingManager billingManager = null;

    /**
     * Uses MainActivity's request code, so the main screen receives the result this activity sets
     * in onBackPressed.
     */
    public static void start(Activity activity, Element item) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("element", item);
        activity.startActivityForResult(intent, MainActivity.REQUEST_CODE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBilling();

        // The "element" extra is required. start always sets it; without it item is null and
        // getTitle throws.
        Element item =
                getIntent().getParcelableExtra("element");

        showTitle(item.getTitle());

        // Views must already be bound at this point, because the presenter immediately calls
        // showDescription and showPreviews on this view.
        presenter.loadElement(item);

        // The action view is hidden and not clickable here, and onClick has no case for its id.
        ivAction.setVisibility(View.INVISIBLE);
        ivAction.setClickable(false);

        // Must exist before any setLoading or showInstallResult call. In this code, those calls
        // follow a download click, a permission result or an activity result.
        handler = new Handler(Looper.getMainLooper());

        tvInstalling.setTypeface(FontUtils.getTitleTypeface(this));
        tvInfo.setTypeface(FontUtils.getTextTypeface(this));

        ibFavorite.setOnTouchListener(new PressAlphaTouchListener(this.ibFavorite));

        ibDownload.setOnTouchListener(new PressAlphaTouchListener(this.ibDownload));
    }

    private void initBilling() {
        billingManager = new BillingManager(this, this::onPurchaseChanged);
    }

    /**
     * Billing callback: a purchase calls setOptionEnabled(false). It returns null to satisfy the
     * Kotlin Unit return type.
     */
    private Unit onPurchaseChanged(Boolean purchased) {
        setOptionEnabled(!purchased);
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isPurchased = this.billingManager.isPurchased();
        setOptionEnabled(!isPurchased);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void showDescription(String description) {
        tvInfo.setText(description);
    }

    @Override
    public void showPreviews(String[] previewImages) {
        HelpPagerAdapter adapter = new HelpPagerAdapter(previewImages, this);
        pageControl.setupPageControlWithPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    /**
     * The view binding routes favorite, download and action clicks here. Only the first two ids
     * have cases, so an action click does nothing.
     */
    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageButtonDownload:
                presenter.requestDownload(billingManager.isPurchased());
                break;
            case R.id.imageButtonFavorite:
                presenter.toggleFavorite();
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean hasPermissions(String... permissions) {
        // Runtime permission checks exist only from API 23, and older versions grant manifest
        // permissions at install, so true is returned. An empty argument list also yields true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setFavorite(boolean favorite) {
        ibFavorite.setBackgroundResource(favorite
                ? R.drawable.bt_favorite_
                : R.drawable.bt_favorite);
    }

    @Override
    public void showDialog(Dialog dialog) {
        // The dialog argument is not used; every call launches ProActivity.
        ProActivity.Companion.launchForResult(this);
    }

    @Override
    public void onBackPressed() {
        boolean isPurchased = this.billingManager.isPurchased();
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // this result to MainActivity.
        setResult(isPurchased ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }

    private void makeLoadingVisible() {
        clLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // The presenter can call this from an io thread, because doOnSubscribe runs there, so the
        // visibility change is posted to the UI thread.
        runOnUiThread(this::makeLoadingVisible);
    }

    @Override
    public void setLoading(boolean flag) {
        runOnUiThread(() -> animateLoading(flag));
    }

    /**
     * Always fades the overlay in. When flag is true, it only records the start time. When flag is
     * false, it schedules three steps from now: loadDialog at 1950 ms, fade-out at 2000 ms and
     * GONE at 2300 ms, so the dialog request fires just before the overlay starts to fade.
     */
    private void animateLoading(boolean flag) {
        clLoading.animate().alpha(1f).setDuration(300)
                .setInterpolator(new LinearInterpolator()).start();
        if (!flag) {
            handler.postDelayed(this::fadeOutLoading, minDelayMillis);
            handler.postDelayed(this::hideLoadingView, 300 + minDelayMillis);
            handler.postDelayed(this::onLoadingTimeout, minDelayMillis - 50);
        } else {
            loadStartTime = System.currentTimeMillis();
        }
    }

    private void fadeOutLoading() {
        clLoading.animate().alpha(0f).setDuration(300)
                .setInterpolator(new LinearInterpolator()).start();
    }

    private void hideLoadingView() {
        clLoading.setVisibility(View.GONE);
    }

    private void onLoadingTimeout() {
        presenter.loadDialog();
    }

    @Override
    public void showInstallResult(boolean success, ErrorType errorType, String path) {
        // Any error type ends the flow at once, without the minimum delay. A connection error gets
        // its own message and every other type gets a generic one.
        if (errorType != null) {
            if (errorType == ErrorType.CONNECTION_ERROR) {
                FontUtils.showMessage(clLoading, getString(R.string.no_network_connection));
            } else {
                FontUtils.showMessage(clLoading, getString(R.string.something_wrong));
            }
            clLoading.setVisibility(View.GONE);
        } else {
            // Elapsed time since setLoading(true). For example, with 800 ms elapsed, finishInstall
            // is posted 1200 ms later, so the result appears 2000 ms after loading began. At 2000
            // ms or more, it runs immediately.
            int delayMillis =
                    (int) (System.currentTimeMillis() - loadStartTime);
            if (delayMillis >= minDelayMillis) {
                finishInstall(success, path);
            } else {
                handler.postDelayed(() -> showInstallResultDelayed(success, path), minDelayMillis - delayMillis);
            }
        }
    }

    private void showInstallResultDelayed(boolean success, String path) {
        finishInstall(success, path);
    }

    /**
     * Timeline from this call: the label fades out over 100 ms. At 100 ms it shows done or error
     * and fades back in. At 1200 ms the overlay fades over 300 ms, and at 1500 ms it is hidden and
     * the installer is launched.
     */
    private void finishInstall(boolean success, String path) {
        tvInstalling.animate().alpha(0f).setDuration(100)
                .setInterpolator(new LinearInterpolator()).start();
        handler.postDelayed(() -> showInstallState(success), 100);
        handler.postDelayed(this::fadeOutLoadingAfterInstall, 1200);
        handler.postDelayed(() -> onInstallStarted(path), 1500);
    }

    private void showInstallState(boolean success) {
        tvInstalling.setText(getString(success ? R.string.done : R.string.error));
        tvInstalling.animate().alpha(1f).setDuration(100)
                .setInterpolator(new LinearInterpolator()).start();
    }

    private void fadeOutLoadingAfterInstall() {
        clLoading.animate().alpha(0f).setDuration(300)
                .setInterpolator(new LinearInterpolator()).start();
    }

    private void onInstallStarted(String path) {
        // Resets the label for the next install before hiding the overlay.
        tvInstalling.setText(getString(R.string.installing));
        clLoading.setVisibility(View.GONE);
        this.installApk(path);
    }

    private void installApk(String path) {
        Log.d("Install", path);
        // Builds a file Uri with the MIME type "application/" plus whatever
        // StringUtils.getExtension returns. NEW_TASK starts the handling activity in its own task.
        Intent promptInstall = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)),
                        "application/" + StringUtils.getExtension(path))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles that Uri and type, a message is shown instead, because startActivity
        // would otherwise throw ActivityNotFoundException.
        if (promptInstall.resolveActivity(getPackageManager()) != null) {
            startActivity(promptInstall);
        } else {
            FontUtils.showMessage(clLoading, getString(R.string.game_not_installed));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 209 is the code that MapPresenter.requestDownload uses. Both of the first two results
        // must be granted, matching the write-then-read order of MapPresenter.PERMISSIONS; a
        // denial does nothing.
        if (requestCode == 209 && grantResults.length > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                presenter.startDownload(billingManager.isPurchased());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 444 with RESULT_OK triggers install, which downloads as purchased.
        // Options are then turned off, as in onPurchaseChanged.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            presenter.install();
            setOptionEnabled(false);
        }
    }
}
