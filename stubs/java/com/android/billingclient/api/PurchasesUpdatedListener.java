// Stand-in for the Google Play Billing library (not served by any registry here),
// written for this project: only what BillingManager calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /** Called when a purchase flow ends; {@code purchases} is null when nothing was bought. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
