/*
 * Runs the home screen's wallet tab under Robolectric against a shared stub server, with the shop
 * session signed in first. openWalletTab brings the tab up and waits until the wallet user id, a
 * non-zero balance and more than one card tile have all arrived, so the tests start from a loaded
 * screen. The tests check the silent wallet sign-in, a sign-in answered after the screen is
 * destroyed, the path from the balance to the coins list, adding and removing cards in the strip,
 * and a new sign-in after the stub expires its bearer tokens. They all share one stub state, so a
 * card removed in one test stays removed for any test that runs after it.
 */
package it.bper.smartbperzone.pay.ui.pay_home;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.ui.card.PayAddCardActivity;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** The wallet tab signs into the wallet from the shop session and shows the account's balance. */
    @Test
    public void walletTabSignsInSilently() {
        HomeActivity activity = openWalletTab();
        // The stored wallet auth value must be a bearer token, and the user id must be the account
        // the stub serves after sign-in.
        assertTrue(PayShared.getAuthData(activity).startsWith("Bearer "));
        assertEquals(Long.valueOf(100001), PayShared.getUserId(activity));
    }

    /** A wallet sign-in answered after the home screen has closed is kept. */
    @Test
    public void walletSignInAnsweredAfterTheScreenClosesIsKept() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        // The stub answers nothing while its state is held, so the screen closes first.
        synchronized (server.state()) {
            // The activity is created, paused, stopped and destroyed while the monitor is held, so
            // every request it sends is still waiting when the screen goes away.
            Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(RuntimeEnvironment.getApplication(),
                    HomeActivity.BottomBarPage.PAY)).setup().pause().stop().destroy();
        }
        // Leaving the synchronized block lets the stub answer, and the sign-in must still be saved
        // to PayShared even though no screen is left to receive it.
        TestSupport.waitFor(() -> PayShared.getAuthData(RuntimeEnvironment.getApplication()) != null);
    }

    /** "details" opens my coins with the balance and its lots. */
    @Test
    public void detailsShowTheCoins() {
        HomeActivity home = openWalletTab();
        home.findViewById(R.id.available_balance).performClick();
        // Tapping the balance only queues an intent on the shadow, so the coins activity is built
        // by hand from that same intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        PayMyCoinsActivity coins = Robolectric.buildActivity(PayMyCoinsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) coins.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        // The coins screen shows a decimal comma, so it is turned into a dot before parsing. For
        // example, "12,50" becomes 12.5 and is compared with a delta of 0.
        assertEquals(Double.parseDouble(((TextView) home.findViewById(R.id.available_balance)).getText().toString()),
                Double.parseDouble(((TextView) coins.findViewById(R.id.available_balance)).getText().toString().replace(",", ".")), 0);
    }

    /** The last tile of the card strip adds a card; tapping a card and confirming removes it. */
    @Test
    public void cardStripAddsAndRemovesCards() {
        HomeActivity home = openWalletTab();
        RecyclerView cards = home.findViewById(R.id.cards_recycler);
        // The count includes the add tile at the end of the strip, and the removal below is
        // measured against it.
        int before = cards.getAdapter().getItemCount();
        // Position 0 is taken to be a card, and the confirm dialog's positive button removes it.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_main).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> cards.getAdapter().getItemCount() == before - 1);

        // After one card is removed the count is before - 1, so the add tile now sits at before -
        // 2. For example, 4 tiles become 3 and the add tile is at index 2. The strip is scrolled
        // there so that its view holder exists.
        cards.scrollToPosition(before - 2);
        // Idling the main looper for a moment lets the RecyclerView lay out the tile it scrolled
        // to before findViewHolderForAdapterPosition is called.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        cards.findViewHolderForAdapterPosition(before - 2).itemView.findViewById(R.id.add_main).performClick();
        assertEquals(PayAddCardActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** An expired wallet session is made again without asking when the wallet answers an auth error. */
    @Test
    public void authErrorSignsInAgainSilently() {
        HomeActivity home = openWalletTab();
        String first = PayShared.getAuthData(home);
        WalletState.of(server.state()).expireBearers();
        // Resetting the stored id to 0 is what lets the wait below see a fresh sign-in finish,
        // since the id goes back to 100001 only when one completes.
        PayShared.setUserId(home, 0L);
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation_view);
        // Switching to another tab and back makes the wallet tab load again, and with expired
        // bearers that load gets the auth error that starts the silent sign-in.
        bar.setSelectedItemId(R.id.bottom_nav_trend);
        bar.setSelectedItemId(R.id.bottom_nav_pay);
        TestSupport.waitFor(() -> PayShared.getUserId(home) == 100001L);
        // The new session must store a different bearer value from the expired one.
        assertNotEquals(first, PayShared.getAuthData(home));
    }

    /**
     * Shared setup: it signs in to the shop, opens the home screen on the PAY page and waits for
     * the wallet data before returning.
     */
    private static HomeActivity openWalletTab() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(RuntimeEnvironment.getApplication(), HomeActivity.BottomBarPage.PAY)).setup().get();
        TextView balance = activity.findViewById(R.id.available_balance);
        RecyclerView cards = activity.findViewById(R.id.cards_recycler);
        // All three conditions must hold together: the signed-in user id, a balance other than
        // "0", and at least two tiles in the card strip.
        TestSupport.waitFor(() -> PayShared.getUserId(activity) == 100001L && !"0".equals(balance.getText().toString())
                && cards.getAdapter().getItemCount() > 1);
        // The extra idle lets the strip finish laying out its view holders before tests look up
        // positions.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }
}
