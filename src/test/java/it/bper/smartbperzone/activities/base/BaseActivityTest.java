/*
 * Checks how screens react once the server considers the session ended. One stub server is shared
 * by the whole class. Before each test the user signs in and the stub then ends that session, so
 * the screen's first authenticated call fails. One test follows a secondary screen to its logout
 * dialog and result code; the other follows the main screen to its sign-in prompt.
 */
package it.bper.smartbperzone.activities.base;

import android.app.Application;
import android.app.Dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.activities.user.SignActivity;
import it.bper.smartbperzone.activities.user.WishlistActivity;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Static because it is started once in startServer and shut down once in stopServer, serving
     * every test of the class.
     */
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void expiredSession() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        // Only the server forgets the session. The app keeps the session id and counts as signed
        // in until a call fails.
        server.state().endSession(Shared.getUserData(app).getSessionId());
    }

    /** A screen whose call meets an expired session (401) logs the user out, says so, and closes with the session-fault result. */
    @Test
    public void expiredSessionLogsOutAndSaysSo() {
        WishlistActivity wishlist = Robolectric.buildActivity(WishlistActivity.class, WishlistActivity.getIntent(app)).setup().get();
        String message = app.getString(R.string.session_fault);
        // The dialog appears asynchronously after the failing call, so the test polls for a
        // showing dialog whose view tree contains the session_fault text.
        TestSupport.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && TestSupport.findText(dialog.getWindow().getDecorView(), message) != null;
        });
        // Logout happens alongside the dialog. Both must hold before the button is pressed.
        TestSupport.waitFor(() -> !Shared.isUserLogged(app));

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Idling runs what the button click posted, so the result code is set and finishing has
        // begun.
        shadowOf(getMainLooper()).idle();
        assertEquals(BaseActivity.RESULT_SESSION_FAULT, shadowOf(wishlist).getResultCode());
        assertTrue(wishlist.isFinishing());
    }

    /** On the main screen the cart-badge call drops an expired session, so the account tab asks to sign in again. */
    @Test
    public void expiredSessionOnTheMainScreenAsksToSignInAgain() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(app)).setup().get();
        // No user action is needed: loading the cart badge alone meets the expired session and
        // logs out.
        TestSupport.waitFor(() -> !Shared.isUserLogged(app));

        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.bottom_nav_account);
        // Idling lets the tab change reach the code that decides to start sign-in.
        shadowOf(getMainLooper()).idle();
        assertEquals(SignActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(Shared.isUserLogged(app));
    }
}
