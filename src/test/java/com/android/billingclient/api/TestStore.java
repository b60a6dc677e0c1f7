/*
 * install puts a TestStore into BillingClient.store before a screen is built, offer and bought
 * fill its products and purchases, and uninstall afterwards sets a plain Store back.
 */
package com.android.billingclient.api;

/** Test-only store for the billing stand-in: gives it products and purchases, and records purchase flows. */
public class TestStore extends Store {
    public String launchedProduct;

    public static TestStore install() {
        TestStore store = new TestStore();
        BillingClient.store = store;
        return store;
    }

    public static void uninstall() {
        BillingClient.store = new Store();
    }

    public void offer(String productId, String formattedPrice) {
        products.add(new ProductDetails(productId, "offer-" + productId, formattedPrice));
    }

    public Purchase bought(String productId) {
        Purchase purchase = new Purchase(productId, "token-" + productId, Purchase.PurchaseState.PURCHASED, System.currentTimeMillis());
        purchases.add(purchase);
        return purchase;
    }

    @Override
    BillingResult purchase(BillingFlowParams params) {
        // Only the first product of the flow is recorded before the normal purchase runs.
        launchedProduct = params.productDetailsParamsList.get(0).productDetails.productId;
        return super.purchase(params);
    }
}
