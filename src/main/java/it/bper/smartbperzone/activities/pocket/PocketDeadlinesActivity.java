/*
 * Lists the user's active sub-pockets with their deadlines, loaded through a PocketViewModel
 * scoped to this activity. One observer maps the pocket details response onto a loading view and a
 * swipe-to-refresh layout, while the retry button, the pull gesture and the first load in onCreate
 * all call the same getPocketDetails request.
 */
package it.bper.smartbperzone.activities.pocket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.model.server.coupon_pocket.SubPocket;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.coupon_pocket.SubPocketAdapter;
import it.bper.smartbperzone.databinding.ActivityPocketDeadlinesBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.viewmodel.PocketViewModel;

import java.util.List;

public class PocketDeadlinesActivity extends BaseActivity {

    private ActivityPocketDeadlinesBinding binding;
    private SubPocketAdapter adapter;

    public static Intent getIntent(Context context){
        return new Intent(context, PocketDeadlinesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPocketDeadlinesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Held only as a local, since the observer and listeners capture it and nothing else needs
        // it later.
        PocketViewModel viewModel = new ViewModelProvider(this).get(PocketViewModel.class);

        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.deadlines_label));

        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.srl);

        binding.rcvSubPockets.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvSubPockets.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this));
        adapter = new SubPocketAdapter(this);
        binding.rcvSubPockets.setAdapter(adapter);

        // Both the full-screen loader and the swipe spinner are driven by this single response
        // stream.
        viewModel.getPocketDetailsResponse().observe(this, pocketResponse -> {
            if (pocketResponse != null) {
                switch (pocketResponse.getStatus()) {
                    case LOADING:
                        // During a pull-to-refresh the swipe spinner already shows progress, so
                        // the full-screen loader is skipped to avoid two indicators.
                        if(!binding.srl.isRefreshing()){
                            binding.dol.setDownloading();
                        }
                        break;
                    case SUCCESS:
                        binding.srl.setRefreshing(false);
                        binding.dol.setLoaded();
                        // With null data the SUCCESS case has no break and falls into ERROR,
                        // ending with the communication error message.
                        if (pocketResponse.getData() != null) {
                            showSubPockets(pocketResponse.getData().getActiveSubPockets());
                            break;
                        }
                    // The spinner is stopped on every error path, so a failed pull does not leave
                    // it turning.
                    case ERROR:
                        binding.srl.setRefreshing(false);
                        binding.dol.setLoaded();
                        if (pocketResponse.getServerError() != null) {
                            switch (pocketResponse.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;
                                case GENERIC:
                                    binding.dol.setError(getString(R.string.error_comm_server));
                                    break;
                                case SESSION_FAULT:
                                    showSessionFaultDialog((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                            }
                        } else {
                            binding.dol.setError(getString(R.string.error_comm_server));
                        }
                        break;
                }
            }
        });

        binding.dol.setOnRetryClickListener(v ->
                viewModel.getPocketDetails()
        );
        // A pull calls the same request as the retry button, and its LOADING state is told apart
        // only by isRefreshing.
        binding.srl.setOnRefreshListener(viewModel::getPocketDetails);

        viewModel.getPocketDetails();
    }


    /**
     * An empty list shows the empty state and leaves the adapter unchanged; otherwise the list is
     * swapped in.
     */
    private void showSubPockets(List<SubPocket> subPockets) {
        if(subPockets.size() == 0) {
            binding.dol.setEmpty();
        } else {
            adapter.swap(subPockets);
            binding.dol.setLoaded();
        }
    }


    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
