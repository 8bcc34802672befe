package it.bper.smartbperzone.pay;

import android.content.Context;

import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.result.PayResultHandler;

/** What the wallet tests share: the seed account signed into the shop and, through the app's own silent sign-in, into the wallet. */
public final class PayTestSupport {

    private PayTestSupport() {
    }

    public static void walletSignIn(Context context) {
        TestSupport.signIn(context);
        PayShared.deleteAuthData(context);
        PayResultHandler.doAuth(context);
        TestSupport.waitFor(() -> PayShared.getAuthData(context) != null);
    }
}
