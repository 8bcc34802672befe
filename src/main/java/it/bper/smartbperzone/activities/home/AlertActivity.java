/*
 * Shows alerts in a vertical list with dividers; tapping an alert opens its URL. onCreate connects
 * the view model's alert LiveData to the status overlay (dol), the swipe refresh and the adapter.
 * Retry, swipe and the first load all go through downloadAlerts. A non-empty successful response
 * sets RESULT_OK and stores the first alert's validation date through Shared.setLastAlertSeen,
 * which marks the alerts as seen for the calling screen.
 */
package it.bper.smartbperzone.activities.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.home.AlertAdapter;
import it.bper.smartbperzone.databinding.ActivityAlertBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.viewmodel.AlertViewModel;

public class AlertActivity extends BaseActivity {

    private ActivityAlertBinding binding;
    private AlertViewModel viewModel;
    private AlertAdapter alertAdapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, AlertActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(AlertViewModel.class);

        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.title_alert));

        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipe);

        alertAdapter = new AlertAdapter(alert -> {
            // The alert's URL string is parsed into a Uri and passed to whichever app handles
            // ACTION_VIEW for it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alert.getUrl()));
            startActivity(intent);
        });
        binding.rcvAlerts.setAdapter(alertAdapter);

        viewModel.getAlertsResponse().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()){
                    case SUCCESS:
                        binding.dol.setLoaded();
                        binding.swipe.setRefreshing(false);
                        // Null and empty data both clear the list and show the empty state. Only a
                        // non-empty list reports RESULT_OK and updates the last-seen date.
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            // store the validation date of the newest alert (the list comes newest first) as seen
                            setResult(RESULT_OK);
                            Shared.setLastAlertSeen(this, response.getData().get(0).getValidationDate());
                            alertAdapter.swap(response.getData());
                        } else {
                            alertAdapter.swap(null);
                            binding.dol.setEmpty();
                        }
                        break;
                    case LOADING:
                        // The overlay spinner is skipped during a pull-to-refresh, so only the
                        // swipe indicator shows.
                        if (!binding.swipe.isRefreshing()) {
                            binding.dol.setDownloading();
                        }
                        break;
                    case ERROR:
                        binding.swipe.setRefreshing(false);
                        // The list is cleared and the overlay is set loaded before setError
                        // switches it to the error state. Only a CONNECTION error gets its own
                        // message; any other type, or a missing server error, shows the generic
                        // server message.
                        binding.dol.setLoaded();
                        alertAdapter.swap(null);

                        if (response.getServerError() != null) {
                            switch (response.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;
                                default:
                                    binding.dol.setError(getString(R.string.error_comm_server));
                                    break;
                            }
                        } else {
                            binding.dol.setError(getString(R.string.error_comm_server));
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        binding.dol.setOnRetryClickListener(v -> downloadAlerts());
        // Swipe and retry share downloadAlerts, so both reach the observer the same way as the
        // first load.
        binding.swipe.setOnRefreshListener(AlertActivity.this::downloadAlerts);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rcvAlerts.setLayoutManager(layoutManager);
        binding.rcvAlerts.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this));

        downloadAlerts();
    }

    private void downloadAlerts() {
        viewModel.getAlerts();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
