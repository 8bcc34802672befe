/*
 * Drives the password-change screen against the server that TestSupport starts once for the class
 * and shuts down after it. The single test signs in, lays the screen out, then submits sets of
 * values through password(), which types the three fields, clicks save and drains the main looper
 * so the screen's checks have run before anything is asserted. Local refusals are read back as
 * field errors through error(), and server answers as text shown in the window. After each step
 * the stored password of user "1" is read from the server state; the earlier submissions leave it
 * unchanged, and only the last one changes it.
 */
package it.bper.smartbperzone.activities.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import stubs.server.State;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apart from the other user screens: a changed password ends the seed session they sign in with. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    /**
     * Shared by every test in the class: set in startServer before any test runs and shut down
     * once after all of them.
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

    /** The password changes after the current one is checked; a short or unconfirmed one is refused, also on a retry. */
    @Test
    public void passwordChangesAfterItsChecks() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                ModifyPasswordActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Gives the views real sizes before the current-password field is checked for
        // reachability.
        TestSupport.layout(activity.getWindow().getDecorView(), 1920);
        assertTrue(TestSupport.reachable(activity.findViewById(R.id.met_current_password)));
        password(activity, "Password1", "Corta1", "Corta1");
        assertEquals(activity.getString(R.string.dialog_password_too_short), error(activity, R.id.met_new_password));
        password(activity, "Password1", "Password22", "Password23");
        assertEquals(activity.getString(R.string.dialog_not_valid_confirm_password), error(activity, R.id.met_confirm_new_password));
        // A wrong current password passes the local checks, so the server is asked; its refusal
        // appears as text and the stored password stays as it was.
        password(activity, "Sbagliata9", "Password22", "Password22");
        waitFor(() -> TestSupport.findText(activity.getWindow().getDecorView(), activity.getString(R.string.old_password_uncorrect)) != null);
        assertEquals("Password1", State.str(server.state().user("1"), "Password"));

        // The server refuses a password without a digit; its retry checks the fields again.
        password(activity, "Password1", "Passwordxx", "Passwordxx");
        waitFor(() -> TestSupport.findText(activity.getWindow().getDecorView(), activity.getString(R.string.error_modify_password)) != null);
        // The parent of the message text is taken as the snackbar, so the retry action is searched
        // only inside it rather than in the whole window.
        View snackbar = (View) TestSupport.findText(activity.getWindow().getDecorView(), activity.getString(R.string.error_modify_password)).getParent();
        ((TextView) activity.findViewById(R.id.met_new_password)).setText("Password33");
        ((TextView) activity.findViewById(R.id.met_confirm_new_password)).setError(null);
        // The new field no longer matches the confirm field, whose error was just cleared, so an
        // error there after the retry can only come from the fields being checked again.
        TestSupport.findText(snackbar, activity.getString(R.string.try_again)).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.dialog_not_valid_confirm_password), error(activity, R.id.met_confirm_new_password));
        // The retry was refused locally, so no request reached the server and the stored password
        // is unchanged.
        assertEquals("Password1", State.str(server.state().user("1"), "Password"));

        password(activity, "Password1", "Password22", "Password22");
        // The screen finishes with RESULT_OK once the matching values are accepted, and the server
        // then holds the new password.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Password22", State.str(server.state().user("1"), "Password"));
    }

    private static void password(ModifyPasswordActivity activity, String current, String next, String confirm) {
        ((TextView) activity.findViewById(R.id.met_current_password)).setText(current);
        ((TextView) activity.findViewById(R.id.met_new_password)).setText(next);
        ((TextView) activity.findViewById(R.id.met_confirm_new_password)).setText(confirm);
        activity.findViewById(R.id.btn_save_password).performClick();
        // Runs the work the click queued on the main thread, so errors or requests started by save
        // exist before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into "null", so a comparison fails with a readable
        // value instead of throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getError());
    }
}
