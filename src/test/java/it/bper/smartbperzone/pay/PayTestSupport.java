package it.bper.smartbperzone.pay;

import android.content.Context;

import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import stubs.server.WalletState;

/** What the wallet tests share: the seed account signed into the shop and, through the app's own silent sign-in, into the wallet. */
public final class PayTestSupport {

    public static final long ME = 100001L;
    public static final String MOBILE = "3331234567";

    private PayTestSupport() {
    }

    /** Also stores what the wallet tab stores from the account and the shop profile: the wallet id and the shop's mobile number. */
    public static void walletSignIn(Context context) {
        TestSupport.signIn(context);
        PayShared.deleteAuthData(context);
        PayResultHandler.doAuth(context);
        TestSupport.waitFor(() -> PayShared.getAuthData(context) != null);
        PayShared.setUserId(context, ME);
        PayShared.setECommerceNumber(context, MOBILE);
    }

    /** The shop's mobile number verified for the wallet by SMS code (J89), as PayMobileActivity leaves it. */
    public static void verifyNumber(WalletState wallet, Context context) {
        WalletState.Account me = wallet.account(ME);
        if (!MOBILE.equals(PayShared.getPayNumber(context))) {
            wallet.sendOtp(me, MOBILE);
            wallet.verifyOtp(me, MOBILE, wallet.lastOtpFor(MOBILE));
            PayShared.setPayNumber(context, MOBILE);
        }
    }
}
