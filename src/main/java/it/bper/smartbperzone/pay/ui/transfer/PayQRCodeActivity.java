/*
 * Hosts the QR code pages in a ViewPager linked to a TabLayout in both directions, so swiping
 * selects a tab and tapping a tab moves the pager. Once a single camera-permission result comes
 * back granted, the page adapter is asked to open the scanner; a denial closes the screen. A
 * result under the scanner request code is passed back to the caller as this activity's result,
 * and the activity finishes.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPayQrCodeBinding;
import it.bper.smartbperzone.pay.adapter.PayQRPageAdapter;

/**
 * QR CODE ACTIVITY
 * <p>
 * Activity hosting the QR code tabs
 */

public class PayQRCodeActivity extends BaseActivity{

    private PayQRPageAdapter pageAdapter;
    ActivityPayQrCodeBinding binding;
    /**
     * Any result arriving under this code is forwarded as this activity's own result code, without
     * the data intent.
     */
    private static final int QR_SCANNER_RESULT_CODE = 2;
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Binding
        binding = ActivityPayQrCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar.toolbar,true,true,getString(R.string.pay_qr_code_title));

        pageAdapter = new PayQRPageAdapter(this, getSupportFragmentManager());
        binding.container.setAdapter(pageAdapter);
        binding.container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabs));
        binding.tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.container));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // Results of any other length are ignored and the screen stays open.
            if (grantResults.length == 1){
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pageAdapter.openScanner();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QR_SCANNER_RESULT_CODE) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
