/*
 * Shows a text screen whose content the presenter pushes in through showText, with the header
 * action icon hidden. Callers open it for a result via start. The isPurchased extra set there
 * drives both the option toggle in onCreate and the result code sent back on back press.
 */
package com.fenrozo.battle.ui.activities.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.battle.ui.base.BaseActivity;
import com.fenrozo.battle.ui.util.FontUtils;
import com.fenrozo.maps.battle.puzzle.R;

public class AboutActivity extends BaseActivity<AboutContract.AboutPresenter> implements AboutContract.AboutView {

    @BindView(R.id.textViewAbout)
    TextView tvAbout;
    @BindView(R.id.imageViewAction)
    ImageView ivAction;

    /**
     * Launched for a result under MainActivity.REQUEST_CODE, so the caller can read back the code
     * set in onBackPressed.
     */
    public static void start(Activity context, boolean isPurchased) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("isPurchased", isPurchased);
        context.startActivityForResult(intent, MainActivity.REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.about);

        tvAbout.setTypeface(FontUtils.getPrimaryTypeface(this));
        ivAction.setVisibility(View.INVISIBLE);
        // The option is enabled only when the extra is false or absent.
        setOptionEnabled(!getIntent().getBooleanExtra("isPurchased", false));
    }

    @Override
    public void onBackPressed() {
        // Must run before super, which finishes the activity. A true extra yields RESULT_OK; false
        // or an absent extra yields RESULT_CANCELED.
        setResult(getIntent().getBooleanExtra("isPurchased", false)?RESULT_OK:RESULT_CANCELED);

        super.onBackPressed();
    }

    @Override
    public void showText(String text) {
        tvAbout.setText(text);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }
}
