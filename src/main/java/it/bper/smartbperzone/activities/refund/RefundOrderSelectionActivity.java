/*
 * Lists the user's refundable orders so one can be picked for a refund request. Two launch modes
 * share this screen: in modify mode the chosen order id is returned to the caller, and in new mode
 * RefundRequestActivity is started with FLAG_ACTIVITY_FORWARD_RESULT so its result reaches this
 * screen's caller. In both modes this screen then finishes. After a login check, orders come from
 * UserApiCall through the getRefundableOrders callback into showOrders, and they can be refetched
 * by retry or by pull-to-refresh.
 */
package it.bper.smartbperzone.activities.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.RefundableOrder;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.refund.RefundableOrderAdapter;
import it.bper.smartbperzone.databinding.ActivityRefundOrderSelectionBinding;
import it.bper.smartbperzone.server.UserApiCall;
import it.bper.smartbperzone.shared.CustomViewUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundOrderSelectionActivity extends BaseActivity {

  private static final String TAG = RefundOrderSelectionActivity.class.getSimpleName();
  private static final String IS_MODIFYING = "is_modifying";
  private static final String ORDER_ID = "order_id";

  private ActivityRefundOrderSelectionBinding binding;
  private RefundableOrderAdapter orderAdapter;
  private UserKey userKey;
  private boolean isModifying;

  /**
   * Modify mode: the current order id is sent so showOrders can preselect it.
   */
  public static Intent getIntent(Context context, int modifyOrderId) {
    Intent intent = new Intent(context, RefundOrderSelectionActivity.class);
    intent.putExtra(IS_MODIFYING, true);
    intent.putExtra(ORDER_ID, modifyOrderId);

    return intent;
  }

  /**
   * New-request mode: no order id is sent, so nothing is preselected.
   */
  public static Intent getIntent(Context context) {
    Intent intent = new Intent(context, RefundOrderSelectionActivity.class);
    intent.putExtra(IS_MODIFYING, false);

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityRefundOrderSelectionBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    defineBaseToolbar(binding.toolbar.toolbar, R.string.title_order_selection);

    RecyclerView recyclerView = binding.rcvList;
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    Intent intent = getIntent();
    isModifying = intent.getBooleanExtra(IS_MODIFYING, false);

    // Modify mode returns the id under "order_intent" with RESULT_OK, while new mode hands off to
    // the request screen; both then finish this screen.
    orderAdapter = new RefundableOrderAdapter(this, new RefundableOrderAdapter.OnOrderClickListener() {
      @Override
      public void onNewOrderClick(int orderId) {
        if (isModifying) {
          Intent intent = new Intent();
          intent.putExtra("order_intent", orderId);
          setResult(Activity.RESULT_OK, intent);
        } else {
          Intent intent = RefundRequestActivity.getIntent(RefundOrderSelectionActivity.this, orderId);
          // Forwarding the result makes the request screen answer this activity's caller, which is
          // why this screen can finish right away.
          intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
          startActivity(intent);
        }

        finish();
      }

      // Picking the order that is already selected closes the screen without setting a result.
      @Override
      public void onAlreadySelectedOrderClick() {
        finish();
      }
    });

    // Checked after the adapter is built but before any request; without a login the caller gets
    // RESULT_SESSION_FAULT.
    if (Shared.isUserLogged(this)) {
      userKey = Shared.getUserData(this);
    } else {
      setResult(RESULT_SESSION_FAULT);
      finish();
      return;
    }

    CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipeRefreshLayout);

    recyclerView.setAdapter(orderAdapter);

    // Retry uses the full loading overlay, while pull-to-refresh keeps the list visible and relies
    // on the refresh spinner.
    binding.dol.setOnRetryClickListener(v -> makeRefundableOrdersCall(false));
    binding.swipeRefreshLayout.setOnRefreshListener(() -> makeRefundableOrdersCall(true));

    makeRefundableOrdersCall(false);
  }

  /**
   * When isRefresh is true the downloading overlay is skipped, because the swipe indicator already
   * shows progress.
   */
  private void makeRefundableOrdersCall(boolean isRefresh) {
    if (!isRefresh) {
      binding.dol.setDownloading();
    }

    UserApiCall.getRefundableOrderList(userKey.getSessionId(), userKey.getUserToken(), getRefundableOrders);
  }

  /**
   * A successful response with a body goes to showOrders, and 401 shows the session-fault dialog,
   * which finishes with RESULT_SESSION_FAULT. Any other code goes to onFailure, which stops the
   * spinner and shows the retryable error.
   */
  private final Callback<List<RefundableOrder>> getRefundableOrders = new Callback<List<RefundableOrder>>() {
    @Override
    public void onResponse(Call<List<RefundableOrder>> call, Response<List<RefundableOrder>> response) {
      List<RefundableOrder> orders = response.body();
      if (response.isSuccessful() && orders != null) {
        showOrders(orders);
      } else if (response.code() == 401) {
        showSessionFaultDialog((dialog, which) -> {
          setResult(RESULT_SESSION_FAULT);
          finish();
        });
      } else {
        onFailure(call, new Exception("getRefundableOrders failure, code: " + response.code()));
      }
    }

    @Override
    public void onFailure(Call<List<RefundableOrder>> call, Throwable t) {
      t.printStackTrace();
      binding.swipeRefreshLayout.setRefreshing(false);
      binding.dol.setError();
    }
  };

  private void showOrders(List<RefundableOrder> orders) {
    // Stops the swipe spinner in both cases; an empty list shows the empty state and leaves the
    // adapter unchanged.
    binding.swipeRefreshLayout.setRefreshing(false);

    if (orders.isEmpty()) {
      binding.dol.setEmpty();
    } else {
      Intent intent = getIntent();
      // In modify mode the preselection is set before swap; a missing ORDER_ID (-1) leaves nothing
      // selected.
      if (isModifying) {
        int orderId = intent.getIntExtra(ORDER_ID, -1);
        if (orderId != -1) {
          orderAdapter.setSelectedOrder(orderId);
        }
      }

      orderAdapter.swap(orders);

      binding.dol.setLoaded();
    }
  }

  @Override
  public boolean hasToolbarCartIcon() {
    return false;
  }

}
