/*
 * Lets the user edit their name, surname, phone, birth date, gender and newsletter/SMS
 * preferences, then send them to the server. On start it checks the login, downloads the current
 * details through UserViewModel and copies them into the fields with showUserData. Listeners on
 * every editable control set the shared edit flag and reveal the save button; the flag later
 * decides whether back asks for confirmation. Save runs checkInputs and then saveData, whose
 * modify response stores the new name and surname locally and finishes with RESULT_OK, or with
 * RESULT_SESSION_FAULT on a session fault.
 */
package it.bper.smartbperzone.activities.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import it.bper.model.server.UserDetails;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.helpdesk.TicketingActivity;
import it.bper.smartbperzone.databinding.ActivityUserDataEditBinding;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.shared.SlashSpan;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.UserViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserDataEditActivity extends BaseActivity {

    private static final String TAG = UserDataEditActivity.class.getSimpleName();
    private ActivityUserDataEditBinding binding;
    private UserViewModel userViewModel;
    /**
     * True once the user has changed any field, switch or radio button since the data was last
     * loaded; onBackPressed reads it to decide whether to confirm leaving.
     */
    private boolean edit = false;

    public static Intent getIntent(Context context) {
        return new Intent(context, UserDataEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserDataEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar.toolbar, false, true, R.string.modify_data);

        // Leaving the phone field flags a length outside 8 to 15 characters at once; checkInputs
        // repeats the same check on save with a different message.
        binding.metPhone.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                Editable phone = binding.metPhone.getText();
                if (TextUtils.isEmpty(phone) || phone.length() < 8 || phone.length() > 15) {
                    binding.metPhone.setError(getString(R.string.error_phone_number));
                }
            }
        });
        // Watchers are attached before any data arrives, so filling the fields later in
        // showUserData also fires them; showUserData resets the flag afterwards for that reason.
        setupTextFieldsAndButton();

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Handles the initial download. Unlike the view screen, a SUCCESS without data and an
        // ERROR without a server error both show the generic server message.
        userViewModel.getUserDetailsObservable().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        binding.dol.setDownloading();
                        break;
                    case SUCCESS:
                        binding.dol.setLoaded();
                        if (response.getData() != null) {
                            showUserData(response.getData());
                            break;
                        } else {
                            binding.dol.setError(getString(R.string.error_comm_server));
                            break;
                        }
                    case ERROR:
                        if (response.getServerError() != null) {
                            switch (response.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;

                                // On a session fault here the screen closes at once without a
                                // dialog, leaving the caller to handle RESULT_SESSION_FAULT.
                                case SESSION_FAULT:
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                    break;

                                case GENERIC:
                                    binding.dol.setError(getString(R.string.error_comm_server));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            binding.dol.setError(getString(R.string.error_comm_server));

                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Handles the save request: LOADING shows an overlay over the form, SUCCESS closes the
        // screen, and errors clear the overlay and show a snackbar so the typed values stay in
        // place.
        userViewModel.getModifyUserDetailsObservable().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;

                    case SUCCESS:
                        // The result is set before finish so the caller receives RESULT_OK and
                        // reloads; the name and surname are read back from the fields, not from
                        // the response, and written to local storage.
                        setResult(Activity.RESULT_OK);
                        Shared.modifyUserName(UserDataEditActivity.this, binding.metName.getText() + "");
                        PayShared.setSurname(UserDataEditActivity.this, binding.metSurname.getText() + "");
                        finish();
                        break;
                    case ERROR:
                        binding.dol.setLoaded();
                        if (response.getServerError() != null) {
                            switch (response.getServerError().getServerErrorType()) {

                                case CONNECTION:
                                    showSnackBar(R.string.error_connection, binding.coordinatorLayout);
                                    break;

                                case SESSION_FAULT:
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                    break;

                                case GENERIC:
                                    showSnackBar(R.string.error_comm_server, binding.coordinatorLayout);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            showSnackBar(R.string.error_comm_server, binding.coordinatorLayout);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // A logged-out user never reaches the download; the screen closes with
        // RESULT_SESSION_FAULT.
        if (Shared.isUserLogged(UserDataEditActivity.this))
            downloadUserData();
        else {
            setResult(RESULT_SESSION_FAULT);
            finish();
        }

        binding.dol.setOnRetryClickListener(view -> downloadUserData());
    }

    private void downloadUserData() {
        if (Utils.isDeviceConnected(UserDataEditActivity.this))
            userViewModel.refreshUserDetails();
        else
            binding.dol.setError(getString(R.string.error_connection));
    }

    /**
     * Email is not editable here: its link opens a dialog whose positive button starts the
     * ticketing screen with a fixed category.
     */
    private void showUserData(UserDetails data) {

        binding.txvEditEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(R.string.modify_email, R.string.edit_email_content, R.string.dialog_contact, R.string.dialog_cancel, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        UserDataEditActivity.this.startActivity(TicketingActivity.getIntent(UserDataEditActivity.this, "Comunicazioni"));
                    }
                }, true);
            }
        });

        binding.metEmail.setText(data.getEmail());

        binding.metName.setText(data.getName());
        binding.metSurname.setText(data.getSurname());

        binding.metPhone.setText(data.getPhone());

        // The edit pattern is applied with Locale.ITALY, the same locale isDateValid and saveData
        // use when parsing, so the text shown here can be parsed back; a null birth date leaves
        // the field empty, which checkInputs then rejects.
        if (data.getBirthDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.user_data_edit_date_pattern), Locale.ITALY);
            binding.metBirthday.setText(sdf.format(data.getBirthDate()));
        }

        // Setting the radio group and switches fires their change listeners, which show the save
        // button and set the edit flag.
        binding.radioGender.check(data.isMale() ? R.id.radio_male : R.id.radio_female);

        binding.swmNewsletter.setChecked(data.isNewsletter());
        binding.swmSms.setChecked(data.isSms());

        // Runs after all the fields are filled, so the watcher and listener calls above are undone
        // and the form starts unmodified with save hidden.
        edit = false;
        binding.btnSave.setVisibility(View.GONE);
    }

    private void setupTextFieldsAndButton() {

        binding.btnSave.setVisibility(View.GONE);

        // Shared by name, surname and phone: any text change marks the form as edited and shows
        // save.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edit = true;
                binding.btnSave.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Formats the birthday input as a date, adding slash spans and a leading zero where needed
        TextWatcher date_watcher = new TextWatcher() {
            final int[] indices = new int[]{
                    2, 4};

            private boolean mChangeWasAddition;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records whether characters were added, so afterTextChanged inserts a leading
                // zero only while typing forward and never while deleting.
                mChangeWasAddition = count > before;
            }

            @Override
            public void afterTextChanged(Editable s) {
                edit = true;
                binding.btnSave.setVisibility(View.VISIBLE);

                if (mChangeWasAddition) {
                    // On reaching three characters, a third digit of 2 or more is moved right and
                    // replaced by 0. Typing "123" becomes "1203". The replace and append below
                    // re-enter this watcher; the replace is not an addition and the append leaves
                    // four characters, so the nested calls never prepend a second zero.
                    if (s.length() == 3) {

                        int return_val = Character.getNumericValue(s.charAt(2));
                        if (return_val >= 2)
                            prependLeadingZero(s);
                    }
                }

                // Old spans are removed first so positions that no longer exist after a deletion
                // lose their marker, and spans do not pile up on each change.
                Object[] spansToRemove = s.getSpans(0, s.length(), SlashSpan.class);
                for (Object span : spansToRemove)
                    s.removeSpan(span);

                addDateSlash(s, indices);
            }

            private void prependLeadingZero(Editable s) {
                char char_to_move = s.charAt(2);
                s.replace(2, 3, "0");
                s.append(char_to_move);
            }

            private void addDateSlash(Editable s, int[] indices) {
                int len = s.length();

                // An index is marked only when the text is at least that long, so "1" has no span,
                // "12" has one and "1203" has two.
                for (int index : indices)
                    if (index <= len) {
                        s.setSpan(new SlashSpan(), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
            }
        };

        binding.metName.addTextChangedListener(textWatcher);
        binding.metSurname.addTextChangedListener(textWatcher);
        binding.metPhone.addTextChangedListener(textWatcher);
        binding.metBirthday.addTextChangedListener(date_watcher);

        // Gender and both switches mark the form as edited just like the text fields.
        binding.radioGender.setOnCheckedChangeListener((group, checkedId) -> {
            binding.btnSave.setVisibility(View.VISIBLE);
            edit = true;
        });

        binding.swmNewsletter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.btnSave.setVisibility(View.VISIBLE);
            edit = true;
        });

        binding.swmSms.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.btnSave.setVisibility(View.VISIBLE);
            edit = true;
        });

        binding.btnSave.setOnClickListener(view -> {

            // Nothing is sent unless every field passes; checkInputs sets an error on each failing
            // field instead of stopping at the first one.
            if (checkInputs())
                saveData();
        });
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, back shows a confirm dialog and leaves only through its exit
        // button; otherwise it leaves at once.
        if (edit) {
            showDialog(R.string.dialog_alert, R.string.dialog_confirm_exit, R.string.dialog_exit,
                    R.string.dialog_cancel, (dialog, which) -> UserDataEditActivity.super.onBackPressed(), true);
        } else
            super.onBackPressed();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    private boolean checkInputs() {
        boolean result = true;
        if (TextUtils.isEmpty(binding.metName.getText())) {
            binding.metName.setError(getString(R.string.insert_name));
            result = false;
        }
        if (TextUtils.isEmpty(binding.metSurname.getText())) {
            binding.metSurname.setError(getString(R.string.insert_surname));
            result = false;
        }
        // A phone number must have between 8 and 15 characters inclusive; only the length is
        // checked.
        if (TextUtils.isEmpty(binding.metPhone.getText())
                || binding.metPhone.getText().toString().length() < 8
                || binding.metPhone.getText().toString().length() > 15) {
            binding.metPhone.setError(getString(R.string.insert_valid_phone));
            result = false;
        }

        // Birthday text shorter than 8 characters is rejected before parsing; longer text must
        // still parse in the edit pattern and lie before the current moment.
        if (TextUtils.isEmpty(binding.metBirthday.getText())
                || binding.metBirthday.getText().toString().length() < 8
                || !isDateValid(binding.metBirthday.getText().toString())) {
            binding.metBirthday.setError(getString(R.string.date_not_valid));
            result = false;
        }

        return result;
    }

    /**
     * Parsing is strict, so impossible days or months throw ParseException and give false. A date
     * equal to or later than now also gives false, because only dates strictly before new Date()
     * pass.
     */
    private boolean isDateValid(String date) {
        try {
            SimpleDateFormat dataFormat = new SimpleDateFormat(getString(R.string.user_data_edit_date_pattern), Locale.ITALY);
            dataFormat.setLenient(false);

            Date date2 = new Date();
            Date date3 = dataFormat.parse(date);
            return date2.after(date3);
        } catch (ParseException e) {
            return false;
        }
    }

    private void saveData() {
        if (Utils.isDeviceConnected(this)) {
            // This parser is not strict, unlike the one in isDateValid. If parsing fails, the
            // exception is only printed and birthdate stays null for the request.
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.user_data_edit_date_pattern), Locale.ITALY);
            Date birthdate = null;
            try {
                birthdate = sdf.parse(binding.metBirthday.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The request sends the values as they sit in the form; the email and identifier are
            // not part of it.
            userViewModel.modifyUserDetails(new UserDetails(
                    binding.metName.getText().toString(),
                    binding.metSurname.getText().toString(),
                    birthdate,
                    binding.metPhone.getText().toString(),
                    binding.radioGender.getCheckedRadioButtonId() == R.id.radio_male,
                    binding.swmNewsletter.isChecked(),
                    binding.swmSms.isChecked()
            ));
        } else
            showSnackBar(R.string.error_connection, binding.coordinatorLayout);
    }
}
