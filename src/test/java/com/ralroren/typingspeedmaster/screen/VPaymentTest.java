/*
 * Drives VPayment, TSplash and TTestResult against whatever store BillingClient.store holds and
 * checks the stored paid flag through PaidState. Each test starts unpaid and ends with a plain
 * Store back in place, so a store installed by one test does not reach the next; a test installs
 * and fills its store before building a screen, then idles the main looper so posted work finishes
 * before the assertions.
 */
package com.ralroren.typingspeedmaster.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestStore;
import com.ralroren.typingspeedmaster.PaidState;
import com.ralroren.typingspeedmaster.R;
import com.ralroren.typingspeedmaster.screen.main.TSplash;
import com.ralroren.typingspeedmaster.screen.result.TTestResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The subscription screen on the billing stand-in, and the paid state that TSplash and the ad screens read. */
@RunWith(RobolectricTestRunner.class)
public class VPaymentTest {

    @Before
    public void unpaid() throws Exception {
        PaidState.set(false);
    }

    @After
    public void storeAnswersUnpaidAgain() {
        TestStore.uninstall();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidStoreOffersNothingCloseFinishesAndCancelOpensSubscriptions() {
        VPayment screen = Robolectric.buildActivity(VPayment.class).setup().get();
        idle();
        // With the plain Store nothing is offered: price1 reads "Not available" and first gets no
        // click listener.
        assertEquals("Not available", ((TextView) screen.findViewById(R.id.price1)).getText().toString());
        assertFalse(screen.findViewById(R.id.first).hasOnClickListeners());

        screen.findViewById(R.id.cancel).performClick();
        // cancel opens the store's subscription page with ACTION_VIEW; close only finishes,
        // leaving the flag false.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", view.getDataString());

        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(PaidState.get());
    }

    @Test
    public void offeredProductShowsItsPriceAndATapStartsThePurchaseFlow() {
        TestStore store = TestStore.install();
        store.offer("typing1", "$1.99");
        VPayment screen = Robolectric.buildActivity(VPayment.class).setup().get();
        idle();
        // typing1 fills the first slot, its price followed by two spaces and "for 1 Month".
        assertEquals("$1.99  for 1 Month", ((TextView) screen.findViewById(R.id.price1)).getText().toString());

        screen.findViewById(R.id.first).performClick();
        idle();
        assertEquals("typing1", store.launchedProduct);
        // Launching the flow records the product but does not make the user paid.
        assertFalse(PaidState.get());
    }

    @Test
    public void purchasedUnacknowledgedSubscriptionIsAcknowledgedAndMakesThePremiumUser() {
        // The purchase exists before the screen is built; building it acknowledges the purchase,
        // shows the toast and sets the flag.
        Purchase purchase = TestStore.install().bought("typing2");
        Robolectric.buildActivity(VPayment.class).setup();
        idle();
        assertTrue(purchase.isAcknowledged());
        assertEquals("You are a premium user now", ShadowToast.getTextOfLatestToast());
        assertTrue(PaidState.get());
    }

    @Test
    public void splashSetsTheStatusFromThePurchases() throws Exception {
        PaidState.set(true);
        Robolectric.buildActivity(TSplash.class).setup();
        idle();
        // A stored true with no purchases is reset to false by the splash; a bought typing3 sets
        // it back to true.
        assertFalse(PaidState.get());

        TestStore.install().bought("typing3");
        Robolectric.buildActivity(TSplash.class).setup();
        idle();
        assertTrue(PaidState.get());
    }

    @Test
    public void adViewsAreHiddenForThePaidUserAndTheBannerAreaShownOtherwise() throws Exception {
        TTestResult unpaid = Robolectric.buildActivity(TTestResult.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.banner_container).getVisibility());
        // Unpaid shows the banner area but keeps ad_view_container hidden; paid hides all three ad
        // views.
        assertEquals(View.GONE, unpaid.findViewById(R.id.ad_view_container).getVisibility());

        PaidState.set(true);
        TTestResult paid = Robolectric.buildActivity(TTestResult.class).setup().get();
        idle();
        for (int id : new int[]{R.id.adstxt, R.id.banner_container, R.id.ad_view_container}) {
            assertEquals(View.GONE, paid.findViewById(id).getVisibility());
        }
    }
}
