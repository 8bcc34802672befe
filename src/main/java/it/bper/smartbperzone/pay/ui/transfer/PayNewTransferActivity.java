/*
 * Lets the user key in an amount on an on-screen keypad, add a message, and then send money to or
 * request money from one contact or a group of participants. Digit, dot and delete keys edit the
 * `amount` string. `showAmount` renders that string and decides whether the next button is
 * enabled, and `nextClicked` swaps the keypad for the message field. Pay or request builds
 * recipients in `getPreparedParticipants` and hands a request to the view model, whose LiveData
 * drives the progress bar, the error dialogs and the result dialog. A sent payment shows a pending
 * dialog until a local broadcast, registered between `onStart` and `onStop`, reports success or
 * failure. When the stored e-commerce number differs from the pay number, a mobile-number screen
 * runs first, and a successful return re-issues the same kind of payment.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.internal.bind.util.ISO8601Utils;
import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPayNewTransferBinding;
import it.bper.smartbperzone.pay.adapter.PayCreateGroupAccountsAdapter;
import it.bper.smartbperzone.pay.enums.PayFeedVisibilityType;
import it.bper.smartbperzone.pay.enums.PayNotificationType;
import it.bper.smartbperzone.pay.enums.PayPaymentType;
import it.bper.smartbperzone.pay.enums.PayResultType;
import it.bper.smartbperzone.pay.helper.CircleTransform;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.model.PayPushNotification;
import it.bper.smartbperzone.pay.result.PayResultCode;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import it.bper.smartbperzone.pay.server.model.PayPaymentRecipient;
import it.bper.smartbperzone.pay.server.model.PayPaymentRequest;
import it.bper.smartbperzone.pay.ui.register.PayMobileActivity;
import it.bper.smartbperzone.pay.ui.topup.PayTopupActivity;
import it.bper.smartbperzone.pay.view_model.PayTransfersViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PayNewTransferActivity extends BaseActivity {

    /**
     * Upper bound for the keypad entry: any digit that pushes the parsed value above it replaces
     * the whole string with "250".
     */
    private static final int MAX_AMOUNT_INPUT = 250;

    /**
     * Raw keypad text such as "", "0." or "12.5". Empty means nothing entered and is shown as
     * 0.00. It holds at most two decimals and nine characters, and it is parsed with
     * `Double.parseDouble` wherever a number is needed, so it must stay either a valid number or
     * empty.
     */
    private String amount = "";
    /**
     * Cleared when `nextClicked` moves from the keypad step to the message step.
     */
    private boolean amountMode = true;
    ActivityPayNewTransferBinding binding;
    private PayTransfersViewModel viewModel;
    private Dialog dialog;

    private BroadcastReceiver receiver;
    /**
     * Read from the intent. When true, the screen shows the participant list and split controls,
     * hides the single-recipient panel, and pays every picked account.
     */
    private boolean groupMode;
    private PayCreateGroupAccountsAdapter adapter;
    /**
     * Group participants, set only in group mode. The adapter displays this same list, so
     * returning screens update it in place with `clear` and `addAll` rather than replacing it.
     */
    private List<PayContactAccount> pickedAccounts;

    /**
     * Starts private and is switched only by the two radio buttons. The chosen value goes into
     * every payment request.
     */
    private PayFeedVisibilityType visibilityType = PayFeedVisibilityType.PRIVATE;
    /**
     * Contact shown in the header and used as the single-mode recipient. Its id also forms the
     * receiver tag in both modes, and `onCreate` dereferences it, so the extra must be present.
     */
    private PayContactAccount userAccount;
    private Double balance;
    /**
     * True after the split screen returned per-participant amounts, so each recipient gets its own
     * amount instead of an equal share. Any keypad edit resets it, because those amounts no longer
     * add up to the typed total.
     */
    private boolean isSplited = false;

    public static final int ADD_OR_REMOVE_ACCOUNT_REQUEST_CODE = 4;
    public static final int SPLIT_AMOUNT_REQUEST_CODE = 5;
    public static final int MAX_MESSAGE_CHARACTER_COUNT = 160;

    /**
     * Records whether pay or request was tapped last. It decides whether a successful response
     * just finishes the screen, and which payment type is re-sent after the mobile-number screen
     * returns.
     */
    private boolean requestMode = false;

    /**
     * True once a send was accepted and its outcome is awaited from a push notification.
     */
    private boolean awaitingSendResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayNewTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar, true, true, getString(R.string.pay_text_transfer));

        // Scoped to this activity, so the observed payment LiveData lives as long as the screen.
        viewModel = new ViewModelProvider(this).get(PayTransfersViewModel.class);
        // Caps the message at 160 characters, matching the counter text updated by the watcher
        // below.
        binding.textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_MESSAGE_CHARACTER_COUNT)});

        userAccount = (PayContactAccount) getIntent().getSerializableExtra("pay_extra_user_account");
        groupMode = getIntent().getBooleanExtra("pay_extra_group_mode", false);

        if (groupMode) {
            binding.singleMain.setVisibility(View.GONE);
            // Cast to a list of accounts, so the extra must hold an `ArrayList` of
            // `PayContactAccount`.
            pickedAccounts = (ArrayList<PayContactAccount>) getIntent().getSerializableExtra("pay_extra_group_participants");
            adapter = new PayCreateGroupAccountsAdapter(pickedAccounts, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            binding.recycler.setLayoutManager(layoutManager);
            binding.recycler.setItemAnimator(new DefaultItemAnimator());
            binding.recycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            binding.splitMain.setVisibility(View.GONE);
        }

        binding.userName.setText(userAccount.getName());
        binding.userNumber.setText(userAccount.getMobile());
        Picasso.get().load(userAccount.getImage()).transform(new CircleTransform()).placeholder(R.drawable.pay_user_placeholder).into(binding.userImage);

        // The selection lives only in `visibilityType`; the two tick images are swapped by hand to
        // mirror it.
        binding.radioPublic.setOnClickListener(v -> {
            binding.radioPublic.setImageResource(R.drawable.pay_ic_green_tick);
            binding.radioPrivate.setImageResource(R.drawable.pay_ic_radio_unchecked);
            visibilityType = PayFeedVisibilityType.PUBLIC;
        });

        binding.radioPrivate.setOnClickListener(v -> {
            binding.radioPrivate.setImageResource(R.drawable.pay_ic_green_tick);
            binding.radioPublic.setImageResource(R.drawable.pay_ic_radio_unchecked);
            visibilityType = PayFeedVisibilityType.PRIVATE;
        });

        binding.textMain.setOnClickListener(v -> PayUtils.hideKeyboard(this));
        binding.keyboard.code0.setOnClickListener(v -> calculateAmount(0));
        binding.keyboard.code1.setOnClickListener(v -> calculateAmount(1));
        binding.keyboard.code2.setOnClickListener(v -> calculateAmount(2));
        binding.keyboard.code3.setOnClickListener(v -> calculateAmount(3));
        binding.keyboard.code4.setOnClickListener(v -> calculateAmount(4));
        binding.keyboard.code5.setOnClickListener(v -> calculateAmount(5));
        binding.keyboard.code6.setOnClickListener(v -> calculateAmount(6));
        binding.keyboard.code7.setOnClickListener(v -> calculateAmount(7));
        binding.keyboard.code8.setOnClickListener(v -> calculateAmount(8));
        binding.keyboard.code9.setOnClickListener(v -> calculateAmount(9));
        binding.keyboard.del.setOnClickListener(v -> deleteAmount());

        // Adds a decimal point only once. On empty input it writes "0." so the string stays
        // parseable: "" becomes "0." and "12" becomes "12.".
        binding.keyboard.dot.setOnClickListener(v -> {
            if (!amount.contains(".")) {
                if (amount.isEmpty()) {
                    amount = amount.concat("0.");
                } else {
                    amount = amount.concat(".");
                }
            }
            showAmount();
        });

        binding.btnNext.setOnClickListener(v -> nextClicked());
        binding.edit.setOnClickListener(v -> splitAmount());
        binding.editIcon.setOnClickListener(v -> splitAmount());

        binding.request.setOnClickListener(v -> requestClick());
        binding.pay.setOnClickListener(v -> payClick());

        binding.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against the cap, for example "37/160".
                binding.charactersCount.setText(String.format("%s/%s", s.length(), MAX_MESSAGE_CHARACTER_COUNT));
            }
        });

        // LOADING disables both action buttons and shows progress. ERROR re-enables them, then
        // shows the top-up dialog for the balance code or the generic handler for anything else.
        // SUCCESS finishes the screen for a request but leaves a send waiting for its push
        // outcome.
        viewModel.getMakePaymentResponse().observe(this, genericResponse -> {
            if (genericResponse != null) {
                switch (genericResponse.getStatus()) {
                    case SUCCESS:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        PayUtils.hideKeyboard(this);

                        if (requestMode) {
                            finish();
                        } else {
                            // Set before the pending dialog so the receiver accepts the later
                            // notification; broadcasts arriving before any accepted send are
                            // ignored.
                            awaitingSendResult = true;
                            showResult(PayResultType.PENDING, amount);
                        }
                        break;
                    case ERROR:
                        binding.progressBar.progressBar.setVisibility(View.GONE);
                        binding.pay.setEnabled(true);
                        binding.request.setEnabled(true);

                        if (PayResultCode.BALANCE_IS_NOT_ENOUGH.getCode() == genericResponse.getServerError().getErrorCode()) {
                            showBalanceError();
                        } else {
                            PayResultHandler.show(this, genericResponse.getServerError());
                        }
                        break;
                    case LOADING:
                        binding.pay.setEnabled(false);
                        binding.request.setEnabled(false);
                        binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Acts only while a send is awaited. A paid or failed notification type replaces the
        // pending dialog with a result dialog showing the notified amount. Other types are
        // ignored, and any exception from the extra is caught and printed.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    PayPushNotification notification = (PayPushNotification) intent.getSerializableExtra("pay_extra_notification");
                    if (awaitingSendResult && notification != null && notification.getType() != null) {
                        if (PayNotificationType.get(notification.getType()) == PayNotificationType.MONEY_PAID_TO_USER) {
                            showResult(PayResultType.SUCCESS, notification.getAmount().toString());
                        } else if (PayNotificationType.get(notification.getType()) == PayNotificationType.MONEY_PAIMENT_FAILED) {
                            showResult(PayResultType.FAIL, notification.getAmount().toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        showAmount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the activity is started, so notifications sent while it is stopped
        // are not received here.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pay_notification"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }

    /**
     * Builds a result dialog. PENDING shows the processing section with no icon and hides the done
     * button, leaving only close. Any current dialog is replaced: its cancel listener is cleared
     * first, so cancelling the old dialog does not finish the activity. Cancelling the new dialog
     * by done, close or back finishes the activity.
     */
    private void showResult(PayResultType resultType, String amount) {
        View view = getLayoutInflater().inflate(R.layout.pay_result_dialog, null, false);
        View btnDone = view.findViewById(R.id.btn_done);
        TextView tvAmount = view.findViewById(R.id.amount);
        TextView tvTitle = view.findViewById(R.id.title);
        View btnClose = view.findViewById(R.id.close);
        ImageView icon = view.findViewById(R.id.icon);

        View complete_main = view.findViewById(R.id.processing_main);
        complete_main.setVisibility(View.GONE);

        switch (resultType) {
            case SUCCESS:
                icon.setImageResource(R.drawable.pay_ic_status_done);
                tvTitle.setText(getString(R.string.pay_payment_success));
                break;
            case PENDING:
                icon.setImageDrawable(null);
                complete_main.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.pay_notification_panding));
                break;
            case FAIL:
                icon.setImageResource(R.drawable.pay_ic_status_failed);
                tvTitle.setText(R.string.pay_payment_failed_text);
                break;
        }

        if (amount != null) {
            // Parses the amount string before formatting it. The pending case passes the keypad
            // string, for example "12.5"; a non-numeric string would throw
            // `NumberFormatException`.
            tvAmount.setText(String.format(getString(R.string.pay_coins_format), Double.parseDouble(amount)));
        }

        if (dialog != null) {
            dialog.setOnCancelListener(null);
            dialog.cancel();
        }

        dialog = new Dialog(this, R.style.PayThemeDialogCustom);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.setOnCancelListener(dialogInterface -> finish());

        // Not shown while the activity is finishing, since the window it would attach to is going
        // away.
        if (!isFinishing()) {
            dialog.show();
        }

        btnDone.setOnClickListener(v -> dialog.cancel());
        btnClose.setOnClickListener(v -> dialog.cancel());
    }

    /**
     * Replaces the current dialog in the same way as `showResult`, but adds no finishing cancel
     * listener, so closing it returns to this screen. Top-up opens the top-up screen and closes
     * the dialog.
     */
    private void showBalanceError() {
        View view = getLayoutInflater().inflate(R.layout.pay_not_enough_pounds_dialog, null, false);
        View btnTopup = view.findViewById(R.id.topup);
        View btnClose = view.findViewById(R.id.close);

        if (dialog != null) {
            dialog.setOnCancelListener(null);
            dialog.cancel();
        }

        dialog = new Dialog(this, R.style.PayThemeDialogCustom);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        if (!isFinishing()) {
            dialog.show();
        }

        btnTopup.setOnClickListener(v -> {
            startActivity(new Intent(this, PayTopupActivity.class));
            dialog.cancel();
        });

        btnClose.setOnClickListener(v -> dialog.cancel());
    }

    /**
     * Only `RESULT_OK` is handled. Code 552 is the mobile-number screen launched by `makePayment`,
     * and its success retries the payment in the current mode. In group mode, any other result
     * replaces the participant list. For the split code, the amount becomes the sum of the
     * per-participant amounts, for example 3.33 + 3.33 + 3.34 = 10.00, and `isSplited` is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 552) {
                if (requestMode) {
                    makePayment(PayPaymentType.REQUEST);
                } else {
                    makePayment(PayPaymentType.SEND);
                }
            } else if (groupMode) {
                if (data != null) {
                    List<PayContactAccount> participants = (List<PayContactAccount>) data.getSerializableExtra("pay_extra_group_participants");
                    pickedAccounts.clear();
                    pickedAccounts.addAll(participants);
                    adapter.notifyDataSetChanged();
                    if (requestCode == SPLIT_AMOUNT_REQUEST_CODE) {
                        // This local shadows the field; the formatted sum is written back to
                        // `this.amount`.
                        Double amount = 0d;
                        isSplited = true;
                        for (PayContactAccount payContactAccount : pickedAccounts)
                            amount += Double.parseDouble(payContactAccount.getAmount());
                        this.amount = PayUtils.amountDecimalFormat(amount);
                        showAmount();
                    }
                }
            }
        }
    }

    /**
     * Moves from keypad entry to message entry, focusing the input and showing the keyboard. The
     * balance branch runs only when `balance` is non-null.
     */
    void nextClicked() {
        if (balance != null && Double.parseDouble(amount) < balance){
            PayResultHandler.show(this, PayResultCode.BALANCE_IS_NOT_ENOUGH, getString(R.string.pay_result_balance_is_not_enough));
        }else {
            binding.amountMain.setVisibility(View.GONE);
            binding.textMain.setVisibility(View.VISIBLE);
            amountMode = false;
            binding.textInput.requestFocus();
            PayUtils.showKeyboard(this);
        }

    }

    /**
     * Passes the current participants and the parsed amount. The edit controls are visible only
     * when the amount is above zero, so the string is non-empty here.
     */
    void splitAmount() {
        Intent intent = new Intent(this, PaySplitAmountActivity.class);
        intent.putExtra("pay_extra_group_participants", (ArrayList<PayContactAccount>) pickedAccounts);
        intent.putExtra("pay_extra_amount", Double.parseDouble(amount));
        startActivityForResult(intent, SPLIT_AMOUNT_REQUEST_CODE);
    }

    void requestClick() {
        requestMode = true;
        makePayment(PayPaymentType.REQUEST);
    }

    void payClick() {
        requestMode = false;
        makePayment(PayPaymentType.SEND);
    }

    /**
     * Branches on the two stored numbers. An empty e-commerce number prompts the user to add one
     * and sends nothing. Equal numbers build the request from the message, recipients and
     * visibility. Otherwise the mobile-number screen is launched with both numbers under code 552,
     * and its successful return calls back here.
     */
    private void makePayment(PayPaymentType paymentType) {
        String ecommerce = PayShared.getECommerceNumber(this);
        String payNumber = PayShared.getPayNumber(this);

        if (ecommerce.isEmpty()) {
            PayUtils.showAddNumberDialog(this);
        } else if (ecommerce.equals(payNumber)) {
            PayPaymentRequest request = new PayPaymentRequest(paymentType.getType(), binding.textInput.getText().toString(), getPreparedParticipants(), visibilityType);
            viewModel.makePayment(request);
        } else {
            Intent intent = new Intent(this, PayMobileActivity.class);
            intent.putExtra("pay_extra_mobile", payNumber);
            intent.putExtra("pay_extra_ecommerce_mobile", ecommerce);
            startActivityForResult(intent, 552);
        }
    }

    /**
     * One timestamp is shared by every recipient, so all tags match. The sender tag is the user
     * id, "_" and the timestamp; the receiver tag uses `userAccount`'s id the same way. In group
     * mode each account gets the floored equal share, for example 10 over 3 participants gives
     * 3.333… before `splitRoundFloor`, unless split amounts are in use.
     */
    private List<PayPaymentRecipient> getPreparedParticipants() {
        String timestamp = ISO8601Utils.format(Calendar.getInstance().getTime());
        String senderTag = String.format("%s_%s", PayShared.getUserId(this), timestamp);
        String receiverTag = String.format("%s_%s", userAccount.getId(), timestamp);

        List<PayPaymentRecipient> recipients = new ArrayList<>();
        if (groupMode) {
            double splitedAmount = PayUtils.splitRoundFloor(Double.parseDouble(amount) / pickedAccounts.size());
            for (PayContactAccount account : pickedAccounts) {
                if (isSplited)
                    splitedAmount = Double.parseDouble(account.getAmount());
                PayPaymentRecipient participant = new PayPaymentRecipient(account.getId(), splitedAmount, timestamp, senderTag, receiverTag);
                recipients.add(participant);
            }
        } else {
            PayPaymentRecipient recipient = new PayPaymentRecipient(userAccount.getId(), Double.parseDouble(amount), timestamp, senderTag, receiverTag);
            recipients.add(recipient);
        }
        return recipients;
    }

    /**
     * Rejects the digit when the entry already has nine characters or two decimals. For "12.34",
     * `dotIndex` is 2 and 5 - 2 = 3 > 2, so the digit is ignored; "12.3" gives 2 and is accepted.
     * A lone "0" is dropped, so 5 turns "0" into "5". Totals above the cap clamp, so "25" followed
     * by 1 gives 251 and becomes "250".
     */
    private void calculateAmount(Integer digit) {
        if ((amount.length() >= 9)) return;

        int dotIndex = amount.indexOf(".");
        if ((dotIndex > 0) && (amount.length() - dotIndex > 2)) return;

        if ((amount.length() == 1) && (amount.charAt(0) == '0'))
            amount = "";

        amount = amount.concat(digit.toString());
        if (Double.parseDouble(amount) > MAX_AMOUNT_INPUT) {
            amount = String.format("%s", MAX_AMOUNT_INPUT);
        }

        showAmount();
        isSplited = false;
    }

    /**
     * Removes the last character. On an empty entry nothing changes apart from clearing
     * `isSplited` and refreshing the display.
     */
    private void deleteAmount() {
        if (amount.length() > 0)
            amount = amount.substring(0, amount.length() - 1);

        if (amount.length() == 0)
            amount = "";

        isSplited = false;
        showAmount();
    }

    /**
     * An empty entry shows 0.00 and disables next. Otherwise both labels get the formatted value,
     * and next is enabled only for a positive amount, which in group mode also reveals the split
     * controls. Group mode further disables next below one cent per participant: 0.02 with three
     * participants is under 0.03.
     */
    private void showAmount() {

        if(amount.isEmpty()) {
            binding.amount.setText("0.00");
            binding.amountSmallText.setText("0.00");
            binding.amount.setTextColor(getResources().getColor(R.color.pay_color_steel));
            binding.btnNext.setEnabled(false);
            binding.btnNext.setAlpha(0.2f);
            return;
        }
        binding.amount.setText(PayUtils.amountDecimalFormat(Double.parseDouble(amount)));
        binding.amountSmallText.setText(PayUtils.amountDecimalFormat(Double.parseDouble(amount)));
        binding.amount.setTextColor(getResources().getColor(R.color.pay_color_steel));

        Spannable spannable = new SpannableString(binding.amount.getText());
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_darkest)), binding.amount.getText().toString().indexOf(amount), amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.amount.setText(spannable);
        if(Double.parseDouble(amount)>0) {
            binding.btnNext.setEnabled(true);
            binding.btnNext.setAlpha(1f);
            if (groupMode) {
                binding.edit.setVisibility(View.VISIBLE);
                binding.editIcon.setVisibility(View.VISIBLE);
            }
        }else{
            binding.btnNext.setEnabled(false);
            binding.btnNext.setAlpha(0.2f);
            binding.edit.setVisibility(View.GONE);
            binding.editIcon.setVisibility(View.GONE);
        }

        if(groupMode && Double.parseDouble(amount)< 0.01*pickedAccounts.size()){
            binding.btnNext.setEnabled(false);
            binding.btnNext.setAlpha(0.2f);
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
