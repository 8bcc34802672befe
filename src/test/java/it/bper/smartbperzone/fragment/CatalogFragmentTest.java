/*
 * Robolectric test of the catalogue tab of the home screen, run against a stub back end that is
 * started once for the class and stopped after it. It waits for the department list to fill,
 * expands one department, clicks one of its sub-categories, and checks that the intent started
 * targets the product list. It then builds that activity from the recorded intent and waits for
 * its two products. Clicks are made on the nearest ancestor that has a listener, because the
 * matched text view may not be clickable itself.
 */
package it.bper.smartbperzone.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.activities.product.ProductsListActivity;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.layout;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // One server serves every test of the class; it is shut down in stopServer once all the
        // tests have run.
        server = it.bper.smartbperzone.TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void forgetEarlierApplication() {
        // Runs before every test of the class, so this reset happens before each test and not only
        // once.
        it.bper.smartbperzone.TestSupport.forgetEarlierApplication();
    }

    /** The catalogue tab lists the departments; one opened shows its categories, and a category opens its products. */
    @Test
    public void departmentOpensItsCategoriesAndACategoryItsProducts() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(RuntimeEnvironment.getApplication(), HomeActivity.BottomBarPage.CATALOG)).setup().get();
        RecyclerView departments = activity.findViewById(R.id.rcv_catalog);
        // The department list is filled asynchronously from the stub server's answer, so the test
        // polls until the adapter holds the five seeded departments.
        waitFor(() -> departments.getAdapter().getItemCount() == 5);

        // layout returns the list after laying it out, so the row holding "Moda" exists as a child
        // when row searches it.
        View moda = row(layout(departments, 6000), "Moda");
        // Clicking the header expands the department; the second layout below lets its
        // sub-category list measure and bind before the search.
        moda.findViewById(R.id.rlt_header).performClick();
        layout(departments, 6000);
        View category = findText(moda.findViewById(R.id.rcv_sub_categories), "Abbigliamento uomo");
        assertNotNull(category);
        // The matched view is the label, so the loop climbs to the first ancestor with a click
        // listener; it relies on one existing above the label.
        while (!category.hasOnClickListeners()) {
            category = (View) category.getParent();
        }
        category.performClick();

        // Robolectric records the started activity instead of launching it, so the intent is read
        // here and used below to build the product list by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), next.getComponent().getClassName());
        ProductsListActivity products = Robolectric.buildActivity(ProductsListActivity.class, next).setup().get();
        RecyclerView list = products.findViewById(R.id.rcv_products);
        // The stub server holds two products for this category.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertNotNull(findText(layout(list, 6000), "Camicia in lino"));
    }

    /**
     * Returns the direct child of the list that contains the text, which is the whole row rather
     * than the label found inside it; assertNotNull reports the missing text as its message.
     */
    private static View row(RecyclerView list, String text) {
        View found = findText(list, text);
        assertNotNull(text, found);
        while (found.getParent() != list) {
            found = (View) found.getParent();
        }
        return found;
    }
}
