/*
 * Shows the pay services screen: it inflates the view binding, sets it as the content and sets up
 * the included toolbar with the screen title.
 */
package it.bper.smartbperzone.pay.ui.services;

import android.os.Bundle;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPayServicesBinding;

public class PayServicesActivity extends BaseActivity {

    ActivityPayServicesBinding binding;

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayServicesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar sits inside an included layout, so it is reached through
        // binding.toolbar.toolbar.
        this.defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.pay_services_title));
    }
}
