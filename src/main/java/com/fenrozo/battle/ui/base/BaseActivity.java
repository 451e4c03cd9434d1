/*
 * Activity base that inflates the layout, binds views and ties the presenter to the Android
 * lifecycle: attach and start in onCreate, resume in onStart, pause in onStop, destroy in
 * onDestroy. It also wires the back button when hasBackButton is true and styles the title if one
 * is found. DaggerAppCompatActivity.onCreate injects the presenter before it is used here.
 */
package com.fenrozo.battle.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrozo.battle.ui.util.FontUtils;
import com.fenrozo.maps.battle.puzzle.R;
import dagger.android.support.DaggerAppCompatActivity;

public abstract class BaseActivity<P extends MvpPresenter> extends DaggerAppCompatActivity implements MvpView {
    protected P presenter;

    protected ImageView backButton;
    protected TextView titleView;

    protected abstract int getLayoutResId();

    protected abstract boolean hasBackButton();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutResId());

        ButterKnife.bind(this);

        presenter.attachView(this);
        // start runs before the back button and title are looked up below, so it cannot use
        // showTitle or setTitleRes yet.
        presenter.start();

        backButton = findViewById(R.id.imageViewBack);

        // A subclass returning true needs R.id.imageViewBack in its layout, since backButton is
        // used without a check.
        if(hasBackButton()) {
            backButton.setImageResource(R.drawable.ic_back);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this::onBackClicked);
        }

        titleView = findViewById(R.id.textViewTitle);
        // The title view is optional here, but showTitle and setTitleRes do not check for null.
        if(titleView != null) {
            titleView.setTypeface(FontUtils.getTypeface(this));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public void showTitle(String title) {
        titleView.setText(title);
    }

    protected void setTitleRes(int titleRes) {
        titleView.setText(getString(titleRes));
    }

    protected void setOptionEnabled(boolean enabled) {

    }

    @Override
    protected void onStart() {
        super.onStart();

        presenter.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.destroy();
    }
}
