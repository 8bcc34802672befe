package it.bper.smartbperzone.pay.ui.transfer;

import android.content.Intent;
import android.view.View;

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
        apps.showPayNotification(new Gson().fromJson("{\"id\":7,\"type\":0,\"amount\":3,\"sourceAccount\":{\"name\":\"Luca\"}}",
                PayPushNotification.class));
        shadowOf(getMainLooper()).idle();
        View snackbar = front.findViewById(com.google.android.material.R.id.snackbar_action);
        snackbar.performClick();
        PayTransfersActivity transfers = Robolectric.buildActivity(PayTransfersActivity.class,
                shadowOf(front).getNextStartedActivity()).setup().get();

        int before = wallet.paymentsOf(wallet.account(PayTestSupport.ME)).size();
        View row = row(transfers, "Regalo per Anna");
        row.performLongClick();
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
        long before = wallet.balanceCents(wallet.account(PayTestSupport.ME));

        answer(transfers, "Biglietto del cinema", R.id.reject);
        answer(transfers, "Cena", R.id.pay);
        TestSupport.waitFor(() -> wallet.balanceCents(wallet.account(PayTestSupport.ME)) == before - 200);
    }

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
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && TestSupport.findText(holder.itemView, message) != null) {
                return holder.itemView.findViewById(R.id.main) != null ? holder.itemView.findViewById(R.id.main) : holder.itemView;
            }
        }
        return null;
    }
}
