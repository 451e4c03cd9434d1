/*
 * Shows a screen whose text area switches between raw text resources, fills the binding's dialog
 * variable from a price stream, and starts a purchase through BillingManager when the access
 * button is tapped. onCreate sets layout flags, inflates the binding, fills the views, subscribes
 * to prices and attaches listeners before it creates the BillingManager. The access button's
 * listener reads billingManager only when tapped, which is after onCreate has set it. A successful
 * purchase opens MainActivity when no caller waits for a result, or returns RESULT_OK to the
 * caller. The price subscription is held in a CompositeDisposable that onDestroy disposes.
 */
package com.fenrozo.battle.ui.activities.pro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.fenrozo.battle.databinding.ActivityProBinding
import com.fenrozo.battle.model.DataHelper
import com.fenrozo.battle.ui.activities.main.MainActivity
import com.fenrozo.battle.ui.base.setFullScreen
import com.fenrozo.battle.ui.util.RawResourceReader
import com.fenrozo.battle.ui.util.billing.BillingManager
import com.fenrozo.maps.battle.puzzle.R
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProActivity : DaggerAppCompatActivity() {

    private lateinit var binding: ActivityProBinding
    private lateinit var billingManager: BillingManager

    @Inject
    lateinit var dataHelper: DataHelper

    /**
     * Holds the price subscription so that onDestroy can stop it and no late emission writes into
     * the binding of a finished activity.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the layout-stable and hide-navigation flags to the root view so the content can
        // be laid out behind the navigation bar.
        findViewById<View>(android.R.id.content)!!.rootView.setFullScreen(true)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pro)
        setupViews()
        subscribeDialogs()
        setupListeners()
        billingManager = BillingManager(this)
    }

    private fun subscribeDialogs() {
        // Prices are fetched on the io scheduler and delivered on the main thread, because setting
        // binding.dialog updates views. Errors go to ErrorHandler, which ignores them, so a failed
        // load leaves the dialog variable unset.
        disposables.add(dataHelper.getDialogPrices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding.dialog = it }, ErrorHandler))
    }

    private fun setupViews() {
        // Subscription info is the default text, and it is the same resource that the radioSubs
        // tab shows again.
        binding.textInfo.text  = RawResourceReader.readRawResource(this, R.raw.subscription_info)
        // OR-ing in the underline flag keeps every paint flag already set on each tab label.
        binding.radioPrivacy.paintFlags = binding.radioPrivacy.paintFlags
            .or(Paint.UNDERLINE_TEXT_FLAG)
        binding.radioSubs.paintFlags = binding.radioSubs.paintFlags
            .or(Paint.UNDERLINE_TEXT_FLAG)
        binding.radioTerms.paintFlags = binding.radioTerms.paintFlags
            .or(Paint.UNDERLINE_TEXT_FLAG)
        // Uses a hardware layer for the button because it runs a continuous animation.
        binding.btAccess.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.btAccess.startAnimation(
            AnimationUtils.loadAnimation(this, R.anim.anim_subs))
    }

    private fun setupListeners() {
        // Each tab replaces the whole info text with its raw resource, and the file is read again
        // on every click.
        binding.radioPrivacy.setOnClickListener {
            binding.textInfo.text = RawResourceReader
                .readRawResource(this, R.raw.privacy_policy)
        }
        binding.radioTerms.setOnClickListener {
            binding.textInfo.text = RawResourceReader.
                readRawResource(this, R.raw.terms_of_use)
        }
        binding.radioSubs.setOnClickListener {
            binding.textInfo.text = RawResourceReader.
                readRawResource(this, R.raw.subscription_info)
        }

        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.btAccess.setOnClickListener {
            purchaseProduct("com.pvpmmappssubbs")
        }
    }

    private fun purchaseProduct(productId: String) {
        // The button stays disabled until the billing callback runs, so a second launch can't
        // start while one is pending. The callback enables it again whether or not the purchase
        // succeeded.
        binding.btAccess.isEnabled = false
        billingManager.launchPurchase(productId) { purchased ->
            if (purchased) {
                handlePurchaseResult()
            }
            binding.btAccess.isEnabled = true
        }
    }

    private fun handlePurchaseResult() {
        // callingActivity is non-null only when this screen was started with
        // startActivityForResult, as launchForResult does. A plain launch opens MainActivity
        // instead.
        if (callingActivity == null) {
            openMain()
        } else {
            finishWithResult()
        }
    }

    private fun openMain() {
        // Passes null and the manager's current isPurchased() value to MainActivity.start, then
        // closes this screen so it doesn't remain on the back stack.
        MainActivity.start(this, null, billingManager.isPurchased())
        finish()
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        /**
         * The caller receives this code in onActivityResult along with RESULT_OK after a
         * successful purchase.
         */
        private const val REQUEST_CODE = 444

        fun launch(context: Context) {
            val intent = Intent(context, ProActivity::class.java)
            context.startActivity(intent)
        }

        fun launchForResult(activity: Activity) {
            val intent = Intent(activity, ProActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Supplying an onError consumer keeps RxJava from raising OnErrorNotImplementedException.
     * Every error is then dropped.
     */
    private object ErrorHandler: Consumer<Throwable> {
        override fun accept(t: Throwable) = handleError(t)

        private fun handleError(error: Throwable) = Unit
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops any pending price emission from touching the
        // binding during teardown.
        disposables.dispose()
        super.onDestroy()
    }
}
