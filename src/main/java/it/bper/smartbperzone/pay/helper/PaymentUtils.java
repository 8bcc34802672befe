/*
 * Drives a card-entry form: it maps card brands to drawables, mirrors the card number, expiry date
 * and holder name into preview TextViews as the user types, and validates the three fields. The
 * number and expiry watchers re-apply SpaceSpan or SlashSpan marks to both the input and a copy
 * that is padded with placeholder characters and shown as the preview. When a field reaches full
 * length, its watcher calls validateEditText. Two static flags, shared by every watcher, gate
 * automatic focus moves: onTextChanged sets its flag, and the first successful validation moves
 * focus to nextInput and clears it, so focus advances at most once per edit.
 */
package it.bper.smartbperzone.pay.helper;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import it.bper.model.server.CreditCard;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.SlashSpan;
import it.bper.smartbperzone.shared.SpaceSpan;

import java.util.Calendar;
import java.util.regex.Pattern;

public class PaymentUtils {


    /**
     * Reset on every card-number change and cleared after a valid number has requested focus.
     * Because afterTextChanged can validate twice for one edit, this flag keeps the second call
     * from moving focus again.
     */
    private static boolean canCardNumberChangeFocus = true;
    private static boolean canExpirationDateChangeFocus = true;

    /**
     * Matches the brand string exactly and with case sensitivity; any other string gets the
     * generic icon. A null brand makes the string switch throw NullPointerException.
     */
    public static int getCardDrawableByBrand(String brand) {
        switch (brand) {

            case "VISA":
                return R.drawable.card_visa;

            case "MASTERCARD":
                return R.drawable.card_mastercard;

            case "DINERS":
                return R.drawable.card_diners;

            case "AMEX":
                return R.drawable.card_amex;

            case "MAESTRO":
                return R.drawable.card_maestro;

            default:
                return R.drawable.ic_card;
        }
    }

    /**
     * Same mapping as getCardDrawableByBrand, keyed by the enum; NONE falls to the generic icon.
     */
    private static int getCardDrawable(CreditCard.CreditCardType type) {
        switch (type) {
            case MAESTRO:
                return R.drawable.card_maestro;
            case DINERS:
                return R.drawable.card_diners;
            case AMEX:
                return R.drawable.card_amex;
            case MASTERCARD:
                return R.drawable.card_mastercard;
            case VISA:
                return R.drawable.card_visa;
            default:
                return R.drawable.ic_card;
        }
    }

    /**
     * Classifies only a four-character prefix. Every pattern is anchored to exactly four digits,
     * so any other length yields NONE. Checks run in order: "5018" fails the 5[1-5] MasterCard
     * range and reaches the Maestro list, "2221" is MasterCard, and "3056" is Diners.
     */
    private static CreditCard.CreditCardType getCreditCardType(String cardNumberPreview) {

        if (Pattern.matches("^4[0-9]{3}$", cardNumberPreview))
            return CreditCard.CreditCardType.VISA;

        else if (Pattern.matches("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)$", cardNumberPreview))
            return CreditCard.CreditCardType.MASTERCARD;
        else if (Pattern.matches("^3[47][0-9]{2}$", cardNumberPreview))
            return CreditCard.CreditCardType.AMEX;
        else if (Pattern.matches("^3(?:0[0-5]|[68][0-9])[0-9]$", cardNumberPreview))
            return CreditCard.CreditCardType.DINERS;
        else if (Pattern.matches("^(5018|5020|5038|6304|6759|6761|6763)$", cardNumberPreview))
            return CreditCard.CreditCardType.MAESTRO;
        else
            return CreditCard.CreditCardType.NONE;
    }

