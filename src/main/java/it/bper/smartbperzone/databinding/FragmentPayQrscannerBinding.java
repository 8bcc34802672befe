/*
 * Gives typed access to the flash button and the ZXingScannerView of the fragment_pay_qrscanner
 * layout. inflate creates the tree and hands its root to bind. bind finds btn_flash and then
 * zxscan, and throws a NullPointerException naming the first one missing.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class FragmentPayQrscannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnFlash;

    /**
     * Typed as the scanner library's ZXingScannerView, so the view under zxscan must be that class
     * or a subclass; otherwise the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ZXingScannerView zxscan;

    private FragmentPayQrscannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnFlash, @NonNull ZXingScannerView zxscan) {
        this.rootView = rootView;
        this.btnFlash = btnFlash;
        this.zxscan = zxscan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayQrscannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayQrscannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pay_qrscanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayQrscannerBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the missing view. If both views
        // are absent, only btn_flash is reported, because the block stops at the first null.
        int id;
        missingId: {
            id = R.id.btn_flash;
            ImageView btnFlash = (ImageView) rootView.findViewById(id);
            if (btnFlash == null) {
                break missingId;
            }

            id = R.id.zxscan;
            ZXingScannerView zxscan = (ZXingScannerView) rootView.findViewById(id);
            if (zxscan == null) {
                break missingId;
            }

            return new FragmentPayQrscannerBinding((ConstraintLayout) rootView, btnFlash, zxscan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
