/*
 * Shows hotels as an endlessly scrolling list, paged through the activity-scoped HotelsViewModel.
 * Reaching the last row, the footer retry and pull-to-refresh all call downloadLocals. It asks the
 * view model for the next page, or for the first page on refresh, when the device is online. The
 * view model's response LiveData drives the footer state. On success each page is stored in the
 * view model and passed to showLocals, which appends it, decides whether more pages remain and
 * advances the offset. A view-model listener redraws the stored list without moving the offset.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.CityLocal;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.city.LocalBusinessDetailsActivity;
import it.bper.smartbperzone.adapter.city.LocalsPaginationAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.HotelsViewModel;

import java.util.ArrayList;
import java.util.List;

public class HotelsLocalListFragment extends BaseFragment {

    private static final String TAG = "HotelsLocalListFragment";

    public static HotelsLocalListFragment getInstance(){
        return new HotelsLocalListFragment();
    }

    @BindView(R.id.swipe_locals) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcv_locals) RecyclerView rcvLocalList;

    private HotelsViewModel viewModel;

    private LocalsPaginationAdapter adapter;
    /**
     * isDownloading and isError gate the scroll listener, so a page is requested only when no
     * request is in flight and the last one did not fail; after an error, more loading waits for
     * the footer retry or a refresh.
     */
    private boolean isDownloading;
    /**
     * Set when a page returns fewer than 20 items, cleared by a refresh or when the fragment is
     * shown again; while set, reaching the end requests nothing.
     */
    private boolean hasReachedLimit;
    private boolean isError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_local_list, container,false);
        ButterKnife.bind(this, v);


        viewModel = new ViewModelProvider(requireActivity()).get(HotelsViewModel.class);
        // Redraws from the view model's stored locals with updateOffset false, which clears the
        // adapter first and leaves the paging offset unchanged.
        viewModel.setListener(() -> showLocals(viewModel.getLocalList(), false));

        viewModel.getLocalListResponse().observe(getViewLifecycleOwner(),listResponse ->{
            if(listResponse != null) {
                switch (listResponse.getStatus()) {
                    case LOADING:
                        isError = false;
                        isDownloading = true;
                        // During pull-to-refresh the swipe spinner already shows progress, so the
                        // footer loader is added only otherwise.
                        if(!swipeRefreshLayout.isRefreshing())
                            adapter.showLoading();
                        break;
                    case SUCCESS:
                        isError = false;
                        isDownloading = false;
                        if (listResponse.getData() != null) {
                            // The page is stored before it is shown, keeping the stored list in
                            // step for later redraws through the listener.
                            viewModel.addLocals(listResponse.getData().getLocals());
                            showLocals(listResponse.getData().getLocals(), true);
                            break;
                        }
                        // no data: handled as an error
                    case ERROR:
                        isDownloading = false;
                        isError = true;
                        if (listResponse.getServerError() != null) {
                            switch (listResponse.getServerError().getServerErrorType()) {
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
            }
        });

        // LiveData delivers only once the view lifecycle is started, after onCreateView returns,
        // so the adapter is assigned before the observer above can use it.
        adapter = new LocalsPaginationAdapter(
                getActivity(),
                (localId, distance) -> startActivity(LocalBusinessDetailsActivity.getIntent(getActivity(), localId, distance))
        );

        // The footer retry asks for the next page, not a reload.
        adapter.setActualRetryListener(retryView -> downloadLocals(false));

        final LinearLayoutManager layoutManager;
        if (getResources().getBoolean(R.bool.is_landscape)){
            GridLayoutManager la = new GridLayoutManager(getActivity(), 2);
            // In the two-column grid the footer row spans both columns, and each hotel takes one.
            la.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //Just change the Span Size based on the View Type
                    return adapter.isFooter(position) ? 2 : 1;
                }
            });
            layoutManager = la;
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        rcvLocalList.setLayoutManager(layoutManager);
        rcvLocalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Equals lastVisiblePosition when the final row is on screen; for example, with 5
                // rows both are 4.
                int nAdapterItems = adapter.getItemCount() - 1;
                if(!hasReachedLimit && lastVisiblePosition == nAdapterItems){
                    if(!isDownloading && !isError){
                        downloadLocals(false);
                    }
                }
            }
        });
        rcvLocalList.setAdapter(adapter);

        CustomViewUtils.setSwipeRefreshLayoutColorScheme(requireActivity(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> downloadLocals(true));

        return v;
    }

    private void downloadLocals(boolean reload){
        // A refresh restarts paging, so the end-of-list flag is cleared before the first page is
        // requested again.
        if(reload)
            hasReachedLimit = false;

        // When offline, no request is made and the footer shows the connection error at once;
        // isError is not set on this path, so further scrolling tries again.
        if (Utils.isDeviceConnected(getActivity())){
            viewModel.getLocals(reload);
        } else {
            showError(getString(R.string.error_connection));
        }
    }

    private void showLocals(List<CityLocal> locals, boolean updateOffset) {
        if(locals == null){
            locals = new ArrayList<>();
        }
        // Counted before coupon filtering, because whether more pages remain depends on how many
        // items the server sent, not on how many survive filtering.
        int nItems = locals.size();

        if(viewModel.isOnlyCoupons())
            locals = HotelsViewModel.filterLocalList(locals);

        // Replaces instead of appending when this is the first page (offset 0) or a redraw of the
        // stored list.
        if(viewModel.getOffset() == 0 || !updateOffset) {
            adapter.clear();
            // An empty result shows the no-locals message and returns early, so the offset is not
            // advanced.
            if(locals.isEmpty()) {
                adapter.showEmpty(getString(R.string.error_no_locals));
                if(nItems < 20)
                    hasReachedLimit = true;
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }

        // A page of 20 keeps paging open and a page of 12 marks the end; addAll receives the flag.
        if(nItems < 20)
            hasReachedLimit = true;

        adapter.addAll(locals, hasReachedLimit);
        swipeRefreshLayout.setRefreshing(false);

        // Only pages that arrived from the server advance the offset; redraws through the listener
        // do not.
        if(updateOffset)
            viewModel.updateOffset();
    }

    private void showError(String message){
        adapter.showError(message);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // Hiding empties the list; showing again clears the end flag so scrolling can fetch more.
        // No download starts here.
        if (hidden){
            adapter.clear();
        } else {
            hasReachedLimit = false;
        }
    }


}
