package com.ralroren.typingspeedmaster;

import com.ralroren.typingspeedmaster.peref.SubscribePerrfrences;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new application while SubscribePerrfrences keeps the preferences of
 * the first one it saw; this points it at the current test's and sets prefs payed/status.
 */
public final class PaidState {
    private PaidState() {
    }

    public static void set(boolean paid) throws Exception {
        Field prefs = SubscribePerrfrences.class.getDeclaredField("PAYEDPAEREF");
        prefs.setAccessible(true);
        prefs.set(null, null);
        SubscribePerrfrences.Companion.init(RuntimeEnvironment.getApplication());
        SubscribePerrfrences.Companion.writebool("status", paid);
    }

    public static boolean get() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("payed", 0).getBoolean("status", false);
    }
}
