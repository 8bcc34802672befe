/*
 * Shows the logged-in user's refunds as a list and lets the user open one, start a new refund or
 * read the refunds content page. onCreate stops with the session-fault result when no user is
 * logged in. Otherwise it keeps the user key that every list request uses. makeRefundListCall puts
 * the status layout into its downloading state and hands the getRefundList callback to the API;
 * the callback sorts the body and passes it to showRefunds, or moves the layout to error. The
 * detail and new-refund screens share REQUEST_CODE, so onActivityResult reloads the list after
 * either returns RESULT_OK and passes a session fault on to its own caller.
 */
package it.bper.smartbperzone.activities.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.model.server.Refund;
import it.bper.model.server.UserKey;
import it.bper.model.utils.CmsType;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.WebContentActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.refund.RefundAdapter;
import it.bper.smartbperzone.databinding.ActivityRefundsBinding;
import it.bper.smartbperzone.server.UserApiCall;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundsActivity extends BaseActivity {

    /**
     * Shared by the detail and new-refund screens, so onActivityResult cannot tell which of them
     * returned.
     */
    public static final int REQUEST_CODE = 41;
    private static final String TAG = "RefundsActivity";

    private ActivityRefundsBinding binding;
    private RefundAdapter adapter;
    private UserKey userKey;

    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, RefundsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRefundsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs before the toolbar, adapter and first request are set up, so a logged-out user
        // never triggers a list call.
        if (!Shared.isUserLogged(this)) {
            // 53: session expired result code
            setResult(RESULT_SESSION_FAULT);
            finish();
            return;
        }
        userKey = Shared.getUserData(this);

        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.refunds_activity_title));
        // The adapter reports only the tapped position, which is passed unchanged to the detail
        // screen.
        adapter = new RefundAdapter(this, position -> {
            startActivityForResult(RefundDetailActivity.getIntent(this, position), REQUEST_CODE);
        });

        binding.rcvLastRefunds.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvLastRefunds.setAdapter(adapter);
        // Retry from the error state reruns the same request with the same stored key.
        binding.dol.setOnRetryClickListener(v -> makeRefundListCall());
        makeRefundListCall();

        binding.btnNewRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNewRefundClick();
            }
        });
        binding.txvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreInfoClick();
            }
        });
    }

    /**
     * Switches the layout to downloading before the async request; the callback later moves it to
     * empty, loaded or error.
     */
    private void makeRefundListCall() {
        binding.dol.setDownloading();
        UserApiCall.getRefundList(userKey.getSessionId(), userKey.getUserToken(), getRefundList);
    }

    /**
     * Replaces the adapter contents with the sorted list; a successful but empty body such as []
     * shows the empty state instead of the list.
     */
    private void showRefunds(List<Refund> response) {
        adapter.swap(response);
        if (response.isEmpty()) binding.dol.setEmpty();
        else binding.dol.setLoaded();
    }

    public void onNewRefundClick() {
        startActivityForResult(RefundOrderSelectionActivity.getIntent(this), REQUEST_CODE);
    }

    public void onMoreInfoClick() {
        startActivity(WebContentActivity.getIntent(CmsType.CMS_RETURNS_AND_REFUNDS, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            // A session fault from a child screen is passed on so the screen that opened this one
            // also learns of it; any other non-OK result, such as a cancel, leaves the list as it
            // is.
            if (resultCode == RESULT_SESSION_FAULT) {
                setResult(RESULT_SESSION_FAULT);
                finish();
            } else if (resultCode == RESULT_OK) {
                // Shown whether the OK came from the new-refund flow or the detail screen, and the
                // list is then fetched again to pick up the change.
                showSnackBar(R.string.add_refund_successfull, findViewById(R.id.container));
                makeRefundListCall();
            }
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }


    /**
     * A successful response with a body is sorted and shown; a successful response with a null
     * body falls to the last branch and ends in the error state.
     */
    private final Callback<List<Refund>> getRefundList = new Callback<List<Refund>>() {
        @Override
        public void onResponse(Call<List<Refund>> call, Response<List<Refund>> response) {
            List<Refund> refunds = response.body();
            if (response.isSuccessful() && refunds != null) {
                // Newest refunds (highest id) first
                Collections.sort(refunds, (refund, t1) -> {
                    // A null entry compares as equal to its neighbour rather than throwing.
                    if (refund == null || t1 == null) return 0;

                    if (refund.getRefundId() == t1.getRefundId())
                        return 0;
                    else
                        return refund.getRefundId() > t1.getRefundId() ? -1 : 1;
                });
                showRefunds(refunds);
            } else if (response.code() == 401) {
                // The screen closes only after the user dismisses the dialog, returning the
                // session-fault result to the caller.
                showSessionFaultDialog(((dialog, which) -> {
                    setResult(RESULT_SESSION_FAULT);
                    finish();
                }));
            } else
                onFailure(call, new Exception("getRefundList fail, code: " + response.code()));
        }

        @Override
        public void onFailure(Call<List<Refund>> call, Throwable t) {
            t.printStackTrace();
            // Also reached on network failures; the error state offers the retry set up in
            // onCreate.
            binding.dol.setError();
        }
    };
}
