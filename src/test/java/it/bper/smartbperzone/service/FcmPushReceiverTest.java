/*
 * Feeds data messages to FcmPushReceiver the way FCM delivers them and checks the outcome: system
 * notifications, the intents behind them and, when a wallet screen is open, a dialog on that
 * screen. Notifications are looked up in Robolectric's shadow NotificationManager under the
 * ordinal of the page they open, so each page has at most one notification at a time. Before each
 * test WorkManager is reset and Picasso's shared instance is replaced; one server runs for the
 * whole class. To follow a notification's intent, the test builds SplashActivity from it and reads
 * the activity that SplashActivity starts.
 */
package it.bper.smartbperzone.service;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import it.bper.model.utils.Keys;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.SearchActivity;
import it.bper.smartbperzone.activities.home.SplashActivity;
import it.bper.smartbperzone.activities.product.ProductsListActivity;
import it.bper.smartbperzone.pay.ui.pay_home.PayRewardsActivity;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FcmPushReceiverTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void freshWorkManagerAndPicasso() throws ReflectiveOperationException {
        // Reset before each test, since the notifications are posted by a worker and work left
        // over from an earlier test could post into this one.
        TestSupport.freshWorkManager(RuntimeEnvironment.getApplication());
        // Picasso's shared instance, one per process, outlives the application that built it and keeps the
        // trust store of its time: this test's one trusts the back ends
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
    }

    /** A deal push becomes a notification with its picture, and tapping it opens the deal's products. */
    @Test
    public void dealPushBecomesANotificationThatOpensTheDeal() {
        Application app = RuntimeEnvironment.getApplication();
        // Data keys are message and extra; extra is itself a JSON string, and here a brand_id
        // above 0 with a url makes it a deal push.
        receive("message", "Saldi estivi: polo da 19,90",
                "extra", "{\"brand_id\":1,\"url\":\"moda-uomo-estate\",\"imageUrl\":\"https://img.stub.example/push/estate.png\","
                        + "\"department\":\"uomo\",\"title\":\"Estate uomo: polo e camicie\"}");

        Notification notification = waitForNotification(app, Keys.PageToOpen.DEAL);
        assertEquals("Saldi estivi: polo da 19,90", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // EXTRA_PICTURE is the big-picture image, so a value here shows that imageUrl was fetched
        // through the Picasso instance installed before the test.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));

        Intent splash = shadowOf(notification.contentIntent).getSavedIntent();
        // Location permissions are granted before SplashActivity is built from the notification's
        // saved intent, and the wait is for whichever activity it starts next.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), page.getComponent().getClassName());
        // The deal's url and title reach ProductsListActivity as the entity_id and title extras.
        assertEquals("moda-uomo-estate", page.getStringExtra("entity_id"));
        assertEquals("Estate uomo: polo e camicie", page.getStringExtra("title"));
    }

    /** The push's extra picks the page: a local business, a payment request (it wins), and home for an id up to 0. */
    @Test
    public void extraPicksThePageTheNotificationOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // Three pushes open three different pages, so their notification ids differ and none
        // replaces another; the second carries both a local id and a payment request id, and the
        // payment request must win.
        receive("message", "Nuovo locale", "extra", "{\"brand_local_id\":2,\"url\":\"trattoria\"}");
        receive("message", "Paga il tuo cashback", "extra", "{\"brand_local_id\":1,\"payment_request_id\":5}");
        receive("message", "Novità", "extra", "{\"brand_id\":0,\"url\":\"moda-uomo-estate\"}");

        Intent local = shadowOf(waitForNotification(app, Keys.PageToOpen.CITY).contentIntent).getSavedIntent();
        assertEquals("city", local.getStringExtra("page_to_open"));
        // The default of -1 makes a missing id extra fail; here id carries brand_local_id 2, and
        // below it carries payment_request_id 5.
        assertEquals(2, local.getIntExtra("id", -1));
        Intent payment = shadowOf(waitForNotification(app, Keys.PageToOpen.INSTANT_CASHBACK_PAY).contentIntent).getSavedIntent();
        assertEquals("instantdiscountpay", payment.getStringExtra("page_to_open"));
        assertEquals(5, payment.getIntExtra("id", -1));
        Intent home = shadowOf(waitForNotification(app, Keys.PageToOpen.HOME).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        // HOME is compared through getPageToOpen instead of a literal, so the check holds however
        // the page is spelled in the extra.
        assertEquals(Keys.PageToOpen.HOME, Keys.PageToOpen.getPageToOpen(home.getStringExtra("page_to_open")));
    }

    /** A top-up result reaches the open rewards screen, which shows it. */
    @Test
    public void walletPushReachesTheOpenWalletScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The rewards screen is set up first so the push finds it open; the wait accepts any
        // dialog, and the lines after it check that the dialog is showing with the success text.
        Robolectric.buildActivity(PayRewardsActivity.class, PayRewardsActivity.getIntent(app)).setup();

        // Wallet pushes use a single notification key holding a JSON body with id, type and
        // amount, not the message and extra keys of the pushes above.
        receive("notification", "{\"id\":9,\"type\":8,\"amount\":20.0}");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TestSupport.findText(dialog.getWindow().getDecorView(), app.getString(R.string.pay_topup_success)));
    }

    /** A wallet push off its screens, in the background or on another screen, becomes a notification opening the app. */
    @Test
    public void walletPushOffItsScreensBecomesANotification() {
        Application app = RuntimeEnvironment.getApplication();
        // No activity is built in this test before this push, which is the background case.
        receive("notification", "{\"id\":10,\"type\":21,\"amount\":5.0}");
        Notification sent = waitForNotification(app, Keys.PageToOpen.HOME);
        assertEquals("Il pagamento è stato inviato", sent.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent splash = shadowOf(sent.contentIntent).getSavedIntent();
        assertEquals(Keys.PageToOpen.HOME, Keys.PageToOpen.getPageToOpen(splash.getStringExtra("page_to_open")));

        Robolectric.buildActivity(SearchActivity.class, SearchActivity.getIntent(app, null)).setup();
        // Both pushes open home and so share one notification id; clearing first keeps the wait
        // from finding the earlier notification.
        app.getSystemService(NotificationManager.class).cancelAll();
        // SearchActivity is now in front, the other-screen case; this body carries no amount.
        receive("notification", "{\"id\":11,\"type\":8}");
        assertEquals("La ricarica è stata eseguita", waitForNotification(app, Keys.PageToOpen.HOME)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Hands the service a data message as FCM delivers it. */
    private static void receive(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Arguments are taken in pairs, key then value, so an odd count would index past the end
        // and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Each call builds and creates a new service instance and calls onMessageReceived directly
        // on the test thread.
        Robolectric.buildService(FcmPushReceiver.class).create().get().onMessageReceived(message.build());
    }

    private static ShadowNotificationManager notifications(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Waits for the worker's notification for that page (its id is the page's ordinal). */
    private static Notification waitForNotification(Application app, Keys.PageToOpen page) {
        // Picasso's dispatcher batches its results for a moment of the looper clock: let it pass
        TestSupport.waitFor(() -> {
            // Each poll moves the main looper clock on by 250 ms, then looks for the notification
            // whose id is the page's ordinal; once it is found, the last line reads it again.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            return notifications(app).getNotification(page.ordinal()) != null;
        });
        return notifications(app).getNotification(page.ordinal());
    }
}
