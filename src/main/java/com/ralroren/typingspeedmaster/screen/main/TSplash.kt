/*
 * A splash activity that shows the layout, colors the system bars, and starts a subscription check
 * through the Play Billing client. That check writes a boolean "status" flag through
 * SubscribePerrfrences. SubscribePerrfrences must be initialized before that happens. After a
 * fixed 5000 ms delay it opens TMain and finishes. The delay does not wait for the billing
 * callback, so the flag may be written before or after TMain starts.
 */
package com.ralroren.typingspeedmaster.screen.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.ralroren.typingspeedmaster.R
import com.ralroren.typingspeedmaster.peref.SubscribePerrfrences

class TSplash : AppCompatActivity() {

    var lotti : LottieAnimationView?=null
    /**
     * Holds the most recently built client; each check method replaces it with its own new client.
     */
    var billingClient: BillingClient? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tsplash)

        window.statusBarColor = ContextCompat.getColor(this, R.color.start)
        window.navigationBarColor = resources.getColor(R.color.start)

        lotti = findViewById(R.id.lotti)

        // Runs before the billing check because that check's callbacks write through
        // SubscribePerrfrences.
        SubscribePerrfrences.init(this@TSplash)
        checkSubscription1()



        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread in onCreate. The 5000 ms delay is fixed and independent of billing progress.
        Handler().postDelayed({
            val intent = Intent(this, TMain::class.java)
            startActivity(intent)
            finish() // finish the splash activity so that it can't be accessed again
        }, 5000)

    }


    private fun checkSubscription() {
        // The purchases-updated listener is empty, so new purchase events are ignored; this client
        // only reads existing subscriptions.
        val client = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, list -> }
            .build()
        billingClient = client


        client.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Log.e("SubTest", "Disconnect")
            }

            override fun onBillingSetupFinished(p0: BillingResult) {
                // Any non-OK setup result skips the query and leaves the stored status unchanged.
                if (p0.responseCode == BillingClient.BillingResponseCode.OK) {

                    client.queryPurchasesAsync(BillingClient.ProductType.SUBS) { it, list ->
                        if (it.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                            // the sku index advances with every purchase that is not a known subscription
                            var i = 0
                            // The first purchase whose checked sku is "typing1", "typing2" or
                            // "typing3" writes true and leaves the callback. A non-matching
                            // purchase writes false and moves on. An empty list writes nothing.
                            for (purchase in list) {
                                if (purchase.skus[i] == "typing1") {
                                    Log.e("typing1", "" + purchase.toString())
                                    SubscribePerrfrences.writebool("status",true)
                                    return@queryPurchasesAsync
                                } else if (purchase.skus[i] == "typing2") {
                                    Log.e("typing2", "" + purchase.toString())
                                    SubscribePerrfrences.writebool("status",true)
                                    return@queryPurchasesAsync
                                } else if (purchase.skus[i] == "typing3") {
                                    Log.e("typing3", "" + purchase.toString())
                                    SubscribePerrfrences.writebool("status",true)
                                    return@queryPurchasesAsync
                                } else {
                                    Log.e("typing4", "no subscribe")
                                    SubscribePerrfrences.writebool("status",false)
                                    i++
                                }
                            }
                        }
                    }
                }
            }

        })

    }



    fun checkSubscription1(){
        // Uses the same empty-listener setup as checkSubscription, but passes QueryPurchasesParams
        // instead of a bare product type.
        val client = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, list -> }
            .build()
        billingClient = client

        client.startConnection(object : BillingClientStateListener {
            // A disconnect is not handled and no reconnection is attempted, so the previously
            // stored status stays in place.
            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(p0: BillingResult) {
                if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                    client.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()){ billingResult, mutableList ->

                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){

                            Log.e("testOffer", mutableList.size.toString()+" size")
                            // Only PURCHASED purchases count, so a PENDING one is not enough. For
                            // example, with [PENDING, PURCHASED] the flag is set to true, and with
                            // [PENDING] or an empty list it is set to false.
                            if (mutableList.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                                SubscribePerrfrences.writebool("status",true)
                                // Logs each purchase's JSON and its index, but only when at least
                                // one purchase is active.
                                for(i in 0..<mutableList.size){
                                    Log.e("testOffer", mutableList[i].originalJson)
                                    Log.e("testOffer", " index"+i)
                                }
                            }else{
                                Log.e("testOffer", "No Purchase size")
                                SubscribePerrfrences.writebool("status",false)
                            }


                        }
                    }
                }
            }


        })
    }
}
