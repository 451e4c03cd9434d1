/*
 * Settings screen with three image buttons, about, share and rate, each with a label. On view
 * creation it sets the title typeface on the labels and a press touch listener on the images.
 * Clicks wired by the view binding reach onClick, which shares a store link or starts an activity.
 * Like the more screen, onResume may call onUserVisibilityChanged, depending on the host's flags.
 */
package com.fenrozo.battle.ui.fragments.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.fenrozo.battle.ui.activities.about.AboutActivity;
import com.fenrozo.battle.ui.activities.help.HelpActivity;
import com.fenrozo.battle.ui.activities.main.StateFlags;
import com.fenrozo.battle.ui.base.BaseFragment;
import com.fenrozo.battle.ui.util.FontUtils;
import com.fenrozo.battle.ui.util.PressAlphaTouchListener;
import com.fenrozo.maps.battle.puzzle.R;

public class SettingsFragment extends BaseFragment<SettingsPresenter> implements SettingsView {

    @BindViews({
        R.id.textViewAbout,
        R.id.textViewShare,
        R.id.textViewRate
    })
    TextView[] textViews;

    @BindViews({
        R.id.imageViewAbout,
        R.id.imageViewShare,
        R.id.imageViewRate
    })
    ImageView[] imageViews;

    /**
     * Null when the host does not implement StateFlags; the about and rate branches of onClick
     * read it.
     */
    private StateFlags mainActivity;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StateFlags) {
            mainActivity = (StateFlags) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainActivity != null && !mainActivity.isSubscribed()) {
            // Skipped for subscribers; true is passed exactly when isPurchased() is false.
            onUserVisibilityChanged(mainActivity.isPurchased() ? false : true);
        }
    }

    /**
     * Suppresses the lint check for touch listeners that do not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set typefaces
        for (final TextView textView: textViews) {
            textView.setTypeface(FontUtils.getTitleTypeface(requireActivity()));
        }
        // Set press events
        for (final ImageView imageView: imageViews) {
            imageView.setOnTouchListener(new PressAlphaTouchListener(imageView));
        }
    }

    /**
     * No ids are listed here; the view binding attaches this method to the about, share and rate
     * images, which are the only ids the switch handles.
     */
    @OnClick
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.imageViewShare:
                shareApp();
                break;
            case R.id.imageViewAbout:
                // Passes the host's purchase flag on to the started activity.
                AboutActivity.start(getActivity(), mainActivity.isPurchased());
                break;
            case R.id.imageViewRate:
                HelpActivity.start(getActivity(), mainActivity.isPurchased());
                break;
        }
    }

    /**
     * Shares a market link to this app
     */
    public void shareApp() {
        // Does nothing when getActivity() returns null.
        if (getActivity() != null) {
            // Create new share intent
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // Resource for sharing text
            String shareBody = getString(R.string.share_message) + "\n" +
                getString(R.string.market_url) + getActivity().getPackageName();
            // Subject and text properties
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_message));
            // shareBody is share_message, a newline, then market_url with the package name
            // appended directly and no separator, so the link is right only if market_url ends
            // where the id belongs.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Show the app chooser
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_intent_text)));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings;
    }
}
