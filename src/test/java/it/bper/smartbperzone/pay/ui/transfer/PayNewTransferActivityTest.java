/*
 * Runs the new-transfer screen under Robolectric, opened from Giulia Bianchi's favourite tile,
 * with the keypad driven by view ids. open types the given keys and presses btn_next, which moves
 * the screen from the amount step to the message step. The tests send coins through the number
 * check and a push, send a request, get a refusal that offers a top-up, and check the keypad's
 * limits. Balances and payment lists are read straight from the shared WalletState. That state is
 * kept across tests, so each test reads its starting values afresh.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.PayTestSupport;
import it.bper.smartbperzone.pay.ui.register.PayMobileActivity;
import it.bper.smartbperzone.pay.ui.topup.PayTopupActivity;
import it.bper.smartbperzone.service.FcmPushReceiver;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayNewTransferActivityTest {

    /**
     * The wallet account id of the contact paid or asked in these tests.
     */
    private static final long GIULIA = 100002L;
    private static StubServer server;
    /**
     * Taken from the stub's state once for the class and shared by every test.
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

    /** Coins sent to a contact with a public message, after the number check; the push with the outcome shows success. */
    @Test
    public void sendsCoinsAfterTheNumberCheck() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        long mine = wallet.balanceCents(wallet.account(PayTestSupport.ME));
        long hers = wallet.balanceCents(wallet.account(GIULIA));
        // Keys 1 and 2 give an amount of 12, which the stub books as 1200 cents.
        PayNewTransferActivity activity = open("1", "2");
        // The message step shows its buttons, and the amount step's keypad has gone.
        TestSupport.layout(activity.getWindow().getDecorView(), 1920);
        assertTrue(activity.findViewById(R.id.pay).isShown());
        assertFalse(activity.findViewById(R.id.code1).isShown() || activity.findViewById(R.id.btn_next).isShown());
        ((EditText) activity.findViewById(R.id.text_input)).setText("Cena");
        activity.findViewById(R.id.radio_public).performClick();
        activity.findViewById(R.id.pay).performClick();

        // Paying starts the mobile-number check first, before anything is sent.
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PayMobileActivity.class.getName(), check.intent.getComponent().getClassName());
        PayTestSupport.verifyNumber(wallet, RuntimeEnvironment.getApplication());
        // The check screen is never run. Its OK result is handed back after
        // PayTestSupport.verifyNumber, and then the transfer goes on.
        shadowOf(activity).receiveResult(check.intent, Activity.RESULT_OK, null);
        // 1200 cents move from this account to Giulia's, and the success is not shown until the
        // push arrives.
        TestSupport.waitFor(() -> wallet.balanceCents(wallet.account(GIULIA)) == hers + 1200);
        assertEquals(mine - 1200, wallet.balanceCents(wallet.account(PayTestSupport.ME)));
        // Until the push arrives, the showing dialog has the pending title.
        TestSupport.waitFor(() -> title() != null && title().equals(activity.getString(R.string.pay_notification_panding)));

        // This push with id 2, type 21 and amount 12 must turn the dialog's title into payment
        // success.
        Robolectric.setupService(FcmPushReceiver.class).onMessageReceived(new RemoteMessage.Builder("wallet")
                .addData("notification", "{\"id\":2,\"type\":21,\"amount\":12}").build());
        TestSupport.waitFor(() -> activity.getString(R.string.pay_payment_success).equals(title()));
    }

    /** A request leaves the screen at once and waits for the contact's answer. */
    @Test
    public void requestsCoins() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        PayTestSupport.verifyNumber(wallet, RuntimeEnvironment.getApplication());
        // The number of payments on Giulia's account before the request, so exactly one new one
        // can be counted.
        int before = wallet.paymentsOf(wallet.account(GIULIA)).size();
        PayNewTransferActivity activity = open("5");
        activity.findViewById(R.id.request).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(before + 1, wallet.paymentsOf(wallet.account(GIULIA)).size());
    }

    /** Not enough coins: the wallet's refusal offers a top-up instead of an error. */
    @Test
    public void notEnoughCoinsOffersATopUp() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        PayTestSupport.verifyNumber(wallet, RuntimeEnvironment.getApplication());
        // Keys 2, 4 and 9 give 249, which is under the keypad's cap of 250, so the refusal comes
        // from the wallet and not from the keypad.
        PayNewTransferActivity activity = open("2", "4", "9");
        activity.findViewById(R.id.pay).performClick();
        // It waits for a dialog that has a topup view, since another dialog may be the latest one
        // for a moment.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.topup) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.topup).performClick();
        assertEquals(PayTopupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the top-up leaves the transfer screen open.
        assertFalse(activity.isFinishing());
    }

    /** The keypad keeps the amount at most 250 with two decimals; a single transfer offers no split to edit, and no payment before the message step. */
    @Test
    public void keypadKeepsTheAmountWithinItsLimits() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        PayNewTransferActivity activity = Robolectric.buildActivity(PayNewTransferActivity.class, intent()).setup().get();
        TextView amount = activity.findViewById(R.id.amount);
        // Keys 3, 0 and 0 would give 300, but the keypad caps the amount at 250.00.
        press(activity, "3", "0", "0");
        assertEquals("250.00", amount.getText().toString());
        // After the deletes, 1 . 2 3 4 ends as "1.23", because a digit after the second decimal is
        // dropped.
        press(activity, "del", "del", "del", "1", ".", "2", "3", "4");
        assertEquals("1.23", amount.getText().toString());
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        // A single transfer has no split to edit.
        TestSupport.layout(activity.getWindow().getDecorView(), 1920);
        assertTrue(amount.isShown());
        assertFalse(activity.findViewById(R.id.edit).isShown());
        assertFalse(activity.findViewById(R.id.pay).isShown());
    }

    /**
     * The given keys must make an amount the screen accepts, because btn_next is pressed without
     * checking whether it is enabled.
     */
    private static PayNewTransferActivity open(String... keys) {
        PayNewTransferActivity activity = Robolectric.buildActivity(PayNewTransferActivity.class, intent()).setup().get();
        press(activity, keys);
        activity.findViewById(R.id.btn_next).performClick();
        return activity;
    }

    /** Giulia's tile on the favourites strip of my transfers. */
    private static Intent intent() {
        return PayTestSupport.tapFavorite("Giulia Bianchi");
    }

    /**
     * Each key may be "del", "." or a digit, and a digit is found by looking up the resource named
     * "code" plus the digit. Any other key has no id to find, so the click fails.
     */
    private static void press(Activity activity, String... keys) {
        for (String key : keys) {
            int id = key.equals("del") ? R.id.del : key.equals(".") ? R.id.dot
                    : activity.getResources().getIdentifier("code" + key, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
        }
    }

    /**
     * Returns null when there is no dialog, when the latest one has no title view, or when it is
     * not showing, so waits can poll it safely.
     */
    private static String title() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : dialog.findViewById(R.id.title);
        return title == null || !dialog.isShowing() ? null : title.getText().toString();
    }
}
