/*
 * Runs the rewards screen under Robolectric against a shared stub server and its wallet state. The
 * test signs in to the wallet, types a reward code and redeems it. It checks the on-screen
 * confirmation and the account balance straight from the stub's state. Then it delivers a wallet
 * push through the FCM receiver service and checks that the result dialog shows the top-up success
 * title.
 */
package it.bper.smartbperzone.pay.ui.pay_home;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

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
import it.bper.smartbperzone.pay.PayTestSupport;
import it.bper.smartbperzone.service.FcmPushReceiver;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayRewardsActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** A reward code is redeemed into coins; the wallet's push with the outcome shows the result dialog. */
    @Test
    public void redeemsARewardCode() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        WalletState wallet = WalletState.of(server.state());
        // The balance is read in cents from the stub before redeeming, so the check below holds
        // whatever earlier tests left in the account.
        long before = wallet.balanceCents(wallet.account(100001));
        PayRewardsActivity activity = Robolectric.buildActivity(PayRewardsActivity.class,
                PayRewardsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) activity.findViewById(R.id.coupon_numbers)).setText("POCKET20");
        activity.findViewById(R.id.btn_redeem).performClick();
        // Redeeming goes through the stub, so the test waits until the confirmation text appears
        // anywhere in the content view.
        TestSupport.waitFor(() -> TestSupport.findText(activity.findViewById(android.R.id.content), "Codice aggiunto") != null);
        // The redeemed code must add exactly 2000 cents to account 100001.
        assertEquals(before + 2000, wallet.balanceCents(wallet.account(100001)));

        // The receiver service is created with setupService and handed a message whose
        // "notification" data is a JSON string with id, type and amount, the same path a real push
        // from the wallet would take.
        Robolectric.setupService(FcmPushReceiver.class).onMessageReceived(new RemoteMessage.Builder("wallet")
                .addData("notification", "{\"id\":1,\"type\":8,\"amount\":20}").build());
        // The dialog is opened from the push, not from the click, so the test waits for it to
        // exist before reading its title.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.pay_topup_success), ((TextView) result.findViewById(R.id.title)).getText().toString());
    }
}
