// Stand-in for the Google Play Billing library (not served by any registry here),
// written for this project: only what BillingManager calls.
package com.android.billingclient.api;

/** Details of one sku as answered by the stand-in store; it only remembers the sku id. */
public final class SkuDetails {

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    /**
     * Package-private, unlike the library's public getSku.
     */
    String getSku() {
        return sku;
    }
}
