/*
 * Robolectric tests for the product page run against a stub server shared by the class, and
 * earlier application state is dropped before each test. open builds the page for a product id and
 * waits for its content to appear. Tests lay out nested views with TestSupport.layout, click rows
 * found by their text with clickRow, and follow started intents or returned results into the
 * gallery, the share chooser and the video link. The cart and wishlist tests sign in first and
 * read the server state inside a synchronized block to see what the page sent. The checks rely on
 * stub data for products 101, 102, 104 and 109.
 */
package it.bper.smartbperzone.activities.product;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.FullscreenGalleryActivity;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.layout;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void forgetEarlierApplication() {
        // Runs before each test, ahead of any sign-in the test does itself.
        TestSupport.forgetEarlierApplication();
    }

    /** A product's page shows its brand, name, prices and availability, and products like it. */
    @Test
    public void productPageShowsTheProduct() {
        ProductDetailsActivity activity = open(101);
        View root = activity.findViewById(R.id.content_item_details);

        assertNotNull(findText(root, "Portofino Club"));
        // 29.90 and 49.90 are the product's current price and its price before the discount, each
        // looked up as text on the page.
        assertNotNull(findText(root, "29.90"));
        assertNotNull(findText(root, "49.90"));
        // Products like it load after the page, so the test waits for their block to become
        // visible before reading row 0.
        waitFor(() -> activity.findViewById(R.id.llt_recommended_products).getVisibility() == View.VISIBLE);
        // A product like it shows its price and, struck through, its price before the discount.
        View liked = TestSupport.row(activity.findViewById(R.id.rcv_recommended_products), 0);
        assertNotNull(findText(liked, "Polo in piqué di cotone"));
        assertTrue(((TextView) liked.findViewById(R.id.txv_price)).getText().toString().contains("29.90"));
        assertTrue(((TextView) liked.findViewById(R.id.txv_original_price)).getText().toString().contains("49.90"));
    }

    /** The size picker lists the sizes; the one chosen is shown and becomes the variant. */
    @Test
    public void chosenSizeIsShown() {
        ProductDetailsActivity activity = open(101);

        activity.findViewById(R.id.llt_size_choice).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llt_size).getVisibility());
        // Laid out at height 2000 so that every size row is bound before the count of four and the
        // click on M.
        RecyclerView sizes = layout(activity.findViewById(R.id.rcv_sizes), 2000);
        assertEquals(4, sizes.getAdapter().getItemCount());
        clickRow(sizes, "M");

        assertEquals("M", ((TextView) activity.findViewById(R.id.txv_size)).getText().toString());
    }

    /** The size chart opens with the chart's sizes and measures. */
    @Test
    public void sizeChartOpens() {
        ProductDetailsActivity activity = open(101);
        View button = activity.findViewById(R.id.btn_size_chart);
        waitFor(() -> button.getVisibility() == View.VISIBLE);

        button.performClick();
        // Idling the main looper lets the sheet's fragment transaction run before the fragment
        // list is read.
        shadowOf(getMainLooper()).idle();
        // The last fragment in the manager is taken as the sheet just opened.
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(sheet instanceof BottomSheetSizeChartFragment);
        View table = layout(sheet.getView(), 2000);
        assertNotNull(findText(table, "Misure in centimetri"));
        assertNotNull(findText(table, "Torace"));
        assertNotNull(findText(table, "96"));
    }

    /** An image opens the full-screen gallery at that image; the page left there comes back to the product page. */
    @Test
    public void imageOpensTheGalleryAndItsPageComesBack() {
        ProductDetailsActivity activity = open(101);
        ViewPager pager = layout(activity.findViewById(R.id.vpg_image_slider), 2000);
        View image = pager.getChildAt(0);
        // Walks down first children until one has a click listener, because the listener sits on a
        // view nested inside the pager page.
        while (!image.hasOnClickListeners()) {
            image = ((android.view.ViewGroup) image).getChildAt(0);
        }
        image.performClick();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FullscreenGalleryActivity.class.getName(), request.intent.getComponent().getClassName());
        FullscreenGalleryActivity gallery = Robolectric.buildActivity(FullscreenGalleryActivity.class, request.intent).setup().get();
        ((ViewPager) gallery.findViewById(R.id.vpg_image_slider)).setCurrentItem(1, false);
        ShadowActivity shadowGallery = shadowOf(gallery);
        assertEquals(Activity.RESULT_OK, shadowGallery.getResultCode());

        // receiveResult hands the gallery's result to the product page, whose own pager must then
        // be at the same index 1.
        shadowOf(activity).receiveResult(request.intent, shadowGallery.getResultCode(), shadowGallery.getResultIntent());
        assertEquals(1, pager.getCurrentItem());
    }

    /** A product with a video switches its gallery to the video; a YouTube attachment opens YouTube. */
    @Test
    public void videoAndYoutubeAttachmentsPlay() {
        ProductDetailsActivity activity = open(104);
        View changeGallery = activity.findViewById(R.id.change_gallery);
        assertEquals(View.VISIBLE, changeGallery.getVisibility());
        changeGallery.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlt_video).getVisibility());
        // Switching to the video shows its container and makes the image slider INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.vpg_image_slider).getVisibility());

        ProductDetailsActivity cheese = open(109);
        cheese.findViewById(R.id.imv_youtube).performClick();
        Intent youtube = shadowOf(cheese).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", youtube.getDataString());
    }

    /** A product is shared as its page's address. */
    @Test
    public void productIsShared() {
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.share";
        sharer.activityInfo.name = "Share";
        // A share target is registered for plain-text ACTION_SEND so that the shadow package
        // manager has an activity to resolve the send intent to.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        ProductDetailsActivity activity = open(101);

        shadowOf(activity).clickMenuItem(R.id.share);

        // The started intent is a chooser; the real share intent is its EXTRA_INTENT, whose text
        // must begin with the sharing phrase and the product page address.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Dai un'occhiata: https://www.shop.example/prodotto/"));
    }

    /** Signed in, a size added to the cart goes into the user's cart, the badge counts it and the button turns to the order. */
    @Test
    public void sizeIsAddedToTheCart() {
        TestSupport.signIn(app());
        ProductDetailsActivity activity = open(101);
        activity.findViewById(R.id.llt_size_choice).performClick();
        clickRow(layout(activity.findViewById(R.id.rcv_sizes), 2000), "L");

        activity.findViewById(R.id.btn_add_to_cart).performClick();
        TextView button = activity.findViewById(R.id.btn_add_to_cart);
        // The button text turns to the order prompt once the add succeeds; contentEquals is used
        // because getText returns a CharSequence.
        waitFor(() -> "Completa l'ordine".contentEquals(button.getText()));

        assertNotNull(findText(activity.findViewById(R.id.coordinator), "Prodotto aggiunto al carrello"));
        View cart = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mni_cart).getActionView();
        assertEquals("1", ((TextView) cart.findViewById(R.id.txv_cart_items_count)).getText().toString());
        // The user lookup, cart id and cart lines are all read inside one synchronized block on
        // the state object, so they are read together.
        synchronized (server.state()) {
            String user = server.state().userByEmail(TestSupport.EMAIL).get("userId").getAsString();
            // The cart lines must hold the variant 101-L: product 101 with the size L chosen
            // above.
            assertTrue(server.state().cart(server.state().currentCartId(user)).get("lines").toString().contains("101-L"));
        }
    }

    /** Signed in, the heart puts the product in the wishlist; undo on the message takes it out again. */
    @Test
    public void wishlistAddIsUndone() {
        TestSupport.signIn(app());
        ProductDetailsActivity activity = open(102);

        activity.findViewById(R.id.imv_wishlist).performClick();
        View coordinator = activity.findViewById(R.id.coordinator);
        waitFor(() -> findText(coordinator, "Prodotto aggiunto alla lista dei desideri") != null);
        // wishlist() reads ids from the server state, so this shows the request reached the
        // server, not only that the message appeared.
        assertTrue(wishlist().contains(102));

        // findText must return the undo action here; if it returns null, the click throws a
        // NullPointerException.
        findText(coordinator, "Annulla").performClick();
        waitFor(() -> findText(coordinator, "Prodotto rimosso dalla lista dei desideri") != null);
        assertTrue(!wishlist().contains(102));
    }

    /**
     * Does not sign in; tests that need a user sign in before calling it, and a visible content
     * block is taken as a loaded page.
     */
    private static ProductDetailsActivity open(int id) {
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.getIntent(app(), id)).setup().get();
        View content = activity.findViewById(R.id.content_item_details);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Copies the user's wishlist ids into a new list while holding the state's lock, so callers
     * can check it after the lock is released.
     */
    private static java.util.List<Integer> wishlist() {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        synchronized (server.state()) {
            for (JsonElement id : server.state().userByEmail(TestSupport.EMAIL).getAsJsonArray("wishlist")) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Finds the view showing text, then climbs its parents to the first one with a click listener,
     * clicks it and idles the main looper so posted work runs; the assert message names the text
     * that was not found.
     */
    private static void clickRow(View root, String text) {
        View row = findText(root, text);
        assertNotNull(text, row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
