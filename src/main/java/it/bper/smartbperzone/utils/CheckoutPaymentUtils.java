/*
 * Formats and validates the card-payment form. Text watchers for card number, expiry date and
 * holder name copy each keystroke into a preview TextView, and the same validators run both while
 * typing and at submit time. Card number and expiry date are grouped with SpaceSpan and SlashSpan
 * markers on single characters instead of inserted characters, so the field text stays digits only
 * and the regular expressions match it directly. The brand found from the first four digits sets
 * the logo, the length limit, the grouping and the preview padding. Two static flags, shared by
 * every watcher, let a successful validation while typing move focus to the next field once per
 * edit.
 */
package it.bper.smartbperzone.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckoutPaymentUtils {

    /**
     * Maps a brand string to a logo. Matching is exact and case-sensitive, and any other value
     * gets the wallet icon. A null brand throws a NullPointerException, because Java's switch on a
     * String dereferences it.
     */
    public static int getCardDrawableByBrand(String brand) {
        switch (brand) {
            case "VISA":
                return R.drawable.card_visa;
            case "MASTERCARD":
                return R.drawable.card_mastercard;
            case "MAESTRO":
                return R.drawable.card_maestro;
            case "DINERS":
                return R.drawable.card_diners;
            case "AMEX":
                return R.drawable.card_amex;
            default:
                return R.drawable.ic_wallet;
        }
    }

    /**
     * Enum counterpart used by the card-number watcher; NONE falls to the wallet icon.
     */
    private static int getCardDrawable(CreditCard.CreditCardType cardType) {
        switch (cardType) {
            case VISA:
                return R.drawable.card_visa;
            case MASTERCARD:
                return R.drawable.card_mastercard;
            case MAESTRO:
                return R.drawable.card_maestro;
            case DINERS:
                return R.drawable.card_diners;
            case AMEX:
                return R.drawable.card_amex;
            default:
                return R.drawable.ic_wallet;
        }
    }

    /**
     * Classifies a card from exactly four leading digits. Each pattern is anchored, so longer or
     * shorter input gives NONE. Checks run in order and the first match wins: "2221" is
     * MASTERCARD, "3056" fails the 34/37 AMEX test and matches DINERS, and "5018" falls outside
     * the 51-55 Mastercard range and reaches MAESTRO. The patterns are compiled on every call.
     */
    private static CreditCard.CreditCardType getCreditCardType(String ccNumberStart) {

        // Visa regex
        String visaRegexString = "^4[0-9]{3}$";

        Pattern visaPattern = Pattern.compile(visaRegexString);
        Matcher visaMatcher = visaPattern.matcher(ccNumberStart);

        if (visaMatcher.matches()) {
            return CreditCard.CreditCardType.VISA;
        }

        // Mastercard Regex
        String mcRegexString = "^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)$";

        Pattern mcPattern = Pattern.compile(mcRegexString);
        Matcher mcMatcher = mcPattern.matcher(ccNumberStart);

        if (mcMatcher.matches()) {
            return CreditCard.CreditCardType.MASTERCARD;
        }

        // American Express Regex
        String amexRegexString = "^3[47][0-9]{2}$";

        Pattern amexPattern = Pattern.compile(amexRegexString);
        Matcher amexMatcher = amexPattern.matcher(ccNumberStart);

        if (amexMatcher.matches()) {
            return CreditCard.CreditCardType.AMEX;
        }

        // Diners Club Regex
        String dinersRegexString = "^3(?:0[0-5]|[68][0-9])[0-9]$";

        Pattern dinersPattern = Pattern.compile(dinersRegexString);
        Matcher dinersMatcher = dinersPattern.matcher(ccNumberStart);

        if (dinersMatcher.matches()) {
            return CreditCard.CreditCardType.DINERS;
        }

        // Maestro Regex
        String maestroRegexString = "^(5018|5020|5038|6304|6759|6761|6763)$";

        Pattern maestroPattern = Pattern.compile(maestroRegexString);
        Matcher maestroMatcher = maestroPattern.matcher(ccNumberStart);

        if (maestroMatcher.matches()) {
            return CreditCard.CreditCardType.MAESTRO;
        }

        return CreditCard.CreditCardType.NONE;
    }

    /**
     * Sets the preview to sixteen bullets before any typing, then returns a watcher meant for
     * metCreditCardNumber. On every change it updates the logo, the counter on layout, the input
     * filter and tvPreview.
     */
    public static TextWatcher getCreditCardNumberTextWatcher(
            ImageView imvCreditCard,
            TextInputEditText metCreditCardNumber,
            EditText mediNextFocus,
            TextInputLayout layout,
            TextView tvPreview) {

        Editable previewText = Editable.Factory
                .getInstance()
                .newEditable("");

        for (int i = 0; i < 16; i++) {
            previewText.append('\u2022');
        }

        // addSpans marks the character just before each index, here the bullets at positions 3, 7
        // and 11.
        addSpans(previewText, new int[]{4, 8, 12});
        tvPreview.setText(previewText);

        return new TextWatcher() {
            // The type persists between callbacks. It is recomputed from the first four
            // characters whenever the length is 4 or more, and reset below 4.
            private CreditCard.CreditCardType creditCardType = CreditCard.CreditCardType.NONE;

            // Group boundaries, counted as digits before each marker: {4, 10} gives 4-6-rest, {4,
            // 8, 12} gives 4-4-4-rest, and the Maestro set adds a fourth boundary after 16 digits.
            private final int[] AMEX_AND_DINERS_SPACE_INDICES = {4, 10};
            private final int[] DEFAULT_SPACE_INDICES = {4, 8, 12};
            private final int[] MAESTRO_SPACE_INDICES = {4, 8, 12, 16};

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            } // nothing to do here

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Type detection needs four digits. Below that the logo returns to the wallet and
                // the NONE limits apply, so deleting back past the prefix undoes the previous
                // brand.
                if (s.length() >= 4) {

                    this.creditCardType = getCreditCardType(s.toString().substring(0, 4));

                    Picasso.get()
                            .load(getCardDrawable(this.creditCardType))
                            .into(imvCreditCard);
                } else if (s.length() < 4) {

                    this.creditCardType = CreditCard.CreditCardType.NONE;

                    Picasso.get()
                            .load(R.drawable.ic_wallet)
                            .into(imvCreditCard);
                }

                // The counter and the LengthFilter both take getMaxChars of the detected type, so
                // they change as soon as a fourth digit decides the brand.
                if (this.creditCardType != null) {
                    layout.setCounterMaxLength(creditCardType.getMaxChars());
                    metCreditCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.creditCardType.getMaxChars())});
                }

                /**
                 * We allow to request focus on the next field.
                 */
                canCardNumberChangeFocus = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

                // If the text still exceeds the limit, for example a pasted number checked against
                // an older, larger limit, the last character is removed. The deletion edits the
                // Editable and runs this watcher again, so one character goes per nested call
                // until the text fits, and returning here leaves the formatting to that call.
                if (this.creditCardType != null && s.length() > this.creditCardType.getMaxChars()) {
                    s.delete(s.length() - 1, s.length());
                    return;
                }

                // Reaching the brand's maximum length runs a full validation, which either sets an
                // error or moves focus to mediNextFocus.
                if (s.length() == this.creditCardType.getMaxChars()) {
                    CheckoutPaymentUtils.validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, mediNextFocus);
                }

                // Old markers are removed before regrouping because the brand, and with it the
                // group positions, can change on any keystroke. The preview is copied after this
                // step so it starts without them.
                for (Object spacesToRemove : s.getSpans(0, s.length(), SpaceSpan.class)) {
                    s.removeSpan(spacesToRemove);
                }

                Editable correctedPreview = Editable.Factory
                        .getInstance()
                        .newEditable(s);

                // Pads with bullets up to the brand's preview length. When the text is already
                // that long or longer, the loop does nothing.
                for (int i = 0; i < this.creditCardType.getPreviewChars() - s.length(); i++) {
                    correctedPreview.append('\u2022');
                }

                // NONE groups only the preview, leaving the typed digits ungrouped until a brand
                // is known; DINERS uses the AMEX layout.
                switch (this.creditCardType) {
                    case NONE:
                        addSpans(correctedPreview, DEFAULT_SPACE_INDICES);
                        break;
                    case MASTERCARD:
                    case VISA:
                        CheckoutPaymentUtils.addSpans(s, DEFAULT_SPACE_INDICES);
                        CheckoutPaymentUtils.addSpans(correctedPreview, DEFAULT_SPACE_INDICES);
                        break;

                    case AMEX:
                        CheckoutPaymentUtils.addSpans(s, AMEX_AND_DINERS_SPACE_INDICES);
                        CheckoutPaymentUtils.addSpans(correctedPreview, AMEX_AND_DINERS_SPACE_INDICES);
                        break;
                    case DINERS:
                        CheckoutPaymentUtils.addSpans(s, AMEX_AND_DINERS_SPACE_INDICES);
                        CheckoutPaymentUtils.addSpans(correctedPreview, AMEX_AND_DINERS_SPACE_INDICES);
                        break;
                    case MAESTRO:
                        addSpans(s, MAESTRO_SPACE_INDICES);
                        CheckoutPaymentUtils.addSpans(correctedPreview, MAESTRO_SPACE_INDICES);
                        break;
                }

                if (s.length() == this.creditCardType.getMaxChars()) {
                    CheckoutPaymentUtils.validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, mediNextFocus);
                }

                tvPreview.setText(correctedPreview);
            }
        };
    }

    /**
     * Works like the card-number watcher, but for month and year typed without a stored separator.
     * The text is kept as MYY or MMYY, and the slash is a SlashSpan after the month digits. The
     * preview starts as four bullets with the slash after the second.
     */
    public static TextWatcher getExpirationDateTextWatcher(
            EditText metExpirationDate,
            EditText mediNextFocus,
            TextView tvPreview) {
        Editable previewText = Editable.Factory
                .getInstance()
                .newEditable("");

        for (int i = 0; i < 4; i++) {
            previewText.append('\u2022');
        }

        CheckoutPaymentUtils.addDateSlash(previewText, 2);

        tvPreview.setText(previewText);

        return new TextWatcher() {

            // indexOfSlash is the month length, 1 or 2, after which the slash appears. Once
            // isSlashShowed is true it stays fixed until the text is too short to hold the slash.
            // isSlashString makes the watcher skip the nested callback caused by stripping a typed
            // '/'.
            int indexOfSlash = 0;
            boolean isSlashString = false;
            boolean isSlashShowed = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            } // nothing to do here

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * We allow to request focus on the next field.
                 */
                canExpirationDateChangeFocus = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

                // This is the nested callback from the s.replace below; the text is already clean,
                // so only the flag is reset.
                if (this.isSlashString) {
                    this.isSlashString = false;
                    return;
                }
                int indexOfSlashCurrentString = s.toString().indexOf("/");

                this.isSlashString = s.toString().contains("/");

                // A '/' typed after one or two digits sets the month length directly, e.g. "3/"
                // gives 1. Otherwise it is inferred from the digits: "3" gives 1, while "0" or "1"
                // give 2 because a second month digit may follow.
                if (!isSlashShowed && isSlashString && indexOfSlashCurrentString > 0 && indexOfSlashCurrentString < 3) {
                    this.indexOfSlash = indexOfSlashCurrentString;
                } else if (!isSlashShowed) {
                    this.indexOfSlash =
                            CheckoutPaymentUtils.getMonthCharacterCount(
                                    s.toString(),
                                    false);
                }

                // Typed slashes are removed from the text. The replacement re-enters this watcher,
                // which returns at once because isSlashString is set.
                if (this.isSlashString) {
                    String sansSlashString = s.toString().replace("/", "");
                    s.replace(0, s.length(), sansSlashString);
                }

                // Caps the text at month plus two year digits, 3 or 4 characters; the nested
                // callback from the deletion completes the formatting.
                if ((this.indexOfSlash == 1 && s.length() > 3) ||
                        (this.indexOfSlash == 2 && s.length() > 4)) {
                    s.delete(s.length() - 1, s.length());
                    return;
                }

                // Validates as soon as the two year digits are present.
                if ((this.indexOfSlash == 1 && s.length() >= 3) ||
                        (this.indexOfSlash == 2 && s.length() >= 4)) {
                    CheckoutPaymentUtils.validateEditText(metExpirationDate, EditTextValidationType.EXPIRY_DATE, mediNextFocus);
                }

                for (Object slashToRemove : s.getSpans(0, s.length(), SlashSpan.class)) {
                    s.removeSpan(slashToRemove);
                }

                Editable previewText = Editable.Factory
                        .getInstance()
                        .newEditable(s);

                // The preview is padded to the month length plus two year positions. For example,
                // "0" with indexOfSlash 2 gets three bullets and shows 0•••.
                int lenghtDifference =
                        this.indexOfSlash + 2 - previewText.length();

                for (int i = 0; i < lenghtDifference; i++) {
                    previewText.append('\u2022');
                }

                CheckoutPaymentUtils.addDateSlash(previewText, this.indexOfSlash);
                // The slash is marked in the field only when it already holds indexOfSlash
                // characters. The result decides whether the month length stays fixed on the next
                // change.
                isSlashShowed = CheckoutPaymentUtils.addDateSlash(s, this.indexOfSlash);

                tvPreview.setText(previewText);
            }
        };
    }

    /**
     * Mirrors the holder name in upper case, using the default locale of String.toUpperCase. When
     * the field is cleared, it shows the placeholder string instead.
     */
    public static TextWatcher getCardHolderTextWatcher(TextView tvPreview) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvPreview.setText(s.toString().toUpperCase());

                if (s.length() == 0) {
                    tvPreview.setText(R.string.credit_card_holder_name_placeholder);
                }
            }
        };
    }

    /**
     * All three validations run before the results are combined, so each invalid field gets its
     * own error even when an earlier one fails. Passing null as the next focus keeps focus where
     * it is.
     */
    public static boolean validateAllInputs(EditText metCreditCardNumber, EditText metExpirationDate, EditText metCardHolder) {

        boolean isCreditCardValid = validateEditText(metCreditCardNumber, EditTextValidationType.CREDIT_CARD, null);

        boolean isExpirationDateValid = validateEditText(metExpirationDate, EditTextValidationType.EXPIRY_DATE, null);

        boolean isCardHolderValid = validateEditText(metCardHolder, EditTextValidationType.EMPTY, null);

        return isCardHolderValid && isCreditCardValid && isExpirationDateValid;
    }

    public enum EditTextValidationType {
        CREDIT_CARD,
        EXPIRY_DATE,
        /**
         * EMPTY gets only the non-empty check shared by every type; the switch in validateEditText
         * has no case for it.
         */
        EMPTY
    }

    /**
     * These flags are static, so every form and watcher in the process shares them. Each text
     * change sets the flag back to true, and a successful validation clears it, so focus moves at
     * most once until the next edit.
     */
    private static boolean canCardNumberChangeFocus = true;
    private static boolean canExpirationDateChangeFocus = true;

    /**
     * Empty text returns false and sets the mandatory-field error before any type-specific check.
     * After that, success may move focus to mediNextFocus, and failure sets an error on editText.
     */
    public static boolean validateEditText(EditText editText, EditTextValidationType validationType, EditText mediNextFocus) {
        boolean isValid = true;

        Editable editableString = editText.getText();

        if (TextUtils.isEmpty(editableString)) {
            editText.setError(editText.getContext().getString(R.string.obbligatory_field));
            return false;
        }

        switch (validationType) {
            case CREDIT_CARD:
                isValid = validateCreditCard(editableString);

                if (isValid) {
                    if (canCardNumberChangeFocus && mediNextFocus != null)
                        mediNextFocus.requestFocus();

                    // Cleared even when mediNextFocus is null, as in calls from validateAllInputs.
                    canCardNumberChangeFocus = false;
                } else {
                    editText.setError(editText.getContext().getString(R.string.credit_card_number_not_valid));
                }
                break;
            case EXPIRY_DATE:
                // Two stages share the same error text. The length must fit the month length
                // before the year is checked, and a failed first stage skips the second, whose
                // substrings assume that length.
                boolean isExpirationDateLengthValid = validateExpiryDateLength(editableString);
                if (!isExpirationDateLengthValid) {
                    editText.setError(editText.getContext().getString(R.string.expiration_year_not_valid));
                    isValid = false;
                    break;
                }
                isExpirationDateLengthValid = validateExpiryDateYear(editableString);
                if (isExpirationDateLengthValid) {

                    if (canExpirationDateChangeFocus && mediNextFocus != null)
                        mediNextFocus.requestFocus();

                    canExpirationDateChangeFocus = false;
                } else {
                    editText.setError(editText.getContext().getString(R.string.expiration_year_not_valid));
                    isValid = false;
                }
                break;
        }
        return isValid;
    }

    /**
     * Checks the type from the leading digits, then the length bounds, then a full-number pattern;
     * fewer than four digits fail at once.
     */
    private static boolean validateCreditCard(Editable creditCardNumber) {

        int minLength = 0;

        int maxLength = 0;

        if (creditCardNumber.length() < 4) return false;

        String cardRange = creditCardNumber.toString().substring(0, 4);

        CreditCard.CreditCardType creditCardType = getCreditCardType(cardRange);

        // The bounds come from the type of the first four digits. For prefixes that
        // getCreditCardType does not recognise, NONE's bounds apply, although the pattern below
        // still accepts some of those prefixes.
        maxLength = creditCardType.getMaxChars();
        minLength = creditCardType.getMinChars();

        if (creditCardNumber.length() > maxLength || creditCardNumber.length() < minLength) return false;

        /**
         * Visa card lengths are not consistent. There are many possibilities that have a specific length.
         * We check this when it is a visa card.
         */
        if (creditCardType == CreditCard.CreditCardType.VISA &&
                (creditCardNumber.length() != minLength && creditCardNumber.length() != maxLength))
            return false;

        // The full-number pattern is matched against digits only, and a number must pass both this
        // pattern and the length bounds above. For example, a 16-digit number starting with 4 fits
        // 4, then 12 digits, then the optional 3.
        String cardRegexString = "^(?:4[0-9]{12}(?:[0-9]{3})?|(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}|3[47][0-9]{13}|3(?:0[0-5]|[68][0-9])[0-9]{11,16}|6(?:011|5[0-9]{2})[0-9]{12}|(?:2131|1800|35\\d{3})\\d{11}|(5018|5020|5038|6304|6759|6761|6763)[0-9]{8,15})$";

        Pattern cardPattern = Pattern.compile(cardRegexString);
        Matcher cardMatcher = cardPattern.matcher(creditCardNumber);

        return cardMatcher.matches();
    }

    /**
     * Accepts "925" (month 9), "125" (three characters starting with 1 count as month 1) and
     * "1225" (month 12). Any other length for the detected month size fails.
     */
    private static boolean validateExpiryDateLength(Editable expiryDate) {
        int monthCharacterCount = getMonthCharacterCount(expiryDate.toString(), true);
        if (monthCharacterCount == 1 && expiryDate.length() == 3) {
            return true;
        }
        return monthCharacterCount == 2 && expiryDate.length() == 4;
    }

    /**
     * Only the year is compared: 2000 plus the last two digits, from the current year up to 20
     * years ahead. A two-digit month of 00 is refused.
     */
    private static boolean validateExpiryDateYear(Editable expiryDate) {

        // Logs the raw entry to Crashlytics as a breadcrumb before parsing.
        FirebaseCrashlytics.getInstance().log("ExpirationYearValidator " + expiryDate);

        int validYearMonth;
        String expirationYear = expiryDate.toString();
        // With a one-digit month, the year is the two characters after it. Otherwise the first two
        // characters are the month, so "0530" has month "05" and year digits "30", and "00" is
        // refused. Parsing assumes validateExpiryDateLength has already passed.
        if (CheckoutPaymentUtils.getMonthCharacterCount(expirationYear, true) == 1 && expiryDate.length() == 3) {
            validYearMonth = Integer.parseInt(expiryDate.toString().substring(1, 3));
        } else {
            if (Integer.parseInt(expirationYear.substring(0, 2)) == 0)
                return false;
            validYearMonth = Integer.parseInt(expiryDate.toString().substring(2, 4));
        }

        validYearMonth = validYearMonth + 2000;

        // The year window is inclusive at both ends, and the current year comes from
        // Calendar.getInstance() in the default time zone.
        return validYearMonth >= Calendar.getInstance().get(Calendar.YEAR) &&
                validYearMonth <= Calendar.getInstance().get(Calendar.YEAR) + 20;
    }

    /**
     * Marks the character before indexOfSlash. When the text is shorter than indexOfSlash it
     * returns false without changes, so the span is never set past the end.
     */
    private static boolean addDateSlash(Editable s, int indexOfSlash) {

        if (indexOfSlash <= s.length()) {
            s.setSpan(
                    new SlashSpan(),
                    indexOfSlash - 1,
                    indexOfSlash,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the character just before each listed index that fits in the text; indices {4, 8, 12}
     * on six digits mark only the fourth digit.
     */
    private static void addSpans(Editable s, int[] indicesOfSpaces) {

        final int size = s.length();

        for (int index : indicesOfSpaces) {

            if (index <= size) {
                s.setSpan(
                        new SpaceSpan(),
                        index - 1,
                        index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Returns 1 when the first characters cannot start a two-digit month: a single digit above 1,
     * "1" followed by a digit above 2, or any first digit above 1 with more characters after it.
     * With isThreeDigitCompatible, a three-character entry starting with 1 also counts as month 1.
     * Everything else, including empty text, "0", "1" and "12", gives 2.
     */
    private static int getMonthCharacterCount(String s, boolean isThreeDigitCompatible) {
        int monthCharacterCount = 2;

        if (s.length() == 1 && Character.getNumericValue(s.charAt(0)) > 1) {
            monthCharacterCount = 1;
        } else if (s.length() > 1 && Character.getNumericValue(s.charAt(0)) == 1 && Character.getNumericValue(s.charAt(1)) > 2) {
            monthCharacterCount = 1;
        } else if (s.length() > 1 && Character.getNumericValue(s.charAt(0)) > 1) {
            monthCharacterCount = 1;
        } else if (isThreeDigitCompatible && s.length() == 3 && Character.getNumericValue(s.charAt(0)) == 1) {
            monthCharacterCount = 1;
        }

        return monthCharacterCount;
    }

}
