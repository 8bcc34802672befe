/*
 * Provides a shared base for the app's screens: a toolbar cart badge kept in step with a
 * cart-count view model, a server-driven check that can send the user to an update or maintenance
 * screen, toolbar setup, and prebuilt dialogs and snackbars. onCreate wires the cart-count
 * observer, onResume asks for a fresh count when a user is logged in and the subclass shows the
 * cart icon, and onCreateOptionsMenu binds the badge views that updateCartBadge then writes to.
 * The last known count is stored through Shared, so a newly inflated menu can show it before any
 * refresh returns. The app-info check acts only after a subclass calls both
 * setAppInfoViewModelObserver and setAppInfoViewModelValue.
 */
package it.bper.smartbperzone.activities.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.snackbar.Snackbar;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.cart_checkout.CartActivity;
import it.bper.smartbperzone.activities.home.DisableAppActivity;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.AppInfoViewModel;
import it.bper.smartbperzone.viewmodel.CartBadgeViewModel;
import it.bper.smartbperzone.workers.PushWorker;

/**
 * Subclasses must implement hasToolbarCartIcon, which decides both whether the cart menu is
 * inflated and whether onResume refreshes the count.
 */
public abstract class BaseActivity extends AppCompatActivity{

    /**
     * Badge container around the count label; it stays null until onCreateOptionsMenu inflates the
     * cart menu.
     */
    private View rltCartBadge;

    /**
     * Chooses the icon in getSnackBar. All four types get the same background colour, and INFO
     * gets no icon at all.
     */
    public enum SnackBarType {WARNING, ERROR, SUCCESS, INFO}

    public static final int RESULT_SESSION_FAULT = 53;

    /**
     * Count label inside the badge. updateCartBadge also uses it as the sign that the cart menu
     * exists, so counts that arrive before the menu is created are stored but not drawn.
     */
    private TextView txvCartItems;
    private CartBadgeViewModel cartBadgeViewModel;
    private AppInfoViewModel appInfoViewModel;

    public BaseActivity() {
    }

    /**
     * Read in onCreateOptionsMenu and onResume. Returning false means no cart menu, no badge and
     * no count refresh on resume.
     */
    abstract public boolean hasToolbarCartIcon();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this activity, so they outlive configuration changes but
        // are not shared with other activities.
        this.cartBadgeViewModel = new ViewModelProvider(BaseActivity.this).get(CartBadgeViewModel.class);
        appInfoViewModel = new ViewModelProvider(BaseActivity.this).get(AppInfoViewModel.class);

