/*
 * Publishes two launcher shortcuts, one for the wishlist and one for the cart. Each opens the
 * splash screen with a page key that picks where the app lands.
 */
package it.bper.smartbperzone.shared;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import it.bper.model.utils.Keys;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.home.SplashActivity;

import java.util.Arrays;

public class ShortcutsHelper {

    public static void createShortcuts(Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

        // The shortcut service may be unavailable, and then nothing is published.
        if (shortcutManager != null) {
            Intent intentWishlist = SplashActivity.getOpenSpecificPageIntent(context, Keys.PageToOpen.WISHLIST);
            // ShortcutInfo.Builder rejects an intent without an action, so each shortcut intent
            // gets ACTION_VIEW.
            intentWishlist.setAction(Intent.ACTION_VIEW);
            ShortcutInfo wishlist = new ShortcutInfo.Builder(context, "my_wishlist")
                    .setIntent(intentWishlist)
                    .setShortLabel(context.getString(R.string.wishlist))
                    .setLongLabel(context.getString(R.string.my_dreambox))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_wishlist))
                    .build();

            Intent intentCart = SplashActivity.getOpenSpecificPageIntent(context, Keys.PageToOpen.CART);
            intentCart.setAction(Intent.ACTION_VIEW);
            ShortcutInfo cart = new ShortcutInfo.Builder(context, "cart")
                    .setIntent(intentCart)
                    .setShortLabel(context.getString(R.string.cart))
                    .setLongLabel(context.getString(R.string.title_cart))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_cart))
                    .build();

            // setDynamicShortcuts replaces the app's whole set of dynamic shortcuts. Repeated
            // calls with the same ids "my_wishlist" and "cart" therefore update these two instead
            // of adding duplicates.
            shortcutManager.setDynamicShortcuts(Arrays.asList(wishlist, cart));
        }
    }
}
