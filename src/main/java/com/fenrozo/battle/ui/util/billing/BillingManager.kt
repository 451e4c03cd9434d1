/*
 * Tracks whether the user holds a subscription through the Play Billing client, and lets the
 * activity start a purchase. On construction it connects (or, on an emulator, skips connecting)
 * and then queries owned subscriptions. It stores the result in a shared flag and in the default
 * preferences, and passes it to the status callback. launchPurchase looks up the product and opens
 * the billing flow. The library reports back through onPurchasesUpdated, which updates the same
 * flag and preference. Each purchase examined is acknowledged if it is not already, and the
 * connection ends when the activity is destroyed.
 */
package com.fenrozo.battle.ui.util.billing

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class BillingManager(private val activity: AppCompatActivity, private var statusListener: ((Boolean) -> Unit)? = null) : PurchasesUpdatedListener {

    companion object {
        /**
         * Held in the companion, so all instances share one value, and isPurchased on any instance
         * reflects the latest check made by any of them.
         */
        private var purchased: Boolean = false
    }

    private var connected: Boolean = false
    private var billingClient: BillingClient
    /**
     * Set by launchPurchase and invoked in onPurchasesUpdated, which therefore relies on a
     * purchase having been launched first.
     */
    private lateinit var purchaseListener: (Boolean) -> Unit
    /**
     * Product id from the latest launchPurchase call; onPurchasesUpdated matches purchases against
     * it.
     */
    private var productId: String = ""
    private var preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

    init {
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // The client is built first because the status refresh queries it once the connection is
        // up.
        whenConnected(Runnable {
            refreshSubscriptionStatus()
        })
        // Ties the connection's lifetime to the activity, so it is closed when the activity is
        // destroyed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                endConnection()
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
        // True only when the result is OK and the update holds a purchased item with the launched
        // product id; a cancelled flow or an error stores false.
        purchased = billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                hasPurchase(purchases, productId)
        purchaseListener.invoke(purchased)
        // Written under the key purchased, the same key refreshSubscriptionStatus writes.
        preferences.edit().putBoolean("purchased", purchased).apply()
    }

    private fun refreshSubscriptionStatus() {
        // If the billing service reports that subscriptions are not supported, the user is treated
        // as not subscribed.
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingClient.BillingResponseCode.OK) {
            val queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            // Checks owned subscriptions against this fixed product id, not against the one passed
            // to launchPurchase.
            purchased = hasPurchase(queryPurchases, "com.pvpmmappssubbs")
        } else
            purchased = false
        preferences.edit().putBoolean("purchased", purchased).apply()
        statusListener?.invoke(purchased)
    }

    fun launchPurchase(productId: String, purchaseListener: (Boolean) -> Unit) {
        this.productId = productId
        this.purchaseListener = purchaseListener
        val queryProductDetailsParams =
            SkuDetailsParams.newBuilder()
                .setSkusList(
                    listOf(
                        this.productId
                    )
                )
                .setType(BillingClient.SkuType.SUBS)
                .build()

        billingClient.querySkuDetailsAsync(queryProductDetailsParams, SkuDetailsResponseListener { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.size > 0) {
                billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder()
                        .setSkuDetails(productDetailsList.first())
                        .build()
                )
            }
        })
    }

    // Emulators skip the billing connection and run the action directly
    private fun whenConnected(runnable: Runnable) {
        if (!connected && !EmulatorDetector.isEmulator())
            startConnection(runnable)
        else
            runnable.run()
    }

    private fun startConnection(runnable: Runnable?) {
        billingClient.startConnection(object : BillingClientStateListener {
            // The runnable runs only after an OK setup; any other result leaves connected false
            // and drops the runnable.
            override fun onBillingSetupFinished(billingResult: BillingResult?) {
                if (billingResult != null) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        connected = true
                        runnable?.run()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // Clears the flag so that a later whenConnected call starts a new connection.
                connected = false
            }
        })
    }

    fun isPurchased() = purchased

    private fun endConnection() {
        if (billingClient.isReady)
            billingClient.endConnection()
    }

    /**
     * Handles the result of the synchronous query; a non-OK response counts as no purchase.
     */
    private fun hasPurchase(purchases: Purchase.PurchasesResult, sku: String): Boolean {
        if (purchases.responseCode != BillingClient.BillingResponseCode.OK) return false
        for (purchase in purchases.purchasesList) {
            // Each purchase is acknowledged as it is visited, and the loop stops at the first
            // match; for example, with the list X, match, Y, both X and the match are acknowledged
            // but Y is not.
            acknowledgeIfNeeded(purchase)
            if (purchase.sku == sku && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) return true
        }
        return false
    }

    /**
     * Handles the list delivered to onPurchasesUpdated; a null list counts as no purchase.
     */
    private fun hasPurchase(purchases: MutableList<Purchase>?, sku: String): Boolean {
        if (purchases == null) return false
        for (purchase in purchases) {
            acknowledgeIfNeeded(purchase)
            if (purchase.sku == sku && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) return true
        }
        return false
    }

    private fun acknowledgeIfNeeded(purchase: Purchase) {
        // Pending purchases and purchases that are already acknowledged are left alone.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                AcknowledgeListener
            )
        }
    }

    private object AcknowledgeListener :
        AcknowledgePurchaseResponseListener {
        // The acknowledgement result is ignored
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {

        }
    }
}