        // The observer is bound to the activity lifecycle. On success it records the update time,
        // persists the count and then draws the badge. An error whose type is SESSION_FAULT logs
        // the user out instead, and other error types are ignored here.
        this.cartBadgeViewModel.getCartItemCountObservable().observe(this, response -> {
            // A SUCCESS with null data leaves both the stored count and the badge unchanged.
            if(response.getStatus() == GenericResponse.Status.SUCCESS && response.getData() != null){
                Utils.setTimeCartItemsUpdate(this);
                Shared.setCartItemsCount(BaseActivity.this, response.getData());
                updateCartBadge(response.getData());
            }

            if(response.getStatus() == GenericResponse.Status.ERROR && response.getServerError() != null && response.getServerError().getServerErrorType() == ServerError.ServerErrorType.SESSION_FAULT)
                LoginHelper.requestLogout(BaseActivity.this);
        });
    }

    /**
     * Registers the reaction to app-info responses. Example: minVersionAndroid 27 exceeds 26, so
     * the check timer is reset, DisableAppActivity opens with APP_UPDATE, and finishAffinity
     * closes this activity and those below it in the task. The maintenance flag is tested
     * afterwards on its own, not as an else branch.
     */
    public void setAppInfoViewModelObserver(){
        appInfoViewModel.getAppInfoResponse().observe(this, appInfoResponse -> {
            if (appInfoResponse != null && appInfoResponse.getData() != null) {
                Utils.setTimeAppInfoCheck(BaseActivity.this);
                // A value of 26 or lower lets the user continue past this check.
                if (appInfoResponse.getData().getMinVersionAndroid() > 26) {
                    Utils.resetTimeToAppInfoCheck(BaseActivity.this);
                    startActivity(DisableAppActivity.getIntent(BaseActivity.this, DisableAppActivity.Type.APP_UPDATE));
                    finishAffinity();
                }

                if (appInfoResponse.getData().getMaintenanceActiveAndroid()) {
                    Utils.resetTimeToAppInfoCheck(BaseActivity.this);
                    startActivity(DisableAppActivity.getIntent(BaseActivity.this, DisableAppActivity.Type.MAINTENANCE));
                    finishAffinity();
                }
            }
        });
    }

    /**
     * Starts a fetch only when Utils reports that a check is due. Otherwise nothing happens, and
     * the observer receives nothing new.
     */
    public void setAppInfoViewModelValue(){
        if(Utils.isTimeToAppInfoCheck(this))
            appInfoViewModel.setAppInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without the cart icon no menu is inflated, so the badge fields stay null and
        // updateCartBadge draws nothing.
        if(hasToolbarCartIcon()){
            getMenuInflater().inflate(R.menu.only_cart_menu, menu);

            // The cart item uses a custom action view, and taps on such a view do not reach
            // onOptionsItemSelected. That is why the click listener is attached directly to the
            // view below.
            final View menuCartItem = menu.findItem(R.id.mni_cart).getActionView();
            txvCartItems =  menuCartItem.findViewById(R.id.txv_cart_items_count);
            rltCartBadge = menuCartItem.findViewById(R.id.rlt_badge);

            // Shows the stored count at once, before the refresh started in onResume can answer.
            updateCartBadge(Shared.getCartItemsCount(BaseActivity.this));

            menuCartItem.setOnClickListener(v -> startActivity(CartActivity.getIntent(BaseActivity.this)));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow that defineToolbar can enable; it is treated as back.
        // Both handled cases still fall through to the superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Covers selections delivered through the menu system; taps on the custom action view
            // go through its own listener.
            case R.id.mni_cart:
                startActivity(CartActivity.getIntent(this));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws the badge. When the device is offline any positive count is shown as zero. Example:
     * offline with 3 items gives 0, so the badge becomes INVISIBLE; online with 3 it is VISIBLE
     * and shows "3". INVISIBLE keeps the badge's layout space, unlike GONE.
     */
    public void updateCartBadge(int items) {
        if(!Utils.isDeviceConnected(this) && items >0)
            items = 0;

        // Null until the cart menu has been inflated.
        if (txvCartItems!=null) {
            if (items > 0) {
                rltCartBadge.setVisibility(View.VISIBLE);
                txvCartItems.setText(String.valueOf(items));
            } else
                rltCartBadge.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, whether or not a user is logged in.
        PushWorker.stopInactiveAppRequest(this);

        // The refreshed count comes back through the observer set up in onCreate, which stores it
        // and updates the badge.
        if(Shared.isUserLogged(this) && hasToolbarCartIcon()){
            this.cartBadgeViewModel.refreshCartItemCount(false);
        }
    }


    /**
     * Hides the soft keyboard for whichever view has focus. If no view has focus, nothing is done.
     */
    public void hideKeyboard(){
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Installs the toolbar as the support action bar. isHideTitle is passed to
     * setHomeButtonEnabled. A non-empty title is shown and hides the logo; an empty or null title
     * hides the title and shows the logo only when showLogo is true. The subtitle is always set,
     * even when it is empty.
     */
    public void defineToolbar(Toolbar toolbar, boolean isHideTitle, boolean displayHomeAsUpEnabled, String title, String subTitle, boolean showLogo){
        setSupportActionBar(toolbar);
        // The logo is searched in the whole activity layout, not only in the toolbar. Layouts
        // without imv_logo skip the logo steps.
        View logoToolbar = findViewById(R.id.imv_logo);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
            getSupportActionBar().setHomeButtonEnabled(isHideTitle);

            // TextUtils.isEmpty treats null and "" the same, so both take the no-title branch.
            if(!TextUtils.isEmpty(title)) {
                getSupportActionBar().setTitle(title);
                getSupportActionBar().setDisplayShowTitleEnabled(true);

                if(logoToolbar != null)
                    logoToolbar.setVisibility(View.GONE);
            }else {
                getSupportActionBar().setDisplayShowTitleEnabled(false);

                if(logoToolbar != null && showLogo)
                    logoToolbar.setVisibility(View.VISIBLE);
            }

            getSupportActionBar().setSubtitle(subTitle);
        }

    }

    /**
     * This and the shorter overloads pass showLogo false, so only the six-argument version can
     * make the logo visible.
     */
    public void defineToolbar(Toolbar toolbar, boolean isHideTitle, boolean displayHomeAsUpEnabled, String title, String subTitle){
        defineToolbar(toolbar, isHideTitle, displayHomeAsUpEnabled, title, subTitle, false);
    }

    public void defineToolbar(Toolbar toolbar, boolean isHideTitle, boolean displayHomeAsUpEnabled, int titleNumber){
        defineToolbar(toolbar, isHideTitle, displayHomeAsUpEnabled, getString(titleNumber), "");
    }

    public void defineToolbar(Toolbar toolbar, boolean isHideTitle, boolean displayHomeAsUpEnabled, String title){
        defineToolbar(toolbar, isHideTitle, displayHomeAsUpEnabled, title, "");
    }

    /**
     * Example: defineBaseToolbar(t, "Cart") becomes defineToolbar(t, true, true, "Cart", "",
     * false): the up arrow and home button are on, "Cart" is shown, and the logo is hidden.
     */
    public void defineBaseToolbar(Toolbar toolbar, String title){
        defineToolbar(toolbar, true, true, title, "");
    }

    public void defineBaseToolbar(Toolbar toolbar, int title){
        defineToolbar(toolbar, true, true, getString(title), "");
    }

    /**
     * With an empty title and showLogo false, the title is hidden and the logo's visibility is
     * left as the layout defines it.
     */
    public void defineToolbar(Toolbar toolbar, boolean isHideTitle, boolean displayHomeAsUpEnabled){
        defineToolbar(toolbar, isHideTitle, displayHomeAsUpEnabled, "", "");
    }

    /**
     * The dialog is built but not shown; the caller shows and dismisses it. It has an
     * indeterminate spinner and cannot be cancelled with back.
     */
    public MaterialDialog getProgressDialog(int description){
        return new MaterialDialog.Builder(this)
                .content(description)
                .theme(Theme.LIGHT)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    /**
     * Dialog with a title, a message and an OK button, using the builder's default cancel
     * behaviour.
     */
    public void showSimpleDialog(int title, String message){
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(title)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .content(message)
                .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .positiveText(R.string.dialog_ok)
                .show();
    }

    public void showSimpleDialog(int title, int message){
        showSimpleDialog(title, getString(message));
    }

    /**
     * Same as the titled version but without a title.
     */
    public void showSimpleDialog(String message){
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(message)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .positiveText(R.string.dialog_ok)
                .show();
    }

    public void showSimpleDialog(int message){
        showSimpleDialog(getString(message));
    }

    /**
     * cancelable controls both the back button and touches outside the dialog.
     */
    public void showOkDialog(int title, int message, boolean cancelable){
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(title)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .content(message)
                .canceledOnTouchOutside(cancelable)
                .cancelable(cancelable)
                .positiveText(R.string.dialog_ok)
                .show();

    }

    public void showOkDialog(String title, String message, boolean cancelable){
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(title)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .content(message)
                .canceledOnTouchOutside(cancelable)
                .cancelable(cancelable)
                .positiveText(R.string.dialog_ok)
                .show();
    }

    /**
     * The callback runs only on OK. Dismissing the dialog with back or an outside touch, when
     * cancelable, does not call it.
     */
    public void showOkDialog(String title, String message, MaterialDialog.SingleButtonCallback callback, boolean cancelable) {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .title(title)
                .content(message)
                .canceledOnTouchOutside(cancelable)
                .cancelable(cancelable)
                .positiveText(R.string.dialog_ok)
                .onPositive(callback)
                .show();
    }

    public void showOkDialog(int title, int message, MaterialDialog.SingleButtonCallback callback, boolean cancelable) {
        showOkDialog(getString(title), getString(message), callback, cancelable);
    }

    public void showOkDialog(int title, String message, MaterialDialog.SingleButtonCallback callback, boolean cancelable) {
        showOkDialog(getString(title), message, callback, cancelable);
    }

    /**
     * One-button dialog whose button text is a string resource chosen by the caller.
     */
    public final void showDialog(int title, String message, int positiveText, MaterialDialog.SingleButtonCallback callback, boolean cancelable){
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .title(title)
                .content(message)
                .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .canceledOnTouchOutside(cancelable)
                .cancelable(cancelable)
                .positiveText(positiveText)
                .onPositive(callback)
                .show();
    }

    /**
     * The callback is bound only to the positive button; the negative button just closes the
     * dialog.
     */
    public final void showDialog(int title, int message, int positiveText, int negativeText, MaterialDialog.SingleButtonCallback callback, boolean cancelable){
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(title)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .content(message)
                .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .canceledOnTouchOutside(cancelable)
                .cancelable(cancelable)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(callback)
                .show();
    }

    /**
     * Each button gets its own callback, so both choices can be handled.
     */
    public final void showDialog(int title, String message, int positiveText, int negativeText, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback, boolean cancelable){
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(title)
                .content(message)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .canceledOnTouchOutside(cancelable)
                .cancelable(cancelable)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .show();
    }

    /**
     * Not cancelable, so the user can leave the dialog only by pressing OK, which runs the
     * callback.
     */
    public final void showConnectionErrorDialogCallback(MaterialDialog.SingleButtonCallback callback){
        showOkDialog(R.string.error_connection_title, R.string.no_internet_connection, callback, false);
    }

    /**
     * Not cancelable for the same reason, so the session-fault callback always runs when the
     * dialog is closed.
     */
    public final void showSessionFaultDialog(MaterialDialog.SingleButtonCallback callback){
        showOkDialog(R.string.dialog_alert, R.string.session_fault, callback, false);
    }

    /**
     * Text-input dialog with an email-style keyboard. The hint and the prefilled text come from
     * string resources, and the callback receives the entered text.
     */
    public final void showForgottenPasswordDialog(MaterialDialog.InputCallback callback){
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .negativeColorRes(R.color.black)
                .positiveColorRes(R.color.black)
                .title(R.string.recover_password_title)
                .content(R.string.dialog_recover_password)
                .positiveText(R.string.dialog_request)
                .negativeText(R.string.dialog_cancel)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .input(R.string.e_mail, R.string.empty_string, callback)
                .show();
    }

    /**
     * Long-duration INFO snackbar with one action button whose text is white.
     */
    public void showSnackBar(int message, View coordinatorLayout, int actionText, View.OnClickListener actionOnClick) {
        Snackbar snackBar = getSnackBar(SnackBarType.INFO, coordinatorLayout, getResources().getString(message));
        snackBar.setAction(actionText, actionOnClick);
        snackBar.setActionTextColor(Color.WHITE);
        snackBar.show();
    }

    /**
     * Uses LENGTH_INDEFINITE, so it stays until dismissed; it is returned so the caller can
     * dismiss it. The text is cut to one line with an ellipsis at the end.
     */
    public Snackbar showPermanentSnackBar(String message, View coordinatorLayout, String actionText, View.OnClickListener actionOnClick) {
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction(actionText, actionOnClick);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this,R.color.bg_snackbar));
        // snackbar_text is the Material library's id for the snackbar's message view.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        snackbar.show();

        return snackbar;
    }

    public void showSnackBar(int message, View coordinatorLayout) {
        getSnackBar(SnackBarType.INFO, coordinatorLayout, getResources().getString(message)).show();
    }

    public void showErrorSnackBar(int message, View coordinatorLayout) {
        getSnackBar(SnackBarType.ERROR, coordinatorLayout, getResources().getString(message)).show();
    }

    public void showSnackBar(String message, View coordinatorLayout) {
        getSnackBar(SnackBarType.INFO, coordinatorLayout, message).show();
    }

    /**
     * Builds a long-duration snackbar with white message text. The type changes only the leading
     * icon, because every branch sets the same background colour.
     */
    private Snackbar getSnackBar(SnackBarType type, View coordinatorLayout, String message) {

        final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        snackBarTextView.setTextColor(ContextCompat.getColor(this, R.color.white));

        switch (type){
            case WARNING:
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_snackbar));
                snackBarTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_warning), null, null, null);
                break;
            case ERROR:
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_snackbar));
                snackBarTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_error_info), null, null, null);
                break;
            case SUCCESS:
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_snackbar));
                snackBarTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_check), null, null, null);
                break;
            // INFO falls here and gets no icon.
            default:
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_snackbar));
                break;
        }

        return snackbar;
    }
}
