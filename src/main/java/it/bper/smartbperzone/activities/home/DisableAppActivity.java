/*
 * Full-screen blocking page shown for maintenance, a required update or a rooted device, chosen by
 * an int extra. getIntent stores Type.value under EXTRA, and onCreate turns it back into a Type
 * with getTypeByValue. It then sets the matching description and shows the update button only for
 * APP_UPDATE.
 */
package it.bper.smartbperzone.activities.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityDisableAppBinding;

public class DisableAppActivity extends BaseActivity {

    private static final String EXTRA = "type_extra";

    public static Intent getIntent(final Context context, Type type) {
        Intent intent = new Intent(context, DisableAppActivity.class);
        intent.putExtra(EXTRA, type.value);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityDisableAppBinding binding = ActivityDisableAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra reads as 0, which maps to MAINTENANCE. getTypeByValue never returns
        // null, so the switch below always receives one of the three constants.
        Type disableAppType = Type.getTypeByValue(getIntent().getIntExtra(EXTRA, 0));

        switch (disableAppType) {
            case MAINTENANCE:
                binding.txvDescription.setText(R.string.dialog_maintenance_message);
                binding.btnUpdate.setVisibility(View.GONE);
                break;
            case APP_UPDATE:
                binding.txvDescription.setText(R.string.dialog_need_update_message);
                binding.btnUpdate.setVisibility(View.VISIBLE);
                binding.btnUpdate.setText(R.string.dialog_update);
                binding.btnUpdate.setOnClickListener(v -> {
                    // The Play Store app's market scheme is tried first. If no activity handles
                    // it, the same package id is opened on the play.google.com web page instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anf) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }

                });
                break;
            case ROOTED_DEVICE:
                binding.txvDescription.setText(R.string.dialog_rooted_device_message);
                binding.btnUpdate.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * value is the int carried in the intent, and getTypeByValue reverses it. Any number outside 0
     * to 2, for example 7, falls back to MAINTENANCE.
     */
    public enum Type {
        MAINTENANCE(0),
        APP_UPDATE(1),
        ROOTED_DEVICE(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type getTypeByValue(int value) {
            switch (value) {
                case 0:
                    return MAINTENANCE;
                case 1:
                    return  APP_UPDATE;
                case 2:
                    return ROOTED_DEVICE;
                default:
                    return MAINTENANCE;
            }
        }
    }

}
