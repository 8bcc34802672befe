/*
 * Lists the purchase-terms topics: six rows, each opening WebContentActivity with its own CmsType
 * constant. The layout is inflated and the toolbar is titled first. The screen keeps no state, and
 * the binding is a local because nothing outside onCreate touches the views.
 */
package it.bper.smartbperzone.activities.cms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import it.bper.model.utils.CmsType;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.WebContentActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityTermsOfPurchaseBinding;

public class TermsOfPurchaseActivity extends BaseActivity
{
    /**
     * Explicit intent with no extras, matching an onCreate that reads nothing from it.
     */
    public static Intent getIntent(final Context context)
    {
        return new Intent(context, TermsOfPurchaseActivity.class);
    }

    /**
     * Returning false means this toolbar is not asked to carry a cart icon.
     */
    @Override
    public boolean hasToolbarCartIcon()
    {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final ActivityTermsOfPurchaseBinding binding = ActivityTermsOfPurchaseBinding.inflate(getLayoutInflater());
        final View view = binding.getRoot();
        setContentView(view);
        defineBaseToolbar(binding.toolbar.toolbar, R.string.cms_terms_of_purchase);

        // Each tap starts a separate WebContentActivity without finishing this one, so back
        // returns to this menu.
        binding.txvPaymentAndSecurity.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_PAYMENT_AND_SECURITY, this)));
        binding.txvAfterSale.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_AFTER_SALE, this)));
        binding.txvReturnsAndRefunds.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_RETURNS_AND_REFUNDS, this)));
        binding.txvCouponsAndPromotions.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_COUPONS_AND_PROMOTIONS, this)));
        binding.txvBill.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_BILL, this)));
        binding.txvWarranty.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_WARRANTY, this)));
    }
}
