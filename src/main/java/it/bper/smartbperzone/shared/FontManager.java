/*
 * Loads the regular app font from assets once and hands the same Typeface to each later caller
 * through a static map cache.
 */
package it.bper.smartbperzone.shared;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontManager {

    public static final String ROOT = "fonts/",
            KIEVIT_PRO = ROOT + "kievit_pro_regular.otf";

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private static Typeface getTypeface(Context context) {
        Typeface typeface = FONTS.get(KIEVIT_PRO);

        // Only the first call reads the asset, so any Context passed later is not used.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), KIEVIT_PRO);
            FONTS.put(KIEVIT_PRO, typeface);
        }
        return typeface;
    }

    public static Typeface getFont(Context context) {
        return getTypeface(context);
    }
}
