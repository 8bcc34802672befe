/*
 * Robolectric tests of the home screen's bottom-bar tabs, run against a stub server that is
 * started once for the class and shut down after it. Each test builds a HomeActivity through the
 * activity's own intent factory. It finds the tab on show with visibleTab, which scans the
 * fragment manager for the single unhidden fragment in the frame container.
 */
package it.bper.smartbperzone.activities.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.user.SignActivity;
import it.bper.smartbperzone.fragment.CatalogFragment;
import it.bper.smartbperzone.fragment.CityMapFragment;
import it.bper.smartbperzone.fragment.TrendFragment;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Shared by every test in the class: it is set before the first test runs and shut down after
     * the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // With port 0 the stub server picks a free port; applyJvmSettings follows at once, so its
        // settings are in place before any activity is built.
        server = StubServer.start(0);
        server.applyJvmSettings();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** The home tabs switch with the bottom bar; Account asks a signed-out user to sign in and stays on the tab. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bottomBarSwitchesTabsAndAccountAsksToSignIn() {
        // setup() takes the activity through create, start and resume, so the first tab is
        // attached before the check.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(visibleTab(activity) instanceof TrendFragment);
        // on a phone the cart's action view leaves the toolbar's search item room
        TestSupport.layout(activity.getWindow().getDecorView(), 1920);
        View search = activity.findViewById(R.id.mni_search);
        assertTrue(search != null && search.getWidth() > 0);

        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation_view);
        bar.setSelectedItemId(R.id.bottom_nav_catalog);
        // Idling the main looper runs the posted fragment transaction, so the new tab is shown
        // before the check.
        shadowOf(getMainLooper()).idle();
        assertTrue(visibleTab(activity) instanceof CatalogFragment);

        bar.setSelectedItemId(R.id.bottom_nav_account);
        shadowOf(getMainLooper()).idle();
        // A signed-out user does not get the Account tab: SignActivity is started for a result,
        // and the next two checks show the bar stays on Catalog.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(visibleTab(activity) instanceof CatalogFragment);
        assertEquals(R.id.bottom_nav_catalog, bar.getSelectedItemId());
    }

    /** A link to the map opens the home screen on the City map tab. */
    @Test
    public void mapPageOpensOnTheCityMapTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(RuntimeEnvironment.getApplication(), HomeActivity.BottomBarPage.CITY_MAP)).setup().get();
        assertTrue(visibleTab(activity) instanceof CityMapFragment);
    }

    /**
     * Returns the one unhidden fragment in the frame container, or null if there is none.
     * Fragments in other containers are skipped by the id check, and a second visible one fails
     * the assertion.
     */
    private static Fragment visibleTab(HomeActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame_container && !fragment.isHidden()) {
                assertTrue("only one tab is shown", shown == null);
                shown = fragment;
            }
        }
        return shown;
    }
}
