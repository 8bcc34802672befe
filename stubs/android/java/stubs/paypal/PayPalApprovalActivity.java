/*
 * Stands in for PayPal's approval of a payment (PayPal's own service and screens, which give the app
 * the one-time "Nonce" that its back end then processes and finalizes), which can't be had here.
 * One button, "Approva", gives back a nonce made for the cart; back cancels.
 */
package stubs.paypal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

public class PayPalApprovalActivity extends Activity {

    public static final String EXTRA_NONCE = "nonce";
    private static final String EXTRA_CART_ID = "cartId";

    public static Intent getIntent(Context context, String cartId) {
        return new Intent(context, PayPalApprovalActivity.class).putExtra(EXTRA_CART_ID, cartId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button approve = new Button(this);
        approve.setText("Approva");
        approve.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_NONCE, "paypal-nonce-" + getIntent().getStringExtra(EXTRA_CART_ID)));
            finish();
        });
        setContentView(approve, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
