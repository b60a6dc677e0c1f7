// Stand-in for Google Play Billing, which is not served here: the store offers nothing and answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** What the store holds for this user: no product is offered, nothing is bought, and no purchase flow goes through. */
class Store {
    final List<ProductDetails> products = new ArrayList<>();
    final List<Purchase> purchases = new ArrayList<>();

    BillingResult purchase(BillingFlowParams params) {
        return new BillingResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
    }
}
