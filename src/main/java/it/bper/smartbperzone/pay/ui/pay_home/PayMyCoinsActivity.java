/*
 * Shows the user's coin balance and its breakdown in a list, with two buttons that open the top-up
 * screen. A balance passed in the launching intent under pay_extra_coin is shown at once. Every
 * onResume also asks the view model for a fresh balance, and a successful result goes through the
 * same display steps in the observer. Both paths switch between the credits list and an empty
 * state, format the amount, and refill balanceDetails before notifying the adapter.
 */
package it.bper.smartbperzone.pay.ui.pay_home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPayMyCoinsBinding;
import it.bper.smartbperzone.pay.adapter.PayPocketBalanceAdapter;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.server.model.PayPocketBalance;
import it.bper.smartbperzone.pay.server.model.PayPocketBalanceDetail;
import it.bper.smartbperzone.pay.ui.topup.PayTopupActivity;
import it.bper.smartbperzone.pay.view_model.PayVentisPocketViewModel;
import it.bper.smartbperzone.shared.CustomViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PayMyCoinsActivity extends BaseActivity {

	ActivityPayMyCoinsBinding binding;

	private PayVentisPocketViewModel pocketViewModel;

	/**
	 * Backing list handed to the adapter. Updates clear and refill this same object instead of
	 * replacing it, and it must stay an ArrayList because of the cast in onCreate.
	 */
	private List<PayPocketBalanceDetail> balanceDetails = new ArrayList<>();
	private PayPocketBalanceAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityPayMyCoinsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.pay_my_code_title));

		pocketViewModel = new ViewModelProvider(this).get(PayVentisPocketViewModel.class);

		adapter = new PayPocketBalanceAdapter((ArrayList<PayPocketBalanceDetail>) balanceDetails, this);

		CustomViewUtils.setBoldCustomFont(this, binding.txvEmptyText);
		// reverseLayout is true, so position 0 is drawn at the bottom and later items stack above
		// it.
		binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
		binding.recycler.setAdapter(adapter);

		PayPocketBalance payPocketBalance = (PayPocketBalance)getIntent().getSerializableExtra("pay_extra_coin");
		// A missing extra or a null detail list leaves the screen untouched until the view model
		// responds. An empty detail list shows the empty-state panel instead of the credits list.
		if(payPocketBalance != null && payPocketBalance.getDetails() != null) {

			if(!payPocketBalance.getDetails().isEmpty()){
				binding.creditsMain.setVisibility(View.VISIBLE);
				binding.emptyMain.setVisibility(View.GONE);
			}else{
				binding.creditsMain.setVisibility(View.GONE);
				binding.emptyMain.setVisibility(View.VISIBLE);
			}

			binding.availableBalance.setText(PayUtils.amountDecimalFormat(payPocketBalance.getAmount()));

			balanceDetails.clear();
			balanceDetails.addAll(payPocketBalance.getDetails());
			adapter.notifyDataSetChanged();

			// Scrolls to the first item, which the reversed layout places at the bottom.
			binding.recycler.smoothScrollToPosition(0);
		}

		// Only SUCCESS responses that carry a detail list change the screen. Loading and error
		// states are ignored here, so the last shown balance stays in place.
		pocketViewModel.getPocketBalanceResponse().observe(this, res -> {
			if(res != null) {
				if(res.getStatus().equals(GenericResponse.Status.SUCCESS)) {
					if(res.getData() != null && res.getData() != null && res.getData().getDetails() != null) {

						if(!res.getData().getDetails().isEmpty()){
							binding.creditsMain.setVisibility(View.VISIBLE);
							binding.emptyMain.setVisibility(View.GONE);
						}else{
							binding.creditsMain.setVisibility(View.GONE);
							binding.emptyMain.setVisibility(View.VISIBLE);
						}

						binding.availableBalance.setText(PayUtils.amountDecimalFormat(res.getData().getAmount()));

						balanceDetails.clear();
						balanceDetails.addAll(res.getData().getDetails());
						adapter.notifyDataSetChanged();
					}
				}
			}
		});

		binding.btnNext.setOnClickListener(view -> topupClicked());
		binding.btnTopup.setOnClickListener(view -> topupClicked());
	}

	void topupClicked() {
		Intent intent = new Intent(this, PayTopupActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Requests the balance on every resume, so coming back from the top-up screen refreshes
		// the amount and the list.
		pocketViewModel.getBalance();
	}

	@Override
	public boolean hasToolbarCartIcon() {
		return false;
	}

}
