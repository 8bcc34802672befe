/*
 * Lists the user's wishlist products in a grid and lets them open a product or remove it, with an
 * undo action. The WishlistViewModel has two LiveData streams: one loads the list and one reports
 * add/remove results, which then trigger a quiet reload. makeWishlistCall is the single entry for
 * loading and first checks the login, starting SignActivity for a result when the user is logged
 * out. Each successful load also writes the list's product ids to Shared storage.
 */
package it.bper.smartbperzone.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import it.bper.model.server.Prod;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.product.ProductDetailsActivity;
import it.bper.smartbperzone.adapter.product.WishlistProductAdapter;
import it.bper.smartbperzone.databinding.ActivityWishlistBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.viewmodel.WishlistViewModel;

import java.util.ArrayList;
import java.util.List;

public class WishlistActivity extends BaseActivity {
    private ActivityWishlistBinding binding;
    private WishlistProductAdapter productAdapter;
    private WishlistViewModel viewModel;
    /**
     * Set by makeWishlistCall before each request and read by the LOADING branch, so only the
     * first load and retries show the full overlay spinner, while swipe refreshes and reloads
     * after a change load quietly.
     */
    private boolean showDol;
    /**
     * Login and product requests use separate codes so onActivityResult can tell the two returns
     * apart.
     */
    private static final int LOGIN_REQUEST_CODE = 12;
    private static final int PRODUCT_REQUEST = 13;
    private static final String TAG = ProductDetailsActivity.class.getSimpleName();

    public static Intent getIntent(Context context) {
        return new Intent(context, WishlistActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWishlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(WishlistViewModel.class);

        viewModel.getWishlistResponse().observe(this, response -> {
            if(response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        if(showDol)
                            binding.dol.setDownloading();
                        break;
                    case SUCCESS:
                        // A SUCCESS with null data has no break here and runs on into the ERROR
                        // branch, which stops the refresh spinner and shows the generic server
                        // error when no server error is attached.
                        if(response.getData() != null) {
                            showWishlist(response.getData());
                            break;
                        }
                    case ERROR:
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if(response.getServerError() != null) {
                            switch(response.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;
                                case SESSION_FAULT:
                                    // The result and finish wait for the dialog's button, so the
                                    // list stays on screen until the user answers.
                                    showSessionFaultDialog((dialogInterface, i) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;

                                default:
                                    binding.dol.setError(getString(R.string.error_comm_server));
                                    break;
                            }
                        } else
                            binding.dol.setError(getString(R.string.error_comm_server));
                        break;
                    default:
                        break;
                }
            }
        });

        // Reports the add or remove result started from the list or from the undo action.
        viewModel.getManageWishlistResponse().observe(this, response -> {
            if(response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        binding.dol.setLoaded();
                        // After a removal the snackbar offers undo, which asks the ViewModel to
                        // add the last removed product back; that second change comes back through
                        // this same observer as an addition.
                        if(viewModel.isAdding())
                            showSnackBar(R.string.add_wishlist_successfull, binding.coordinator);
                        else
                            showSnackBar(R.string.remove_wishlist_successfull, binding.coordinator,
                                    R.string.dialog_cancel, view -> viewModel.addOrRemoveLastProduct(true));
                        // Reloads quietly after every successful change so the grid matches the
                        // server, without the full overlay.
                        makeWishlistCall(false);
                        break;
                    case ERROR:
                        binding.dol.setLoaded();
                        if(response.getServerError() != null) {
                            switch(response.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    showSnackBar(R.string.error_connection, binding.coordinator);
                                    break;

                                case SESSION_FAULT:
                                    showSessionFaultDialog((dialogInterface, i) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;

                                default:
                                    showSnackBar(R.string.error_comm_server, binding.coordinator);
                                    break;
                            }
                        }
                        else
                            showSnackBar(R.string.error_comm_server, binding.coordinator);
                        break;
                    default:
                        break;
                }
            }
        });

        defineBaseToolbar(binding.toolbar.toolbar, R.string.wishlist);
        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipeRefreshLayout);
        binding.rcvProducts.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.product_columns_number)));
        binding.rcvProducts
                .addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(this));
        binding.rcvProducts
                .addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this));

        productAdapter = new WishlistProductAdapter(this, new WishlistProductAdapter.ProductListener() {
            @Override
            public void onProdClick(int position) {
                // The product's list position is passed to the details screen; a RESULT_OK return
                // triggers a quiet reload in onActivityResult.
                startActivityForResult(ProductDetailsActivity.getIntent(WishlistActivity.this, position), PRODUCT_REQUEST);
            }

            @Override
            public void onClickWishlist(int position) {
                // The false flag asks for a removal of the product at this position.
                viewModel.manageProductWishlist(false, position);
            }
        });
        binding.rcvProducts.setAdapter(productAdapter);
        // Pull-to-refresh loads quietly, since the swipe layout shows its own spinner, whereas
        // retry and the first load pass true for the full overlay.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> makeWishlistCall(false));
        binding.dol.setOnRetryClickListener(view -> makeWishlistCall(true));
        makeWishlistCall(true);
    }


    private void makeWishlistCall(boolean showDol) {
        // The flag is stored before the login check, so it also applies to the load that follows a
        // successful login.
        this.showDol = showDol;
        if (Shared.isUserLogged(WishlistActivity.this))
            viewModel.getWishlist();
        else
            startActivityForResult(SignActivity.getIntent(WishlistActivity.this), LOGIN_REQUEST_CODE);
    }

    private void showWishlist(List<Prod> wishlist) {
        binding.dol.setLoaded();
        // Stops the pull-to-refresh spinner. The error path does so as well.
        binding.swipeRefreshLayout.setRefreshing(false);
        // An empty list switches the overlay to its empty state and leaves the adapter's current
        // data untouched.
        if(wishlist.isEmpty())
            binding.dol.setEmpty();
        else
            productAdapter.replaceData(wishlist);

        // The ids are saved as strings, in list order, replacing the stored set after each
        // successful load.
        List<String> ids = new ArrayList<>();
        for(Prod prod : wishlist)
            ids.add(String.valueOf(prod.getId()));
        Shared.setWishlistIds(this, ids);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed login loads the list with the overlay; any other result leaves the screen
        // through back.
        if(requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK)
                makeWishlistCall(true);
            else
                onBackPressed();
        }
        // Only a RESULT_OK from the product details screen reloads the list, and it does so
        // quietly.
        if(requestCode == PRODUCT_REQUEST && resultCode == RESULT_OK)
            makeWishlistCall(false);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return true;
    }
}
