/*
 * Wires PayFragment's views to its fields and click handlers. The constructor looks up each view
 * by id in the given root, casts it and stores it in the fragment. For clickable views it installs
 * a debouncing listener that forwards to a fragment method, and three different views all forward
 * to coinsDetailsClicked. Each clickable view is also kept in a field of this binder so unbind can
 * later detach its listener. unbind may run only once, and afterwards the fragment's view fields
 * are null.
 */
package it.bper.smartbperzone.pay.ui.pay_home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class PayFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment being bound. unbind sets it to null, and that is how a second unbind call is
	 * detected.
	 */
	private PayFragment target;

	/**
	 * These views are kept only so their click listeners can be removed in unbind. btn_top_up,
	 * available_balance_title, txv_credits_title and coupon_main have no matching fragment field.
	 */
	private View availableBalanceClick;
	private View historyMainClick;
	private View rewardsMainClick;
	private View topUpButton;
	private View availableBalanceTitle;
	private View creditsTitle;
	private View couponMain;

	public PayFragment_ViewBinding(final PayFragment target, View source) {
		this.target = target;

		target.cardsRecycler = Utils.findRequiredViewAsType(source, R.id.cards_recycler, "field 'cardsRecycler'", RecyclerView.class);
		target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", LinearLayout.class);
		// findRequiredView throws if the id is absent from source, so a layout missing any of
		// these ids fails at bind time, not on first click. The same view is both the
		// availableBalance field and a click target.
		View view = Utils.findRequiredView(source, R.id.available_balance, "field 'availableBalance' and method 'coinsDetailsClicked'");
		target.availableBalance = Utils.castView(view, R.id.available_balance, "field 'availableBalance'", TextView.class);
		availableBalanceClick = view;
		// ButterKnife's DebouncingOnClickListener drops a click that arrives before the main
		// thread has handled the previous one, so a rapid double tap reaches coinsDetailsClicked
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.coinsDetailsClicked();
			}
		});
		target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
		view = Utils.findRequiredView(source, R.id.transaction_history_main, "field 'historyMain' and method 'transactionHistoryClicked'");
		target.historyMain = Utils.castView(view, R.id.transaction_history_main, "field 'historyMain'", ConstraintLayout.class);
		historyMainClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.transactionHistoryClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.rewards_main, "field 'rewardsmain' and method 'rewardsClicked'");
		target.rewardsmain = Utils.castView(view, R.id.rewards_main, "field 'rewardsmain'", ConstraintLayout.class);
		rewardsMainClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rewardsClicked();
			}
		});
		// progressBar and bannerMain are stored as plain View with no cast, so any view type under
		// these ids is accepted.
		target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
		target.bannerMain = Utils.findRequiredView(source, R.id.banner_main, "field 'bannerMain'");
		target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_top_up, "method 'topupClicked'");
		topUpButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.topupClicked();
			}
		});
		// Tapping the balance title or the credits title has the same effect as tapping the
		// balance amount.
		view = Utils.findRequiredView(source, R.id.available_balance_title, "method 'coinsDetailsClicked'");
		availableBalanceTitle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.coinsDetailsClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.txv_credits_title, "method 'coinsDetailsClicked'");
		creditsTitle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.coinsDetailsClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.coupon_main, "method 'couponClicked'");
		couponMain = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.couponClicked();
			}
		});
	}

	@Override
	public void unbind() {
		PayFragment target = this.target;
		// Guards against a second unbind. The local copy lets the fragment's fields be cleared
		// after this.target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cardsRecycler = null;
		target.dots = null;
		target.availableBalance = null;
		target.coordinator = null;
		target.historyMain = null;
		target.rewardsmain = null;
		target.progressBar = null;
		target.bannerMain = null;
		target.swipeRefresh = null;

		// Listeners are removed before the references are dropped, so these views stop calling
		// into the fragment after unbind.
		availableBalanceClick.setOnClickListener(null);
		availableBalanceClick = null;
		historyMainClick.setOnClickListener(null);
		historyMainClick = null;
		rewardsMainClick.setOnClickListener(null);
		rewardsMainClick = null;
		topUpButton.setOnClickListener(null);
		topUpButton = null;
		availableBalanceTitle.setOnClickListener(null);
		availableBalanceTitle = null;
		creditsTitle.setOnClickListener(null);
		creditsTitle = null;
		couponMain.setOnClickListener(null);
		couponMain = null;
	}
}
