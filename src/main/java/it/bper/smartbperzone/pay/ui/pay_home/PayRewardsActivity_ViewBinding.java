/*
 * Binds PayRewardsActivity's @BindView fields to views looked up by id and clears them again in
 * unbind. The one-argument constructor searches the activity's window decor view, so it must run
 * after the content view is set or the required lookups throw.
 */
package it.bper.smartbperzone.pay.ui.pay_home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class PayRewardsActivity_ViewBinding implements Unbinder {
	private PayRewardsActivity target;

	public PayRewardsActivity_ViewBinding(PayRewardsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PayRewardsActivity_ViewBinding(PayRewardsActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing, and the typed variants also fail on a wrong
		// view class. progressBar is kept as a plain View.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.couponnumbers = Utils.findRequiredViewAsType(source, R.id.coupon_numbers, "field 'couponnumbers'", EditText.class);
		target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
		target.btn_redeem = Utils.findRequiredViewAsType(source, R.id.btn_redeem, "field 'btn_redeem'", Button.class);
		target.coins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'coins'", RelativeLayout.class);
		target.dolCoupon = Utils.findRequiredViewAsType(source, R.id.dol_coupon, "field 'dolCoupon'", DownloadOptionsLayout.class);
		target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", ConstraintLayout.class);
	}

	@Override
	public void unbind() {
		PayRewardsActivity target = this.target;
		// A second unbind throws instead of doing nothing. Only the activity's fields are cleared,
		// because no listeners are installed here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.couponnumbers = null;
		target.progressBar = null;
		target.btn_redeem = null;
		target.coins = null;
		target.dolCoupon = null;
		target.coordinator = null;
	}
}
