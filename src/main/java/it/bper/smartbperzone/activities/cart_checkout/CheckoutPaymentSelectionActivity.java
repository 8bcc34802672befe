/*
 * Lets the user choose how to pay for a checkout cart: a saved credit card, Satispay with a phone
 * number, or PayPal. The launch intent carries the cart id, cart token and a preselected payment
 * type. onCreate reads them and selects a type through selectPaymentType, which restyles the three
 * icons, shows the matching panel and, for cards, asks the view model to reload the saved card
 * list. Card list and card deletion results arrive through view model observables. Confirming
 * sends the chosen type with its data string and finishes with RESULT_OK on success;
 * selectedPaymentType and selectedCreditCardSession are the state that confirm reads.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.GenericResponse;
import it.bper.model.server.CreditCard;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.CartIdAndToken;
import it.bper.model.server.cart_checkout.PaymentType;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.cart_checkout.CreditCardAdapter;
import it.bper.smartbperzone.databinding.ActivityCheckoutPaymentSelectionBinding;
import it.bper.smartbperzone.repositories.CheckoutViewModel;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.Utils;

import java.util.List;

public class CheckoutPaymentSelectionActivity extends BaseActivity {

  /**
   * Matched in onActivityResult to refresh the card list after the add-card screen returns
   * RESULT_OK.
   */
  private static final int ADD_CREDIT_CARD_REQUEST_CODE = 12;
  /**
   * Extra keys shared by the two intent factories and onCreate; SELECTED_PAYMENT_TYPE holds the
   * integer server value, not the enum.
   */
  private static final String CART_ID = "cart_id";
  private static final String CART_TOKEN = "cart_token";
  private static final String SELECTED_PAYMENT_TYPE = "selected_payment_type";
  private static final String PHONE_NUMBER = "phone_number";

  ActivityCheckoutPaymentSelectionBinding binding;

  private String cartId;
  private String cartToken;
  /**
   * Assigned only in selectPaymentType, which onCreate reaches through every branch of its switch
   * before any click listener is attached.
   */
  private PaymentType selectedPaymentType;
  /**
   * Card id reported by the adapter's onCardSelect and sent as payment data for CARDS; cleared on
   * a card list error and after a successful deletion.
   */
  private String selectedCreditCardSession;

  /**
   * Set as soon as a removal is requested, even if the dialog is then cancelled, and read in
   * onBackPressed.
   */
  boolean hasToReload = false;


  /**
   * Preselects Satispay by its server value and passes the phone number that onCreate puts into
   * the phone field.
   */
  public static Intent getIntentSatispay(Context context, String cartId, String cartToken, String phoneNumber) {
    Intent intent = new Intent(context, CheckoutPaymentSelectionActivity.class);
    intent.putExtra(CART_ID, cartId);
    intent.putExtra(CART_TOKEN, cartToken);
    intent.putExtra(SELECTED_PAYMENT_TYPE, PaymentType.SATISPAY.getServerValue());
    intent.putExtra(PHONE_NUMBER, phoneNumber);
    return intent;
  }

  /**
   * onCreate selects cards for any identifier other than PAYPAL or SATISPAY.
   */
  public static Intent getIntent(Context context, String cartId, String cartToken, int selectedPaymentType) {
    Intent intent = new Intent(context, CheckoutPaymentSelectionActivity.class);
    intent.putExtra(CART_ID, cartId);
    intent.putExtra(CART_TOKEN, cartToken);
    intent.putExtra(SELECTED_PAYMENT_TYPE, selectedPaymentType);
    return intent;
  }
  private CheckoutViewModel checkoutViewModel;

  private CreditCardAdapter creditCardAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCheckoutPaymentSelectionBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    defineBaseToolbar(binding.toolbar.toolbar, R.string.select_payment_title);

    // Checks only when the field loses focus, with the same bounds as checkSatispay: "12345" (5
    // chars) gets the error, "3331234567" (10 chars) passes.
    binding.metPhone.setOnFocusChangeListener((v, hasFocus) -> {
      if (!hasFocus) {
        Editable text = binding.metPhone.getText();
        if (TextUtils.isEmpty(text) || text.length() < 8 || text.length() > 15) {
          binding.metPhone.setError(getString(R.string.error_phone_number));
        }
      }
    });

    // Starts all three icons grayed; selectPaymentType restores colour only on the chosen one.
    CustomViewUtils.setDrawableBlackAndWhite(true, binding.imbCards.getDrawable());
    CustomViewUtils.setDrawableBlackAndWhite(true, binding.imbSatispay.getDrawable());
    CustomViewUtils.setDrawableBlackAndWhite(true, binding.imbPaypal.getDrawable());

    // Must run before the switch below: choosing CARDS calls
    // checkoutViewModel.refreshCreditCardList, and its observer fills creditCardAdapter.
    setupRecyclerView();
    setupViewModel();

    // Retry reloads only the card list, which is the only content this loader fetches.
    binding.dol.setOnRetryClickListener(v -> {
      if (Utils.isDeviceConnected(this)) {
        checkoutViewModel.refreshCreditCardList();
      } else binding.dol.setError(getString(R.string.error_connection));
    });

    Intent intent = getIntent();
    cartId = intent.getStringExtra(CART_ID);
    cartToken = intent.getStringExtra(CART_TOKEN);
    int paymentType = intent.getIntExtra(SELECTED_PAYMENT_TYPE, 1);


    switch (PaymentType.getIdentifierFromValue(paymentType)) {
      case PAYPAL:
        onPayPalSelected();
        break;
      case SATISPAY:
        // The phone number is set before selecting Satispay, so the field already shows it when
        // its panel becomes visible.
        String phoneNumber = intent.getStringExtra(PHONE_NUMBER);
        binding.metPhone.setText(phoneNumber);
        onSatispaySelected();
        break;
      default:
        onCardsSelected();
        break;
    }

    // Attached after the initial selection, so taps cannot arrive before selectedPaymentType is
    // set.
    setOnClickListeners();

  }

  private void setOnClickListeners() {
    binding.imbSatispay.setOnClickListener(view -> onSatispaySelected());

    binding.imbPaypal.setOnClickListener(view -> onPayPalSelected());

    binding.imbCards.setOnClickListener(view -> onCardsSelected());

    binding.txvAddCard.setOnClickListener(view -> onAddCardClick());

    binding.btnConfirm.setOnClickListener(view -> onConfirmClick());
  }

  public void onSatispaySelected() {
    selectPaymentType(PaymentType.SATISPAY);
  }

  public void onPayPalSelected() {
    selectPaymentType(PaymentType.PAYPAL);
  }

  public void onCardsSelected() {
    selectPaymentType(PaymentType.CARDS);
  }

  public void onAddCardClick() {
    startActivityForResult(AddCreditCardActivity.getIntent(this), ADD_CREDIT_CARD_REQUEST_CODE);
  }


  /**
   * Offline, only a snackbar is shown. Satispay must first pass checkSatispay; PayPal always sends
   * an empty data string. Each server call returns an observable watched with this activity's
   * lifecycle.
   */
  public void onConfirmClick() {
    if (Utils.isDeviceConnected(this)) {
      UserKey userKey = Shared.getUserData(this);
      if (selectedPaymentType == PaymentType.SATISPAY) {
        if (checkSatispay()) {
          checkoutViewModel.setPaymentTypeResponse(userKey, cartId, cartToken, selectedPaymentType.getServerValue(), getPaymentData()).observe(this, this::handleSetPaymentResponse);
        }
      } else if (selectedPaymentType == PaymentType.CARDS) {
        // Cards need a chosen card id. Otherwise the message depends on whether any card rows are
        // on screen: rows present means "select one", none means "add one".
        if (getPaymentData() != null && !getPaymentData().isEmpty()) {
          checkoutViewModel.setPaymentTypeResponse(userKey, cartId, cartToken, selectedPaymentType.getServerValue(), getPaymentData()).observe(this, this::handleSetPaymentResponse);
        } else if (binding.rcvCards.getChildCount() > 0) {
          showSnackBar(R.string.select_a_valid_credit_card, binding.coordinator);
        } else {
          showSnackBar(R.string.add_a_valid_credit_card, binding.coordinator);
        }
      } else {
        checkoutViewModel.setPaymentTypeResponse(userKey, cartId, cartToken, selectedPaymentType.getServerValue(), getPaymentData()).observe(this, this::handleSetPaymentResponse);
      }
    } else {
      showSnackBar(R.string.error_connection, binding.coordinator);
    }

  }

  /**
   * Repeats the focus check at confirm time and sets the field error, so the user sees why nothing
   * was sent.
   */
  private boolean checkSatispay() {
    if (TextUtils.isEmpty(binding.metPhone.getText()) || binding.metPhone.getText().length() < 8 || binding.metPhone.getText().length() > 15) {
      binding.metPhone.setError(getString(R.string.error_phone_number));
      return false;
    }

    return true;
  }

  /**
   * The Satispay phone text, an empty string for PayPal, or the chosen card id for CARDS, which
   * may be null when no card is chosen.
   */
  private String getPaymentData() {
    switch (selectedPaymentType) {
      case SATISPAY:
        return String.valueOf(binding.metPhone.getText());
      case PAYPAL:
        return "";
      case CARDS:
        return selectedCreditCardSession;
      default:
        return "";
    }
  }

  @Override
  public boolean hasToolbarCartIcon() {
    return false;
  }

  /**
   * For each of the three buttons, colour and highlighted background are given only to the chosen
   * one, and only its panel is left visible. The field is stored before the switch. PayPal and
   * Satispay have nothing to fetch, so the loader is marked loaded. Cards reload the list every
   * time they are selected, or show a connection error when offline.
   */
  private void selectPaymentType(PaymentType paymentType) {
    CustomViewUtils.setDrawableBlackAndWhite(paymentType != PaymentType.CARDS, binding.imbCards.getDrawable());
    CustomViewUtils.setDrawableBlackAndWhite(paymentType != PaymentType.PAYPAL, binding.imbPaypal.getDrawable());
    CustomViewUtils.setDrawableBlackAndWhite(paymentType != PaymentType.SATISPAY, binding.imbSatispay.getDrawable());

    binding.imbCards.setBackground(ContextCompat.getDrawable(this, paymentType == PaymentType.CARDS ? R.drawable.border_rectangle_selected : R.drawable.border_rectangle));
    binding.imbSatispay.setBackground(ContextCompat.getDrawable(this, paymentType == PaymentType.SATISPAY ? R.drawable.border_rectangle_selected : R.drawable.border_rectangle));
    binding.imbPaypal.setBackground(ContextCompat.getDrawable(this, paymentType == PaymentType.PAYPAL ? R.drawable.border_rectangle_selected : R.drawable.border_rectangle));

    binding.lltCards.setVisibility(paymentType == PaymentType.CARDS ? View.VISIBLE : View.GONE);
    binding.lltSatispayInfo.setVisibility(paymentType == PaymentType.SATISPAY ? View.VISIBLE : View.GONE);
    binding.txvPaypalInfo.setVisibility(paymentType == PaymentType.PAYPAL ? View.VISIBLE : View.GONE);

    selectedPaymentType = paymentType;

    switch (selectedPaymentType) {
      case PAYPAL:
      case SATISPAY:
        binding.dol.setLoaded();
        break;
      case CARDS:
        if (Utils.isDeviceConnected(this)) {
          checkoutViewModel.refreshCreditCardList();
        } else binding.dol.setError(getString(R.string.error_connection));
        break;
    }
  }

  private void setupRecyclerView() {
    // The null guard keeps the adapter and RecyclerView setup to one run per activity instance.
    if (creditCardAdapter == null) {
      creditCardAdapter = new CreditCardAdapter(this, new CreditCardAdapter.CreditCardListener() {
        @Override
        public void onCardSelect(String creditCardId) {
          selectedCreditCardSession = creditCardId;
        }

        @Override
        public void onRemoveClick(String creditCardId) {
          // Marked before the dialog, so the caller is asked to reload even if the user cancels;
          // the deletion itself runs only on confirm.
          hasToReload = true;
          showDialog(R.string.dialog_alert, R.string.confirm_delete_card, R.string.confirm, R.string.dialog_cancel,
              (dialog, action) -> checkoutViewModel.deleteCreditCard(creditCardId), true);
        }
      });

      binding.rcvCards.setHasFixedSize(true);
      binding.rcvCards.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      binding.rcvCards.setNestedScrollingEnabled(false);
      binding.rcvCards.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this));
      binding.rcvCards.setAdapter(creditCardAdapter);
    }
  }

  private void setupViewModel() {
    // ViewModelProvider scopes the model to this activity; both observers stop with its lifecycle.
    checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);

    checkoutViewModel.getDeleteCardObservable().observe(this, this::handleDeleteCardResponse);
    checkoutViewModel.getCardListObservable().observe(this, this::handleCardsResponse);
  }

  /**
   * LOADING shows the loader. SUCCESS with data swaps in the list, hiding the list and its title
   * when it is empty; null data shows a generic loader error. ERROR empties the list and
   * selection, then routes on the server error type; a session fault finishes the screen.
   */
  private void handleCardsResponse(GenericResponse<List<CreditCard>> response) {
    switch (response.getStatus()) {
      case LOADING:
        binding.dol.setDownloading();
        break;
      case SUCCESS:
        if (response.getData() != null) {
          binding.rcvCards.setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
          binding.txvSelectCardsTitle.setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
          creditCardAdapter.swap(response.getData());

          binding.dol.setLoaded();
        } else {
          binding.dol.setError();
        }
        break;
      case ERROR:
        // Dropping the stale card id keeps confirm from sending a card that is no longer listed.
        creditCardAdapter.clearAll();
        selectedCreditCardSession = null;
        if (response.getServerError() != null) {
          switch (response.getServerError().getServerErrorType()) {
            case SESSION_FAULT:
              handleSessionFault();
              break;
            case CONNECTION:
              binding.dol.setError(getString(R.string.error_connection));
              break;
            case GENERIC:
              binding.dol.setError(getString(R.string.error_request));
              break;
            default:
              break;
          }
        }
        break;
    }
  }


  /**
   * LOADING uses an overlay instead of replacing the content. ERROR hides the loader and reports
   * by error type; a session fault waits for the dialog before finishing with
   * RESULT_SESSION_FAULT.
   */
  private void handleDeleteCardResponse(@Nullable GenericResponse<Void> response) {
    if (response != null)
      switch (response.getStatus()) {
        case LOADING:
          binding.dol.setLoadingWithOverlay();
          break;
        case SUCCESS:
          // The refreshed list selects its first card again; an empty list leaves none selected.
          selectedCreditCardSession = null;
          showSnackBar(R.string.credit_card_removed_successfully, binding.coordinator);
          checkoutViewModel.refreshCreditCardList();
          break;
        case ERROR:
          binding.dol.setLoaded();
          if (response.getServerError() != null) {
            switch (response.getServerError().getServerErrorType()) {
              case SESSION_FAULT:
                showSessionFaultDialog((dialog, action) -> {
                  setResult(RESULT_SESSION_FAULT);
                  finish();
                });
                break;
              case CONNECTION:
                showSnackBar(R.string.error_connection, binding.coordinator);
                break;
              case GENERIC:
                // A 404 gets a dialog saying the card no longer exists; any other generic code
                // gets a snackbar.
                if (response.getServerError().getErrorCode() == 404) {
                  showSimpleDialog(R.string.error_not_existing_credit_card);
                } else {
                  showSnackBar(R.string.error_comm_server, binding.coordinator);
                }
                break;
            }
          }
          break;
      }
  }

  @Override
  public void onBackPressed() {
    // RESULT_OK is set only after a removal was requested; otherwise the result is left as it was.
    if (hasToReload) {
      setResult(RESULT_OK);
    }
    super.onBackPressed();
  }

  /**
   * SUCCESS ends the screen with RESULT_OK. ERROR reports to Crashlytics with the cart id, token
   * and the step name, then keeps the user here to choose again.
   */
  private void handleSetPaymentResponse(@Nullable GenericResponse<Void> response) {
    if (response != null)
      switch (response.getStatus()) {
        case LOADING:
          binding.dol.setLoadingWithOverlay();
          break;
        case SUCCESS:
          setResult(RESULT_OK);
          finish();
          break;
        case ERROR:
          binding.dol.setLoaded();
          CrashlyticsUtils.reportCheckoutGenericServerError(new CartIdAndToken(cartId, cartToken), "setPaymentType", response.getServerError());
          showSnackBar(R.string.error_payment_selection, binding.coordinator);
          break;
      }
  }

  /**
   * Used by card list errors; the delete path shows a dialog first and finishes from its callback.
   */
  private void handleSessionFault() {
    setResult(RESULT_SESSION_FAULT);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only OK results are handled, and only the add-card request refreshes the list; other request
    // codes are ignored.
    if (resultCode == RESULT_OK)
      switch (requestCode) {
        case ADD_CREDIT_CARD_REQUEST_CODE:
          showSnackBar(R.string.credit_card_added_successfully, binding.coordinator);
          checkoutViewModel.refreshCreditCardList();
          break;
      }
  }
}
