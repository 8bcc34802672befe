/*
 * Exercises the wishlist screen for the signed-in user: it lists two products, opens one, removes
 * one with its heart and restores it with undo. Application state from earlier tests is forgotten
 * before each test. The server is started once for the class, and wishlist() reads the product ids
 * stored for the user with the test email, walking that array while holding the server state's
 * monitor. Each step waits for the row count to change before it checks the ids the server holds.
 */
package it.bper.smartbperzone.activities.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.product.ProductDetailsActivity;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.row;
import static it.bper.smartbperzone.TestSupport.layout;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WishlistActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /**
     * Runs before each test, ahead of the sign-in the test makes itself.
     */
    @Before
    public void forgetEarlierApplication() {
        TestSupport.forgetEarlierApplication();
    }

    /** The wishlist page lists the user's products and opens one; a heart removes it, undo puts it back. */
    @Test
    public void wishlistListsOpensRemovesAndUndoes() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        WishlistActivity activity = Robolectric.buildActivity(WishlistActivity.class,
                WishlistActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_products);
        // Two rows must be present before any row is looked up by its name.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        View cheese = row(list, "Parmigiano Reggiano");
        // A wishlist row has no countdown to show.
        layout(activity.getWindow().getDecorView(), 1920);
        assertTrue(cheese.isShown());
        assertFalse(cheese.findViewById(R.id.llt_countdown).isShown());
        // Opening a product starts its details screen for a result.
        cheese.performClick();
        assertEquals(ProductDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ImageView heart = cheese.findViewById(R.id.ic_wishlist);
        assertNotNull(heart.getDrawable());
        // The heart must already show an image; clicking it removes the product, and the list
        // drops to one row.
        heart.performClick();
        // Looked up before undo is offered, so the undo action can be searched inside it later.
        View coordinator = activity.findViewById(R.id.coordinator);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The one id left on the server belongs to the other product.
        assertEquals(Integer.valueOf(103), wishlist().get(0));
        // The list is laid out tall so that all remaining rows are bound before the removed name
        // is searched.
        assertNull(findText(layout(list, 4000), "Parmigiano Reggiano"));

        // The undo action is found by its text inside the coordinator; clicking it brings back
        // both the row and the stored id.
        findText(coordinator, "Annulla").performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, wishlist().size());
    }

    private static List<Integer> wishlist() {
        List<Integer> ids = new ArrayList<>();
        // The walk over the user's wishlist array runs while holding the server state's monitor.
        synchronized (server.state()) {
            for (JsonElement id : server.state().userByEmail(TestSupport.EMAIL).getAsJsonArray("wishlist")) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }
}
