// Stand-in for Google Play Billing, which is not served here: the store offers nothing and answers unpaid.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
