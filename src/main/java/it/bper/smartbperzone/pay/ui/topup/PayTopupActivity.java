/*
 * Runs a wallet top-up on one screen that works in two modes, chosen by an intent flag. One mode
 * is an amount screen with a digit keypad. The other is a card list that loads saved cards,
 * removes one on long press and opens card registration. From the amount screen, Next opens the
 * card list for a result, and the chosen card comes back through onActivityResult, which sends a
 * top-up request for the typed amount. The top-up observer either opens a 3DS page for a result
 * or, when no page is returned, refreshes the balance and shows the outcome dialog. The typed
 * amount lives in one string field that the keypad handlers, showAmount, the request and the
 * result dialog all share, and it is kept across recreation through saved state.
 */
package it.bper.smartbperzone.pay.ui.topup;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.internal.bind.util.ISO8601Utils;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPayTopupBinding;
import it.bper.smartbperzone.pay.adapter.PayTopupCardAdapter;
import it.bper.smartbperzone.pay.enums.PayResultType;
import it.bper.smartbperzone.pay.enums.PayTopupType;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.result.PayResultCode;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.server.model.PayTopupRequest;
import it.bper.smartbperzone.pay.server.model.PayVentisCard;
import it.bper.smartbperzone.pay.server.model.PayVentisRemoveCardRequest;
import it.bper.smartbperzone.pay.ui.card.PayAddCardActivity;
import it.bper.smartbperzone.pay.ui.services.Pay3dsProcessActivity;
import it.bper.smartbperzone.pay.view_model.PayTopupViewModel;
import it.bper.smartbperzone.pay.view_model.PayVentisCardsViewModel;
import it.bper.smartbperzone.pay.view_model.PayVentisPocketViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Also acts as the adapter's listener, so taps and long presses on a card row arrive in onClick
 * and onLongPress.
 */
public class PayTopupActivity extends BaseActivity implements PayTopupCardAdapter.OnCardItemInteractionListener {
  /**
   * Request codes that onActivityResult tells apart; ADD_CARD_REQUEST_CODE is public while the
   * other two stay private.
   */
  private static final int CHOOSE_CARD_REQUEST_CODE = 4, PROCESS_3DS_REQUEST_CODE = 6;
  public static final int ADD_CARD_REQUEST_CODE = 5;

  private static final String STARTING_AMOUNT = "";
  /**
   * Bounds on the typed amount: showAmount enables Next from 1 upward, and calculateAmount clamps
   * anything above 250 down to 250.
   */
  private static final int MIN_AMOUNT_INPUT = 1;
  private static final int MAX_AMOUNT_INPUT = 250;

  ActivityPayTopupBinding binding;

  private Dialog dialog;
  private List<PayVentisCard> cardList;
  private String cardToken;
  private PayTopupCardAdapter adapter;
  private PayVentisCardsViewModel cardsViewModel;
  private PayVentisPocketViewModel pocketViewModel;
  private PayVentisCard topupCard;
  /**
   * Digits typed so far, kept as text. It starts as a single zero that the first digit replaces,
   * and it is parsed with Double.parseDouble wherever a number is needed.
   */
  private String amount = "0";
  /**
   * Read once from the intent; true shows the card list and hides the keypad.
   */
  private boolean cardListMode;
  /**
   * Last card tapped, kept so that a RESULT_OK for request 552 can run onClick again with it.
   */
  private PayVentisCard chosenCard;
  private PayTopupViewModel topupViewModel;
  /**
   * Only the first balance load shows the spinner. The flag stays true after an error, so later
   * loads keep showing the spinner until one succeeds.
   */
  private boolean showBalanceLoading = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityPayTopupBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    cardsViewModel = new ViewModelProvider(this).get(PayVentisCardsViewModel.class);
    pocketViewModel = new ViewModelProvider(this).get(PayVentisPocketViewModel.class);
    topupViewModel = new ViewModelProvider(this).get(PayTopupViewModel.class);
    cardListMode = getIntent().getBooleanExtra("pay_extra_card_list_mode", false);
    cardToken = getIntent().getStringExtra("pay_extra_card_token");
    topupCard = (PayVentisCard) getIntent().getSerializableExtra("pay_extra_card");
    // Restores the typed amount after recreation, before the mode-specific layout is chosen;
    // showAmount only touches views that are already inflated.
    if (savedInstanceState != null) {
      amount = savedInstanceState.getString("pay_extra_amount", amount);
      showAmount();
    }

