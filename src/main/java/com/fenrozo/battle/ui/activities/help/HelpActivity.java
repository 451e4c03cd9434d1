/*
 * Shows the help screen as swipeable pages. HelpPresenter loads usage entries, passes their image
 * strings to showPages and the current entry's text to showInfo. Each page the user settles on
 * goes back to the presenter through onPageSelected, which answers with the matching text. The
 * screen is opened for a result with a purchase flag, and on back it turns that flag into the
 * result code MainActivity reads.
 */
package com.fenrozo.battle.ui.activities.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenrozo.battle.ui.activities.help.adapter.HelpPagerAdapter;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.battle.ui.base.BaseActivity;
import com.fenrozo.battle.ui.util.FontUtils;
import com.fenrozo.battle.ui.util.widget.PageControl;
import com.fenrozo.maps.battle.puzzle.R;

public class HelpActivity extends BaseActivity<HelpContract.Presenter> implements HelpContract.HelpView {

    @BindView(R.id.viewPagerHelp)
    ViewPager viewPager;
    @BindView(R.id.pageControl)
    PageControl pageControl;
    @BindView(R.id.textViewInfo)
    TextView tvInfo;
    @BindView(R.id.imageViewAction)
    ImageView ivAction;


    /**
     * The isPurchased extra set here is read again in onCreate and onBackPressed.
     * MainActivity.REQUEST_CODE is the code MainActivity.onActivityResult checks for.
     */
    public static void start(Activity activity, boolean isPurchased) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("isPurchased", isPurchased);
        activity.startActivityForResult(intent, MainActivity.REQUEST_CODE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action icon is hidden but keeps its layout space, and it stops taking taps.
        ivAction.setVisibility(View.INVISIBLE);
        ivAction.setClickable(false);
        setTitleRes(R.string.help);
        tvInfo.setTypeface(FontUtils.getPrimaryTypeface(this));
        // A missing extra counts as not purchased, so in that case the option is enabled.
        setOptionEnabled(!getIntent().getBooleanExtra("isPurchased", false));
    }

    @Override
    public void showPages(String[] images) {
        HelpPagerAdapter adapter = new HelpPagerAdapter(images, this);
        pageControl.setupPageControlWithPager(viewPager);
        viewPager.setAdapter(adapter);
        // Only settled pages matter here, so the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                presenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed, which on a plain Activity finishes
        // it. A launch with isPurchased true returns RESULT_OK; anything else returns
        // RESULT_CANCELED.
        setResult(getIntent().getBooleanExtra("isPurchased", false) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void showInfo(String info) {
        tvInfo.setText(info);
    }
}
