/*
 * Builds a menu of informative links: three text rows each open WebContentActivity with their own
 * CmsType, and a fourth opens the FAQ list. The layout is inflated through view binding and the
 * toolbar is titled from a string resource before the listeners are attached.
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
import it.bper.smartbperzone.activities.helpdesk.FaqActivity;
import it.bper.smartbperzone.databinding.ActivityInformativeAreaBinding;

public class InformativeAreaActivity extends BaseActivity
{
    /**
     * Returns an explicit intent with no extras, since onCreate reads none.
     */
    public static Intent getIntent(final Context context)
    {
        return new Intent(context, InformativeAreaActivity.class);
    }

    /**
     * Answers the base class's cart-icon hook with false for this screen.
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
        final ActivityInformativeAreaBinding binding = ActivityInformativeAreaBinding.inflate(getLayoutInflater());
        final View view = binding.getRoot();
        setContentView(view);
        defineBaseToolbar(binding.toolbar.toolbar, R.string.cms_informative_area);

        binding.txvAboutUs.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_ABOUT_US, this)));
        binding.txvHowItWorks.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_HOW_IT_WORKS, this)));
        binding.txvHowToSell.setOnClickListener(v -> startActivity(WebContentActivity.getIntent(CmsType.CMS_HOW_TO_SELL, this)));
        // Uses the FaqActivity overload without a title, so that screen falls back to its default
        // toolbar title.
        binding.txvFaq.setOnClickListener(v -> startActivity(FaqActivity.getIntent(this)));
    }
}
