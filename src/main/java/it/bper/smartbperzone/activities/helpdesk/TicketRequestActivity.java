/*
 * Runs the two-step new-ticket flow: a causal fragment first, then a detail fragment for the
 * chosen causal and category. When launched with an order id, it loads that order through
 * OrdersViewModel and adds the causal fragment only after the result, telling it whether an order
 * is available. Without the id, the causal fragment is added at once. Choosing a causal replaces
 * it with the detail fragment on the back stack, which receives the order when one was loaded, and
 * sending a ticket finishes with RESULT_OK.
 */
package it.bper.smartbperzone.activities.helpdesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import it.bper.model.server.Causal;
import it.bper.model.server.CausalCategory;
import it.bper.model.server.Order;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityNewTicketRequestBinding;
import it.bper.smartbperzone.fragment.TicketRequestCausalFragment;
import it.bper.smartbperzone.fragment.TicketRequestDetailFragment;
import it.bper.smartbperzone.interfaces.NewTicketRequestListener;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.viewmodel.OrdersViewModel;

public class TicketRequestActivity extends BaseActivity implements NewTicketRequestListener {

    private ActivityNewTicketRequestBinding binding;

    private static final String TAG = "TicketRequestActivity";
    /**
     * Holds the order id read in onCreate, where -1 means no order was passed.
     */
    public static final String ORDER_INTENT= "order_intent";

    TicketRequestCausalFragment causalFragment;
    TicketRequestDetailFragment detailFragment;

    private Order order;

    public static Intent getIntent(Context context) {
        return new Intent(context, TicketRequestActivity.class);
    }

    public static Intent getIntent(Context context, int idIntent) {
        Intent intent = new Intent(context, TicketRequestActivity.class);
        intent.putExtra(ORDER_INTENT, idIntent);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNewTicketRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        defineBaseToolbar(binding.toolbar.toolbar, R.string.toolbar_title_ticketing);

        // The causal fragment is added only after the order request ends, so that it is built
        // knowing whether an order exists.
        int idOrder = getIntent().getIntExtra(ORDER_INTENT, -1);
        if(idOrder != -1){

            binding.dol.setDownloading();

            OrdersViewModel viewModel = new ViewModelProvider(this).get(OrdersViewModel.class);

            viewModel.getOrderDetailResponse().observe(this, genericResponse -> {
                if (genericResponse == null)
                    return;

                switch (genericResponse.getStatus()) {
                    case SUCCESS:
                        if(genericResponse.getData() != null)
                            order = genericResponse.getData();

                        // A SUCCESS with null data still adds the fragment, but marked as having
                        // no order.
                        addCausalFragment(genericResponse.getData() != null);
                        binding.dol.setLoaded();

                        break;
                    case ERROR:
                        // A failed order load still lets the user open a ticket, just without the
                        // order.
                        addCausalFragment(false);
                        binding.dol.setLoaded();
                        break;
                    case LOADING:
                        break;
                }
            });

            viewModel.getOrderDetail(idOrder);

        }else
            addCausalFragment(false);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length == 0)
            return;
        // Returns on any denied permission or on a request code other than 32, so the detail
        // fragment retries the attachment only when all permissions were granted.
        for (int grantResult : grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED || requestCode != 32)
                return;

        if(detailFragment != null)
            detailFragment.onAttachmentClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only code 33 with RESULT_OK is forwarded. An exception thrown while the fragment handles
        // the image is reported and printed instead of ending the activity.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK)
            try {
                if(detailFragment != null)
                    detailFragment.manageImage(intent);
            } catch (Exception e) {
                CrashlyticsUtils.reportTicketingError("detailFragment is null in onActivityResult");
                e.printStackTrace();
            }
    }

    @Override
    public void onBackPressed() {
        // With a detail fragment on the back stack, back returns to the causal list. With nothing
        // left on the stack, the activity closes.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void OnCausalCategorySelected(Causal causal, CausalCategory category) {
        // The order is included only if the initial load returned one.
        if(order != null)
            detailFragment = TicketRequestDetailFragment.newInstance(this, causal, category, order);
        else
            detailFragment = TicketRequestDetailFragment.newInstance(this, causal, category);

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, detailFragment, "ticket_request_details")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void OnTicketSent() {
        // Returns RESULT_OK so the caller knows a ticket was sent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * The boolean tells the fragment whether an order is loaded. The tag check stops a second
     * causal fragment from being added when the fragment manager already holds one.
     */
    private void addCausalFragment(boolean idOrder) {
        if (getSupportFragmentManager().findFragmentByTag("ticket_request_causals") != null)
            return;
        causalFragment = TicketRequestCausalFragment.newInstance(this, idOrder);

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .add(R.id.container, causalFragment, "ticket_request_causals")
                .commit();
    }
}
