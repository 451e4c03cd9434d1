// Stand-in for the Google Play Billing library (not served by any registry here),
// written for this project: only what BillingManager calls.
package com.android.billingclient.api;

/** Outcome of a billing call; only the response code is kept. */
public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /** One of {@link BillingClient.BillingResponseCode}. */
    public int getResponseCode() {
        return responseCode;
    }
}
