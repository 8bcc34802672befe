/*
 * Covers the local business detail page: a local with coupons, a local with an instant cashback, a
 * restore from saved state, and adding a coupon to the cart. This class starts its stub server
 * directly through StubServer.start and applyJvmSettings rather than through TestSupport, and it
 * doesn't clear earlier preferences before each test. Each test builds the activity from getIntent
 * with a local id, sometimes with a float as well, and then waits for the title or for the
 * fragment that the asynchronous load puts into the container.
 */
package it.bper.smartbperzone.activities.city;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.fragment.CityLocalDealsFragment;
import it.bper.smartbperzone.fragment.InstantCashbackFragment;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalBusinessDetailsActivityTest {

    /**
     * Shared by every test in the class: started before the first test and shut down after the
     * last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        server.applyJvmSettings();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** A local business with coupons shows its name, contacts and coupon list; call, directions and share start their apps. */
    @Test
    public void localWithCouponsShowsItsPage() throws IntentFilter.MalformedMimeTypeException {
        // The tests that pass 2500F come from the coupons side; the instant cashback test omits
        // the float and expects local_distance to be gone.
        LocalBusinessDetailsActivity activity = Robolectric.buildActivity(LocalBusinessDetailsActivity.class,
                LocalBusinessDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), 1, 2500F)).setup().get();
        TextView title = activity.findViewById(R.id.txv_title);

        // The title and the container fragment arrive separately, so the test waits for both
        // before checking either.
        waitFor(() -> "Trattoria del Portico".contentEquals(title.getText())
                && activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CityLocalDealsFragment);
        // A coupons local shows add-to-cart and hides the reserve button; the instant cashback
        // test checks the reverse.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add_to_cart).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_instant_cashback_reserve).getVisibility());
        assertEquals("059 100001", ((TextView) activity.findViewById(R.id.txv_call)).getText().toString());

        activity.findViewById(R.id.llt_call).performClick();
        // The call intent's data is "tel:" followed by exactly the number shown in txv_call, space
        // included.
        assertEquals("tel:059 100001", shadowOf(activity).getNextStartedActivity().getData().toString());
        activity.findViewById(R.id.txv_directions).performClick();
        // Only the end of the directions address is checked, the destination coordinates, so the
        // rest of the maps URL can change.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("destination=44.645802,10.925500"));

        // a sharing app is installed: the share item offers the local's address to it
        ComponentName sharer = new ComponentName("org.example.share", "org.example.share.Share");
        // Without an activity that answers ACTION_SEND for text/plain, the share has nothing to
        // offer, so a fake sharer is registered with the default category that implicit intents
        // need.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(sharer, sends);
        shadowOf(activity).clickMenuItem(R.id.share);
        // The started intent is a chooser; EXTRA_INTENT holds the inner send intent that carries
        // the text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Dai un'occhiata: https://www.shop.example/esperienze/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Started again with a saved state after the process was killed, the page loads. */
    @Test
    public void pageLoadsWhenRestoredAfterTheProcessWasKilled() {
        LocalBusinessDetailsActivity activity = Robolectric.buildActivity(LocalBusinessDetailsActivity.class,
                LocalBusinessDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), 1, 2500F)).setup(new Bundle()).get();
        TextView title = activity.findViewById(R.id.txv_title);
        waitFor(() -> "Trattoria del Portico".contentEquals(title.getText()));
    }

    /** A signed-in user picks a coupon of the local and puts it into the cart. */
    @Test
    public void chosenCouponGoesIntoTheCart() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        LocalBusinessDetailsActivity activity = Robolectric.buildActivity(LocalBusinessDetailsActivity.class,
                LocalBusinessDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // rcv_deals belongs to the fragment that is added later, so findViewById returns null
        // until that fragment exists.
        waitFor(() -> activity.findViewById(R.id.rcv_deals) != null);
        RecyclerView deals = activity.findViewById(R.id.rcv_deals);
        // The first coupon is selected before the add-to-cart press, since the cart takes the
        // chosen coupon.
        CityActivityTest.row(deals, 0).performClick();

        activity.findViewById(R.id.btn_add_to_cart).performClick();
        waitFor(() -> TestSupport.findText(activity.getWindow().getDecorView(), "Prodotto aggiunto al carrello") != null);
        // After a successful add, the activity sets RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A local business with an instant cashback shows it and offers the reservation. */
    @Test
    public void localWithInstantCashbackOffersTheReservation() {
        LocalBusinessDetailsActivity activity = Robolectric.buildActivity(LocalBusinessDetailsActivity.class,
                LocalBusinessDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InstantCashbackFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_instant_cashback_reserve).getVisibility());
        // This local was opened without the distance argument, and the distance view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.local_distance).getVisibility());
    }
}
