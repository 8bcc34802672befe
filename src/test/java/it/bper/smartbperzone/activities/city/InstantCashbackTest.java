/*
 * Exercises the instant cashback flows under Robolectric against one stub server for the class:
 * reserving with a saved or a new card, listing my claims, showing a claim's QR code, and paying a
 * request. Most tests sign in first, build the activity through its own getIntent factory, wait
 * for the asynchronous load, and then inspect the next intent the activity started. Where a flow
 * leaves for the payment gateway, play submits the gateway's form to the stub with OkHttp and
 * passes the address it ends on to the page's web view client, the way a browser would report the
 * redirect.
 */
package it.bper.smartbperzone.activities.city;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.user.SignActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstantCashbackTest {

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

    /** A reservation with a saved card ends on the thank-you page of the new claim. */
    @Test
    public void reserveWithASavedCard() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        InstantCashbackCreditCardSelectionActivity activity = Robolectric.buildActivity(InstantCashbackCreditCardSelectionActivity.class,
                InstantCashbackCreditCardSelectionActivity.getIntent(RuntimeEnvironment.getApplication(), TestSupport.EMAIL, "+393331234567", 701))
                .setup().get();
        RecyclerView cards = activity.findViewById(R.id.rcv_cards);
        waitFor(() -> cards.getAdapter().getItemCount() > 0);

        // Clicking the row whose text holds "4242" picks that saved card, and the reservation
        // starts from that click.
        CityActivityTest.click(cards, "4242");
        // Waiting until the activity is finishing puts the checks below after the reservation's
        // network round trip.
        waitFor(activity::isFinishing);
        Intent thanks = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstantCashbackThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        // Besides starting the thank-you page, the activity returns RESULT_OK to whoever opened
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A new card is entered on the gateway page; its return address leads to the thank-you page. */
    @Test
    public void reserveWithANewCardThroughTheCardPage() throws IOException {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        InstantCashbackCreditCardSelectionActivity selection = Robolectric.buildActivity(InstantCashbackCreditCardSelectionActivity.class,
                InstantCashbackCreditCardSelectionActivity.getIntent(RuntimeEnvironment.getApplication(), TestSupport.EMAIL, "", 703))
                .setup().get();
        RecyclerView cards = selection.findViewById(R.id.rcv_cards);
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        // "Use a new card" finishes the selection and starts the gateway page for a result, which
        // is read below.
        selection.findViewById(R.id.txv_use_new_card).performClick();
        waitFor(selection::isFinishing);

        // The page is built from the exact intent the selection recorded, as the system would
        // launch it.
        InstantCashbackWebViewActivity page = Robolectric.buildActivity(InstantCashbackWebViewActivity.class,
                shadowOf(selection).getNextStartedActivityForResult().intent).setup().get();
        // These fields stand for what the user types on the card page; play adds the shopid the
        // page was opened with.
        String returned = play(page, "savecard", new FormBody.Builder().add("number", "4111 1111 1111 1111")
                .add("holder", "Mario Rossi").add("month", "12").add("year", "2030"));
        waitFor(page::isFinishing);
        Intent thanks = shadowOf(page).getNextStartedActivity();
        assertEquals(InstantCashbackThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        // A missing error_message extra counts as empty, so the assertion passes whether the extra
        // is absent or is an empty string.
        assertEquals("", thanks.getStringExtra("error_message") == null ? "" : thanks.getStringExtra("error_message"));
        // The returned address is where the stub sent the submit, so it shows that the card-saving
        // path was taken.
        assertTrue(returned.contains("savecard/notify"));
    }

    /** My instant cashbacks are listed and a pending payment request asks to pay. */
    @Test
    public void myInstantCashbacksPromptThePendingPayment() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        InstantCashbackListActivity activity = Robolectric.buildActivity(InstantCashbackListActivity.class,
                InstantCashbackListActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Searching from the decor view covers the banner and the buttons outside the list.
        View root = activity.getWindow().getDecorView();

        // The pending-payment banner only appears after the claims have loaded, so waiting for it
        // also waits for the list.
        waitFor(() -> findText(root, "Hai un pagamento in attesa presso Libreria Due Torri") != null);
        assertNotNull(findText(CityActivityTest.layout(activity.findViewById(R.id.rcv_section_list)), "Libreria Due Torri"));
        findText(root, "Paga").performClick();
        // "Paga" starts the recap for a result; the default of -1 makes the next assertion fail if
        // payment_id is missing.
        Intent recap = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InstantCashbackRecapPaymentActivity.class.getName(), recap.getComponent().getClassName());
        assertEquals(901, recap.getIntExtra("payment_id", -1));
    }

    /** A claim's detail shows the local and its QR code full screen. */
    @Test
    public void claimDetailShowsTheQrCode() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        InstantCashbackDetailActivity activity = Robolectric.buildActivity(InstantCashbackDetailActivity.class,
                InstantCashbackDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 900)).setup().get();
        waitFor(() -> findText(activity.getWindow().getDecorView(), "Osteria della Pietra") != null);

        activity.findViewById(R.id.llt_qr_code).performClick();
        // Tapping the QR box shows the full-screen overlay at once, so no wait is needed here.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlt_qr_code_full_screen).getVisibility());
        // Full screen also raises the window brightness to 1F, the maximum, and the value is
        // compared with zero tolerance.
        assertEquals(1F, activity.getWindow().getAttributes().screenBrightness, 0F);
    }

    /** A signed-out user who cancels the sign-in and presses Pay stays on the recap, with nothing sent. */
    @Test
    public void payAfterACancelledSignInSendsNothing() {
        InstantCashbackRecapPaymentActivity recap = Robolectric.buildActivity(InstantCashbackRecapPaymentActivity.class,
                InstantCashbackRecapPaymentActivity.getIntent(RuntimeEnvironment.getApplication(), 901, false)).setup().get();
        // Without a session the recap starts SignActivity as soon as it is set up.
        Intent signIn = shadowOf(recap).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), signIn.getComponent().getClassName());
        // A cancel result with no data is what the sign-in screen returns when the user backs out
        // of it.
        shadowOf(recap).receiveResult(signIn, Activity.RESULT_CANCELED, null);

        recap.findViewById(R.id.btn_pay).performClick();
        // No started activity after Pay shows that nothing reached the gateway.
        assertNull(shadowOf(recap).getNextStartedActivity());
    }

    /** A payment request is recapped and paid on the gateway page. */
    @Test
    public void payARequest() throws IOException {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        InstantCashbackRecapPaymentActivity recap = Robolectric.buildActivity(InstantCashbackRecapPaymentActivity.class,
                InstantCashbackRecapPaymentActivity.getIntent(RuntimeEnvironment.getApplication(), 901, false)).setup().get();
        waitFor(() -> findText(recap.getWindow().getDecorView(), "Libreria Due Torri") != null);
        // The amount is looked up as the text shown on screen, two decimals with a dot.
        assertNotNull(findText(recap.getWindow().getDecorView(), "30.60"));

        recap.findViewById(R.id.btn_pay).performClick();
        waitFor(recap::isFinishing);
        InstantCashbackWebViewActivity page = Robolectric.buildActivity(InstantCashbackWebViewActivity.class,
                shadowOf(recap).getNextStartedActivity()).setup().get();
        // The pay form has no fields of its own; play adds only the shopid.
        play(page, "pay", new FormBody.Builder());
        waitFor(page::isFinishing);
        assertEquals(InstantCashbackThankYouActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Plays the gateway page the web view shows: submits its form as the user would and hands the
     * address it returns to to the page's web view client.
     */
    private static String play(InstantCashbackWebViewActivity page, String kind, FormBody.Builder form) throws IOException {
        WebView webView = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        // The shopid comes from the URL the web view last loaded, so the submit belongs to the
        // page this activity opened.
        String shopId = Uri.parse(shadow.getLastLoadedUrl()).getQueryParameter("shopid");
        Request submit = new Request.Builder().url("https://cart.api.shop.example/api/partner/instantdiscount/" + kind + "/submit")
                .post(form.add("shopid", shopId).build()).build();
        String returned;
        // try-with-resources closes the response; only the final request URL is kept, which is the
        // address OkHttp ended on after following redirects.
        try (Response response = new OkHttpClient().newCall(submit).execute()) {
            returned = response.request().url().toString();
        }
        // Started and then finished, in the order a web view reports them, so the client sees the
        // return address whichever callback it acts on.
        shadow.getWebViewClient().onPageStarted(webView, returned, null);
        shadow.getWebViewClient().onPageFinished(webView, returned);
        return returned;
    }
}
