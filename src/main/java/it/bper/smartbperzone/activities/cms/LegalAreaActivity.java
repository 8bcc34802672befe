/*
 * Shows the legal menu. Five text rows each get a listener that starts WebContentActivity for one
 * fixed CmsType, so tapping a row opens that document. Binding inflation and setContentView come
 * first, because the toolbar and the rows are reached through the binding.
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
import it.bper.smartbperzone.databinding.ActivityLegalAreaBinding;

public class LegalAreaActivity extends BaseActivity
{
    /**
     * Returns a plain explicit intent; no extras are needed, since onCreate reads nothing from it.
     */
    public static Intent getIntent(final Context context)
    {
        return new Intent(context, LegalAreaActivity.class);
    }

    /**
     * Returns false to the base class's toolbar-cart hook.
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
        final ActivityLegalAreaBinding binding = ActivityLegalAreaBinding.inflate(getLayoutInflater());
        final View view = binding.getRoot();
        setContentView(view);
        defineBaseToolbar(binding.toolbar.toolbar, R.string.cms_legal_area);

        // Each listener builds a fresh intent on every tap and passes this activity as the
        // context. The rows differ only in their CmsType.
        binding.txvTermsAndConditions.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, this)));
        binding.txvPrivacyPolicy.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_PRIVACY_POLICY, this)));
        binding.txvInformativaBper.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_INFORMATIVA_BPER, this)));
        binding.txvInformativaBds.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_INFORMATIVA_BDS, this)));
        binding.txvCookies.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_COOKIES, this)));
    }
}
