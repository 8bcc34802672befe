/*
 * Exercises the transfers list and the transfer details screen against one server for the whole
 * class, whose wallet state the tests both seed and read. Each test signs in first, then reaches
 * the list either through a notification's snackbar action or by building the activity directly.
 * row() finds list rows by their message text, and details screens are built from the intents the
 * list records. Results are checked on the server (payment count, balance) and on screen (a row
 * gone, a title or dialog text flipped), each through TestSupport.waitFor. Because wallet is
 * static, what one test changes stays in place for any test that runs after it.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.Supplier;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.Apps;
import it.bper.smartbperzone.activities.home.SearchActivity;
import it.bper.smartbperzone.pay.PayTestSupport;
import it.bper.smartbperzone.pay.model.PayPushNotification;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTransfersActivityTest {

    private static StubServer server;
    /**
     * Built once from the server's state and shared by all tests, so a request withdrawn or seeded
     * in one test is still gone or present in the next.
     */
    private static WalletState wallet;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
        wallet = WalletState.of(server.state());
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** A wallet notification opens my transfers; a request of mine is withdrawn from the list by long press. */
    @Test
    public void notificationOpensTransfersAndARequestIsWithdrawn() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        Apps apps = (Apps) RuntimeEnvironment.getApplication();
        SearchActivity front = Robolectric.buildActivity(SearchActivity.class, SearchActivity.getIntent(apps, null)).setup().get();
        // The payload is parsed by Gson into PayPushNotification as a push would be; idling the
        // main looper afterwards lets the front screen show its snackbar.
        apps.showPayNotification(new Gson().fromJson("{\"id\":7,\"type\":0,\"amount\":3,\"sourceAccount\":{\"name\":\"Luca\"}}",
                PayPushNotification.class));
        shadowOf(getMainLooper()).idle();
        // The snackbar's action button is found by the Material library's own id; clicking it
        // starts the transfers screen, which is then built from the recorded intent.
        View snackbar = front.findViewById(com.google.android.material.R.id.snackbar_action);
        snackbar.performClick();
        PayTransfersActivity transfers = Robolectric.buildActivity(PayTransfersActivity.class,
                shadowOf(front).getNextStartedActivity()).setup().get();

        // The count is taken before the withdrawal so the wait can require exactly one payment
        // fewer on the server, and only then that the row is gone from the list.
        int before = wallet.paymentsOf(wallet.account(PayTestSupport.ME)).size();
        View row = row(transfers, "Regalo per Anna");
        row.performLongClick();
        // The long press opens a dialog; getLatestDialog returns the one just shown, and its
        // remove button is what withdraws the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.remove).performClick();
        TestSupport.waitFor(() -> wallet.paymentsOf(wallet.account(PayTestSupport.ME)).size() == before - 1);
        TestSupport.waitFor(() -> row(transfers, "Regalo per Anna") == null);
    }

    /** A transfer's details; a request addressed to me is rejected, another one accepted. */
    @Test
    public void answersRequests() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        PayTestSupport.verifyNumber(wallet, RuntimeEnvironment.getApplication());
        wallet.pay(wallet.account(100002L), WalletState.PAYMENT_REQUEST,
                Collections.singletonList(new WalletState.Recipient(PayTestSupport.ME, 200)), "Cena", false);
        PayTransfersActivity transfers = Robolectric.buildActivity(PayTransfersActivity.class).setup().get();
        // before is read after seeding, so rejecting one request must leave it as it is and paying
        // the seeded one must take exactly 200 off it.
        long before = wallet.balanceCents(wallet.account(PayTestSupport.ME));

        // The rejected request is not seeded in this test; answer() finds each one only by its
        // message text.
        answer(transfers, "Biglietto del cinema", R.id.reject);
        answer(transfers, "Cena", R.id.pay);
        TestSupport.waitFor(() -> wallet.balanceCents(wallet.account(PayTestSupport.ME)) == before - 200);
    }

    /** A transfer's menu blocks the other party, and then unblocks them. */
    @Test
    public void detailsMenuBlocksTheOtherParty() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        PayTransfersActivity transfers = Robolectric.buildActivity(PayTransfersActivity.class).setup().get();
        row(transfers, "Pizza di venerdì").performClick();
        PayTransferDetailsActivity activity = Robolectric.buildActivity(PayTransferDetailsActivity.class,
                shadowOf(transfers).getNextStartedActivity()).setup().get();
        // The menu is made again after each answer, so its item is looked up each time.
        Supplier<String> title = () -> shadowOf(activity).getOptionsMenu().findItem(R.id.block).getTitle().toString();
        assertEquals(activity.getString(R.string.pay_option_block), title.get());

        // One menu item toggles both ways: the first click must turn its title to unblock, the
        // second back to block, which also leaves the other party unblocked for later tests.
        shadowOf(activity).clickMenuItem(R.id.block);
        TestSupport.waitFor(() -> activity.getString(R.string.pay_option_unblock).equals(title.get()));
        shadowOf(activity).clickMenuItem(R.id.block);
        TestSupport.waitFor(() -> activity.getString(R.string.pay_option_block).equals(title.get()));
    }

    /** A transfer's long-press dialog blocks the other party, and then unblocks them. */
    @Test
    public void longPressBlocksTheOtherParty() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        PayTransfersActivity transfers = Robolectric.buildActivity(PayTransfersActivity.class).setup().get();
        // The option in a new dialog, once the dialog is closed again.
        Supplier<String> option = () -> {
            // Each call long-presses the row afresh and dismisses the dialog, so the text read
            // reflects the state after the latest block or unblock.
            row(transfers, "Pizza di venerdì").performLongClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String text = ((TextView) dialog.findViewById(R.id.block)).getText().toString();
            dialog.dismiss();
            return text;
        };
        assertEquals(transfers.getString(R.string.pay_option_block), option.get());

        row(transfers, "Pizza di venerdì").performLongClick();
        // This dialog is separate from the ones option opens; the wait repeats option until the
        // text flips, and the second round puts the block back as it was.
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();
        TestSupport.waitFor(() -> transfers.getString(R.string.pay_option_unblock).equals(option.get()));
        row(transfers, "Pizza di venerdì").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();
        TestSupport.waitFor(() -> transfers.getString(R.string.pay_option_block).equals(option.get()));
    }

    /**
     * Opens the details of the row with that message, checks that its reject button is visible,
     * presses the given button, and waits for the details screen to finish.
     */
    private static void answer(PayTransfersActivity transfers, String message, int button) {
        row(transfers, message).performClick();
        Intent details = shadowOf(transfers).getNextStartedActivity();
        PayTransferDetailsActivity activity = Robolectric.buildActivity(PayTransferDetailsActivity.class, details).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reject).getVisibility());
        activity.findViewById(button).performClick();
        TestSupport.waitFor(activity::isFinishing);
    }

    /** The list row showing the message, scrolled into view, or null. */
    private static View row(PayTransfersActivity activity, String message) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The search starts at position 1, so the wait needs at least one item past the first
        // before the loop can find anything.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper run for 50 ms so its holder is bound
            // before lookup; a position still not laid out gives a null holder and is passed over.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && TestSupport.findText(holder.itemView, message) != null) {
                // When the row has an R.id.main child, that child is returned so that callers
                // click or long-press it; otherwise the whole row is returned.
                return holder.itemView.findViewById(R.id.main) != null ? holder.itemView.findViewById(R.id.main) : holder.itemView;
            }
        }
        // null when no bound row shows the message, which is what the withdrawal test waits for.
        return null;
    }
}
