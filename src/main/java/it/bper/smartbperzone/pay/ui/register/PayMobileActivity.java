/*
 * Shows the e-commerce mobile number and offers a link to edit the user's data. On Next it sends a
 * one-time code to that number, and a successful send opens PayCodeActivity to enter the code.
 * Results from both screens return through onActivityResult. After verification, it stores the
 * number as the pay number and finishes with RESULT_OK. After an edit, it also finishes if the
 * reloaded number matches the one from pay_extra_mobile.
 */
package it.bper.smartbperzone.pay.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.user.UserDataEditActivity;
import it.bper.smartbperzone.databinding.ActivityPayMobileBinding;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.server.model.PaySendOtpRequest;
import it.bper.smartbperzone.pay.view_model.PayAccountsViewModel;

public class PayMobileActivity extends BaseActivity {

    /**
     * These codes tell onActivityResult which screen returned: 12 for the data edit and 13 for
     * code verification.
     */
    private final static int MODIFY_DATA_REQUEST_CODE = 12;
    private final static int VERIFY_OTP_REQUEST_CODE = 13;

    private PayAccountsViewModel accountsViewModel;
    /**
     * Taken from pay_extra_mobile and used only for the comparison after an edit. ecommerceText is
     * the number that is shown, sent and stored.
     */
    private String mobileText;
    private String ecommerceText;

    ActivityPayMobileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayMobileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        defineToolbar(binding.toolbar.toolbar, true, true);

        mobileText = PayUtils.formatItalianNumber(getIntent().getStringExtra("pay_extra_mobile"));
        ecommerceText = PayUtils.formatItalianNumber(getIntent().getStringExtra("pay_extra_ecommerce_mobile"));
        binding.mobile.setText(String.format("+39 %s", ecommerceText));

        accountsViewModel = new ViewModelProvider(this).get(PayAccountsViewModel.class);

        // This observer only shows and hides the progress bar.
        accountsViewModel.geteCommerceUserDetailsObservable().observe(this, genericResponse -> {
            switch (genericResponse.getStatus()) {
                case LOADING:
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    break;
                case ERROR:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    break;

            }
        });

        accountsViewModel.getSendOtpResponse().observe(this, genericResponse -> {
            switch (genericResponse.getStatus()) {
                case LOADING:
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                // Passes the e-commerce number as PayCodeActivity's mobile extra and hides the
                // main content until a result comes back.
                case SUCCESS:
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(this, PayCodeActivity.class);
                    intent.putExtra("pay_extra_mobile", ecommerceText);
                    startActivityForResult(intent, VERIFY_OTP_REQUEST_CODE);
                    binding.main.setVisibility(View.GONE);
                    break;
                case ERROR:
                    binding.progressBar.progressBar.setVisibility(View.GONE);

                    PayResultHandler.show(this, genericResponse.getServerError());
                    break;

            }
        });

        String text = getString(R.string.pay_goto_modify_screen_text);
        String linkText = getString(R.string.my_data);
        SpannableString ss = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                startActivityForResult(UserDataEditActivity.getIntent(PayMobileActivity.this), MODIFY_DATA_REQUEST_CODE);
            }
        };
        // linkText must occur inside text, because a -1 start from indexOf would make setSpan
        // fail.
        int startIndexOfLink = text.indexOf(linkText);
        ss.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + linkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.modify.setText(ss);
        binding.modify.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnNext.setOnClickListener(v -> nextClicked());
    }

    void nextClicked() {
        accountsViewModel.sendOtp(new PaySendOtpRequest(ecommerceText));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only successful results change anything. Every other result just shows the content again
        // at the end.
        if(resultCode== RESULT_OK) {
            if (requestCode == MODIFY_DATA_REQUEST_CODE) {
                // After an edit, the number is read back from PayShared rather than from the
                // result intent.
                ecommerceText = PayUtils.formatItalianNumber(PayShared.getECommerceNumber(this));
            }

            binding.mobile.setText(String.format("+39 %s", ecommerceText));

            if (requestCode == VERIFY_OTP_REQUEST_CODE) {
                setResult(RESULT_OK);
                PayShared.setPayNumber(this, ecommerceText);
                finish();
            }
            else if(mobileText!=null) {
                if(mobileText.equalsIgnoreCase(ecommerceText)){
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }

        // Runs for every result, including cancellations, and reverses the hide done when the code
        // screen was opened.
        binding.main.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

}