    if (cardListMode) {
      defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.my_cards));
      binding.methodListMain.setVisibility(View.VISIBLE);
      binding.amountMain.setVisibility(View.GONE);
    } else {
      // Only the amount screen is locked to portrait.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.pay_add_coins_title));
      binding.methodListMain.setVisibility(View.GONE);
      binding.amountMain.setVisibility(View.VISIBLE);
      takeAmount();
    }

    cardList = new ArrayList<>();
    // The adapter holds this same list object, so each response clears and refills it rather than
    // assigning a new list.
    adapter = new PayTopupCardAdapter(this, cardList, this);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    binding.recycler.setLayoutManager(mLayoutManager);
    binding.recycler.setItemAnimator(new DefaultItemAnimator());
    binding.recycler.setAdapter(adapter);
    cardsViewModel.getCardListResponse().observe(this, listResponse -> {
      if (listResponse != null) {
        switch (listResponse.getStatus()) {
          case SUCCESS:
            binding.progressBar.progressBar.setVisibility(View.GONE);
            if (listResponse.getData() != null) {
              cardList.clear();
              cardList.addAll(listResponse.getData());
              adapter.notifyDataSetChanged();
              // Stores the count so that onCreate and the add-card result check can tell whether
              // any card exists without waiting for a reload.
              PayShared.setCardsCount(this, cardList.size());
            }
            break;
          case LOADING:
            binding.progressBar.progressBar.setVisibility(View.VISIBLE);
            break;
          case ERROR:
            binding.progressBar.progressBar.setVisibility(View.GONE);
            PayResultHandler.show(this, listResponse.getServerError());
            break;
        }
      }
    });
    topupViewModel.getTopupResponse().observe(this, topupResponse -> {
      if (topupResponse != null) {
        switch (topupResponse.getStatus()) {
          case SUCCESS:
            binding.progressBar.progressBar.setVisibility(View.GONE);
            // A returned page means the card needs 3DS. The transaction id goes along, and the
            // outcome comes back under PROCESS_3DS_REQUEST_CODE.
            if (topupResponse.getData() != null && topupResponse.getData().getPage() != null) {
              startActivityForResult(Pay3dsProcessActivity.getIntent(this, topupResponse.getData().getPage(), topupResponse.getData().getTransactionId()), PROCESS_3DS_REQUEST_CODE);
            } else {
              pocketViewModel.getBalance();
              showResult(PayResultType.SUCCESS, amount);
            }
            break;
          case LOADING:
            binding.progressBar.progressBar.setVisibility(View.VISIBLE);
            break;
          case ERROR:
            binding.progressBar.progressBar.setVisibility(View.GONE);
            PayResultHandler.show(this, topupResponse.getServerError());
            break;
        }
      }
    });
    cardsViewModel.getRemoveCardResponse().observe(this, removeCardResponse -> {
      switch (removeCardResponse.getStatus()) {
        case SUCCESS:
          // A successful removal reloads the list, and the list observer then updates the rows and
          // the stored count.
          cardsViewModel.getCardsList();
          binding.progressBar.progressBar.setVisibility(View.GONE);
          break;
        case LOADING:
          binding.progressBar.progressBar.setVisibility(View.VISIBLE);
          break;
        case ERROR:
          PayResultHandler.show(this, PayResultCode.VENTIS_ERROR_REMOVE_CARD, getString(R.string.pay_result_error_remove_card));
          binding.progressBar.progressBar.setVisibility(View.GONE);
          break;
      }
    });
    pocketViewModel.getPocketBalanceResponse().observe(this, pocketBalanceResponse -> {
      switch (pocketBalanceResponse.getStatus()) {
        case SUCCESS:
          if (pocketBalanceResponse.getData() != null) {
            binding.availableBalance.setText(String.valueOf(pocketBalanceResponse.getData().getAmount()));
          }
          // After the first success, balance reloads only update the text, with no spinner.
          if (showBalanceLoading) {
            binding.progressBar.progressBar.setVisibility(View.GONE);
          }
          showBalanceLoading = false;
          break;
        case LOADING:
          if (showBalanceLoading) {
            binding.progressBar.progressBar.setVisibility(View.VISIBLE);
          }
          break;
        case ERROR:
          PayResultHandler.show(this, pocketBalanceResponse.getServerError());
          if (showBalanceLoading) {
            binding.progressBar.progressBar.setVisibility(View.GONE);
          }
          break;
      }
    });

    // The decimal key is hidden, so the keypad enters whole numbers only.
    binding.include.dot.setVisibility(View.INVISIBLE);
    binding.include.code0.setOnClickListener(v -> calculateAmount(0));
    binding.include.code1.setOnClickListener(v -> calculateAmount(1));
    binding.include.code2.setOnClickListener(v -> calculateAmount(2));
    binding.include.code3.setOnClickListener(v -> calculateAmount(3));
    binding.include.code4.setOnClickListener(v -> calculateAmount(4));
    binding.include.code5.setOnClickListener(v -> calculateAmount(5));
    binding.include.code6.setOnClickListener(v -> calculateAmount(6));
    binding.include.code7.setOnClickListener(v -> calculateAmount(7));
    binding.include.code8.setOnClickListener(v -> calculateAmount(8));
    binding.include.code9.setOnClickListener(v -> calculateAmount(9));
    binding.include.del.setOnClickListener(v -> {
      deleteAmount();
    });
    // Opens this same activity in list mode for a result; the chosen card comes back in
    // onActivityResult under CHOOSE_CARD_REQUEST_CODE.
    binding.btnNext.setOnClickListener(v -> {
      Intent topUpIntent = new Intent(this, PayTopupActivity.class);
      topUpIntent.putExtra("pay_extra_card_list_mode", true);
      topUpIntent.putExtra("pay_extra_amount", amount);
      startActivityForResult(topUpIntent, CHOOSE_CARD_REQUEST_CODE);
    });

    binding.addMain.setOnClickListener(v -> {
      startActivityForResult(new Intent(this, PayAddCardActivity.class), ADD_CARD_REQUEST_CODE);
    });

    // In list mode, if the count stored from the last load is zero, the add-card screen opens at
    // once. If it returns without RESULT_OK while the count is still zero, onActivityResult
    // finishes this screen.
    if (getIntent().getBooleanExtra("pay_extra_card_list_mode", false)) {
      if (PayShared.getCardsCount(this) == 0) {
        binding.addMain.performClick();
      }
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Reloads each time the screen returns, so a card added in PayAddCardActivity or a top-up
    // finished through 3DS shows; a top-up done without 3DS reloads the balance on success.
    if (cardListMode) {
      cardsViewModel.getCardsList();
    } else {
      pocketViewModel.getBalance();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("pay_extra_amount", amount);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Needs RESULT_OK with data, since the card list returns its card under pay_extra_card.
    if (resultCode == RESULT_OK && requestCode == CHOOSE_CARD_REQUEST_CODE && data != null) {
      topupCard = (PayVentisCard) data.getSerializableExtra("pay_extra_card");
      String date = ISO8601Utils.format(Calendar.getInstance().getTime());
      // The id joins the user id and the same ISO 8601 timestamp sent as the date, separated by an
      // underscore.
      String transactionId = String.format("%s_%s", PayShared.getUserId(this), date);
      // The amount string is parsed here, so "25" becomes 25.0. Next is enabled only for a
      // non-empty amount of at least 1, which keeps this parse on a number.
      topupViewModel.topup(new PayTopupRequest(date, transactionId, Double.parseDouble(amount), topupCard.getCardToken(), PayTopupType.CARD));

    } else if (requestCode == ADD_CARD_REQUEST_CODE && resultCode != RESULT_OK && PayShared.getCardsCount(this) == 0) {
      finish();
    } else if (requestCode == 552 && resultCode == RESULT_OK) {
      onClick(chosenCard);
    } else if (requestCode == PROCESS_3DS_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        showResult(PayResultType.SUCCESS, amount);
      } else {
        showResult(PayResultType.FAIL, amount);
      }
    }
  }

  /**
   * Builds a fresh result dialog on each call. The amount parameter shadows the field and is
   * formatted before resetAmount clears the field, so the dialog keeps the sum while the keypad
   * starts over.
   */
  private void showResult(PayResultType status, String amount) {
    View pay_result_dialog = getLayoutInflater().inflate(R.layout.pay_result_dialog, null, false);
    View btnDone = pay_result_dialog.findViewById(R.id.btn_done);
    TextView amountText = pay_result_dialog.findViewById(R.id.amount);
    TextView txtTitle = pay_result_dialog.findViewById(R.id.title);
    View close = pay_result_dialog.findViewById(R.id.close);
    ImageView icon = pay_result_dialog.findViewById(R.id.icon);
    View processingMain = pay_result_dialog.findViewById(R.id.processing_main);

    processingMain.setVisibility(View.GONE);

    switch (status) {
      case PENDING:
        icon.setImageDrawable(null);
        processingMain.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.GONE);
        txtTitle.setText(getString(R.string.pay_notification_panding));
        break;

      case SUCCESS:
        icon.setImageResource(R.drawable.pay_ic_status_done);
        txtTitle.setText(R.string.pay_topup_success);
        break;
      case FAIL:
        icon.setImageResource(R.drawable.pay_ic_status_failed);
        txtTitle.setText(R.string.pay_topup_failed);
        break;
    }
    if (amount != null) {
      amountText.setText(PayUtils.amountFormat(Double.parseDouble(amount)));
    }

    resetAmount();
    // Only one result dialog is held at a time; an older one is cancelled before the field is
    // replaced.
    if (dialog != null) {
      dialog.cancel();
    }
    dialog = new Dialog(this, R.style.PayThemeDialogCustom);
    dialog.setContentView(pay_result_dialog);
    dialog.setCancelable(true);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.getWindow().setGravity(Gravity.CENTER);
    // The dialog is not shown while the activity is finishing.
    if (!isFinishing()) {
      dialog.show();
    }
    // Done closes both the dialog and the screen. The close control only dismisses the dialog,
    // leaving the reset keypad ready for another top-up.
    btnDone.setOnClickListener(v -> {
      dialog.cancel();
      finish();
    });
    close.setOnClickListener(v -> {
      dialog.cancel();
    });
  }

  @Override
  public void onLongPress(PayVentisCard card) {
    // Asks for confirmation first. Only the positive button sends the removal, using the session
    // id and user token from the stored user data plus the card's token. The lambda's dialog
    // parameter is the alert, not the result-dialog field.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.dialog_alert))
        .setMessage(R.string.pay_remove_card_message)
        .setPositiveButton(getString(R.string.confirm),
            (dialog, id) -> {
              dialog.dismiss();
              cardsViewModel.removeCard(new PayVentisRemoveCardRequest(Shared.getUserData(this).getSessionId(), Shared.getUserData(this).getUserToken(), card.getCardToken()));
            })
        .setNegativeButton(getString(R.string.pay_option_cancel),
            (dialog, id) -> dialog.dismiss());

    builder.create().show();
  }

  @Override
  public boolean hasToolbarCartIcon() {
    return false;
  }

  @Override
  public void onClick(PayVentisCard card) {
    // Saved first so that request 552 can replay this call.
    chosenCard = card;

    PayShared.getECommerceNumber(this);
    PayShared.getPayNumber(this);
    // getCallingActivity is non-null only when this screen was started for a result, as Next does;
    // then the card is returned and the list closes. Otherwise a new amount screen opens for the
    // card, carrying this screen's cardToken extra.
    if (getCallingActivity() != null) {
      Intent intent = new Intent();
      intent.putExtra("pay_extra_card", card);
      setResult(RESULT_OK, intent);
      finish();
    } else {
      Intent chosenCardIntent = new Intent(this, PayTopupActivity.class);
      chosenCardIntent.putExtra("pay_extra_card_token", cardToken);
      chosenCardIntent.putExtra("pay_extra_card", card);
      startActivity(chosenCardIntent);
    }
  }

  /**
   * Called after each result dialog so that the next entry starts over; showAmount renders an
   * empty amount as a grey 0 with Next disabled.
   */
  private void resetAmount() {
    amount = STARTING_AMOUNT;
    showAmount();
  }

  /**
   * Appends one digit. Input stops at nine characters, or at two digits after a decimal point when
   * one is present. A lone "0" is dropped first, so "0" then 7 gives "7". Above MAX_AMOUNT_INPUT
   * the value is clamped and the limit text shown: "25" then 1 gives "251", which becomes "250".
   */
  private void calculateAmount(Integer code) {
    if (amount.length() >= 9) return;
    int dot = amount.indexOf(".");
    if (dot > 0) {
      if (amount.length() - dot > 2) {
        return;
      }
    }
    if (amount.length() == 1) {
      if (amount.charAt(0) == '0') {
        amount = "";
      }
    }

    amount = amount.concat(code.toString());

    if (Double.parseDouble(amount) > MAX_AMOUNT_INPUT) {
      amount = String.format("%s", MAX_AMOUNT_INPUT);
      binding.minimumAmountText.setVisibility(View.VISIBLE);
    }
    showAmount();
  }

  /**
   * Drops the last character, so "250" becomes "25". Deleting from an empty amount leaves it
   * empty, which showAmount shows as 0.
   */
  private void deleteAmount() {
    if (amount.length() > 0) {
      amount = amount.substring(0, amount.length() - 1);
    }

    if (amount.length() == 0) {
      amount = "";
    }
    showAmount();
  }

  /**
   * Refreshes the amount view and the Next button from the amount field.
   */
  private void showAmount() {
    if (amount.isEmpty()) {
      binding.amountInput.setText("0");
      binding.amountInput.setTextColor(getResources().getColor(R.color.pay_color_steel));
      binding.btnNext.setEnabled(false);
      binding.btnNext.setAlpha(0.2f);
      binding.minimumAmountText.setVisibility(View.INVISIBLE);
      return;
    }

    // The formatted text is set in grey. A black span is then laid from where the raw digits first
    // appear in it up to offset amount.length().
    binding.amountInput.setText(PayUtils.amountFormat(Double.parseDouble(amount)));
    binding.amountInput.setTextColor(getResources().getColor(R.color.pay_color_steel));
    Spannable spannable = new SpannableString(binding.amountInput.getText());
    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), binding.amountInput.getText().toString().indexOf(amount), amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.amountInput.setText(spannable);

    // From 1 upward Next is enabled. The limit text is hidden below 250 and left as
    // calculateAmount set it at exactly 250. A value of 0 keeps Next disabled and shows the text.
    if (Double.parseDouble(amount) >= MIN_AMOUNT_INPUT) {
      binding.btnNext.setEnabled(true);
      binding.btnNext.setAlpha(1f);
      if (Double.parseDouble(amount) < MAX_AMOUNT_INPUT) {
        binding.minimumAmountText.setVisibility(View.INVISIBLE);
      }
    } else {
      binding.btnNext.setEnabled(false);
      binding.btnNext.setAlpha(0.2f);
      binding.minimumAmountText.setVisibility(View.VISIBLE);
    }
  }


  private void takeAmount() {
    if (cardToken == null) return;
  }
}
