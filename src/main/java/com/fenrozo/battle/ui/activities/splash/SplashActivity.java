/*
 * Splash screen that starts a billing check and install registration, then leaves when the
 * presenter calls showUpdate, but not before minDisplayMillis have passed since onCreate.
 * BaseActivity.onCreate attaches and starts the presenter before the handler and start time here
 * are set. The next screen is MainActivity when BillingManager.isPurchased() is true and
 * ProActivity otherwise, and the splash then finishes itself.
 */
package com.fenrozo.battle.ui.activities.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import kotlin.Unit;

import com.fenrozo.battle.model.entities.Update;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.battle.ui.activities.pro.ProActivity;
import com.fenrozo.battle.ui.base.BaseActivity;
import com.fenrozo.battle.ui.util.billing.BillingManager;
import com.fenrozo.maps.battle.puzzle.R;

public class SplashActivity extends BaseActivity<SplashContract.Presenter> implements SplashContract.SplashView {

    /**
     * Main-looper handler for the delayed navigateNext; onDestroy clears its queue.
     */
    private Handler handler;
    private long startTimeMillis;
    private BillingManager billingHelper;
    // minimum time the splash screen stays visible
    private int minDisplayMillis = 3500;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the presenter is already injected, attached and started.
        presenter.register(getPackageName());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // let the layout extend behind the system bars
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        initBilling();

        handler = new Handler(Looper.getMainLooper());
        startTimeMillis = System.currentTimeMillis();
    }

    private void initBilling() {
        billingHelper = new BillingManager(this, this::onBillingChecked);
    }

    /**
     * Matches a Kotlin function returning Unit so it can be passed as this::onBillingChecked.
     */
    private Unit onBillingChecked(Boolean success) {
        presenter.setTermsAccepted(success.booleanValue());
        if (!success)
            onBillingFailed();

        return null;
    }

    private void onBillingFailed() {
    }

    @Override
    public void showUpdate(Update update) {
        int passedMillis = (int) (System.currentTimeMillis() - startTimeMillis);
        if (passedMillis < minDisplayMillis) {
            // Waits out the remainder: with 1200 ms passed, navigateNext runs after 3500 - 1200 =
            // 2300 ms.
            handler.postDelayed(() -> navigateNext(update), minDisplayMillis - passedMillis);
        } else {
            // The minimum time is already met, so it makes the same choice as navigateNext right
            // away.
            if (billingHelper.isPurchased()) {
                MainActivity.start(this, update, billingHelper.isPurchased());
            } else {
                ProActivity.Companion.launch(this);
            }
            finish();
        }
    }

    private void navigateNext(Update update) {
        if (billingHelper.isPurchased()) {
            MainActivity.start(this, update, billingHelper.isPurchased());
        } else {
            ProActivity.Companion.launch(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops a pending navigateNext so it cannot launch another screen or finish after this
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
