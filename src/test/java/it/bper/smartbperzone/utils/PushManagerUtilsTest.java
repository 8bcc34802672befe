/*
 * Follows one device's record on the push server through three app events: a launcher start, an
 * email sign-in and a logout from the account tab. The token is handed to FcmPushReceiver first,
 * so later registrations can carry it and device() can find the record by it. Each step waits
 * until the record's azione field names the event, then checks e_mail, which must be absent after
 * the start, equal to the signed-in address after the login, and absent again after the logout.
 */
package it.bper.smartbperzone.utils;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.activities.home.SplashActivity;
import it.bper.smartbperzone.activities.user.SignActivity;
import it.bper.smartbperzone.service.FcmPushReceiver;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushManagerUtilsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** Push registration: the start, the sign-in and the logout each update this device on the push server. */
    @Test
    public void startSignInAndLogoutUpdateThePushServer() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the token as FCM hands it over
        Robolectric.buildService(FcmPushReceiver.class).create().get().onNewToken("fcm-token-1");

        // The splash is started with the launcher's MAIN action and category, as a tap on the app
        // icon sends it.
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class)).setup();
        TestSupport.waitFor(() -> "app_opening".equals(device("azione")));
        assertEquals(null, device("e_mail"));

        SignActivity sign = Robolectric.buildActivity(SignActivity.class, SignActivity.getIntent(app)).setup().get();
        ((TextView) sign.findViewById(R.id.met_email)).setText(TestSupport.EMAIL);
        ((TextView) sign.findViewById(R.id.met_password)).setText(TestSupport.PASSWORD);
        sign.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> "login".equals(device("azione")));
        assertEquals(TestSupport.EMAIL, device("e_mail"));
        assertEquals(Shared.getDeviceId(app), device("device_id"));
        // Exactly one row in pushDevices after the sign-in means the login updated the device's
        // record rather than adding a second one.
        assertEquals(1, server.state().table("pushDevices").size());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(app)).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.bottom_nav_account);
        TestSupport.waitFor(() -> home.findViewById(R.id.txv_logout) != null && home.findViewById(R.id.txv_logout).isShown());
        home.findViewById(R.id.txv_logout).performClick();
        TestSupport.waitFor(() -> "logout".equals(device("azione")));
        assertEquals(null, device("e_mail"));
        // Besides the server record, the local signed-in flag must be cleared by the logout.
        assertFalse(Shared.isUserLogged(app));
    }

    /** What the push server holds for the device with this token. */
    private static String device(String key) {
        // Records are scanned for the fixed token given at the start; no match, a record without a
        // token, or a missing key all give null, so the e_mail checks cannot tell a missing record
        // from a signed-out one.
        for (JsonObject device : server.state().table("pushDevices").values()) {
            if (device.has("token") && "fcm-token-1".equals(device.get("token").getAsString())) {
                return device.has(key) ? device.get(key).getAsString() : null;
            }
        }
        return null;
    }
}
