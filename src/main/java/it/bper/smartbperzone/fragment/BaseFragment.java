/*
 * Base class for the app's fragments that records each fragment's creation in the Crashlytics log
 * and offers shared snackbar, keyboard and dialog helpers. Snackbars are built in one private
 * method that styles text and background from app resources. The dialogs are MaterialDialog
 * builders with a light theme and dark text colours. The helpers call requireActivity() or
 * getResources(), so they need the fragment to be attached.
 */
package it.bper.smartbperzone.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds a breadcrumb such as "Created: CatalogFragment" to the Crashlytics log that
        // accompanies later reports.
        FirebaseCrashlytics.getInstance().log("Created: " + this.getClass().getSimpleName());
    }

    // SNACKBAR

    public void showSnackBar(int messageId, View anchorView) {
        // Resolves the string resource, then uses the same INFO styling as the String overload.
        getSnackbar(BaseActivity.SnackBarType.INFO, anchorView, getResources().getString(messageId)).show();
    }

    public void showSnackBar(String message, View anchorView) {
        getSnackbar(BaseActivity.SnackBarType.INFO, anchorView, message).show();
    }

    private Snackbar getSnackbar(BaseActivity.SnackBarType type, View anchorView, String message) {
        // Every snackbar uses LENGTH_LONG. The anchor view is where Snackbar looks for a parent to
        // attach to.
        Snackbar snackbar = Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);

        // White text is set on the snackbar's own message view, found by its id inside
        // snackbar.getView().
        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));

        // Every type gets the same dark blue background; SUCCESS, WARNING and ERROR differ only by
        // an icon at the start of the text. INFO shares its branch with default. Both public
        // showSnackBar overloads pass INFO, so snackbars from this class never show an icon.
        switch (type) {
            case INFO:
            default:
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.palette_blue_dark));
                break;
            case SUCCESS:
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.palette_blue_dark));
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_check), null, null, null);
                break;
            case WARNING:
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.palette_blue_dark));
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_warning), null, null, null);
                break;
            case ERROR:
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.palette_blue_dark));
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_error_info), null, null, null);
                break;
        }

        return snackbar;
    }

    /**
     * Does nothing when the activity is null or no view has focus. Otherwise it asks the input
     * method manager to hide the keyboard for the focused view's window.
     */
    void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Show a dialog with an OK button that runs the given callback
     *
     * @param context context to work on
     */
    public void showOkDialog(Context context, int titleRes, int contentRes, MaterialDialog.SingleButtonCallback callback, boolean isCancelable) {
        // isCancelable controls both back-button cancelling and touching outside the dialog.
        // Pressing OK runs callback.
        new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
		.titleColor(getResources().getColor(R.color.md_text_darkest))
                .positiveColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .title(titleRes)
                .content(contentRes)
                .canceledOnTouchOutside(isCancelable)
                .cancelable(isCancelable)
                .positiveText(R.string.dialog_ok)
                .onPositive(callback)
                .show();
    }

    /**
     * Same dialog from string resource ids, but with no callback attached to OK.
     */
    public void showOkDialog(Context context, int titleRes, int contentRes, boolean isCancelable) {
        new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
		.titleColor(getResources().getColor(R.color.md_text_darkest))
                .title(titleRes)
                .positiveColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .content(contentRes)
                .canceledOnTouchOutside(isCancelable)
                .cancelable(isCancelable)
                .positiveText(R.string.dialog_ok)
                .show();
    }

    /**
     * Same as the previous overload, but with ready-made strings for the title and message.
     */
    public void showOkDialog(Context context, String title, String message, boolean isCancelable) {
        new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
		.titleColor(getResources().getColor(R.color.md_text_darkest))
                .title(title)
                .positiveColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .content(message)
                .canceledOnTouchOutside(isCancelable)
                .cancelable(isCancelable)
                .positiveText(R.string.dialog_ok)
                .show();
    }

    /**
     * Passes isCancelable as false, so the user can only leave by pressing OK, which runs
     * callback.
     */
    public final void showSessionFaultDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        this.showOkDialog(context, R.string.dialog_alert, R.string.session_fault, callback, false);
    }
}
