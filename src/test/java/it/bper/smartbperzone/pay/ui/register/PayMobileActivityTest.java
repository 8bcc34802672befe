/*
 * Runs the mobile-number check under Robolectric from the number screen through the code screen
 * and back. The number screen starts the code screen for a result, and the test builds that code
 * screen from the captured intent and reads the codes the stub sent from WalletState. A wrong code
 * must clear the boxes and keep the screen open. A code asked for again through the resend link
 * must finish it with RESULT_OK. Once that result is handed back to the number screen, it must
 * finish OK and store the number in PayShared.
 */
package it.bper.smartbperzone.pay.ui.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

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
import it.bper.smartbperzone.pay.helper.PayShared;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayMobileActivityTest {

    private static final String PHONE = "3331234567";
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** The code is sent by SMS, a wrong one is refused, a resent one verifies the number for the wallet. */
    @Test
    public void verifiesTheMobileNumberWithTheSmsCode() {
        Context context = RuntimeEnvironment.getApplication();
        PayTestSupport.walletSignIn(context, server);
        WalletState wallet = WalletState.of(server.state());
        // The wallet number is passed as empty and the shop number is set, so the screen starts
        // from the shop number.
        Intent start = new Intent(context, PayMobileActivity.class)
                .putExtra("pay_extra_mobile", "")
                .putExtra("pay_extra_ecommerce_mobile", PHONE);
        PayMobileActivity mobile = Robolectric.buildActivity(PayMobileActivity.class, start).setup().get();
        mobile.findViewById(R.id.btn_next).performClick();
        // Sending the SMS goes through the stub, so the test waits until the code screen has been
        // started for a result.
        TestSupport.waitFor(() -> shadowOf(mobile).peekNextStartedActivityForResult() != null);
        Intent sent = shadowOf(mobile).getNextStartedActivityForResult().intent;
        // The code the stub recorded for this phone, kept to choose a wrong code now and to spot
        // the resent one later.
        String first = wallet.lastOtpFor(PHONE);

        PayCodeActivity code = Robolectric.buildActivity(PayCodeActivity.class, sent).setup().get();
        // A code that is surely wrong: "111111" if the sent code is "000000", and "000000"
        // otherwise.
        type(code, first.equals("000000") ? "111111" : "000000");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // After the refusal the sixth box is empty again, which shows the typed code was cleared.
        assertEquals("", ((EditText) code.findViewById(R.id.code6)).getText().toString());
        assertFalse(code.isFinishing());

        TextView resend = code.findViewById(R.id.resend);
        Spanned link = (Spanned) resend.getText();
        // The resend text holds a ClickableSpan, and the first one is fired directly since
        // Robolectric does not route taps into spans.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(resend);
        // It waits until the stub holds a new code that differs from the first, so the next typing
        // uses the resent code.
        TestSupport.waitFor(() -> wallet.lastOtpFor(PHONE) != null && !wallet.lastOtpFor(PHONE).equals(first));
        type(code, wallet.lastOtpFor(PHONE));
        TestSupport.waitFor(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());

        // The code screen's OK is handed to the number screen by hand with no data, as if the
        // launched activity had returned.
        shadowOf(mobile).receiveResult(sent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(mobile).getResultCode());
        assertEquals(PHONE, PayShared.getPayNumber(mobile));
    }

    /**
     * Fills the six one-character boxes in order with the characters of code. The code must have
     * at least six characters, or substring throws.
     */
    private static void type(PayCodeActivity activity, String code) {
        int[] ids = {R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5, R.id.code6};
        for (int i = 0; i < 6; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
    }
}
