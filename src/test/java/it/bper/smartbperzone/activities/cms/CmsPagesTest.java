/*
 * Checks that each of the three content menus (terms of purchase, legal area and informative area)
 * opens a WebContentActivity showing the expected page. One representative row per menu goes
 * through page, which taps the row, checks and builds the started activity, waits for its web view
 * to show, and returns the HTML loaded into it. Each page is matched only on its h1 heading.
 */
package it.bper.smartbperzone.activities.cms;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.WebContentActivity;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CmsPagesTest {

    /**
     * Shared by every test in the class: started before the first test and shut down after the
     * last.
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

    /** The terms of purchase open their pages, e.g. payment and security. */
    @Test
    public void termsOfPurchaseOpenTheirPages() {
        Activity menu = Robolectric.buildActivity(TermsOfPurchaseActivity.class,
                TermsOfPurchaseActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(page(menu, R.id.txv_payment_and_security).contains("<h1>Pagamento e sicurezza</h1>"));
    }

    /** The legal area opens its pages, e.g. terms and conditions. */
    @Test
    public void legalAreaOpensItsPages() {
        Activity menu = Robolectric.buildActivity(LegalAreaActivity.class,
                LegalAreaActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(page(menu, R.id.txv_terms_and_conditions).contains("<h1>Termini e condizioni generali</h1>"));
    }

    /** The informative area opens its pages, e.g. about us. */
    @Test
    public void informativeAreaOpensItsPages() {
        Activity menu = Robolectric.buildActivity(InformativeAreaActivity.class,
                InformativeAreaActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(page(menu, R.id.txv_about_us).contains("<h1>Chi siamo</h1>"));
    }

    /** Taps a row of the menu and returns the HTML the page it opens shows. */
    private static String page(Activity menu, int row) {
        menu.findViewById(row).performClick();
        // Robolectric records the started intent rather than launching the activity, so the page
        // is built from that intent.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), next.getComponent().getClassName());
        WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The web view's visibility is the signal that the content has arrived; reading any
        // earlier could find no loaded data.
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        // The HTML is passed through loadDataWithBaseURL, so it is read from the shadow's record
        // of that call and not from a loaded URL.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