    /**
     * Return text watcher responsible to track credit card number input
     * It shows card brand logo and mask card number into supplied preview
     *
     * @return instance of textWatcher
     */
    public static TextWatcher getCreditCardNumberTextWatcher(ImageView imvCreditCard, TextInputEditText metCreditCardNumber, EditText nextInput, TextInputLayout tilCreditCardNumber, TextView tvPreviewCardNumber, boolean deletion) {

        // The initial preview is 16 placeholder characters grouped 4-4-4-4, shown before any input
        // arrives.
        Editable ePlaceHolder = Editable.Factory.getInstance().newEditable("");

        for (int i = 0; i < 16; i++)
            ePlaceHolder.append((char) 8226);

        addSpans(ePlaceHolder, new int[]{4, 8, 12});
        tvPreviewCardNumber.setText(ePlaceHolder);

        return new TextWatcher() {

            // Set in onTextChanged and read in afterTextChanged, which Android calls afterwards
            // for the same edit.
            private CreditCard.CreditCardType creditCardType = CreditCard.CreditCardType.NONE;

            // Define different space index positions for different card brands.
            private final int[] AMEX_AND_DINERS_SPACE_INDICES = new int[]{4, 10};
            private final int[] DEFAULT_SPACE_INDICES = new int[]{4, 8, 12};
            private final int[] MAESTRO_SPACE_INDICES = new int[]{4, 8, 12, 16};


            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Fewer than four characters can't be classified, so the type falls back to NONE
                // with the generic icon. From four characters on, only the first four decide the
                // type.
                if (charSequence.length() < 4) {
                    creditCardType = CreditCard.CreditCardType.NONE;
                    Picasso.get().load(R.drawable.ic_card).into(imvCreditCard);
                } else {
                    creditCardType = getCreditCardType(charSequence.toString().substring(0, 4));
                    Picasso.get().load(getCardDrawable(creditCardType)).into(imvCreditCard);
                }


                // The counter and the length filter are reset on every change to the current
                // type's max, so a brand change mid-entry re-limits the field.
                if (creditCardType != null)
                    tilCreditCardNumber.setCounterMaxLength(creditCardType.getMaxChars());
                if (creditCardType != null)
                    metCreditCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(creditCardType.getMaxChars())});

                // Re-arms automatic focus for this edit.
                canCardNumberChangeFocus = true;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Each delete re-enters this watcher, so surplus characters beyond the type's max
                // are removed one per pass until the length fits.
                if (creditCardType != null && editable.length() > creditCardType.getMaxChars())
                    editable.delete(editable.length() - 1, editable.length());
                else {
                    // A full-length number is validated both before and after re-spacing; the
                    // shared flag keeps focus from moving twice.
                    if (editable.length() == creditCardType.getMaxChars())
                        validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, nextInput, deletion);

                    // Old SpaceSpan marks are dropped first, because a type change can move the
                    // group boundaries.
                    Object[] toRemoveSpans = editable.
                            getSpans(0, editable.length(), SpaceSpan.class);
                    for (Object span : toRemoveSpans) {
                        editable.removeSpan(span);
                    }

                    // The preview copy starts from the typed text and is padded up to
                    // getPreviewChars. For example, with 16 preview characters and 6 typed, the
                    // loop adds 10 placeholders; when the input is already that long, it adds
                    // none.
                    Editable editablePlaceholder = Editable.Factory.getInstance().newEditable(editable);

                    for (int i = 0; i < creditCardType.getPreviewChars() - editable.length(); i++)
                        editablePlaceholder.append((char) 8226);

                    // Input and preview get the same grouping, so the preview lines up with the
                    // field. For NONE only the preview is spaced, and the typed text shows no
                    // gaps.
                    switch (creditCardType) {
                        case VISA:
                        case MASTERCARD:
                            addSpans(editable, DEFAULT_SPACE_INDICES);
                            addSpans(editablePlaceholder, DEFAULT_SPACE_INDICES);
                            break;
                        case MAESTRO:
                            addSpans(editable, MAESTRO_SPACE_INDICES);
                            addSpans(editablePlaceholder, MAESTRO_SPACE_INDICES);
                            break;
                        case DINERS:
                            addSpans(editable, AMEX_AND_DINERS_SPACE_INDICES);
                            addSpans(editablePlaceholder, AMEX_AND_DINERS_SPACE_INDICES);
                            break;
                        case AMEX:
                            addSpans(editable, AMEX_AND_DINERS_SPACE_INDICES);
                            addSpans(editablePlaceholder, AMEX_AND_DINERS_SPACE_INDICES);
                            break;
                        case NONE:
                            addSpans(editablePlaceholder, DEFAULT_SPACE_INDICES);
                            break;
                    }

