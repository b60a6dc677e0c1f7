/*
 * Shows three subscription plans and sells them through the Play Billing client. onCreate
 * initialises the preferences, binds the views and builds the client, whose listener sends each
 * finished purchase to verifySubPurchase, and then connects. When setup succeeds, three product
 * queries fill in the price rows and give each row a click handler that calls launchPurchaseFlow.
 * verifySubPurchase acknowledges a purchased subscription and then stores the status flag through
 * SubscribePerrfrences. onResume repeats this check for owned subscriptions that are not yet
 * acknowledged, so it relies on onCreate having already created billingClient.
 */
package com.ralroren.typingspeedmaster.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList
import com.ralroren.typingspeedmaster.R
import com.ralroren.typingspeedmaster.peref.SubscribePerrfrences

class VPayment : AppCompatActivity() {

    /**
     * Created in onCreate and shared by every query, purchase and acknowledgement below. Each !!
     * use assumes onCreate has already run.
     */
    private var billingClient: BillingClient? = null
    /**
     * first, second and third are the tappable rows for the 1-, 3- and 6-month plans. They get
     * click listeners only after the matching product query returns.
     */
    var first: RelativeLayout? = null
    var price1: TextView? = null
    var txt1: TextView? = null
    var detail1: TextView? = null

    var price2: TextView? = null
    var txt2: TextView? = null
    var detail2: TextView? = null

    var price3: TextView? = null
    var second: RelativeLayout? = null
    var third: RelativeLayout? = null
    var txt3: TextView? = null
    var detail3: TextView? = null

