/*
 * Supplies the two pages of a QR transfer pager: a scanner at position 0 and the user's own code
 * at position 1. instantiateItem records whichever fragment instance the pager actually uses. This
 * lets openScanner and resumeCamera reach the live scanner even when the FragmentManager restored
 * it instead of getItem creating it.
 */
package it.bper.smartbperzone.pay.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import it.bper.smartbperzone.pay.ui.transfer.PayQRCodeFragment;
import it.bper.smartbperzone.pay.ui.transfer.PayQRScannerFragment;

public class PayQRPageAdapter extends FragmentPagerAdapter {

    private Activity activity;

    private PayQRCodeFragment qrCodeFragment;
    private PayQRScannerFragment qrScannerFragment;

    public PayQRPageAdapter(Activity activity, @NonNull FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the code fragment; getCount limits positions to 0 and
        // 1.
        if(position == 0){
            qrScannerFragment = new PayQRScannerFragment();
            return qrScannerFragment;
        } else {
            qrCodeFragment = new PayQRCodeFragment();
            return qrCodeFragment;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass reuses a fragment already in the FragmentManager for this position and
        // calls getItem only when none exists, so the fields are set here from its result.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            qrScannerFragment = (PayQRScannerFragment) fragment;
        } else {
            qrCodeFragment = (PayQRCodeFragment) fragment;
        }
        return fragment;
    }

    /**
     * Delegates to the scanner fragment stored when page 0 is instantiated. It may only be called after the
     * pager has requested page 0, because until then the field is null.
     */
    public void openScanner() {
        qrScannerFragment.openScanner();
    }

    public void resumeCamera() {
        qrScannerFragment.resumeCamera();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0){
            return "Scan";
        } else {
            return "My Code";
        }
    }
}
