/*
 * Follows sign-in as it starts from the home screen's account tab. Selecting that tab while signed
 * out makes home start a screen for a result; the test replays that intent into a SignActivity,
 * submits the TestSupport credentials and waits for it to finish with RESULT_OK. The result is
 * then handed back to home, which was paused and stopped meanwhile, and after restarting it must
 * still show the account tab with the signed-in email. Finally the session id stored on the device
 * must be one the server knows.
 */
package it.bper.smartbperzone.activities.user;

import android.app.Activity;
import android.app.Application;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.HomeActivity;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /**
     * Shared by the class's test; started before it and shut down after it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** The account tab asks a signed-out user to sign in; signing in there opens the tab with the account. */
    @Test
    public void signInFromTheAccountTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Called before home is built, so home starts as the signed-out user the test needs.
        TestSupport.forgetEarlierApplication();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(app)).setup();
        HomeActivity home = controller.get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.bottom_nav_account);
        shadowOf(getMainLooper()).idle();
        // The intent home asked a result for; it both launches the sign-in screen and is matched
        // when the result is delivered back.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        // Pausing and stopping home matches it being covered by the sign-in screen, so restart()
        // and resume() later run the path back to it.
        controller.pause().stop();

        SignActivity sign = Robolectric.buildActivity(SignActivity.class, asked.intent).setup().get();
        ((TextView) sign.findViewById(R.id.met_email)).setText(TestSupport.EMAIL);
        TextView password = sign.findViewById(R.id.met_password);
        password.setText(TestSupport.PASSWORD);
        // the field starts hiding what is typed, as the eye toggle expects
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        sign.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());

        // The result is matched against the same intent home started, so it reaches home's pending
        // request.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
        controller.restart().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.bottom_nav_account, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
        TestSupport.waitFor(() -> TestSupport.findText(home.getWindow().getDecorView(), TestSupport.EMAIL) != null);
        // The session id saved on the device after sign-in must exist in the server state.
        assertNotNull(server.state().session(Shared.getUserData(app).getSessionId()));
    }
}
