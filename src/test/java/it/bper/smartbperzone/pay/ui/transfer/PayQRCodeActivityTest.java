/*
 * Runs the QR screen of the transfer section under Robolectric. The test opens it from the QR
 * favourite tile and finds its two fragments. It decodes the shown QR bitmap with ZXing to check
 * that it holds this user's wallet id. Then it passes the scanner fragment a made-up scan result
 * and checks that a transfer to that account's owner is started.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.PayTestSupport;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayQRCodeActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** The QR tile of my transfers shows my code, which holds my wallet id; a scanned code opens a transfer to its owner. */
    @Test
    public void showsMyCodeAndPaysAScannedOne() throws Exception {
        PayTestSupport.walletSignIn(RuntimeEnvironment.getApplication(), server);
        // The QR tile is found by its label string on the favourites strip, and the intent it
        // starts is used to build the activity.
        Intent qr = PayTestSupport.tapFavorite(RuntimeEnvironment.getApplication().getString(R.string.pay_text_qr));
        PayQRCodeActivity activity = Robolectric.buildActivity(PayQRCodeActivity.class, qr).setup().get();
        PayQRScannerFragment scanner = null;
        PayQRCodeFragment mine = null;
        // Both fragments must be attached once setup finishes, because mine and scanner are used
        // below without a null check.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayQRScannerFragment) {
                scanner = (PayQRScannerFragment) f;
            } else if (f instanceof PayQRCodeFragment) {
                mine = (PayQRCodeFragment) f;
            }
        }
        Bitmap code = ((BitmapDrawable) ((ImageView) mine.getView().findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied into an int array so that ZXing's RGBLuminanceSource can
        // read them.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        Result decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))));
        // The decoded text must be exactly this user's wallet id written as a number.
        assertEquals(String.valueOf(PayTestSupport.ME), decoded.getText());

        // Empties the queue of started intents so that the next one seen comes from the scan.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the camera permission request
        }
        // The scan is fed straight to the fragment as if the camera had read a QR code holding
        // account 100002.
        scanner.handleResult(new Result("100002", null, null, BarcodeFormat.QR_CODE));
        // Looking up the scanned account goes through the stub, so the test waits for an activity
        // to be started.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent transfer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayNewTransferActivity.class.getName(), transfer.getComponent().getClassName());
        // The transfer intent carries the contact found for the scanned id, and the contact's name
        // must match.
        assertEquals("Giulia Bianchi", ((PayContactAccount) transfer.getSerializableExtra("pay_extra_user_account")).getName());
    }
}
