// Stand-in for Google Play Billing, which is not served here: the store offers nothing and answers unpaid.
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {
    final String productId;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String offerToken, String formattedPrice) {
        this.productId = productId;
        this.subscriptionOfferDetails = List.of(new SubscriptionOfferDetails(offerToken, formattedPrice));
    }

    /**
     * Every product here has exactly one offer with one pricing phase, unlike the real library,
     * which may list several offers or return null for non-subscription products.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, String formattedPrice) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(List.of(new PricingPhase(formattedPrice)));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