    var close: ImageView? = null
    var cancel: AppCompatButton? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vpayment)

        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = this@VPayment.resources.getColor(R.color.purple_200)

        getWindow().setNavigationBarColor(this@VPayment.resources.getColor(R.color.purple_200))


        // Must run before verifySubPurchase can reach writebool, which needs the preferences
        // handle that init creates.
        SubscribePerrfrences.init(this)




        initViews()


        // This listener receives the outcome of launchBillingFlow. Only an OK response with a
        // non-null list is handled, so cancelled or failed flows do nothing here.
        billingClient =
            BillingClient.newBuilder(this@VPayment).enablePendingPurchases().setListener { billingResult, purchases
                ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases)
                        this@VPayment.verifySubPurchase(purchase)

                }

            }.build()
        // Connecting starts the async chain that fills the price rows. Until setup succeeds, the
        // rows show no price and have no click handlers.
        establishConnection()
        close = findViewById(R.id.close)
        close!!.setOnClickListener {
            finish()
        }
        cancel = findViewById(R.id.cancel)
        cancel!!.setOnClickListener {
            // Opens the Play Store subscriptions page so the user can manage the subscription
            // there. This screen does not cancel anything itself.
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(
                "https://play.google.com/store/account/subscriptions"
            )
            i.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            startActivity(i)
        }
    }

    /**
     * Only binds the plan rows and their text views. close and cancel are bound in onCreate
     * instead.
     */
    fun initViews() {
        first = findViewById(R.id.first)
        price1 = findViewById(R.id.price1)
        txt1 = findViewById(R.id.txt1)
        detail1 = findViewById(R.id.detail1)


        price2 = findViewById(R.id.price2)
        txt2 = findViewById(R.id.txt2)
        detail2 = findViewById(R.id.detail2)


        price3 = findViewById(R.id.price3)
        second = findViewById(R.id.second)
        third = findViewById(R.id.third)
        txt3 = findViewById(R.id.txt3)
        detail3 = findViewById(R.id.detail3)
    }


    fun establishConnection() {

        // Setup completes asynchronously. The three product queries are sent only on an OK result,
        // so any other result leaves every row without a price.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    showProducts1()
                    showProducts2()
                    showProducts3()
                }
            }

            // Reconnect whenever the billing service drops
            override fun onBillingServiceDisconnected() {
                establishConnection()
            }
        })
    }

    /**
     * Queries the subscription product typing1. On the UI thread it shows the price and makes the
     * first row start a purchase. The callback ignores its BillingResult and uses only the list,
     * so an empty list leaves the row unchanged.
     */
    fun showProducts1() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("typing1")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

        billingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->

            for (productDetails in productDetailsList) {
                // With several offers, each pass overwrites the same text and listener, so the
                // first pricing phase of the last offer is what stays on screen. For example, a
                // phase priced "$1.99" shows "$1.99  for 1 Month".
                val offerDetails = productDetails
                    .subscriptionOfferDetails
                for (offerDetail in offerDetails!!) {
                    // The query callback can arrive off the main thread, so view updates are
                    // posted through runOnUiThread.
                    runOnUiThread {
                        price1!!.setText(
                            offerDetail.pricingPhases.pricingPhaseList[0].formattedPrice + "  for 1 Month"
                        )
                        first!!.setOnClickListener {
                            // isReady is checked again at tap time because the connection may have
                            // dropped after the price was shown.
                            if (billingClient!!.isReady) {

                                launchPurchaseFlow(productDetails)
                            } else {
                                Toast.makeText(
                                    this@VPayment,
                                    "Try Again", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same steps as showProducts1, for product typing2 and the second row, with the
     * label for 3 Months.
     */
    fun showProducts2() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("typing2")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

        billingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->

            for (productDetails in productDetailsList) {
                val offerDetails = productDetails
                    .subscriptionOfferDetails
                for (offerDetail in offerDetails!!) {
                    runOnUiThread {
                        price2!!.setText(
                            offerDetail.pricingPhases.pricingPhaseList[0].formattedPrice + "  for 3 Months"
                        )
                        second!!.setOnClickListener {
                            if (billingClient!!.isReady) {

                                launchPurchaseFlow(productDetails)
                            } else {
                                Toast.makeText(
                                    this@VPayment,
                                    "Try Again", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same steps for product typing3 and the third row, with the label for 6 Months.
     */
    fun showProducts3() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("typing3")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

        billingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->

            for (productDetails in productDetailsList) {
                val offerDetails = productDetails
                    .subscriptionOfferDetails
                for (offerDetail in offerDetails!!) {
                    runOnUiThread {
                        price3!!.setText(
                            offerDetail.pricingPhases.pricingPhaseList[0].formattedPrice + "  for 6 Months"
                        )
                        third!!.setOnClickListener {
                            if (billingClient!!.isReady) {

                                launchPurchaseFlow(productDetails)
                            } else {
                                Toast.makeText(
                                    this@VPayment,
                                    "Try Again", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the flow parameters for one product using the offer token of its first subscription
     * offer. The result does not come back here but through the listener set in onCreate.
     */
    fun launchPurchaseFlow(productDetails: ProductDetails) {
        productDetails.subscriptionOfferDetails
        val productDetailsParamsList: ImmutableList<BillingFlowParams.ProductDetailsParams> =
            ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
                    .build())

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        billingClient!!.launchBillingFlow(this@VPayment, billingFlowParams)

    }

    /**
     * Acts only on purchases in the PURCHASED state, so pending purchases are skipped until a
     * later onResume query finds them purchased.
     */
    fun verifySubPurchase(purchases: Purchase) {
        if (purchases.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchases.purchaseToken)
            .build()

        // Acknowledgement is asynchronous. The premium flag is written only after an OK result,
        // under the key status in the payed preferences file.
        billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Toast.makeText(this@VPayment, "You are a premium user now", Toast.LENGTH_SHORT)
                    .show()
                SubscribePerrfrences.writebool("status", true)
            }
        }

        // These log lines run right after the acknowledgement request is sent, before its result
        // is known.
        Log.e("TAG", "Purchase Time: " + purchases.purchaseTime)
        Log.e("TAG", "Purchase OrderID: " + purchases.orderId)
    }


    /**
     * Each time the screen comes back to the foreground, owned subscriptions are queried. Any
     * purchased but unacknowledged one goes through verifySubPurchase, so a purchase finished
     * outside the listener still gets acknowledged and recorded.
     */
    override fun onResume() {
        super.onResume()
        billingClient!!.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(
            BillingClient.ProductType.SUBS).build()) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                for (purchase in list){
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                        // Already acknowledged purchases are skipped, so the status flag is not
                        // written again for them here.
                        if (!purchase.isAcknowledged){
                            verifySubPurchase(purchase)
                        }
                    }
                }
            }
        }
    }
}
