/*
 * Scans a QR code with the camera, treats its text as a numeric account id, looks the account up
 * and opens the new-transfer screen. onActivityCreated subscribes to the view model's
 * single-account response, then either opens the scanner or asks for camera permission.
 * handleResult feeds parsed ids to getSingleAccount. Its LOADING, SUCCESS and ERROR states drive
 * the progress view, the navigation, or a resumed preview so scanning can continue. onPause
 * releases the camera and sets cameraReleased, so onResume reopens the scanner instead of only
 * resuming the preview.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.view_model.PayAccountsViewModel;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class PayQRScannerFragment extends Fragment implements ZXingScannerView.ResultHandler {

    @BindView(R.id.btn_flash)
    ImageView flash;
    @BindView(R.id.progress_bar)
    View progress;

    private PayAccountsViewModel viewModel;

    private ZXingScannerView scannerView;
    /**
     * Request code passed to requestPermissions for the camera permission.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int QR_SCANNER_RESULT_CODE = 2;
    /**
     * The inflated root is kept so openScanner can look up the scanner view later.
     */
    private View v;
    /**
     * True after onPause stopped the camera; tells onResume that a full restart is needed.
     */
    private boolean cameraReleased;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_pay_qrscanner, container, false);
        ButterKnife.bind(this, v);
        flash.setVisibility(View.VISIBLE);
        // The flash toggle does nothing until the scanner has been opened, for example while
        // permission is still missing.
        flash.setOnClickListener(view -> {
            if (scannerView !=null){
                scannerView.setFlash(!scannerView.getFlash());
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        viewModel = new ViewModelProvider(this).get(PayAccountsViewModel.class);
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed.
        viewModel.getSingleAccountResponse().observe(getViewLifecycleOwner(), stateResource -> {
            if(stateResource!=null){
                switch (stateResource.getStatus()){
                    case SUCCESS:
                        // The looked-up account is passed under "pay_extra_user_account", and the
                        // host activity is finished so the scanner is not returned to.
                        Intent intent= new Intent(getActivity(), PayNewTransferActivity.class);
                        intent.putExtra("pay_extra_user_account", stateResource.getData());
                        startActivity(intent);
                        if (getActivity() != null)
                            getActivity().finish();
                        progress.setVisibility(View.GONE);
                        break;
                    case LOADING:
                        progress.setVisibility(View.VISIBLE);
                        break;
                    case ERROR:
                        PayResultHandler.show(getActivity(), stateResource.getServerError());
                        progress.setVisibility(View.GONE);
                        // After an error, the preview is resumed so another code can be scanned;
                        // the guard covers a scanner that was never opened.
                        if (scannerView != null)
                            resumeCamera();
                        break;
                }
            }
        });


        // The request is made on the activity, so its result reaches the activity's callback. In
        // that branch this method does not open the scanner.
        if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA);}
        else
            openScanner();
    }

    /**
     * Requires v, so it must run after onCreateView. The fragment registers itself as the result
     * handler before the camera starts.
     */
    public void openScanner(){
        scannerView = v.findViewById(R.id.zxscan);
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause releases the camera as well; it is released here again in case it is still held.
        if(scannerView!=null)
            scannerView.stopCamera();
    }

    /**
     * The scanner view pauses the preview after delivering a result. Text such as "abc", or digits
     * too large for a Long, throws NumberFormatException and the preview is resumed. Text like
     * "12345" starts the lookup for account 12345, and the preview stays paused until the response
     * arrives.
     */
    @Override
    public void handleResult(Result result) {
        Long code = null;
        try {
            code = Long.valueOf(result.getText());
            viewModel.getSingleAccount(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            resumeCamera();
        }

    }

    /**
     * No null check here: callers must make sure openScanner has run.
     */
    public void resumeCamera(){
        scannerView.resumeCameraPreview(this);
    }

    /**
     * Stops the preview only; the camera itself stays open.
     */
    public void stopCamera(){
        scannerView.stopCameraPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(scannerView!=null){
            // A preview resume is not enough once stopCamera has released the camera, so the
            // scanner is reopened.
            if(cameraReleased){
                openScanner();
                cameraReleased = false;
            } else
                resumeCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(scannerView!=null){
            // The flash is switched off before the camera is released.
            if(scannerView.getFlash())
                scannerView.setFlash(false);
            scannerView.stopCamera();
            cameraReleased = true;
        }
    }
}
