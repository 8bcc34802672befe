package it.bper.smartbperzone.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.ui.transfer.PayTransfersActivity;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the wallet tests share: the seed account signed into the shop and, through the app's own silent sign-in, into the wallet. */
public final class PayTestSupport {

    public static final long ME = 100001L;
    public static final String MOBILE = "3331234567";

    private PayTestSupport() {
    }

    /**
     * Also stores what the wallet tab stores from the account and the shop profile: the wallet id and the shop's
     * mobile number. A late answer of an earlier test's back ends may store their session meanwhile: only a
     * session these back ends know counts.
     */
    public static void walletSignIn(Context context, StubServer server) {
        TestSupport.signIn(context);
        PayShared.deleteAuthData(context);
        PayResultHandler.doAuth(context);
        TestSupport.waitFor(() -> {
            String auth = PayShared.getAuthData(context);
            if (auth == null) {
                return false;
            }
            try {
                WalletState.of(server.state()).accountForBearer(auth);
                return true;
            } catch (WalletState.WalletError e) {
                PayShared.deleteAuthData(context);
                PayResultHandler.doAuth(context);
                return false;
            }
        });
        PayShared.setUserId(context, ME);
        PayShared.setECommerceNumber(context, MOBILE);
    }

    /** The shop's mobile number verified for the wallet by SMS code, as PayMobileActivity leaves it. */
    public static void verifyNumber(WalletState wallet, Context context) {
        WalletState.Account me = wallet.account(ME);
        if (!MOBILE.equals(PayShared.getPayNumber(context))) {
            wallet.sendOtp(me, MOBILE);
            wallet.verifyOtp(me, MOBILE, wallet.lastOtpFor(MOBILE));
            PayShared.setPayNumber(context, MOBILE);
        }
    }

    /** Taps the tile of the favourites strip on my transfers that shows the text, and returns the intent it starts. */
    public static Intent tapFavorite(String text) {
        PayTransfersActivity transfers = Robolectric.buildActivity(PayTransfersActivity.class).setup().get();
        RecyclerView list = transfers.findViewById(R.id.recycler);
        RecyclerView[] strip = new RecyclerView[1];
        TestSupport.waitFor(() -> {
            RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
            strip[0] = header == null ? null : header.itemView.findViewById(R.id.recycler);
            return strip[0] != null && strip[0].getAdapter() != null && strip[0].getAdapter().getItemCount() > 2;
        });
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < strip[0].getChildCount(); i++) {
            View tile = strip[0].getChildAt(i);
            if (TestSupport.findText(tile, text) != null) {
                tile.findViewById(R.id.main).performClick();
            }
        }
        return shadowOf(transfers).getNextStartedActivity();
    }
}
