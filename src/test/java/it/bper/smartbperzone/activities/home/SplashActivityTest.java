/*
 * Robolectric tests of the splash screen's routing. They cover first and later starts, links and
 * extras for each page, the location prompt, the daily cache clean, device registration,
 * shortcuts, and maintenance or forced-update blocks. A stub server from TestSupport serves the
 * back ends for the whole class, and its state is read or changed directly. Every routing check
 * goes through route, which takes the one screen the splash starts, waits 300 ms more to prove no
 * second one follows, and requires the splash to be finishing. Location is granted before each
 * test so the splash does not stop to ask.
 */
package it.bper.smartbperzone.activities.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import it.bper.model.utils.Keys;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.cart_checkout.CartActivity;
import it.bper.smartbperzone.activities.city.InstantCashbackListActivity;
import it.bper.smartbperzone.activities.city.InstantCashbackRecapPaymentActivity;
import it.bper.smartbperzone.activities.city.LocalBusinessDetailsActivity;
import it.bper.smartbperzone.activities.product.ProductDetailsActivity;
import it.bper.smartbperzone.activities.product.ProductsListActivity;
import it.bper.smartbperzone.activities.user.WishlistActivity;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static StubServer server;
    /**
     * Set before each test in grantLocation, because the helpers launcher, link and route need it.
     */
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
    public void grantLocation() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The first start routes to the welcome screen, a later one to the main screen. */
    @Test
    public void firstStartShowsWelcomeAndLaterStartsTheMainScreen() {
        // The same launcher intent is routed twice, and the first start changes the outcome of the
        // second: welcome first, then HomeActivity.
        assertEquals(WelcomeActivity.class.getName(), route(launcher()).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), route(launcher()).getComponent().getClassName());
    }

    /** The start against the back ends reaches the main screen with the home page they serve. */
    @Test
    public void startShowsTheServedHomePage() {
        // The first start goes to the welcome screen; only the second gives the HomeActivity
        // intent used below.
        route(launcher());

        Intent home = route(launcher());
        // The intent the splash produced is used as is, so any extras it carries reach the home
        // screen.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // a department and a deal of the seed, as the home back end serves them
        TestSupport.waitFor(() -> TestSupport.findText(activity.getWindow().getDecorView(), "Estate uomo: polo e camicie") != null);
        assertNotNull(TestSupport.findText(activity.getWindow().getDecorView(), "Enogastronomia"));
    }

    /** Without location permission the splash asks first and routes once the answer comes, even a denial. */
    @Test
    public void routingWaitsForTheLocationAnswer() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // The request is made asynchronously, so the test waits for it before reading the started
        // activities.
        TestSupport.waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        // only the system's permission screen, no page
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Both permissions are answered as denied, and routing still goes ahead, here to the
        // welcome screen.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The first start of a day empties the cache; a later start the same day leaves it. */
    @Test
    public void firstStartOfTheDayCleansTheCache() throws IOException {
        // Setting the last clean 24 hours back makes this start the first of a new day.
        Shared.setLastClean(app, System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        File old = new File(app.getCacheDir(), "old.tmp");
        assertTrue(old.createNewFile());
        route(launcher());
        assertFalse(old.exists());

        File fresh = new File(app.getCacheDir(), "fresh.tmp");
        assertTrue(fresh.createNewFile());
        // This start comes right after the first, so the clean it recorded is recent and the new
        // file is kept.
        route(launcher());
        assertTrue(fresh.exists());
    }

    /** A signed-in start registers the device (push token included) and reports the opening to the push server. */
    @Test
    public void signedInStartRegistersTheDevice() {
        TestSupport.signIn(app);
        // The stored token must reach the server twice: in the user's device record and in the
        // push server's table.
        Shared.storePushToken(app, "fcm-token-start");
        route(launcher());

        // Registration runs in the background, so the test polls until a device with this device
        // id appears under the signed-in user.
        TestSupport.waitFor(() -> device(Shared.getDeviceId(app)) != null);
        JsonObject device = device(Shared.getDeviceId(app));
        assertEquals("fcm-token-start", device.get("DeviceToken").getAsString());
        assertFalse(device.get("IsLoggedOut").getAsBoolean());
        // Entries are matched by content, not by key: any pushDevices entry whose "azione" is
        // app_opening and whose token is this one passes.
        TestSupport.waitFor(() -> server.state().table("pushDevices").values().stream()
                .anyMatch(d -> d.has("azione") && "app_opening".equals(d.get("azione").getAsString())
                        && d.has("token") && "fcm-token-start".equals(d.get("token").getAsString())));
    }

    /** The shortcuts the splash publishes open the wishlist and the cart through the splash. */
    @Test
    public void shortcutsOpenWishlistAndCart() {
        // Routing once is what makes the splash publish its dynamic shortcuts.
        route(launcher());
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        Intent wishlist = null;
        Intent cart = null;
        // Shortcuts are looked up by id; one that is missing leaves its intent null, and the
        // checks below then fail.
        for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
            if (shortcut.getId().equals("my_wishlist")) {
                wishlist = shortcut.getIntent();
            } else if (shortcut.getId().equals("cart")) {
                cart = shortcut.getIntent();
            }
        }
        // The shortcut targets the splash, not the wishlist, so it goes through the normal start
        // path; routing it then reaches the wishlist.
        assertEquals(SplashActivity.class.getName(), wishlist.getComponent().getClassName());
        assertEquals(WishlistActivity.class.getName(), route(wishlist).getComponent().getClassName());
        assertEquals(CartActivity.class.getName(), route(cart).getComponent().getClassName());
    }

    /** A link opens its page, straight from the splash. */
    @Test
    public void linkOpensItsPage() {
        Intent product = route(link("product?id=1001"));
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The id from the link's query must arrive as the int extra "id"; the default of -1 makes
        // a missing extra fail.
        assertEquals(1001, product.getIntExtra("id", -1));
    }

    /** Each page value of a link or an extra, and the fallback of each when its id or URL is missing. */
    @Test
    public void eachPageValueRoutesToItsScreen() {
        // Marking the welcome as shown makes every fallback below land on HomeActivity instead of
        // the welcome screen.
        Shared.setWelcomeShowed(app);
        String home = HomeActivity.class.getName();
        assertRoute(ProductsListActivity.class.getName(), link("deal?entityUrl=estate-uomo&title=Estate&department=Moda"));
        assertRoute(LocalBusinessDetailsActivity.class.getName(), link("city?id=3"));
        Intent map = route(link("map"));
        assertEquals(home, map.getComponent().getClassName());
        // The map link opens HomeActivity with the enum name CITY_MAP in the bottom_bar_page
        // extra.
        assertEquals(HomeActivity.BottomBarPage.CITY_MAP.name(), map.getStringExtra("bottom_bar_page"));
        assertRoute(CartActivity.class.getName(), link("cart"));
        assertRoute(WishlistActivity.class.getName(), link("wishlist"));
        // instantdiscountpay with an id opens the payment recap; without one it falls back to the
        // list, not to home.
        assertRoute(InstantCashbackRecapPaymentActivity.class.getName(), link("instantdiscountpay?id=7"));
        assertRoute(InstantCashbackListActivity.class.getName(), link("instantdiscountpay"));
        // Fallbacks to home: product without id, deal without entityUrl, city with an id that is
        // not a number, the local-push page and an unknown page.
        assertRoute(home, link("product"));
        assertRoute(home, link("deal?title=Estate"));
        assertRoute(home, link("city?id=tre"));
        assertRoute(home, link("home_local_push"));
        assertRoute(home, link("nowhere"));
        // The same routes built from extras through the splash's intent factories instead of a
        // link.
        assertRoute(home, SplashActivity.getIntent(app));
        assertRoute(ProductDetailsActivity.class.getName(), SplashActivity.getOpenProductIntent(app, 1001));
        assertRoute(ProductsListActivity.class.getName(), SplashActivity.getOpenDealIntent(app, "estate-uomo", "Estate", "Moda"));
        assertRoute(LocalBusinessDetailsActivity.class.getName(), SplashActivity.getOpenCityIntent(app, 3));
        assertRoute(InstantCashbackRecapPaymentActivity.class.getName(), SplashActivity.getOpenInstantCashbackPayIntent(app, 7));
        assertRoute(home, SplashActivity.getOpenSpecificPageIntent(app, Keys.PageToOpen.HOME_FROM_LOCAL_PUSH));
    }

    /** Maintenance blocks the app at start, before a link's page opens; a forced update does so on the next start. */
    @Test
    public void maintenanceAndForcedUpdateBlockTheStart() {
        // The stub's appInfo section is changed in place, so the finally block resets both values
        // or tests run after this one would also be blocked.
        JsonObject appInfo = server.state().section("appInfo");
        try {
            appInfo.addProperty("MaintenanceActiveAndroid", true);
            // The splash is built here, not through route(Intent), so the test can also check that
            // it is finishing.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link("product?id=1001")).setup().get();
            Intent blocked = route(splash);
            // Maintenance wins over the link: DisableAppActivity opens instead of the product
            // page.
            assertEquals(DisableAppActivity.class.getName(), blocked.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            DisableAppActivity disabled = Robolectric.buildActivity(DisableAppActivity.class, blocked).setup().get();
            assertNotNull(TestSupport.findText(disabled.getWindow().getDecorView(), app.getString(R.string.dialog_maintenance_message)));
            // Under maintenance there is no update button; under a forced update the same screen
            // shows it.
            assertEquals(View.GONE, disabled.findViewById(R.id.btn_update).getVisibility());

            appInfo.addProperty("MaintenanceActiveAndroid", false);
            // With maintenance off, a higher minimum Android version blocks the next start with
            // the update message instead.
            appInfo.addProperty("MinVersionAndroid", 27);
            blocked = route(launcher());
            assertEquals(DisableAppActivity.class.getName(), blocked.getComponent().getClassName());
            disabled = Robolectric.buildActivity(DisableAppActivity.class, blocked).setup().get();
            assertNotNull(TestSupport.findText(disabled.getWindow().getDecorView(), app.getString(R.string.dialog_need_update_message)));
            assertEquals(View.VISIBLE, disabled.findViewById(R.id.btn_update).getVisibility());
        } finally {
            appInfo.addProperty("MaintenanceActiveAndroid", false);
            appInfo.addProperty("MinVersionAndroid", 1);
        }
    }

    private Intent launcher() {
        // The intent a launcher sends, aimed straight at SplashActivity.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
    }

    private Intent link(String pathAndQuery) {
        // The path names the page and the query carries its parameters, as in product?id=1001.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/" + pathAndQuery)).setClass(app, SplashActivity.class);
    }

    private void assertRoute(String expected, Intent intent) {
        // The intent's URI form is the failure message, so a failed check shows which link or
        // extras caused it.
        assertEquals(intent.toUri(0), expected, route(intent).getComponent().getClassName());
    }

    /**
     * Builds and sets up a new splash for the intent, then returns the one screen it starts.
     */
    private Intent route(Intent intent) {
        return route(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    /** The one screen the splash starts: nothing else follows it. */
    private Intent route(SplashActivity splash) {
        // peek leaves the intent queued; the get that follows takes it off.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The 300 ms wait gives a second, late start time to show up before the null check.
        long end = System.currentTimeMillis() + 300;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertNull("routed once", shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return next;
    }

    /**
     * Finds the test user's device entry with this DeviceId in the stub server's state. A null id
     * or no match gives null, which callers poll on.
     */
    private static JsonObject device(String deviceId) {
        for (JsonElement d : State.array(server.state().userByEmail(TestSupport.EMAIL), "devices")) {
            if (deviceId != null && deviceId.equals(d.getAsJsonObject().get("DeviceId").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }
}
