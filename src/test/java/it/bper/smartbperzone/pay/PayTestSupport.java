package it.bper.smartbperzone.pay;

import android.content.Context;

import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.result.PayResultHandler;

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
}
