/*
 * Robolectric tests of the welcome screen. They cover opening the sign-in and sign-up forms and
 * going back, skipping to home, e-mail, Facebook and Google sign-in, refused sign-ins, sign-up,
 * form validation and the forgotten-password request. A stub server for the class answers the
 * calls, and its state is read afterwards to check the session, user, device and push records the
 * app made. Each test gets a new WelcomeActivity from openWelcome. click idles the main looper
 * after each press so fragment changes apply before checks, and awaitHome and awaitDialog poll for
 * results that come asynchronously.
 */
package it.bper.smartbperzone.activities.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.utils.ServerUtils;
import stubs.server.State;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static StubServer server;
    private Application app;
    /**
     * Rebuilt before every test, so no form state carries from one test to the next.
     */
    private WelcomeActivity activity;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void openWelcome() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(WelcomeActivity.class, WelcomeActivity.getIntent(app)).setup().get();
    }

    /** The welcome screen leads to sign-in and sign-up and back, and skip opens the main screen. */
    @Test
    public void welcomeOffersSignInSignUpAndSkip() {
        click(R.id.txv_sign_in);
        // The forms are fragments found by tag; the toolbar shows while one is open and is hidden
        // again on back.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("login"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        activity.onBackPressed();
        // Back pops the fragment on a later looper pass, so the looper is idled before the toolbar
        // is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        click(R.id.txv_sign_up);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("registration"));
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();

        click(R.id.btn_skip);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Skip opens home with the login-toast extra false; a sign-in sets it true, as the next
        // test checks.
        assertFalse(home.getBooleanExtra(ServerUtils.INTENT_SHOW_LOGIN_TOAST, false));
        assertTrue(activity.isFinishing());
    }

    /** E-mail sign-in stores the session, registers the device and opens the main screen saying so. */
    @Test
    public void emailSignInOpensTheMainScreen() {
        // The push token is stored first so the push record made at login can be checked for this
        // device.
        Shared.storePushToken(app, "fcm-token-login");
        click(R.id.txv_sign_in);
        type(R.id.met_email, TestSupport.EMAIL);
        type(R.id.met_password, TestSupport.PASSWORD);
        click(R.id.btn_login);

        Intent home = awaitHome();
        assertTrue(home.getBooleanExtra(ServerUtils.INTENT_SHOW_LOGIN_TOAST, false));
        assertTrue(Shared.isUserLogged(app));
        String sessionId = Shared.getUserData(app).getSessionId();
        // The session id the app stored must name a session in the stub's state, proving it came
        // from the server.
        assertNotNull(server.state().session(sessionId));
        TestSupport.waitFor(() -> State.array(server.state().userByEmail(TestSupport.EMAIL), "devices").toString()
                .contains(Shared.getDeviceId(app)));
        // The push table is keyed by device id; this device's entry must have "azione" login and
        // the test user's e-mail.
        TestSupport.waitFor(() -> {
            JsonObject push = server.state().table("pushDevices").get(Shared.getDeviceId(app));
            return push != null && "login".equals(State.str(push, "azione")) && TestSupport.EMAIL.equals(State.str(push, "e_mail"));
        });
    }

    /** The Facebook SDK's answer, played through its own result path, signs in with its token. */
    @Test
    public void facebookSignIn() throws Exception {
        click(R.id.txv_sign_in);
        click(R.id.fab_facebook);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The same start is also queued on the application; it is taken off there so awaitHome
        // later finds the home intent first.
        shadowOf(app).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());

        // what FacebookActivity hands back: the login request it was given, answered with a token
        Bundle extras = started.intent.getBundleExtra("com.facebook.LoginFragment:Request");
        extras.setClassLoader(AccessToken.class.getClassLoader());
        Object request = extras.getParcelable("request");
        // A token for the app's own Facebook app id; the e-mail check at the end shows the server
        // maps it to the test user.
        AccessToken token = new AccessToken("facebook-test-token", app.getString(R.string.facebook_app_id), "fb-user-1",
                Arrays.asList("public_profile", "email"), Collections.<String>emptyList(), Collections.<String>emptyList(),
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The SDK's result factory is not public, so it is reached by reflection and made
        // accessible. Its result is then delivered through the activity's normal result path.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Bundle result = new Bundle();
        result.putParcelable("com.facebook.LoginFragment:Result", (android.os.Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtras(result));

        awaitHome();
        assertEquals(TestSupport.EMAIL, Shared.getUserEmail(app));
    }

    /** The Google account that the sign-in screen hands back signs in with its id token. */
    @Test
    public void googleSignIn() {
        click(R.id.txv_sign_in);
        click(R.id.fab_google);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        // The answer carries the account from googleAnswer in the googleSignInAccount extra.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, googleAnswer("google-test-token"));

        awaitHome();
        assertEquals(TestSupport.EMAIL, Shared.getUserEmail(app));
    }

    /** A refused social sign-in is worded as that social login (slip 8), a wrong password as the app's sign-in error. */
    @Test
    public void refusedSignInsShowTheirOwnError() {
        click(R.id.txv_sign_in);
        click(R.id.fab_google);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        // An id token the server refuses must show the Google error, not the generic sign-in
        // error.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, googleAnswer("google-unknown-token"));
        awaitDialog(R.string.error_sign_in_google);

        // The sign-in form stays open after the refused Google attempt, so its fields are reused
        // for the wrong password.
        type(R.id.met_email, TestSupport.EMAIL);
        type(R.id.met_password, "Sbagliata1");
        click(R.id.btn_login);
        awaitDialog(R.string.error_sign_in);
        assertFalse(Shared.isUserLogged(app));
        // Neither refusal starts any screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A new account from the sign-up form is created and signed in. */
    @Test
    public void signUpCreatesTheAccount() {
        click(R.id.txv_sign_up);
        fillSignUp("Anna", "Bianchi", "BNORGY11D94E435S", "3331234567", "anna.bianchi@example.it", "Password2");
        ((Spinner) activity.findViewById(R.id.s_gender)).setSelection(1);
        click(R.id.btn_register);

        awaitHome();
        JsonObject user = server.state().userByEmail("anna.bianchi@example.it");
        assertEquals("Anna", State.str(user, "Nome"));
        assertEquals("female", State.str(user, "Sesso"));
        assertEquals("anna.bianchi@example.it", Shared.getUserEmail(app));
    }

    /** The forms refuse empty, invalid and short fields before any call. */
    @Test
    public void formsRefuseBadFieldsBeforeAnyCall() {
        click(R.id.txv_sign_in);
        // An address with no domain and an empty password are flagged on their fields, and no
        // dialog appears, so nothing was sent.
        type(R.id.met_email, "mario.rossi");
        click(R.id.btn_login);
        assertEquals(app.getString(R.string.dialog_not_valid_email), error(R.id.met_email));
        assertEquals(app.getString(R.string.dialog_not_valid_password), error(R.id.met_password));
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        click(R.id.txv_sign_up);
        // The register button starts disabled; fillSignUp ticks the required boxes, which enables
        // it even though the fields are bad.
        assertFalse(activity.findViewById(R.id.btn_register).isEnabled());
        // Each field is wrong in its own way: empty name, surname and phone, a malformed cf, an
        // e-mail the app rejects, a short password and no gender chosen.
        fillSignUp("", "", "ABC", "", "nuovo@example", "Corta1");
        assertTrue(activity.findViewById(R.id.btn_register).isEnabled());
        click(R.id.btn_register);
        assertEquals("Campo obbligatorio", error(R.id.et_name));
        assertEquals("Campo obbligatorio", error(R.id.et_surname));
        assertEquals("Campo obbligatorio", error(R.id.et_phone));
        assertEquals("Codice fiscale non valido", error(R.id.et_cf));
        assertEquals(app.getString(R.string.dialog_not_valid_email), error(R.id.et_email));
        assertEquals(app.getString(R.string.dialog_password_too_short), error(R.id.et_password));
        assertEquals("Selezione obbligatoria", error(R.id.txv_gender));
        assertNull(ShadowDialog.getLatestDialog());
        // No user exists on the server, so validation stopped before any call.
        assertNull(server.state().userByEmail("nuovo@example"));
    }

    /** A forgotten password is requested for a valid address, and the app confirms it. */
    @Test
    public void forgottenPasswordIsRequested() {
        click(R.id.txv_sign_in);
        click(R.id.txv_forgotten_password);
        // The link opens a MaterialDialog with a text input; its positive button submits the
        // address.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText("luigi");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // An invalid address is refused in the app: the error dialog shows and passwordResets
        // stays empty.
        awaitDialog(R.string.dialog_not_valid_email);
        assertTrue(server.state().table("passwordResets").isEmpty());

        click(R.id.txv_forgotten_password);
        ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText(TestSupport.EMAIL);
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        awaitDialog(R.string.recover_password_success_message);
        // A valid address creates a reset entry keyed by that e-mail.
        assertNotNull(server.state().table("passwordResets").get(TestSupport.EMAIL));
    }

    /**
     * Fills every sign-up text field, ticks both terms boxes and answers the two privacy choices,
     * accepting the first and denying the second; the gender spinner is left to the caller.
     */
    private void fillSignUp(String name, String surname, String cf, String phone, String email, String password) {
        type(R.id.et_name, name);
        type(R.id.et_surname, surname);
        type(R.id.et_cf, cf);
        type(R.id.et_phone, phone);
        type(R.id.et_email, email);
        type(R.id.et_password, password);
        activity.findViewById(R.id.ckb_terms_conditions).performClick();
        activity.findViewById(R.id.ckb_terms_conditions_1).performClick();
        activity.findViewById(R.id.rdb_privacy_0_accept).performClick();
        activity.findViewById(R.id.rdb_privacy_1_deny).performClick();
    }

    private Intent googleAnswer(String idToken) {
        // Only the id token varies between tests; the assert checks that zaa hands it back through
        // getIdToken.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-user-1", idToken, TestSupport.EMAIL, "Mario Rossi",
                "Mario", "Rossi", null, Long.MAX_VALUE / 1000, "g-user-1", Collections.emptySet());
        assertEquals(idToken, account.getIdToken());
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /**
     * Idling the main looper after the click runs posted work, such as fragment transactions,
     * before the caller checks.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the field's error as a String, or null when it has none, so it can be compared with
     * assertEquals.
     */
    private String error(int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Polls until a screen is started, then requires it to be HomeActivity and the welcome screen
     * to be finishing.
     */
    private Intent awaitHome() {
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return home;
    }

    /**
     * Polls the latest dialog only: it must be showing and contain the message text, so an older
     * dialog still open does not count.
     */
    private void awaitDialog(int message) {
        String text = app.getString(message);
        TestSupport.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && TestSupport.findText(dialog.getWindow().getDecorView(), text) != null;
        });
    }
}
