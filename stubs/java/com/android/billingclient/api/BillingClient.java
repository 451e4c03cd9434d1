// Stand-in for the Google Play Billing library (not served by any registry here),
// written for this project: only what BillingManager calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A plain local store that answers "not paid": setup succeeds, subscriptions are supported,
 * no purchases are owned and every purchase flow ends as cancelled by the user. Only a test
 * calling {@link #setTestPurchase(String)} can make it report a purchase. Listener callbacks are
 * delivered synchronously on the calling thread.
 */
public final class BillingClient {

    /** Sku that tests made "owned"; null (the default) means nothing is owned. */
    private static volatile String testPurchaseSku;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Test hook: makes every client report {@code sku} as a purchased, acknowledged subscription
     * (from queryPurchases, and as the OK result of a purchase flow for that sku). Pass null to
     * go back to the unpaid default.
     */
    public static void setTestPurchase(String sku) {
        testPurchaseSku = sku;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers OK for any feature string, while the library can answer FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        String sku = testPurchaseSku;
        List<Purchase> purchases = sku == null
                ? Collections.<Purchase>emptyList()
                : Collections.singletonList(testPurchase(sku));
        return new Purchase.PurchasesResult(BillingResponseCode.OK, purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    /**
     * Shows no purchase screen: testPurchaseSku decides the outcome at once and the listener runs
     * before this returns, while the library returns OK when the flow starts and reports the
     * purchase later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails() == null ? null : params.getSkuDetails().getSku();
        String owned = testPurchaseSku;
        BillingResult result;
        List<Purchase> purchases;
        if (owned != null && owned.equals(sku)) {
            result = new BillingResult(BillingResponseCode.OK);
            purchases = Collections.singletonList(testPurchase(owned));
        } else {
            result = new BillingResult(BillingResponseCode.USER_CANCELED);
            purchases = null;
        }
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(result, purchases);
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        // Answers OK for any params, even an unknown token.
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    private static Purchase testPurchase(String sku) {
        return new Purchase(sku, "test-token-" + sku, Purchase.PurchaseState.PURCHASED, true);
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without a context, a listener or a call to enablePendingPurchases, while the
         * library's build throws IllegalArgumentException in each of those cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {

        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class FeatureType {

        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    public static final class SkuType {

        public static final String SUBS = "subs";

        private SkuType() {
        }
    }
}
