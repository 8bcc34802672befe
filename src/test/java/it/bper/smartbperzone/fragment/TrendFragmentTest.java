/*
 * Robolectric tests of the home page against a stub back end started once for the class. Each test
 * opens the page through home, which waits for the seven departments and checks the label of the
 * first one. rename edits the stub server's catalogue under its lock, so that first label shows
 * whether the page came from the local database or from a fresh download. The stored timestamps in
 * Shared are rewound to force a download. Started activities are read from Robolectric's record of
 * intents, and alert results are delivered back by hand.
 */
package it.bper.smartbperzone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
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
import org.robolectric.util.ReflectionHelpers;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.city.CityActivity;
import it.bper.smartbperzone.activities.city.HotelsActivity;
import it.bper.smartbperzone.activities.home.AlertActivity;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.activities.product.DealListActivity;
import it.bper.smartbperzone.activities.product.ProductsListActivity;
import stubs.server.Resp;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.layout;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrendFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = it.bper.smartbperzone.TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void forgetEarlierApplication() {
        it.bper.smartbperzone.TestSupport.forgetEarlierApplication();
    }

    /** The home page shows departments, top deals, next deals, top merchants and the promotion text from the back end. */
    @Test
    public void homePageShowsTheTrend() {
        HomeActivity activity = home("Uomo");
        // Laying out the scroll view with a large size lets sections below the first screen bind,
        // so findText can reach them.
        View root = layout(activity.findViewById(R.id.nested_scroll_view), 6000);

        // The stub's product selection holds four entries.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rcv_prod_selection)).getAdapter().getItemCount());
        assertNotNull(findText(root, "Estate uomo: polo e camicie"));
        assertNotNull(findText(root, "Settimana del design"));
        assertNotNull(findText(root, "Trattoria del Portico"));
        assertNotNull(findText(root, "Spedizione gratuita per ordini da 79 €"));
        // isShown checks that the best-sellers header and all its ancestors are visible, not
        // merely present.
        assertTrue(findText(root, activity.getString(R.string.lay_txv_best_sellers)).isShown());
    }

    /** The home page comes from the database within 15 minutes of the last download, from the back end after that or on a pull. */
    @Test
    public void homePageIsCachedForItsIntervalAndRefreshedOnPull() {
        // The first visit downloads the trend and records the time of the download.
        home("Uomo");
        rename("Uomo e ragazzo");
        try {
            // home asserts "Uomo" again: within the interval the renamed department is not
            // fetched, so the page comes from the database.
            HomeActivity cached = home("Uomo");
            SwipeRefreshLayout swipe = cached.findViewById(R.id.srl_swipe_container);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
            waitFor(() -> findText(layout(cached.findViewById(R.id.rcv_departments), 6000), "Uomo e ragazzo") != null);

            rename("Uomo e bambino");
            // Setting the last update to 15 minutes plus one second ago (900000 + 1000 ms) puts it
            // just past the interval, so the next visit downloads again.
            Shared.setLastTrendUpdate(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 15 * 60 * 1000 - 1000);
            home("Uomo e bambino");
        } finally {
            // The stub server is shared by the whole class, so the name is restored even when an
            // assertion fails, for the tests that expect "Uomo".
            rename("Uomo");
        }
    }

    /** The banner linking "department/deal" opens that deal's product list. */
    @Test
    public void bannerOpensItsDealList() {
        HomeActivity activity = home("Uomo");
        // The stub's banner links to a "department/deal" target; the extras below are split from
        // it.
        activity.findViewById(R.id.imv_banner).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dealurl", next.getStringExtra("entity_key"));
        assertEquals("moda-donna-estate", next.getStringExtra("entity_id"));
        assertEquals("donna", next.getStringExtra("department"));
    }

    /** A department opens its deals; the experiences and hotel tiles open the city guide and the hotels. */
    @Test
    public void departmentsOpenDealsCityAndHotels() {
        HomeActivity activity = home("Uomo");
        RecyclerView departments = layout(activity.findViewById(R.id.rcv_departments), 6000);
        ShadowActivity shadow = shadowOf(activity);

        clickRow(departments, "Casa");
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // right after that click.
        Intent deals = shadow.getNextStartedActivity();
        assertEquals(DealListActivity.class.getName(), deals.getComponent().getClassName());
        clickRow(departments, "Esperienze");
        assertEquals(CityActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        clickRow(departments, "Hotel");
        assertEquals(HotelsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** Unseen alerts light the badge; the alert list marks them seen and the badge goes; a newer alert lights it again. */
    @Test
    public void alertBadgeFollowsTheNewestAlert() {
        HomeActivity activity = home("Uomo");
        // The alert icon is the action view of a toolbar menu item, and the badge is inside it.
        View alerts = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mni_pay_notifications).getActionView();
        View badge = alerts.findViewById(R.id.rlt_badge);
        // The seed data holds an alert not yet seen, so the badge shows once the alerts are
        // loaded.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        alerts.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlertActivity.class.getName(), request.intent.getComponent().getClassName());
        // The list is built from the recorded intent, because Robolectric does not launch it.
        AlertActivity list = Robolectric.buildActivity(AlertActivity.class, request.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv_alerts);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertNotNull(findText(layout(rows, 6000), "Nuove esperienze in Emilia-Romagna"));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric does not hand the result back by itself, so it is delivered here to the home
        // screen, which then hides the badge.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, badge.getVisibility());

        // Later (the alert interval over) a new alert is out: the badge shows again.
        synchronized (server.state()) {
            JsonArray all = server.state().section("catalog").getAsJsonArray("alerts");
            // The copy of a seeded alert gets a new body and a start date of now, so it is newer
            // than the alerts already seen.
            JsonObject fresh = all.get(0).getAsJsonObject().deepCopy();
            fresh.addProperty("Body", "<p>Nuove offerte</p>");
            fresh.addProperty("ValidaDal", Resp.now());
            all.add(fresh);
        }
        // A last update time of 0 counts as the alert interval being over, so the next home screen
        // downloads the alerts again.
        Shared.setLastAlertUpdate(RuntimeEnvironment.getApplication(), 0);
        HomeActivity later = home("Uomo");
        View laterBadge = ((Toolbar) later.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mni_pay_notifications)
                .getActionView().findViewById(R.id.rlt_badge);
        waitFor(() -> laterBadge.getVisibility() == View.VISIBLE);
    }

    /** Opens the home screen and waits until its first department reads as given. */
    private static HomeActivity home(String firstDepartment) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView departments = activity.findViewById(R.id.rcv_departments);
        // The stub catalogue has seven departments, and the list is filled asynchronously.
        waitFor(() -> departments.getAdapter().getItemCount() == 7);
        View first = layout(departments, 6000).getChildAt(0);
        assertNotNull(findText(first, firstDepartment));
        // Rules out a longer renamed label such as "Uomo e ragazzo" passing for the expected one.
        assertNull(findText(first, firstDepartment + " e "));
        return activity;
    }

    private static void rename(String name) {
        // This changes only the first department's DisplayText, which is the label home checks.
        synchronized (server.state()) {
            server.state().section("catalog").getAsJsonArray("departments").get(0).getAsJsonObject().addProperty("DisplayText", name);
        }
    }

    private static void clickRow(View root, String text) {
        View row = findText(root, text);
        assertNotNull(text, row);
        // The label may not be clickable itself, so the loop climbs to the first ancestor with a
        // click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
