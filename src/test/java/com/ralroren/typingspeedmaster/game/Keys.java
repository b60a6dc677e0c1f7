package com.ralroren.typingspeedmaster.game;

import android.app.Activity;

import com.ralroren.typingspeedmaster.R;

import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Types on a game's on-screen keyboard, pressing caps where a character needs it. */
public final class Keys {
    private static final String SHIFTED_DIGITS = ")!@#$%^&*(";

    private Keys() {
    }

    /** The host's part: Robolectric's media player plays only data sources it is told of. */
    public static void registerSounds() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    public static void press(Activity game, String keyId) throws Exception {
        game.findViewById(R.id.class.getField(keyId).getInt(null)).performClick();
    }

    public static void type(Activity game, String text) throws Exception {
        for (char c : text.toCharArray()) {
            int symbol = SHIFTED_DIGITS.indexOf(c);
            boolean shifted = Character.isUpperCase(c) || symbol >= 0;
            var cap = game.getClass().getDeclaredField("cap");
            cap.setAccessible(true);
            if (shifted != (cap.getInt(game) == 1)) press(game, "caps");
            press(game, Character.isLetter(c) ? String.valueOf(Character.toLowerCase(c)) : "n" + (symbol >= 0 ? symbol : c - '0'));
        }
    }
}
