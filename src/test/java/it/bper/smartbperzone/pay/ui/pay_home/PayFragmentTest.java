package it.bper.smartbperzone.pay.ui.pay_home;

import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.pay.helper.PayShared;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** J88: the wallet tab signs into the wallet from the shop session and shows the balance. */
    @Test
    public void walletTabSignsInSilently() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(RuntimeEnvironment.getApplication(), HomeActivity.BottomBarPage.PAY)).setup().get();
        TextView balance = activity.findViewById(R.id.available_balance);
        TestSupport.waitFor(() -> PayShared.getUserId(activity) != null && !"0".equals(balance.getText().toString()));
        assertNotNull(PayShared.getAuthData(activity));
        System.out.println("BALANCE " + balance.getText());
    }
}
