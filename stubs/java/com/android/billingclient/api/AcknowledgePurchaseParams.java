// Stand-in for the Google Play Billing library (not served by any registry here),
// written for this project: only what BillingManager calls.
package com.android.billingclient.api;

/** The stand-in store acknowledges every purchase, so the token is not kept. */
public final class AcknowledgePurchaseParams {

    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        /**
         * Builds even when no token was set, while the library's build throws.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
