/*
 * Checks Keys.PageToOpen.getPageToOpen, which maps the first path segment of a link to the page to
 * open. Known values give their constants, while an unknown segment, a constant's name and null
 * all give HOME. The final loop requires every constant to map back from its own value, which
 * fails if two constants share a value.
 */
package it.bper.model.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeysTest {

    @Test
    public void pageToOpenFollowsTheFirstPathSegmentOfALink() {
        assertEquals(Keys.PageToOpen.PROD, pageOf("https://shop.example/product?id=12"));
        assertEquals(Keys.PageToOpen.INSTANT_CASHBACK_PAY, pageOf("https://shop.example/instantdiscountpay?id=7"));
        assertEquals(Keys.PageToOpen.WISHLIST, pageOf("https://shop.example/wishlist"));
        // unknown pages, a constant's name instead of its value, and no page at all open home
        assertEquals(Keys.PageToOpen.HOME, pageOf("https://shop.example/offerte"));
        assertEquals(Keys.PageToOpen.HOME, Keys.PageToOpen.getPageToOpen(Keys.PageToOpen.CART.name()));
        assertEquals(Keys.PageToOpen.HOME, Keys.PageToOpen.getPageToOpen(null));

        for (Keys.PageToOpen page : Keys.PageToOpen.values()) {
            assertEquals(page, Keys.PageToOpen.getPageToOpen(page.getValue()));
        }
    }

    private static Keys.PageToOpen pageOf(String link) {
        return Keys.PageToOpen.getPageToOpen(Uri.parse(link).getPathSegments().get(0));
    }
}
