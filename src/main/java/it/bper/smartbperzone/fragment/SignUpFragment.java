/*
 * Builds the sign-up screen: it inflates the view binding, wires each link and button either to
 * the activity-scoped SignViewModel's sign listener or to dialogs, and keeps the register button
 * disabled until every required consent choice is made. Pressing register first runs field
 * validation, which marks each bad field with an error and scrolls to the top. Only when
 * validation passes does it hand the field texts and consent flags to SignViewModel.register. The
 * binding exists only between onCreateView and onDestroyView, so every listener here assumes the
 * view is still alive.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.helpdesk.FaqActivity;
import it.bper.smartbperzone.databinding.FragmentSignUpBinding;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.SignViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SignUpFragment extends BaseFragment {

    private FragmentSignUpBinding binding;
    private SignViewModel signViewModel;

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSignUpBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Scoped to the activity, so the same SignViewModel and its sign listener are shared with
        // whatever else the activity hosts.
        signViewModel = new ViewModelProvider(requireActivity()).get(SignViewModel.class);

        binding.sGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // onItemSelected may pass a null view, so the white text colour is applied only
                // when a row view is present.
                if(view != null) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Position 0 is treated by areInputsCorrect as no choice, so starting there forces the
        // user to pick a gender before registering.
        binding.sGender.setSelection(0);

        String policy = "Consenso alla comunicazione dei dati personali a <a href=\"https://www.shop.example/cms/informativa-alfa\"><u>Istituto Alfa</u></a> e <a href=\"https://www.shop.example/cms/informativa-beta\"><u>Istituto Beta</u></a> (*)";
        // The string is HTML, so Html.fromHtml turns the anchor tags into link spans; the
        // LinkMovementMethod set next is what makes those spans react to taps.
        binding.txvPrivacyInfo1.setText(Html.fromHtml(policy));
        binding.txvPrivacyInfo1.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txvPrivacyInfo1.setLinkTextColor(getResources().getColor(R.color.white));

        binding.imvInfoPrivacy1.setOnClickListener(v -> showPrivacyDialog(PrivacyDialogType.STATUS));

        binding.txvAlreadyRegistered.setOnClickListener(v -> signViewModel.getSignListener().onLoginClick(false));

        binding.txvTermsConditions0.setOnClickListener(v -> signViewModel.getSignListener().onTermsClick());

        binding.txvTermsConditions1.setOnClickListener(v -> signViewModel.getSignListener().onPrivacyClick());

        binding.btnRegister.setOnClickListener(v -> {
            // Validation runs on each press. register gets true for the gender flag only when
            // spinner position 2 is chosen, and gets the accept state of each privacy pair, so
            // choosing deny sends false.
            if (areInputsCorrect())
                signViewModel.register(binding.etEmail.getText().toString(),
                    binding.etPassword.getText().toString(),
                    binding.etName.getText().toString(),
                    binding.etSurname.getText().toString(),
                    binding.etCf.getText().toString(),
                    binding.etPhone.getText().toString(),
                    binding.sGender.getSelectedItemPosition() == 2,
                    binding.rdbPrivacy0Accept.isChecked(),
                    binding.rdbPrivacy1Accept.isChecked());
        });

        binding.txvFaq.setOnClickListener(v -> startActivity(FaqActivity.getIntent(getActivity())));

        binding.txvPrivacyInfo0.setOnClickListener(v -> showPrivacyDialog(PrivacyDialogType.MARKETING));

        // One listener is shared by both checkboxes and all four radio buttons. Any change
        // recomputes whether the button can be pressed and dims it to half opacity when it cannot.
        CompoundButton.OnCheckedChangeListener c = (compoundButton, checked) -> {
            binding.btnRegister.setEnabled(areAllCheckboxChecked());
            binding.btnRegister.setAlpha(areAllCheckboxChecked() ? 1f : 0.5f);
        };
        // Set here because the listener fires only on a change; without this the button would
        // start enabled before any box is touched.
        binding.btnRegister.setEnabled(false);
        binding.btnRegister.setAlpha(0.5f);
        binding.ckbTermsConditions.setOnCheckedChangeListener(c);
        binding.ckbTermsConditions1.setOnCheckedChangeListener(c);
        binding.rdbPrivacy0Accept.setOnCheckedChangeListener(c);
        binding.rdbPrivacy1Accept.setOnCheckedChangeListener(c);
        binding.rdbPrivacy0Deny.setOnCheckedChangeListener(c);
        binding.rdbPrivacy1Deny.setOnCheckedChangeListener(c);

        try {
            // dateTo is the start and dateFrom the end of the window. The alternative coupon text
            // is shown only when now is strictly between them; outside it, or if parsing throws,
            // the standard coupon text is used.
            Date dateTo = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).parse("2021/11/15 00:00");
            Date dateFrom = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).parse("2021/11/30 00:00");
            Date now = Calendar.getInstance().getTime();
            if(dateTo.before(now) && dateFrom.after(now))
                binding.txvRegisterPromotion.setText(R.string.sign_up_coupon_10);
            else
                binding.txvRegisterPromotion.setText(R.string.sign_up_coupon);
        } catch (Exception e) {
            binding.txvRegisterPromotion.setText(R.string.sign_up_coupon);
            e.printStackTrace();
        }

        return root;
    }

    /**
     * Picks a fixed consent text for each type and shows it in the base class's OK dialog; the
     * default branch would leave the message empty.
     */
    private void showPrivacyDialog(PrivacyDialogType type) {
        String message = "";
        switch (type) {
            case STATUS:
                message = "al trattamento dei propri dati personali da Istituto Alfa e Società Gamma per la comunicazione dei Suoi dati di contatto a " +
                                "Istituto Alfa e Istituto Beta, in qualità di autonomi e distinti titolari del trattamento, " +
                                "per consentire loro di inviarLe comunicazioni promozionali, " +
                                "anche mirate, aventi ad oggetto prodotti e servizi del Gruppo Istituto Alfa, " +
                                "attraverso strumenti automatizzati (sms, mms, e-mail, notifiche push) e non automatizzati (posta cartacea).";
                break;
            case MARKETING:
                message = "al trattamento dei propri dati personali da Istituto Alfa e Società Gamma per " +
                        "l’invio di comunicazioni di natura promozionale, materiale pubblicitario e proposte commerciali anche mirate - " +
                        "incluse le comunicazioni finalizzate alla conduzione di ricerche di mercato e gli inviti a concludere gli acquisti dei prodotti aggiunti al carrello" +
                        " una volta che siano trascorse più di 48 ore senza che l’acquisto sia stato finalizzato," +
                        " attraverso strumenti automatizzati (sms, mms, e-mail, notifiche push) e non automatizzati (posta cartacea).";
                break;
            default: break;
        }
        showOkDialog(requireActivity(), "Info", message, true);
    }

    /**
     * STATUS is used by the info icon beside the first privacy text, and MARKETING by a tap on the
     * second privacy text.
     */
    private enum PrivacyDialogType { MARKETING, STATUS }

    /**
     * Runs every check instead of stopping at the first failure, so all errors show at once;
     * returns false if any check fails.
     */
    private boolean areInputsCorrect() {
        boolean areCorrect = true;
        if (TextUtils.isEmpty(String.valueOf(binding.etName.getText()))) {
            binding.etName.setError("Campo obbligatorio");
            areCorrect = false;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.etSurname.getText()))) {
            binding.etSurname.setError("Campo obbligatorio");
            areCorrect = false;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.etPhone.getText()))) {
            binding.etPhone.setError("Campo obbligatorio");
            areCorrect = false;
        }
        if (!Utils.isCFValid(String.valueOf(binding.etCf.getText()))) {
            binding.etCf.setError("Codice fiscale non valido");
            areCorrect = false;
        }
        if (!Utils.isEmailValid(String.valueOf(binding.etEmail.getText()))) {
            binding.etEmail.setError(getString(R.string.dialog_not_valid_email));
            areCorrect = false;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.etPassword.getText()))) {
            binding.etPassword.setError(getString(R.string.dialog_not_valid_password));
            areCorrect = false;
        }
        // Runs after the empty check, so an empty password (length 0) ends up with the too-short
        // message, which overwrites the not-valid one; a 7-character password gets only the
        // too-short error.
        if (String.valueOf(binding.etPassword.getText()).length() < 8) {
            binding.etPassword.setError(getString(R.string.dialog_password_too_short));
            areCorrect = false;
        }
        // A passing state clears the error on the terms text, so a message set by an earlier
        // failed attempt does not linger once the box is ticked.
        if (binding.ckbTermsConditions != null)
            if (binding.ckbTermsConditions.isChecked()) {
                binding.txvTermsConditions0.setError(null);
            } else {
                binding.txvTermsConditions0.setError("Accettazione obbligatoria");
                areCorrect = false;
            }
        // Position 0 is the unselected state set in onCreateView, so it counts as missing.
        if (binding.sGender.getSelectedItemPosition() == 0) {
            binding.txvGender.setError("Selezione obbligatoria");
            areCorrect = false;
        } else {
            binding.txvGender.setError(null);
        }
        // Scrolls to the top of the form whenever any check fails.
        if (!areCorrect)
            binding.nestedScrollView.smoothScrollTo(0, 0);
        return areCorrect;
    }

    /**
     * True only when both checkboxes are ticked and each privacy question has accept or deny
     * chosen; denying still counts as an answer.
     */
    private boolean areAllCheckboxChecked() {
        return binding.ckbTermsConditions.isChecked() && binding.ckbTermsConditions1.isChecked()
                && (binding.rdbPrivacy0Accept.isChecked() || binding.rdbPrivacy0Deny.isChecked())
                && (binding.rdbPrivacy1Accept.isChecked() || binding.rdbPrivacy1Deny.isChecked());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy, which is destroyed while the fragment
        // itself may live on.
        binding = null;
    }

}
