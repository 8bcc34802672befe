/*
 * Home tab of the payment area: it shows the pocket balance and a horizontally paged strip of
 * saved cards, with shortcuts to history, rewards, top-up, coins and coupons. It shares five view
 * models scoped to the host activity; onActivityCreated subscribes to their responses, and onStart
 * and onHiddenChanged trigger the loads only while the tab is visible and an auth token is stored
 * in PayShared. Without a token, clearData resets the screen and doOauth requests a new one, whose
 * success runs the main loads. The account response stores profile fields, sends the push token,
 * syncs the display name, and on auth error codes discards the token and logs in again. Card
 * removal goes through a confirm dialog and reloads the list on success.
 */
package it.bper.smartbperzone.pay.ui.pay_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.bper.model.GenericResponse;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.pocket.PocketCouponsActivity;
import it.bper.smartbperzone.fragment.BaseFragment;
import it.bper.smartbperzone.pay.adapter.PayCardAdapter;
import it.bper.smartbperzone.pay.helper.Base64;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.helper.RSACrypt;
import it.bper.smartbperzone.pay.result.PayResultCode;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayAccessToken;
import it.bper.smartbperzone.pay.server.model.PayBaseResult;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import it.bper.smartbperzone.pay.server.model.PayMobileTopupTemplate;
import it.bper.smartbperzone.pay.server.model.PayPocketBalance;
import it.bper.smartbperzone.pay.server.model.PayUpdateNameRequest;
import it.bper.smartbperzone.pay.server.model.PayVentisCard;
import it.bper.smartbperzone.pay.server.model.PayVentisRemoveCardRequest;
import it.bper.smartbperzone.pay.server.model.UpdateDeviceTokenRequest;
import it.bper.smartbperzone.pay.ui.topup.PayTopupActivity;
import it.bper.smartbperzone.pay.ui.transfer.PayTransactionHistoryActivity;
import it.bper.smartbperzone.pay.view_model.PayAccountsViewModel;
import it.bper.smartbperzone.pay.view_model.PayMobileTopupViewModel;
import it.bper.smartbperzone.pay.view_model.PayProfileViewModel;
import it.bper.smartbperzone.pay.view_model.PayVentisCardsViewModel;
import it.bper.smartbperzone.pay.view_model.PayVentisPocketViewModel;
import it.bper.smartbperzone.utils.Utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new PayFragment();
    }

    public static final int ADD_CARD_REQUEST_CODE = 5;
    private static final int LOGIN_FROM_ACCOUNT = 140;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.available_balance)
    TextView availableBalance;
    @BindView(R.id.dots)
    LinearLayout dots;
    @BindView(R.id.cards_recycler)
    RecyclerView cardsRecycler;
    /**
     * Backing list of the card adapter, which received this instance, so it is cleared and
     * refilled in place rather than replaced. Each rebuild (onCreateView, a successful list load,
     * clearData) ends it with an empty PayVentisCard as the trailing item.
     */
    private List<PayVentisCard> cardsList;
    private List<PayMobileTopupTemplate> templatesList;
    private PayCardAdapter cardsAdapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.banner_main)
    View bannerMain;
    @BindView(R.id.transaction_history_main)
    ConstraintLayout historyMain;
    @BindView(R.id.rewards_main)
    ConstraintLayout rewardsmain;

    private LayoutInflater layoutInflater;
    private PayVentisCardsViewModel ventisCardsViewModel;
    private PayVentisPocketViewModel pocketViewModel;
    private PayProfileViewModel profileViewModel;
    private PayMobileTopupViewModel mobileTopupViewModel;
    private PayAccountsViewModel accountsViewModel;

    /**
     * Last successful pocket balance; while it is null, coinsDetailsClicked opens nothing.
     */
    private PayPocketBalance payPocketBalance;
    private PayContactAccount payAccount;
    /**
     * Gathered by doOauth for the login call; publicKey is also cached in PayShared so later
     * logins reuse the same key.
     */
    private String publicKey, sessionId, userToken;
    /**
     * Stays true until the device-token call gets a reply, successful or not; after that
     * updateDeviceToken does nothing for this fragment instance.
     */
    private boolean sendToken = true;
    /**
     * Starts true, so onStart loads nothing until onHiddenChanged(false) has marked the tab
     * visible; it also gates the reload after a login reply.
     */
    private boolean hidden = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        layoutInflater = inflater;

        View rootView = inflater.inflate(R.layout.fragment_pay, container, false);
        ButterKnife.bind(this, rootView);

        cardsList = new ArrayList<>();
        templatesList = new ArrayList<>();

        // Trailing placeholder item
        cardsList.add(new PayVentisCard());

        cardsAdapter = new PayCardAdapter(cardsList, getActivity(), this::onCardClicked);

        // The horizontal layout with PagerSnapHelper makes the strip settle on one card per swipe;
        // item animations are off because every refresh redraws the whole list through
        // notifyDataSetChanged.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        cardsRecycler.setLayoutManager(manager);
        cardsRecycler.setItemAnimator(null);
        cardsRecycler.setAdapter(cardsAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(cardsRecycler);

        swipeRefresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        // Pull-to-refresh only fires the balance and card requests and stops its spinner at once;
        // progress is then shown by progressBar through the card-list observer.
        swipeRefresh.setOnRefreshListener(() -> {
            pocketViewModel.getBalance();
            ventisCardsViewModel.getCardsList();
            swipeRefresh.setRefreshing(false);
        });


        return rootView;
    }

    @OnClick(R.id.transaction_history_main)
    void transactionHistoryClicked() {
        Intent intent = new Intent(getContext(), PayTransactionHistoryActivity.class);
        startActivity(intent);
    }



    /**
     * Sends the push token, if not yet sent, before asking for the account; the account observer
     * calls updateDeviceToken again whenever sendToken is still true at that point.
     */
    private void getAccount() {
        updateDeviceToken();
        accountsViewModel.getAccount();
    }

    @OnClick(R.id.rewards_main)
    void rewardsClicked() {
        Intent intent = new Intent(getContext(), PayRewardsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.banner_main)
    void topupClicked() {
        Intent intent = new Intent(getContext(), PayTopupActivity.class);
        startActivity(intent);
    }

    /**
     * Three views share this handler; it passes the loaded balance to the coins screen as the
     * "pay_extra_coin" extra.
     */
    @OnClick({R.id.btn_details, R.id.btn_charge_coins, R.id.euro_image })
    void coinsDetailsClicked() {
        if (payPocketBalance != null) {
            Intent intent = new Intent(getContext(), PayMyCoinsActivity.class);
            intent.putExtra("pay_extra_coin", payPocketBalance);
            startActivity(intent);
        }
    }

    @OnClick(R.id.coupon_main)
    void couponClicked() {
        startActivity(PocketCouponsActivity.getIntent(getActivity(), null, null, true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view models are scoped to the host activity, so their data outlives this fragment's
        // view and is shared with other screens of that activity. Observers registered with the
        // activity as lifecycle owner keep receiving updates for as long as the activity lives,
        // unlike those tied to getViewLifecycleOwner.
        accountsViewModel = new ViewModelProvider(getActivity()).get(PayAccountsViewModel.class);
        ventisCardsViewModel = new ViewModelProvider(getActivity()).get(PayVentisCardsViewModel.class);
        pocketViewModel = new ViewModelProvider(getActivity()).get(PayVentisPocketViewModel.class);
        profileViewModel = new ViewModelProvider(getActivity()).get(PayProfileViewModel.class);

        mobileTopupViewModel = new ViewModelProvider(getActivity()).get(PayMobileTopupViewModel.class);

        // Only a successful, non-null template list replaces the cached templates; loading and
        // error states leave them as they are.
        mobileTopupViewModel.getTemplateListResponse().observe(getActivity(), response -> {
            if (response.getStatus() == GenericResponse.Status.SUCCESS) {
                if (response.getData() != null) {
                    templatesList.clear();
                    templatesList.addAll(response.getData());
                }
            }
        });

        // On success the account's id, image and mobile number are written to PayShared before the
        // token and name steps run.
        accountsViewModel.getGetAccountResponse().observe(getActivity(), response -> {
            if (response.getStatus() == GenericResponse.Status.SUCCESS) {
                if (response.getData() != null) {
                    payAccount = response.getData().getAccount();

                    PayShared.setUserId(getContext(), payAccount.getId());
                    PayShared.setUserImage(getContext(), payAccount.getImage());
                    PayShared.setPayNumber(getContext(), payAccount.getMobile());

                    if (sendToken) {
                        updateDeviceToken();
                    }

                    // Sync the remote account name with the local "name surname"
                    if (!Utils.isNullOrEmpty(Shared.getUserName(requireActivity()))) {
                        // The local name is built as "first last" from the stored user name and
                        // surname; when it differs from the account name an update request is
                        // sent, otherwise nothing happens. An empty user name skips the sync
                        // entirely.
                        if (!String.format("%s %s", Shared.getUserName(requireActivity()),
                                PayShared.getSurname(requireActivity())).equals(payAccount.getName())) {
                            profileViewModel.updateName(new PayUpdateNameRequest(String.format("%s %s", Shared.getUserName(requireActivity()),
                                    PayShared.getSurname(requireActivity()))));
                        }
                    }
                }
            } else if (response.getStatus() == GenericResponse.Status.ERROR) {
                // Only the three auth error codes trigger a new login: the stored token is dropped
                // first so later visits also see no token, and doOauth's reply reloads the data.
                // Other error codes, or an error without server details, are ignored.
                if (response.getServerError() != null) {
                    PayResultCode code = PayResultCode.get((long) response.getServerError().getErrorCode());
                    if (code == PayResultCode.AUTH_ERROR || code == PayResultCode.AUTH_INCORRECT_TOKEN_ERROR || code == PayResultCode.AUTH_TOKEN_GENERAL_ERROR) {
                        PayShared.deleteAuthData(getContext());
                        doOauth();
                    }
                }
            }
        });

        // SUCCESS rebuilds the list and records the real card count in PayShared (-1 when the data
        // is null), then re-adds the trailing placeholder, so two cards give a count of 2 and an
        // adapter with three items. ERROR only hides the progress bar and keeps the previous cards
        // on screen.
        ventisCardsViewModel.getCardListResponse().observe(getActivity(), response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING: {
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    }
                    case SUCCESS: {
                        progressBar.setVisibility(View.GONE);

                        cardsList.clear();
                        if (response.getData() != null) {
                            cardsList.addAll(response.getData());
                            PayShared.setCardsCount(getActivity(), cardsList.size());
                        } else {
                            PayShared.setCardsCount(getActivity(), -1);
                        }

                        cardsList.add(new PayVentisCard());
                        cardsAdapter.notifyDataSetChanged();
                        break;
                    }
                    case ERROR: {
                        progressBar.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        });

        // A successful removal reloads the whole list from the server instead of deleting the item
        // locally; an error is reported through PayResultHandler with the remove-card result code.
        ventisCardsViewModel.getRemoveCardResponse().observe(getViewLifecycleOwner(), response -> {
            switch (response.getStatus()) {
                case SUCCESS: {
                    ventisCardsViewModel.getCardsList();
                    progressBar.setVisibility(View.GONE);
                    break;
                }
                case LOADING: {
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                }
                case ERROR: {
                    PayResultHandler.show(getActivity(),
                            PayResultCode.VENTIS_ERROR_REMOVE_CARD,
                            getString(R.string.pay_result_error_remove_card));
                    progressBar.setVisibility(View.GONE);
                    break;
                }
            }
        });

        accountsViewModel.geteCommerceUserDetailsObservable().observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() == GenericResponse.Status.SUCCESS) {
                if (response.getData() != null) {
                    PayShared.setECommerceNumber(getContext(), response.getData().getPhone());
                }
            }
        });

        // The amount is shown with String.valueOf, with no currency formatting.
        pocketViewModel.getPocketBalanceResponse().observe(getActivity(), response -> {
            if (response != null) {
                if (response.getStatus().equals(GenericResponse.Status.SUCCESS)) {
                    if (response.getData() != null) {
                        payPocketBalance = response.getData();
                        availableBalance.setText(String.valueOf(response.getData().getAmount()));
                    }
                }
            }
        });

        profileViewModel.getUpdateNameResponse().observe(getViewLifecycleOwner(), (response) -> {

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // With a stored token this fetches the account, e-commerce details, balance, cards and
        // templates (templates with refresh forced); without one it clears the screen and starts a
        // login.
        if (!hidden) {
            if (PayShared.getAuthData(getContext()) != null) {
                getAccount();
                accountsViewModel.getEcommerceAccount();
                pocketViewModel.getBalance();
                ventisCardsViewModel.getCardsList();

                mobileTopupViewModel.refreshTemplates(true);
            } else {
                clearData();
                doOauth();
            }
        }
    }

    /**
     * Asks for confirmation first; the removal request carries the card's token with the current
     * session id and user token, and its result reaches the remove-card observer.
     */
    public void onCardClicked(PayVentisCard card) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_alert)).setMessage(R.string.pay_remove_card_message)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    dialog.dismiss();
                    ventisCardsViewModel.removeCard(new PayVentisRemoveCardRequest(Shared.getUserData(getActivity()).getSessionId(),
                            Shared.getUserData(getActivity()).getUserToken(), card.getCardToken()));
                })
                .setNegativeButton(getString(R.string.pay_option_cancel), (dialog, which) -> dialog.dismiss());

        builder.create().show();
    }

    /**
     * Session id and user token are read from the stored user data on each login, so a changed
     * session is picked up.
     */
    private void doOauth() {
        UserKey key = Shared.getUserData(getContext());
        sessionId = key.getSessionId();
        userToken = key.getUserToken();

        publicKey = PayShared.getPublicKey(getContext());
        // The reply may arrive after the fragment has left its activity, so the token is stored
        // through the application context.
        final Context appContext = requireContext().getApplicationContext();

        // A public key is generated only when none is cached: RSACrypt creates it, and it is
        // Base64-encoded and saved. If generation throws, the exception is only printed and the
        // login goes ahead with a null key.
        if (publicKey == null) {
            RSACrypt rsaCrypt = new RSACrypt();
            try {
                rsaCrypt.init();
                publicKey = Base64.encodeBytes(rsaCrypt.getPublicKey().getEncoded());
                PayShared.setPublicKey(getContext(), publicKey);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A successful reply is stored as a "Bearer " header value. An unsuccessful response or a
        // failure stores nothing, so the next time the tab is shown it sees no token and logs in
        // again. The reload after login skips the templates, unlike onStart.
        PayApiCall.oauth("password", "YOUR_CLIENT_SECRET",
                "YOUR_CLIENT_ID", PayUtils.getDeviceUniqueID(getContext()), PayUtils.getDeviceName(),
                0, userToken, sessionId, publicKey, 2, new Callback<PayAccessToken>() {
                    @Override
                    public void onResponse(Call<PayAccessToken> call, Response<PayAccessToken> response) {
                        if (response.isSuccessful()) {
                            String authData = "Bearer " + response.body().getAccessToken();
                            PayShared.setAuthData(appContext, authData);

                            // The tab may have been hidden, or have left its activity, while the
                            // login was in flight, in which case nothing is loaded now.
                            if (!hidden && isAdded()) {
                                getAccount();
                                accountsViewModel.getEcommerceAccount();
                                pocketViewModel.getBalance();
                                ventisCardsViewModel.getCardsList();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PayAccessToken> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Sends the push token with the current auth header. Any response, even an HTTP error, clears
     * sendToken, while a network failure leaves it set so a later getAccount sends it again.
     */
    private void updateDeviceToken() {
        if (sendToken) {
            PayApiCall.updateDeviceToken(PayShared.getAuthData(getContext()),
                    new UpdateDeviceTokenRequest(Shared.getPushToken(getContext())),
                    new Callback<PayBaseResult>() {
                        @Override
                        public void onResponse(Call<PayBaseResult> call, Response<PayBaseResult> response) {
                            sendToken = false;
                        }

                        @Override
                        public void onFailure(Call<PayBaseResult> call, Throwable t) {

                        }
                    });
        }
    }

    /**
     * Records visibility for onStart and the login callback; becoming visible runs the same loads
     * as onStart.
     */
    @Override
    public void onHiddenChanged(boolean hiddenn) {
        super.onHiddenChanged(hiddenn);

        this.hidden = hiddenn;

        if (!hiddenn) {
            if (PayShared.getAuthData(getContext()) != null) {
                getAccount();
                accountsViewModel.getEcommerceAccount();
                pocketViewModel.getBalance();
                ventisCardsViewModel.getCardsList();

                mobileTopupViewModel.refreshTemplates(true);
            } else {
                clearData();
                doOauth();
            }
        }
    }

    /**
     * Puts the screen into its logged-out state: balance "0", card count -1 in PayShared, and only
     * the placeholder card in the strip.
     */
    private void clearData() {
        availableBalance.setText("0");

        cardsList.clear();
        PayShared.setCardsCount(getActivity(), -1);
        cardsList.add(new PayVentisCard());
        cardsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
