/*
 * Robolectric test of how PayResultHandler.show reacts to wallet error codes, against a stub back
 * end started once for the class. After a wallet sign-in, each of the three authentication codes
 * must produce no dialog and lead to a stored session again. The session at the end must differ
 * from the first. A blocked-user code whose message is JSON must then show a dialog with the
 * message's clientTitle and clientText.
 */
package it.bper.smartbperzone.pay.result;

import android.app.Activity;
import android.app.Dialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.bper.model.ServerError;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.PayTestSupport;
import it.bper.smartbperzone.pay.helper.PayShared;
import stubs.server.StubServer;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PayResultHandlerTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** Auth errors sign into the wallet again without a dialog; other refusals show the wallet's own title and text. */
    @Test
    public void authErrorsReauthenticateSilentlyOthersShowTheWalletTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // walletSignIn returns only once a session the stub server knows is stored, so first below
        // is a valid session.
        PayTestSupport.walletSignIn(activity, server);
        String first = PayShared.getAuthData(activity);

        for (PayResultCode code : new PayResultCode[]{PayResultCode.AUTH_ERROR, PayResultCode.AUTH_INCORRECT_TOKEN_ERROR,
                PayResultCode.AUTH_TOKEN_GENERAL_ERROR}) {
            PayResultHandler.show(activity, new ServerError(code.getCode(), "Sessione scaduta"));
            // No dialog has been shown yet in this test, so null means the authentication code
            // opened none.
            assertNull(ShadowDialog.getLatestDialog());
            // The wait lets the new sign-in store its session before the next code is handled.
            TestSupport.waitFor(() -> PayShared.getAuthData(activity) != null);
        }
        // A differing session shows that a new sign-in took place rather than the first session
        // being kept.
        assertNotEquals(first, PayShared.getAuthData(activity));

        // For a blocked user, the error message carries the wallet's own dialog title and text as
        // JSON fields.
        PayResultHandler.show(activity, new ServerError(PayResultCode.USER_BLOCKED.getCode(),
                "{\"clientTitle\":\"Operazione non consentita\",\"clientText\":\"Giulia non accetta operazioni da te.\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(TestSupport.findText(dialog.getWindow().getDecorView(), "Operazione non consentita"));
        assertNotNull(TestSupport.findText(dialog.getWindow().getDecorView(), "Giulia non accetta operazioni da te."));
    }
}
