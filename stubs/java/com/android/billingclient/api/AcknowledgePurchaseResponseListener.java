// Stand-in for the Google Play Billing library (not served by any registry here),
// written for this project: only what BillingManager calls.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
