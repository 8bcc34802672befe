/*
 * Runs the coin top-up flow under Robolectric against a shared stub server. topUp goes through
 * three screens: the amount keypad of PayTopupActivity, a second PayTopupActivity started for a
 * result as a card picker, and the 3-D Secure page in Pay3dsProcessActivity. Each result is handed
 * back to the amount screen with receiveResult, and the title of the final dialog is returned. The
 * first test runs it twice, once with the page's confirm link and once with its cancel link. The
 * second test checks that the typed amount and the enabled "Avanti" button survive a recreate.
 */
package it.bper.smartbperzone.pay.ui.topup;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.PayTestSupport;
import it.bper.smartbperzone.pay.ui.services.Pay3dsProcessActivity;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTopupActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** Coins topped up with a 3-D Secure card; the confirmed page ends in the success dialog, the cancelled one in the failure dialog. */
    @Test
    public void topsUpThroughThe3dsPage() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        // Both runs use the same wallet sign-in, the confirm run first and then the cancel run.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_topup_success), topUp("confirm"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_topup_failed), topUp("cancel"));
    }

    /** The amount typed survives the screen being recreated, shown and ready to go on. */
    @Test
    public void typedAmountSurvivesRecreation() {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        ActivityController<PayTopupActivity> controller = Robolectric.buildActivity(PayTopupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayTopupActivity.class)).setup();
        // Pressing 2 then 5 types "25", which must come back after the recreate with btn_next
        // still enabled.
        controller.get().findViewById(R.id.code2).performClick();
        controller.get().findViewById(R.id.code5).performClick();
        controller.recreate();
        assertEquals("25", ((TextView) controller.get().findViewById(R.id.amount_input)).getText().toString());
        assertTrue(controller.get().findViewById(R.id.btn_next).isEnabled());
    }

    /** Types 25 on the keypad from the 0 shown ("Avanti" off before a key; the minimum notice, the amount and the balance show), picks the 3-D Secure card from the list (no keypad under it), follows the page's link with the given id and returns the dialog's title. */
    private static String topUp(String link) {
        PayTopupActivity amount = Robolectric.buildActivity(PayTopupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayTopupActivity.class)).setup().get();
        // The amount starts at "0" with btn_next disabled before any key is pressed.
        assertEquals("0", ((TextView) amount.findViewById(R.id.amount_input)).getText().toString());
        assertFalse(amount.findViewById(R.id.btn_next).isEnabled());
        amount.findViewById(R.id.code0).performClick();
        // Views are laid out at a 1920 height so that getGlobalVisibleRect can tell what is on
        // screen.
        View screen = TestSupport.layout(amount.getWindow().getDecorView(), 1920);
        assertTrue(shown(TestSupport.findText(screen, "Importo minimo 1,00 €")));
        // Starting from the 0 pressed above, 2 and 5 give "25", not "025".
        amount.findViewById(R.id.code2).performClick();
        amount.findViewById(R.id.code5).performClick();
        TextView balance = amount.findViewById(R.id.available_balance);
        // The balance is loaded from the stub and is empty until then.
        TestSupport.waitFor(() -> balance.length() > 0);
        // The layout is done again because the balance text has changed since the last pass.
        TestSupport.layout(screen, 1920);
        assertTrue(shown(balance));
        TextView typed = amount.findViewById(R.id.amount_input);
        assertEquals("25", typed.getText().toString());
        assertTrue(shown(typed));
        amount.findViewById(R.id.btn_next).performClick();
        // btn_next starts another PayTopupActivity for a result, and that activity acts as the
        // card picker.
        ShadowActivity.IntentForResult pick = shadowOf(amount).getNextStartedActivityForResult();

        ActivityController<PayTopupActivity> picker = Robolectric.buildActivity(PayTopupActivity.class, pick.intent);
        // The calling activity is set before setup so the picker sees it was started for a result
        // from the amount screen.
        shadowOf(picker.get()).setCallingActivity(new ComponentName(amount, PayTopupActivity.class));
        PayTopupActivity cards = picker.setup().get();
        RecyclerView list = cards.findViewById(R.id.recycler);
        // It waits for more than one row, then idles so the rows are laid out before they are
        // searched.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.layout(cards.getWindow().getDecorView(), 1920);
        // In picker mode neither the keypad nor btn_next may be shown.
        assertFalse(cards.findViewById(R.id.code1).isShown() || cards.findViewById(R.id.btn_next).isShown());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The row whose text contains "4444" is the 3-D Secure card, and its clickable view is
            // either the row itself or a child with id main.
            if (TestSupport.findText(row, "4444") != null) {
                (row.getId() == R.id.main ? row : row.findViewById(R.id.main)).performClick();
            }
        }
        assertTrue(cards.isFinishing());
        // The picker's own result intent carries the chosen card back to the amount screen.
        shadowOf(amount).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(cards).getResultIntent());

        TestSupport.waitFor(() -> shadowOf(amount).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(amount).getNextStartedActivityForResult().intent;
        Pay3dsProcessActivity secure = Robolectric.buildActivity(Pay3dsProcessActivity.class, page).setup().get();
        // The page's HTML comes in the "content" extra, and the regex takes the href of the anchor
        // whose id is link, for example id="confirm".
        Matcher href = Pattern.compile("id=\"" + link + "\" href=\"([^\"]+)\"").matcher(page.getStringExtra("content"));
        assertTrue(href.find());
        WebView web = secure.findViewById(R.id.web_view);
        // The link is passed straight to the page's WebViewClient as if the WebView were loading
        // it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href.group(1));
        TestSupport.waitFor(secure::isFinishing);
        // The 3-D Secure result code is handed back to the amount screen, which then shows the
        // outcome dialog.
        shadowOf(amount).receiveResult(page, shadowOf(secure).getResultCode(), null);

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        return ((TextView) result.findViewById(R.id.title)).getText().toString();
    }

    /**
     * True only when some part of the view has a visible rectangle in the current layout, so it
     * needs a layout pass first.
     */
    private static boolean shown(View view) {
        return view.getGlobalVisibleRect(new Rect());
    }
}
