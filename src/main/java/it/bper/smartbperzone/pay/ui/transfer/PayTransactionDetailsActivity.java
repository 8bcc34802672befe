/*
 * Shows one wallet transaction passed in the intent. For phone top-ups that are completed or
 * failed, it offers an export menu that fetches the receipt. onCreate fills time, date, amount,
 * status and the type-specific fields, then observes the view model's receipt response. A menu tap
 * requests the receipt unless one is already loading. On SUCCESS the base64 PDF is written to a
 * temp file in the external cache and opened in a viewer through FileProvider, and
 * onActivityResult deletes that file when the viewer returns. The loading and fileName fields
 * connect these callbacks.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPayTransactionDetailsBinding;
import it.bper.smartbperzone.pay.enums.PayTopupType;
import it.bper.smartbperzone.pay.enums.PayTransactionStatus;
import it.bper.smartbperzone.pay.enums.PayTransactionType;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.server.model.PayWalletTransaction;
import it.bper.smartbperzone.pay.view_model.PayTransactionHistoryViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PayTransactionDetailsActivity extends BaseActivity {

    /**
     * The format argument is appended to "document" to build the temp-file prefix.
     */
    private static final String DOCUMENT_NAME = "document%s";
    /**
     * Request code that onActivityResult matches to trigger cleanup of the temp file.
     */
    private static final int DOCUMENT_VIEW_REQUEST = 5;

    private PayWalletTransaction transaction;
    /**
     * Compared with the P2P receiver id to decide whether the transaction was received or sent.
     */
    private Long myId;

    private PayTransactionHistoryViewModel historyViewModel;
    ActivityPayTransactionDetailsBinding binding;
    /**
     * Name of the last written receipt file, so it can be found and deleted after viewing.
     */
    private String fileName = "";
    /**
     * True from LOADING until SUCCESS or ERROR; it blocks a second receipt request.
     */
    private boolean loading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayTransactionDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        defineToolbar(binding.toolbar.toolbar, true, true);
        binding.toolbar.toolbar.setTitle(R.string.pay_trans_details);
        myId = PayShared.getUserId(this);

        historyViewModel = new ViewModelProvider(this).get(PayTransactionHistoryViewModel.class);

        // The transaction extra is required: the lines below dereference it straight away.
        transaction = (PayWalletTransaction) getIntent()
                .getSerializableExtra("pay_extra_transaction");
        binding.time.setText(PayUtils.paymentHistoryDetailsElapsedTime(transaction.getDate()));
        binding.date.setText(PayUtils.paymentHistoryDetailsElapsedDate(transaction.getDate()));
        // P2P and TOPUP amounts are shown without the euro sign; every other type gets the "€"
        // prefix.
        if (transaction.getType().equals(PayTransactionType.P2P)  || transaction.getType().equals(PayTransactionType.TOPUP)) {
            binding.amount.setText(String.format( "%s", PayUtils.amountDecimalFormat(transaction.getAmount())));
        } else {
            binding.amount.setText(String.format( "€%s", PayUtils.amountDecimalFormat(transaction.getAmount())));
        }

        // A null status leaves the status text as the layout set it. PROCESSING is shown as
        // pending, and REJECTED as failed.
        if (transaction.getStatus() != null) {
            switch (transaction.getStatus()) {
                case UNDEFINED:
                    binding.status.setText("");
                    break;
                case PROCESSING:
                case PENDING:
                    binding.status.setText(R.string.pay_status_pending);
                    break;
                case REJECTED:
                case FAILED:
                    binding.status.setText(R.string.pay_status_failed);
                    break;
                case COMPLETED:
                    binding.status.setText(R.string.pay_transaction_status_completed);
                    break;
            }
        }

        // getType must be non-null: both the equals calls above and this switch dereference it.
        switch (transaction.getType()) {
            case UNDEFINED:
                binding.type.setText("");
                binding.trasactionDesc.setVisibility(View.GONE);
                break;
            case P2P:
                binding.userMain.setVisibility(View.VISIBLE);
                if (transaction.getReceiver() != null && transaction.getAccount() != null) {
                    // If the current user is the receiver, the row shows "received" with the name
                    // from getAccount. Otherwise it shows "sent" with the receiver's name. If
                    // either party is missing, only the amount is cleared and the labels keep
                    // their layout text.
                    if (myId.equals(transaction.getReceiver().getId())) {
                        binding.userText.setText(R.string.pay_sender);
                        binding.type.setText(getString(R.string.pay_points_received));
                        binding.userName.setText(transaction.getAccount().getName());
                    } else {
                        binding.type.setText(getString(R.string.pay_points_sent));
                        binding.userText.setText(R.string.pay_receiver);
                        binding.userName.setText(transaction.getReceiver().getName());
                    }
                } else {
                    binding.amount.setText("");
                }
                // The description row is shown only for a non-empty payment message.
                if (transaction.getPayment() != null && transaction.getPayment().getMessage() != null && transaction.getPayment().getMessage().isEmpty() == false) {
                    binding.description.setText(transaction.getPayment().getMessage());
                } else {
                    binding.trasactionDesc.setVisibility(View.GONE);
                }
                break;
            case TOPUP:
                binding.trasactionDesc.setVisibility(View.GONE);
                // The top-up's type string is compared with the coupon type, so getType must be
                // non-null whenever getTopup is.
                if (transaction.getTopup() != null && transaction.getTopup().getType().equals(PayTopupType.COUPON.getType())) {
                    binding.type.setText(getString(R.string.pay_history_topup_coupon));
                } else
                    binding.type.setText(getString(R.string.pay_history_topup));
                break;
            case PHONE_TOPUP:
                binding.type.setText(getString(R.string.pay_history_mobile_topup));
                if (transaction.getPhoneTopup() != null) {
                    // The hard-coded Italian labels show the mobile number and the operator's
                    // brand name.
                    binding.description.setText(String.format("Numero di cellulare: %s\nOperatore telefonico: %s",
                            transaction.getPhoneTopup().getMobile(),
                            transaction.getPhoneTopup().getBrandName()));
                } else
                    binding.trasactionDesc.setVisibility(View.GONE);
                break;
            // Bill and car-tax payments only set the type label; the description row keeps its
            // layout visibility.
            case BULLETIN_PAYMENT:
                binding.type.setText(getString(R.string.pay_history_bill_payment));
                break;
            case CAR_TAX_PAYMENT:
                binding.type.setText(getString(R.string.pay_history_car_tax));
                break;
        }

        historyViewModel.getGetReceiptResponse().observe(this, stateResource -> {
            if (stateResource != null) {
                switch (stateResource.getStatus()) {
                    case SUCCESS:
                        String base64Pdf = stateResource.getData();
                        // The receipt arrives as a base64-encoded PDF
                        byte[] pdfBytes = android.util.Base64.decode(base64Pdf, android.util.Base64.DEFAULT);

                        try {
                            // The file gets the prefix "document_mobile_topup", random digits and
                            // the suffix ".pdf". If getExternalCacheDir returns null,
                            // createTempFile uses the default temp directory.
                            File tempDocument = File.createTempFile(String.format(DOCUMENT_NAME, "_mobile_topup"), ".pdf", getExternalCacheDir());
                            // try-with-resources closes the stream before the file is handed to a
                            // viewer.
                            try (FileOutputStream fos = new FileOutputStream(tempDocument)) {
                                fos.write(pdfBytes);
                            }

                            fileName = tempDocument.getName();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The content URI comes from the FileProvider authority in resources;
                            // the read-grant flag lets the viewer open it.
                            intent.setDataAndType(FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), tempDocument), "application/pdf");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivityForResult(intent, DOCUMENT_VIEW_REQUEST);
                            } catch (ActivityNotFoundException e) {
                                // With no PDF viewer installed no result will arrive, so the file
                                // is deleted right away.
                                tempDocument.delete();
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The progress bar and the loading flag are reset even if writing the file
                        // failed.
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        loading = false;
                        break;
                    case LOADING:
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        loading = true;
                        break;
                    case ERROR:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        PayResultHandler.show(this, stateResource.getServerError());
                        loading = false;
                        break;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The export menu is only inflated for PHONE_TOPUP transactions whose status is COMPLETED
        // or FAILED.
        if (transaction.getType().equals(PayTransactionType.PHONE_TOPUP)
                && (transaction.getStatus() == PayTransactionStatus.COMPLETED || transaction.getStatus() == PayTransactionStatus.FAILED)) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.pay_menu_export, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.export) {
            // Taps during a running request are ignored. The request sends the type's string form
            // and the transaction id.
            if (loading == false) {
                historyViewModel.getReceipt(transaction.getType().toString(), transaction.getId());
            }
            // The tap is consumed whether or not a request was started.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever result code the viewer returned, and deletes only the file whose name was
        // stored in fileName.
        if (requestCode == DOCUMENT_VIEW_REQUEST) {
            File cacheDir = getExternalCacheDir();
            // listFiles returns null when the directory cannot be read, so it is checked before
            // iterating.
            if (cacheDir != null && cacheDir.listFiles() != null) {
                for (File file : cacheDir.listFiles()) {
                    if (file.getName().equals(fileName)) {
                        file.delete();
                    }
                }
            }
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
