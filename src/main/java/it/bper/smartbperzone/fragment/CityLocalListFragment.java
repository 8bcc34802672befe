/*
 * Shows a paged list of local businesses, loading the next page as the user scrolls to the end and
 * reloading on pull-to-refresh. Requests go through an activity-scoped CityViewModel, whose
 * LiveData response moves the adapter between loading, content and error states. The flags
 * hasReachedLimit, isDownloading and isError are set by the observer and read by the scroll
 * listener to decide whether another page may be fetched. The model's offset decides whether a
 * result replaces the list or is appended to it.
 */
package it.bper.smartbperzone.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.CityLocalList;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.city.LocalBusinessDetailsActivity;
import it.bper.smartbperzone.adapter.city.LocalsPaginationAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.CityViewModel;

public class CityLocalListFragment extends BaseFragment {

  private static final String TAG = "CityLocalListFragment";
  private boolean hasReachedLimit;
  private boolean isDownloading;
  private boolean isError;
  private CityViewModel viewModel;
  private LocalsPaginationAdapter adapter;

  @BindView(R.id.swipe_locals)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rcv_locals)
  RecyclerView rcvLocalList;

  public static CityLocalListFragment getInstance() {
    return new CityLocalListFragment();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_local_list, container, false);
    ButterKnife.bind(this, view);

    viewModel = new ViewModelProvider(requireActivity()).get(CityViewModel.class);

    viewModel.getLocalListResponse().observe(getViewLifecycleOwner(), cityLocalListServerResponse -> {

      if(cityLocalListServerResponse == null) {
        return;
      }

      switch (cityLocalListServerResponse.getStatus()) {

        case LOADING:
          isError = false;
          isDownloading = true;
          // During a pull-to-refresh the swipe spinner already shows progress, so the adapter's
          // loading row is added only for scroll or retry loads.
          if(!swipeRefreshLayout.isRefreshing()) {
            adapter.showLoading();
          }
          break;

        case SUCCESS:
          isError = false;
          isDownloading = false;
          if (cityLocalListServerResponse.getData() != null) {
            showLocals(cityLocalListServerResponse.getData());
            break;
          }
          // a success without data is handled as an error

        case ERROR:
          isDownloading = false;
          // While isError is set the scroll listener fetches nothing, until a later LOADING state
          // clears it.
          isError = true;

          if(cityLocalListServerResponse.getServerError() != null) {
            // Only connection failures get their own message; any other error type, or a missing
            // error object, shows the generic server message.
            switch (cityLocalListServerResponse.getServerError().getServerErrorType()) {
              case CONNECTION:
                showError(getString(R.string.error_connection));
                break;

              default:
                showError(getString(R.string.error_comm_server));
                break;
            }

          } else {
            showError(getString(R.string.error_comm_server));
          }
          break;
      }


    });

    adapter = new LocalsPaginationAdapter(getActivity(), (id, distanceInKm) -> {
      Intent intent = LocalBusinessDetailsActivity.getIntent(getActivity(), id, distanceInKm);
      startActivity(intent);
    });
    // Retry reloads without reset, so paging continues from the current offset.
    adapter.setActualRetryListener(v -> downloadLocals(false));

    LinearLayoutManager layoutManager;

    // In landscape the list uses two columns, but rows the adapter reports as footer span both
    // columns.
    if (getResources().getBoolean(R.bool.is_landscape)) {
      layoutManager = new GridLayoutManager(getActivity(), 2);
      ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          return adapter.isFooter(position) ? 2 : 1;
        }
      });
    } else {
      layoutManager = new LinearLayoutManager(getActivity());
    }

    rcvLocalList.setLayoutManager(layoutManager);
    rcvLocalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast holds in both orientations because GridLayoutManager extends
        // LinearLayoutManager. With 20 rows, position 19 becoming visible requests the next page,
        // unless a download is running, an error is shown or the end was reached.
        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int totalItems = adapter.getItemCount();
        int lastItemPosition = totalItems - 1;
        if (!hasReachedLimit && lastVisibleItemPosition == lastItemPosition && !isDownloading && !isError) {
          downloadLocals(false);
        }
      }
    });
    rcvLocalList.setAdapter(adapter);

    CustomViewUtils.setSwipeRefreshLayoutColorScheme(requireActivity(), swipeRefreshLayout);

    swipeRefreshLayout.setOnRefreshListener(() -> downloadLocals(true));
    return view;
  }

  private void downloadLocals(boolean reset) {
    // Offline, no request is made and the adapter shows the connection error directly.
    if (Utils.isDeviceConnected(getActivity())) {
      viewModel.getLocals(reset, false);
    } else {
      showError(getString(R.string.error_connection));
    }
  }

  private void showLocals(CityLocalList result) {
    // Offset 0 means a first page: the adapter is cleared and the end flag reset. An empty first
    // page shows the no-locals message, marks the end and returns without advancing the offset.
    if(viewModel.getOffset() == 0) {
      hasReachedLimit = false;
      adapter.clear();
      if(result.getLocals().isEmpty()) {
        adapter.showEmpty(getString(R.string.error_no_locals));
        hasReachedLimit = true;
        swipeRefreshLayout.setRefreshing(false);
        return;
      }
    }

    // A page of fewer than 20 items is taken as the last one; for example, 12 results set
    // hasReachedLimit, and addAll is told that no more pages follow.
    if(result.getLocals().size() < 20) {
      hasReachedLimit = true;
    }
    adapter.addAll(result.getLocals(), hasReachedLimit);
    swipeRefreshLayout.setRefreshing(false);
    viewModel.updateOffset();
  }

  /**
   * Also stops the refresh spinner, so a failed pull-to-refresh does not keep spinning.
   */
  private void showError(String message) {
    adapter.showError(message);
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Hiding the fragment empties the list, and nothing here reloads it when the fragment is shown
    // again.
    if (hidden) {
      adapter.clear();
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    LinearLayoutManager mLayoutManager;
    if (getResources().getBoolean(R.bool.is_landscape)) {
      mLayoutManager = new GridLayoutManager(getActivity(), 2);
      ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          return adapter.isFooter(position) ? 2 : 1;
        }
      });
    } else {
      mLayoutManager = new LinearLayoutManager(getActivity());
    }
    rcvLocalList.setLayoutManager(mLayoutManager);
  }
}
