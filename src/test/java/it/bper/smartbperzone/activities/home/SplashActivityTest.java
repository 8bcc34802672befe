package it.bper.smartbperzone.activities.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.TestSupport;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** J1: the first start routes to the welcome screen, a later one to the main screen. */
    @Test
    public void firstStartShowsWelcomeAndLaterStartsTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        assertEquals(WelcomeActivity.class.getName(), firstScreenAfterSplash(app).getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();
        assertEquals(HomeActivity.class.getName(), firstScreenAfterSplash(app).getComponent().getClassName());
    }

    /** The start against the back ends reaches the main screen with the home page they serve. */
    @Test
    public void startShowsTheServedHomePage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        firstScreenAfterSplash(app);
        shadowOf(app).clearNextStartedActivities();

        Intent home = firstScreenAfterSplash(app);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // a department and a deal of the seed, as the home back end serves them
        TestSupport.waitFor(() -> TestSupport.findText(activity.getWindow().getDecorView(), "Estate uomo: polo e camicie") != null);
        assertNotNull(TestSupport.findText(activity.getWindow().getDecorView(), "Enogastronomia"));
    }

    private static Intent firstScreenAfterSplash(Application app) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
