package it.bper.smartbperzone.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityQrCodeDetailBinding;
import it.bper.smartbperzone.utils.ServerUtils;
import it.bper.smartbperzone.utils.Utils;

/**
 * Shows the QR code of a city-deal order large, with its code, which can be copied.
 */
public class QRCodeDetailActivity extends BaseActivity {

    private static final String INTENT_QR_CODE_URL = "qr_code_url";

    public static Intent getIntent(Context context, String qrCodeUrl, String code) {
        Intent intent = new Intent(context, QRCodeDetailActivity.class);
        intent.putExtra(INTENT_QR_CODE_URL, qrCodeUrl);
        intent.putExtra(ServerUtils.INTENT_CODE, code);
        return intent;
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityQrCodeDetailBinding binding = ActivityQrCodeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineBaseToolbar(binding.toolbar.toolbar, R.string.qr_code_detail_title);

        String qrCodeUrl = getIntent().getStringExtra(INTENT_QR_CODE_URL);
        final String code = getIntent().getStringExtra(ServerUtils.INTENT_CODE);

        // Picasso refuses an empty path, so a missing url leaves the image empty.
        if (!Utils.isNullOrEmpty(qrCodeUrl)) {
            Picasso.get()
                    .load(qrCodeUrl)
                    .into(binding.imvQr);
        }

        if (Utils.isNullOrEmpty(code)) {
            binding.txvCode.setVisibility(View.GONE);
            binding.txvCopy.setVisibility(View.GONE);
        } else {
            binding.txvCode.setText(code);
            binding.txvCopy.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.qr_code_detail_title), code));
                    showSnackBar(R.string.qr_code_copied, binding.coordinator);
                }
            });
        }
    }
}
