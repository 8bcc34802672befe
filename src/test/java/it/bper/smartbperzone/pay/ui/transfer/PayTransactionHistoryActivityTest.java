/*
 * Drives the transaction history screen against one server that runs for the whole class. The test
 * signs in, verifies the number and seeds twenty payment requests to ME through the wallet built
 * on the server's state. It then checks that the list first holds twenty rows and grows to the
 * full movement count once scrolled to its end. Next it searches, opens the single match's details
 * through the intent the list started, exports it, and reads the head of the file that the viewer
 * intent points at.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Collections;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.PayTestSupport;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTransactionHistoryActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** The history pages on scrolling and narrows on a search; a phone top-up's receipt opens as a PDF through the FileProvider. */
    @Test
    public void historyIsPagedSearchedAndGivesAReceipt() throws Exception {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        WalletState wallet = WalletState.of(server.state());
        PayTestSupport.verifyNumber(wallet, RuntimeEnvironment.getApplication());
        for (int i = 0; i < 20; i++) {
            wallet.pay(wallet.account(100002L), WalletState.PAYMENT_REQUEST,
                    Collections.singletonList(new WalletState.Recipient(PayTestSupport.ME, 100)), "Quota " + i, false);
        }
        // all is counted after the seeding, over every movement of ME with no filter, so the last
        // scroll wait needs every movement loaded and not just the twenty seeded here.
        int all = wallet.movementsOf(wallet.account(PayTestSupport.ME), null, null, null).size();
        PayTransactionHistoryActivity history = Robolectric.buildActivity(PayTransactionHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayTransactionHistoryActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.transactions_recycler);
        // The first load must hold exactly twenty rows; scrolling to the last of them, position
        // 19, is what has to bring in the rest.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == all);

        MenuItem item = shadowOf(history).getOptionsMenu().findItem(R.id.mni_search);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        // With submit false the list narrows from the query text alone, and the wait expects
        // exactly one matching row.
        search.setQuery("TIM", false);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Running the main looper for 100 ms lets the filtered row be laid out; without it the
        // holder at position 0 can still be missing and the click would hit null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // Robolectric only records started activities, so the details screen is built by hand from
        // the intent the click produced.
        PayTransactionDetailsActivity details = Robolectric.buildActivity(PayTransactionDetailsActivity.class, open).setup().get();
        assertEquals(details.getString(R.string.pay_history_mobile_topup),
                ((android.widget.TextView) details.findViewById(R.id.type)).getText().toString());

        shadowOf(details).clickMenuItem(R.id.export);
        // A one-element array carries the matching intent out of the lambda, which cannot assign a
        // local; other started-for-result intents are taken and passed over until one is
        // ACTION_VIEW.
        ShadowActivity.IntentForResult[] viewer = new ShadowActivity.IntentForResult[1];
        TestSupport.waitFor(() -> {
            viewer[0] = shadowOf(details).getNextStartedActivityForResult();
            return viewer[0] != null && Intent.ACTION_VIEW.equals(viewer[0].intent.getAction());
        });
        assertEquals("application/pdf", viewer[0].intent.getType());
        // The data URI must belong to the app's FileProvider authority, and its last path segment
        // names the file that the next lines open under the external cache dir.
        assertEquals(details.getString(R.string.file_provider_authority), viewer[0].intent.getData().getAuthority());
        try (InputStream pdf = new FileInputStream(new File(details.getExternalCacheDir(), viewer[0].intent.getData().getLastPathSegment()))) {
            byte[] head = new byte[4];
            assertEquals(4, pdf.read(head));
            // Every PDF file begins with the four ASCII bytes %PDF, so this checks the export
            // wrote a PDF without reading all of it.
            assertEquals("%PDF", new String(head, "US-ASCII"));
        }
    }
}
