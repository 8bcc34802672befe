/*
 * Drives the cart screen against a shared stub server. It covers listing and editing lines with
 * totals kept in step, the cart badge on another screen, and the guest redirect. It also covers
 * the checks made when proceed is pressed: age confirmation, unsellable stock and a screen opened
 * offline. Tests that need a user sign in and have CheckoutFlow build a fresh cart from product
 * codes, then wait for the list to fill before acting.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.user.SignActivity;
import it.bper.smartbperzone.activities.user.WishlistActivity;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @Before
    public void freshViewModels() {
        // Paired with restoreViewModelFactory after each test, so whatever forgetViewModelFactory
        // changes does not reach later tests.
        CheckoutFlow.forgetViewModelFactory();
    }

    @After
    public void restoreViewModelFactory() {
        CheckoutFlow.restoreViewModelFactory();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** The cart lists its lines; a quantity goes up and down, lines are removed, totals follow, until the cart shows it is empty. */
    @Test
    public void cartLinesChangeQuantityAndGo() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        CheckoutFlow.newCart(server, app, "101-M", "109-1KG");
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, CartActivity.getIntent(app)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_products);
        TextView total = activity.findViewById(R.id.txv_total);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Two lines of one unit each. The steps below show the first costs 29.90 and the second
        // 22.90.
        assertEquals("52.80 €", total.getText().toString());

        // Incrementing the first line adds one 29.90 unit: 52.80 + 29.90 = 82.70, and the unit
        // count goes from 2 to 3.
        TestSupport.row(list, 0).findViewById(R.id.imv_increment_quantity).performClick();
        TestSupport.waitFor(() -> "82.70 €".equals(total.getText().toString()));
        assertEquals(3, Shared.getCartItemsCount(app));

        // Decrementing removes that unit again, back to 52.80.
        TestSupport.row(list, 0).findViewById(R.id.imv_decrement_quantity).performClick();
        TestSupport.waitFor(() -> "52.80 €".equals(total.getText().toString()));

        // Removing the second line leaves the first: 52.80 − 22.90 = 29.90, with one unit.
        TestSupport.row(list, 1).findViewById(R.id.bottom_wrapper).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 && "29.90 €".equals(total.getText().toString()));
        assertEquals(1, Shared.getCartItemsCount(app));

        // The last line goes: the empty cart shows its picture and message, over the gone line.
        View last = TestSupport.row(list, 0);
        // The row was fetched before its removal, so its old screen position can still be read
        // after it is gone.
        last.findViewById(R.id.bottom_wrapper).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.llt_empty).getVisibility() == View.VISIBLE);
        // Lays out the whole window at a height of 1920 so visibility and screen positions can be
        // measured.
        View screen = TestSupport.layout(activity.getWindow().getDecorView(), 1920);
        ImageView picture = activity.findViewById(R.id.imv_cart);
        assertTrue(picture.getDrawable() != null && picture.getGlobalVisibleRect(new Rect()));
        assertTrue(TestSupport.findText(screen, activity.getString(R.string.alert_cart_empty)).getGlobalVisibleRect(new Rect()));
        // Hit-tests one pixel inside where the removed row's plus button was, then walks up the
        // parents. Reaching llt_empty shows the empty panel, not the stale row, is what lies at
        // that spot.
        int[] plus = new int[2];
        last.findViewById(R.id.imv_increment_quantity).getLocationOnScreen(plus);
        View touched = TestSupport.viewAt(screen, plus[0] + 1, plus[1] + 1);
        while (touched != null && touched.getId() != R.id.llt_empty) {
            touched = touched.getParent() instanceof View ? (View) touched.getParent() : null;
        }
        assertNotNull(touched);
    }

    /** A screen with the cart icon shows how many units the cart holds. */
    @Test
    public void cartBadgeCountsUnits() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        // The same code twice plus one more gives three units. The badge counts units, however
        // many lines they form.
        CheckoutFlow.newCart(server, app, "101-M", "101-M", "109-1KG");
        WishlistActivity activity = Robolectric.buildActivity(WishlistActivity.class, WishlistActivity.getIntent(app)).setup().get();
        TestSupport.waitFor(() -> "3".equals(((TextView) activity.findViewById(R.id.txv_cart_items_count)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlt_badge).getVisibility());
    }

    /** A guest is sent to sign in first; cancelling it closes the cart. */
    @Test
    public void guestSignsInFirst() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class, CartActivity.getIntent(app)).setup();
        // With no signIn call, setup itself starts sign-in for a result.
        Intent signIn = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(SignActivity.class.getName(), signIn.getComponent().getClassName());
        // A cancelled sign-in must finish the cart.
        shadowOf(controller.get()).receiveResult(signIn, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(controller.get().isFinishing());
    }

    /** A cart with an age-restricted product asks for the age, then goes on to checkout. */
    @Test
    public void ageIsConfirmedBeforeCheckout() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        CheckoutFlow.newCart(server, app, "108-6X75CL");
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, CartActivity.getIntent(app)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_products);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.btn_proceed).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.age_confirm_dialog_title), dialog.getTitleView().getText().toString());
        // Nothing may start before the age is confirmed.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming starts checkout for a result.
        Intent checkout = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
    }

    /** A cart that can no longer be sold is refused with its message. */
    @Test
    public void unsellableCartIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        CheckoutFlow.newCart(server, app, "103-L");
        // Stock drops to zero after the cart is built, so the lines still load but proceeding is
        // refused.
        CheckoutFlow.setStock(server, "103-L", 0);
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, CartActivity.getIntent(app)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_products);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.btn_proceed).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.cart_not_sellable), dialog.getContentView().getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The button must still be enabled after the refusal so the user can try again.
        assertTrue("proceed can be pressed again", activity.findViewById(R.id.btn_proceed).isEnabled());
    }

    /** A cart opened offline goes on to checkout once the device is back online. */
    @Test
    public void cartOpenedOfflineProceedsOnceOnline() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        CheckoutFlow.newCart(server, app, "101-M");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be put back after setup.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network during setup the screen starts offline. Connectivity returns
        // before proceed is pressed, so proceed must judge the current state, not the one seen at
        // setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, CartActivity.getIntent(app)).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(online);

        activity.findViewById(R.id.btn_proceed).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
