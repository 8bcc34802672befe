/*
 * Checks logout from the account tab on the home screen. The test signs in, gives the wallet a
 * bearer the server issues for that session, stores a cart count, opens home on the account tab
 * and taps logout. It then checks what is stored on the device, waits for the wallet logout to be
 * answered and for the shop session to be gone from the server, expects the wallet to refuse the
 * bearer, and checks that a device registered for the user is flagged as logged out.
 */
package it.bper.smartbperzone.fragment;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.model.GenericResponse;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.view_model.PayAccountsViewModel;
import stubs.server.State;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** Logging out from the account tab ends the shop and wallet sessions, unregisters the device and clears what was stored. */
    @Test
    public void logoutEndsBothSessionsAndClearsStoredData() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        UserKey key = Shared.getUserData(app);
        // Issued by the server for the signed-in session id and token, so the wallet accepts this
        // bearer until logout.
        String bearer = "Bearer " + WalletState.of(server.state()).issueBearer(key.getSessionId(), key.getUserToken(), "test-device");
        PayShared.setAuthData(app, bearer);
        // A nonzero count, so clearing it to zero shows.
        Shared.setCartItemsCount(app, 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(app, HomeActivity.BottomBarPage.ACCOUNT)).setup().get();
        // The email appears once the account tab has loaded the signed-in user.
        TestSupport.waitFor(() -> TestSupport.findText(home.getWindow().getDecorView(), TestSupport.EMAIL) != null);

        home.findViewById(R.id.txv_logout).performClick();
        TestSupport.waitFor(() -> TestSupport.findText(home.getWindow().getDecorView(), app.getString(R.string.home_logout_success)) != null);
        assertFalse(Shared.isUserLogged(app));
        assertTrue(Shared.getCartItemsCount(app) == 0);
        assertNull(PayShared.getAuthData(app));
        // the wallet logout was answered (refused when the device's logout ended the shop session
        // first, which ends the wallet session too), and the wallet no longer takes the bearer
        TestSupport.waitFor(() -> {
            // The wallet logout counts as answered once its response leaves LOADING, whether it
            // succeeded or was refused.
            GenericResponse<Void> walletLogout = new ViewModelProvider(home).get(PayAccountsViewModel.class).getLogoutResponse().getValue();
            return walletLogout != null && walletLogout.getStatus() != GenericResponse.Status.LOADING;
        });
        TestSupport.waitFor(() -> server.state().session(key.getSessionId()) == null);
        try {
            // accountForBearer throws for a bearer that is no longer accepted; returning normally
            // fails the test.
            WalletState.of(server.state()).accountForBearer(bearer);
            fail("the wallet still takes the bearer");
        } catch (RuntimeException refused) {
            // ended
        }
        boolean unregistered = false;
        for (JsonElement device : State.array(server.state().userByEmail(TestSupport.EMAIL), "devices")) {
            // The flags are ORed over all the user's devices, so one logged-out device is enough.
            unregistered |= State.bool(device.getAsJsonObject(), "IsLoggedOut");
        }
        assertTrue(unregistered);
        // Takes the next started activity off the queue without checking it.
        shadowOf(home).getNextStartedActivity();
    }
}
