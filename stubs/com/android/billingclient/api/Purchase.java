// Stand-in for Google Play Billing, which is not served here: the store offers nothing and answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;
    private final long purchaseTime;
    boolean acknowledged;

    Purchase(String productId, String purchaseToken, int purchaseState, long purchaseTime) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(List.of(productId));
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getOrderId() {
        // Unlike the real library, where the order ID comes from Google Play's purchase record,
        // this stub builds it from the purchase token with a GPA. prefix.
        return "GPA." + purchaseToken;
    }

    public String getOriginalJson() {
        return "{\"orderId\":\"" + getOrderId() + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":" + purchaseTime
                + ",\"purchaseState\":" + purchaseState + ",\"purchaseToken\":\"" + purchaseToken
                + "\",\"acknowledged\":" + acknowledged + "}";
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + getOriginalJson();
    }

    /**
     * Only PURCHASED is defined here, while the real class also defines PENDING and
     * UNSPECIFIED_STATE.
     */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