                    if (editable.length() == creditCardType.getMaxChars())
                        validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, nextInput, deletion);

                    tvPreviewCardNumber.setText(editablePlaceholder);
                }
            }
        };
    }

    /**
     * Return text watcher responsible to track credit card expiration date input
     * It masks the expiration date into supplied preview
     *
     * @return instance of textWatcher
     */
    public static TextWatcher getExpirationDateTextWatcher(EditText edtExpirationDate, EditText nextInput, TextView tvPreviewExpirationDate, boolean deletion) {

        // The initial expiry preview is four placeholders with a slash span on the second
        // character.
        Editable ePlaceHolder = Editable.Factory.getInstance().newEditable("");

        for (int i = 0; i < 4; i++)
            ePlaceHolder.append((char) 8226);

        addDateSlash(ePlaceHolder, 2);
        tvPreviewExpirationDate.setText(ePlaceHolder);

        return new TextWatcher() {

            // indexOfSlash is the number of month digits (1 or 2). sSlash is set when this pass
            // found a typed '/'. slashShowed records whether the slash span was placed on the
            // input, and it is recomputed on each pass.
            int indexOfSlash = 0;
            boolean sSlash = false;
            boolean slashShowed = false;

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                canExpirationDateChangeFocus = true;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Skips the nested call fired by the replace below, which strips a typed '/'; the
                // outer call then carries on with the stripped text.
                if (sSlash) {
                    sSlash = false;
                    return;
                }

                int temp = editable.toString().indexOf("/");
                sSlash = editable.toString().contains("/");


                // An explicit '/' after one or two characters fixes the month length; otherwise it
                // is derived from the digits. Once the slash span is shown, the length is kept
                // until deleting makes slashShowed false again. For example, "3" gives 1, "12"
                // gives 2 and "1/" gives 1.
                if (!slashShowed && sSlash && temp > 0 && temp < 3)
                    indexOfSlash = temp;
                else if (!slashShowed)
                    indexOfSlash = getMonthCharacterCount(editable.toString(), false);

                if (sSlash) {
                    String str = editable.toString().replace("/", "");
                    editable.replace(0, editable.length(), str);
                }

                // The max length is the month digits plus two year digits: 3 for a one-digit
                // month, 4 for two. One extra character is trimmed per pass, and the delete
                // re-enters the watcher.
                if ((indexOfSlash == 1 && editable.length() > 3) || (indexOfSlash == 2 && editable.length() > 4))
                    editable.delete(editable.length() - 1, editable.length());
                else {
                    if ((indexOfSlash == 1 && editable.length() >= 3) || (indexOfSlash == 2 && editable.length() >= 4))
                        validateEditText(edtExpirationDate, EditTextValidationType.EXPIRY_DATE, nextInput, deletion);

                    Object[] toRemoveSpans = editable.getSpans(0, editable.length(), SlashSpan.class);

                    for (Object span : toRemoveSpans)
                        editable.removeSpan(span);

                    Editable ePlaceHolder = Editable.Factory.getInstance().newEditable(editable);

                    // Pads the preview to month+2 characters; for example, "12" with a two-digit
                    // month gets two placeholders.
                    int numberOfPlaceholders = indexOfSlash + 2 - ePlaceHolder.length();

                    for (int i = 0; i < numberOfPlaceholders; i++)
                        ePlaceHolder.append((char) 8226);

                    // The slash is a span on the last month character, not a real '/', so the text
                    // holds digits only. The input gets the span only once it is long enough.
                    addDateSlash(ePlaceHolder, indexOfSlash);
                    slashShowed = addDateSlash(editable, indexOfSlash);

                    tvPreviewExpirationDate.setText(ePlaceHolder);

                }

            }
        };
    }

    /**
     * Mirrors the holder name in upper case into the preview, and falls back to the placeholder
     * string when the field is emptied.
     */
    public static TextWatcher getCardHolderTextWatcher(TextView tvPreviewCardHolder) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                tvPreviewCardHolder.setText(editable.toString().toUpperCase());

                if (editable.length() == 0)
                    tvPreviewCardHolder.setText(R.string.credit_card_holder_name_placeholder);
            }
        };
    }

    /**
     * Return true if supplied card data are valid, false otherwise
     */
    public static boolean validateAllInputs(EditText edtCreditCardNumber, EditText edtExpirationDate, EditText edtCardHolderName, boolean validateCreditCardNumber) {

        boolean validCardHolder = false,
                validExpirationDate = false,
                validCC = false;

        // All three validators run without short-circuiting, so each field shows its own error.
        // The flag is passed as errorCheck. When it is true, the card number is only checked for
        // being non-empty and the result ignores validCC; the expiry and holder checks are
        // unaffected. Since nextFocus is null here, no focus moves.
        validCC = validateEditText(edtCreditCardNumber, PaymentUtils.EditTextValidationType.CREDIT_CARD, null, validateCreditCardNumber);
        validExpirationDate = validateEditText(edtExpirationDate, PaymentUtils.EditTextValidationType.EXPIRY_DATE, null, validateCreditCardNumber);
        validCardHolder = validateEditText(edtCardHolderName, PaymentUtils.EditTextValidationType.EMPTY, null, validateCreditCardNumber);

        return validCardHolder && (validCC || validateCreditCardNumber) && validExpirationDate;
    }

    /**
     * Return true if supplied edittext return is valid, false otherwise
     */
    public static boolean validateEditText(EditText editText, PaymentUtils.EditTextValidationType editTextValidationType, EditText nextFocus, boolean errorCheck) {

        // Empty input always fails with the mandatory-field error, whatever the type or
        // errorCheck; for EMPTY this is the only check.
        String errorMsg = "";
        boolean valid = true;

        Editable editable = editText.getText();

        if (TextUtils.isEmpty(editable)) {
            editText.setError(editText.getContext().getString(R.string.obbligatory_field));
            return false;
        }

        switch (editTextValidationType) {
            case CREDIT_CARD:

                // When errorCheck is true, any non-empty number is accepted without the format
                // check or a focus move.
                if (errorCheck)
                    return true;

                if (!validateCreditCard(editable)) {
                    valid = false;
                    errorMsg = editText.getContext().getString(R.string.credit_card_number_not_valid);
                } else {
                    // Focus moves only if the flag is still set from the last text change. The
                    // flag is cleared even when nextFocus is null.
                    if (canCardNumberChangeFocus && nextFocus != null)
                        nextFocus.requestFocus();

                    canCardNumberChangeFocus = false;
                }

                break;
            case EXPIRY_DATE:

                // Both expiry failures show the same error string.
                if (!validateExpiryDateLength(editable)) {
                    valid = false;
                    errorMsg = editText.getContext().getString(R.string.expiration_year_not_valid);
                } else if (!validateExpiryDateYear(editable)) {
                    valid = false;
                    errorMsg = editText.getContext().getString(R.string.expiration_year_not_valid);
                } else {
                    if (canExpirationDateChangeFocus && nextFocus != null)
                        nextFocus.requestFocus();
                    canExpirationDateChangeFocus = false;
                }

                break;
            default:
                break;
        }

        if (!valid)
            editText.setError(errorMsg);

        return valid;
    }

    /**
     * Needs a classifiable prefix, a length within that type's min and max, and a match on the
     * anchored full-number regex. For VISA the length must equal exactly the min or the max, and
     * the regex itself allows only 13 or 16 digits starting with 4.
     */
    private static boolean validateCreditCard(Editable editable) {

        if (editable.length() < 4)
            return false;

        CreditCard.CreditCardType creditCardType = getCreditCardType(editable.toString().substring(0, 4));

        if (editable.length() > creditCardType.getMaxChars() || editable.length() < creditCardType.getMinChars())
            return false;

        if (creditCardType == CreditCard.CreditCardType.VISA && editable.length() != creditCardType.getMinChars() && editable.length() != creditCardType.getMaxChars())
            return false;

        return Pattern.matches("^(?:4[0-9]{12}(?:[0-9]{3})?|(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}|3[47][0-9]{13}|3(?:0[0-5]|[68][0-9])[0-9]{11,16}|6(?:011|5[0-9]{2})[0-9]{12}|(?:2131|1800|35\\d{3})\\d{11}|(5018|5020|5038|6304|6759|6761|6763)[0-9]{8,15})$", editable);
    }


    /**
     * The valid length is the month digits plus two. yearCheck=true makes a three-character entry
     * starting with 1 a one-digit month, so "125" is month 1, year 25.
     */
    private static boolean validateExpiryDateLength(Editable editable) {

        int monthCharacterCount = getMonthCharacterCount(editable.toString(), true);

        return (monthCharacterCount == 1 && editable.length() == 3) || (monthCharacterCount == 2 && editable.length() == 4);

    }

    /**
     * Logs the raw entry to Crashlytics, then takes the last two digits plus 2000; the year must
     * be between the current year and 20 years on, inclusive. A two-digit month of 00 is rejected.
     * parseInt throws NumberFormatException on non-digits. The length check runs first in
     * validateEditText, so the substrings fit the month count.
     */
    private static boolean validateExpiryDateYear(Editable editable) {

        FirebaseCrashlytics.getInstance().log("ExpirationYearValidator " + editable);
        int year, monthCharacterCount;

        String test = editable.toString();
        monthCharacterCount = getMonthCharacterCount(test, true);

        if (monthCharacterCount == 1 && editable.length() == 3)
            year = Integer.parseInt(editable.toString().substring(1, 3)) + 2000;
        else {
            if (Integer.parseInt(test.substring(0, 2)) == 0)
                return false;
            year = Integer.parseInt(editable.toString().substring(2, 4)) + 2000;
        }

        return !(year < Calendar.getInstance().get(Calendar.YEAR) ||
                year > Calendar.getInstance().get(Calendar.YEAR) + 20);

    }

    /**
     * Marks the character at indexOfSlash-1 and returns true, or adds nothing and returns false
     * when the text is shorter than indexOfSlash.
     */
    private static boolean addDateSlash(Editable editable, int indexOfSlash) {

        if (indexOfSlash <= editable.length()) {
            editable.setSpan(new SlashSpan(), indexOfSlash - 1, indexOfSlash, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }
        return false;
    }

    /**
     * Indices are 1-based: each index not beyond the length puts a SpaceSpan on the character
     * before it. For example, {4,8,12} on 10 characters marks characters 3 and 7 only.
     */
    private static void addSpans(Editable editable, int spaceIndices[]) {

        int length = editable.length();

        for (int spaceIndex : spaceIndices)
            if (spaceIndex <= length)
                editable.setSpan(new SpaceSpan(), spaceIndex - 1, spaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Return an integer value to decide length of text field based on expiration date input
     * if month is 1 or 2 return 2, otherwise for month with 3 and more return 1
     *
     * @param str value of expiration date field
     * @return number of characters for month
     */
    private static int getMonthCharacterCount(String str, boolean yearCheck) {

        int mnumericValue = 2;

        // A first digit above 1, or a 1 followed by a digit above 2, forces a one-digit month: "3"
        // and "13" give 1, while "12" and "0" give 2. With yearCheck, a three-character entry
        // starting with 1, such as "112", also gives 1. An empty string gives 2.
        if (str.length() == 1 && Character.getNumericValue(str.charAt(0)) > 1)
            mnumericValue = 1;
        else if (str.length() > 1 && Character.getNumericValue(str.charAt(0)) == 1 && Character.getNumericValue(str.charAt(1)) > 2)
            mnumericValue = 1;
        else if (str.length() > 1 && Character.getNumericValue(str.charAt(0)) > 1)
            mnumericValue = 1;
        else if (yearCheck && str.length() == 3 && Character.getNumericValue(str.charAt(0)) == 1)
            mnumericValue = 1;
        else
            mnumericValue = 2;

        return mnumericValue;
    }

    /**
     * Picks the check run by validateEditText; EMPTY means only the non-empty test.
     */
    public enum EditTextValidationType {
        CREDIT_CARD,
        EXPIRY_DATE,
        EMPTY
    }
}
