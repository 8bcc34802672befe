/*
 * Collects a six-digit one-time code in six single-character fields and sends it for verification
 * against the mobile number passed in the intent. Typing a character moves focus forward, delete
 * moves it back, and filling the last field starts verification. The view model reports each
 * request's state through two observers. A successful verification returns RESULT_OK and closes
 * the screen, while a failed one shows the server error and clears the fields. A clickable link
 * asks for a new code, and a successful send starts a ten-second countdown before that link is
 * enabled again.
 */
package it.bper.smartbperzone.pay.ui.register;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPayCodeBinding;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.server.model.PaySendOtpRequest;
import it.bper.smartbperzone.pay.server.model.PayVerifyOtpRequest;
import it.bper.smartbperzone.pay.view_model.PayAccountsViewModel;

public class PayCodeActivity extends BaseActivity implements DialogInterface.OnDismissListener {

    private PayAccountsViewModel accountsViewModel;
    private boolean registerMode;
    private Long withdrawalId;
    private String mobile;
    /**
     * Kept so that onDestroy can cancel the countdown. It stays null until a send succeeds and is
     * replaced on each later successful send.
     */
    private CountDownTimer resendTimer;

    ActivityPayCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPayCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar, true, true, getString(R.string.pay_transfer_and_request));


        // Starts with six empty fields and focus on the first. This runs before any text watcher
        // is attached, so these setText calls trigger no focus moves or verification.
        emptyCodes();

        accountsViewModel = new ViewModelProvider(this).get(PayAccountsViewModel.class);

        registerMode = getIntent().getBooleanExtra("pay_extra_register_mode", true);
        withdrawalId = getIntent().getLongExtra("pay_extra_from_withdrawal_id", 0);
        // The formatted number is displayed after the +39 prefix and is also sent with every
        // verify and resend request.
        mobile = PayUtils.formatItalianNumber(getIntent().getStringExtra("pay_extra_mobile"));
        binding.checkSmsNumber.setText(String.format("+39 %s", mobile));

        // On success the caller receives RESULT_OK and the screen closes. On failure the server
        // error is shown and the fields are emptied so the code can be typed again.
        accountsViewModel.getVerifyOtpResponse().observe(this, genericResponse -> {
            switch (genericResponse.getStatus()) {
                case LOADING:
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    setResult(RESULT_OK);
                    finish();
                    break;
                case ERROR:
                    binding.progressBar.progressBar.setVisibility(View.GONE);

                    PayResultHandler.show(this, genericResponse.getServerError());

                    emptyCodes();
                    break;

            }
        });

        // The resend link was disabled by its own click handler. It is enabled again when the
        // countdown ends, or at once if the send fails.
        accountsViewModel.getSendOtpResponse().observe(this, genericResponse -> {
            switch (genericResponse.getStatus()) {
                case LOADING:
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    // Runs for 10000 ms with a tick every 1000 ms. The text shows whole seconds
                    // left through integer division, so 9600 ms remaining displays 9.
                    resendTimer = new CountDownTimer(10000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            binding.resendCountdown.setVisibility(View.VISIBLE);
                            binding.resendCountdown.setText(String.format(
                                    getString(R.string.pay_resend_code_text),
                                    String.valueOf(millisUntilFinished/1000)));
                        }

                        // After a successful send, this is the only place the resend link becomes
                        // usable again.
                        public void onFinish() {
                            binding.resend.setAlpha(1f);
                            binding.resend.setEnabled(true);
                            binding.resendCountdown.setVisibility(View.GONE);
                        }
                    }.start();
                    break;
                case ERROR:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    // show error
                    PayResultHandler.show(this, genericResponse.getServerError());

                    binding.resend.setAlpha(1f);
                    binding.resend.setEnabled(true);
                    binding.resendCountdown.setVisibility(View.GONE);
                    break;
            }
        });

        // Runs on every focus change, whether gaining or losing, because hasFocus is not checked,
        // and each time it asks for the soft keyboard.
        View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
            PayUtils.showKeyboard(this);
        };

        binding.code1.setOnFocusChangeListener(focusChangeListener);
        binding.code2.setOnFocusChangeListener(focusChangeListener);
        binding.code3.setOnFocusChangeListener(focusChangeListener);
        binding.code4.setOnFocusChangeListener(focusChangeListener);
        binding.code5.setOnFocusChangeListener(focusChangeListener);
        binding.code6.setOnFocusChangeListener(focusChangeListener);

        // Each field passes focus to the next one as soon as it holds exactly one character, so
        // focus steps from code1 through to code6.
        binding.code1. addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()==1) {
                    binding.code2.requestFocus();
                }
            }
        });

        // Delete in the first field clears it and keeps the focus there, since there is no earlier
        // field. Returning true consumes the key. When throttled, returning false leaves the key
        // to the field's own handling.
        binding.code1.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
               if (!allowDelete())
                   return false;

                if (binding.code1.getText() != null) {
                    binding.code1.setText("");
                    binding.code1.requestFocus();
                    return true;
                }
            }
            return false;
        });

        binding.code2. addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()==1) {
                    binding.code3.requestFocus();
                }
            }
        });

        // On a backspace key-down, if this field holds its digit, that digit is cleared; otherwise
        // the previous field is cleared. Either way, focus moves back one field. For example, with
        // code2 empty, delete clears code1 and focuses it. The same pattern repeats for code3 to
        // code6.
        binding.code2.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                if (!allowDelete())
                    return false;

                if (binding.code2.getText() != null) {
                    if (binding.code2.length() == 1) {
                        binding.code2.setText("");
                    } else {
                        binding.code1.setText("");
                    }
                    binding.code1.requestFocus();
                    return true;
                }
            }
            return false;
        });

        binding.code3. addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()==1) {
                    binding.code4.requestFocus();
                }
            }
        });

        binding.code3.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                if (!allowDelete())
                    return false;

                if (binding.code3.getText() != null) {
                    if (binding.code3.length() == 1) {
                        binding.code3.setText("");
                    } else {
                        binding.code2.setText("");
                    }
                    binding.code2.requestFocus();
                    return true;
                }
            }
            return false;
        });


        binding.code4. addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()==1) {
                    binding.code5.requestFocus();
                }
            }
        });
        binding.code4.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                if (!allowDelete())
                    return false;
                if (binding.code4.getText() != null) {
                    if (binding.code4.length() == 1) {
                        binding.code4.setText("");
                    } else {
                        binding.code3.setText("");
                    }
                    binding.code3.requestFocus();
                    return true;
                }
            }
            return false;
        });

        binding.code5. addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()==1) {
                    binding.code6.requestFocus();
                }
            }
        });

        binding.code5.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                if (!allowDelete())
                    return false;
                if (binding.code5.getText() != null) {
                    if (binding.code5.length() == 1) {
                        binding.code5.setText("");
                    } else {
                        binding.code4.setText("");
                    }
                    binding.code4.requestFocus();
                    return true;
                }
            }
            return false;
        });

        // In the last field, delete clears its own digit if it has one, otherwise code5's, and
        // then focuses code5.
        binding.code6.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                if (!allowDelete())
                    return false;

                if (binding.code6.getText() != null) {
                    if (binding.code6.length() == 1) {
                        binding.code6.setText("");
                    } else {
                        binding.code5.setText("");
                    }
                    binding.code5.requestFocus();
                    return true;
                }
            }
            return false;
        });

        // Filling this last field is the only place verification is started.
        binding.code6. addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()==1) {
                    checkFinish();
                }
            }
        });

        // Builds the resend link last. Its click handler uses accountsViewModel and mobile, which
        // are both set above.
        setResendText();
    }

    /**
     * Starts at 0, so the first delete is always accepted, since the current time minus zero is
     * far above 200.
     */
    private long lastDeleteTime = 0;

    /**
     * Accepts a delete only if more than 200 ms have passed since the last accepted one. With an
     * accept at 1000, a press at 1150 is rejected and one at 1201 is accepted. The first field's
     * key listener does not check the key action, so a press that delivers both down and up
     * events would otherwise act twice there.
     */
    private boolean allowDelete() {
        if ((System.currentTimeMillis() - lastDeleteTime) > 200 ) {
            lastDeleteTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    /**
     * Clears all six fields and returns focus to code1. It is used at start, after a failed
     * verification and when a dialog is dismissed.
     */
    private void emptyCodes() {
        binding.code1.setText("");
        binding.code2.setText("");
        binding.code3.setText("");
        binding.code4.setText("");
        binding.code5.setText("");
        binding.code6.setText("");
        binding.code1.requestFocus();
    }

    /**
     * Joins the six field texts in order from code1 to code6 and sends them with the formatted
     * mobile. The answer comes back through the verify observer in onCreate, which either closes
     * the screen or resets the fields.
     */
    private void checkFinish() {
        String code =
                binding.code1.getText().toString() +
                binding.code2.getText().toString() +
                binding.code3.getText().toString() +
                binding.code4.getText().toString() +
                binding.code5.getText().toString() +
                binding.code6.getText().toString();
        accountsViewModel.verifyOtp(new PayVerifyOtpRequest(mobile, code));
    }


    /**
     * Makes only the link phrase inside the resend sentence tappable.
     */
    private void setResendText() {
        String text = getString(R.string.pay_resend_code);
        String linkText = getString(R.string.pay_resend_code_click);
        SpannableString ss = new SpannableString(text);
        // A tap dims the link to 20% opacity and disables it before requesting a new code. It
        // stays that way until the send observer enables it again.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                binding.resend.setAlpha(0.2f);
                binding.resend.setEnabled(false);
                accountsViewModel.sendOtp(new PaySendOtpRequest(mobile));
            }
        };

        // linkText must appear inside text. Otherwise indexOf returns -1, and setSpan rejects the
        // negative start.
        int startIndexOfLink = text.indexOf(linkText);
        ss.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + linkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.resend.setText(ss);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan, so without it the
        // span would not respond.
        binding.resend.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise keep updating the binding after the screen is
        // destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        emptyCodes();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

}
