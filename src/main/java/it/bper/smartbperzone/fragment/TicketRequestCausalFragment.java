/*
 * Shows a searchable list of ticket causals taken from the activity-scoped TicketRequestViewModel,
 * and passes a NewTicketRequestListener and the order mode to the adapter. In order mode the list
 * is cut down to causals that have order-required categories. The view model's causals LiveData
 * drives the screen: each change to the search text and each retry asks for a new call. The
 * observer then fills the adapter using the current query state and switches the
 * DownloadOptionsLayout between loading, loaded and error. The listener set by newInstance is a
 * plain field, so onCreate rebuilds it from the parent fragment or the activity when the fragment
 * is recreated.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.Causal;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.helpdesk.TicketCausalAdapter;
import it.bper.smartbperzone.interfaces.NewTicketRequestListener;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.viewmodel.TicketRequestViewModel;

import java.util.ArrayList;
import java.util.List;

public class TicketRequestCausalFragment extends BaseFragment {

    public static final String TAG = "TicketRequestCausalFragment";
    private static final String ARG_IS_FROM_ORDER = "isFromOrder";

    @BindView(R.id.rcv_causals)
    RecyclerView rcvCausals;
    @BindView(R.id.src_request)
    SearchView srcRequest;
    @BindView(R.id.nsv_new_ticket)
    NestedScrollView nsvNewTicket;
    @BindView(R.id.txv_no_result)
    TextView txvNoResult;
    @BindView(R.id.dol)
    DownloadOptionsLayout dol;

    private TicketCausalAdapter adapter;
    private NewTicketRequestListener listener;
    private TicketRequestViewModel viewModel;
    private boolean isFromOrder = false;
    /**
     * True whenever the search box holds text; passed to the adapter together with searchString on
     * each swap.
     */
    private boolean isDigit = false;
    private String searchString = "";

    public static TicketRequestCausalFragment newInstance(NewTicketRequestListener listener) {
        return newInstance(listener, false);
    }

    public static TicketRequestCausalFragment newInstance(NewTicketRequestListener listener,
            boolean isFromOrder) {
        TicketRequestCausalFragment f = new TicketRequestCausalFragment();
        // The listener is a plain field; the order mode is also kept in the arguments bundle.
        f.listener = listener;
        f.isFromOrder = isFromOrder;
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FROM_ORDER, isFromOrder);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments survive recreation, so the order mode is restored from them rather than
        // relying on the field set in newInstance.
        if (getArguments() != null) isFromOrder = getArguments().getBoolean(ARG_IS_FROM_ORDER, false);
        // After recreation the listener is null. The parent fragment is tried before the activity,
        // and if neither implements the interface the listener stays null.
        if (listener == null) {
            if (getParentFragment() instanceof NewTicketRequestListener) {
                listener = (NewTicketRequestListener) getParentFragment();
            } else if (getActivity() instanceof NewTicketRequestListener) {
                listener = (NewTicketRequestListener) getActivity();
            }
        }

        // Needed so that onCreateOptionsMenu is called, where the menu is cleared while this
        // fragment is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_ticket_request_causal, container, false);
        ButterKnife.bind(this, view);

        adapter = new TicketCausalAdapter(listener, isFromOrder, requireActivity());
        rcvCausals.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list sits in a NestedScrollView, so its own nested scrolling is turned off to let
        // the outer view do the scrolling.
        rcvCausals.setNestedScrollingEnabled(false);
        rcvCausals.setAdapter(adapter);

        viewModel = new ViewModelProvider(requireActivity()).get(TicketRequestViewModel.class);

        // The loading state stays until the observer sees SUCCESS or ERROR; any other status
        // leaves the layout as it is.
        dol.setDownloading();

        viewModel.getCausalsResponse().observe(getViewLifecycleOwner(), tListResponse -> {
            if (tListResponse == null) return;

            switch (tListResponse.getStatus()) {
                case SUCCESS:
                    dol.setLoaded();
                    handleCausalResponse(tListResponse.getData());
                    // Checked after the swap, so the empty message reflects the filtered list, for
                    // example an order-mode list where no causal has required categories.
                    if (adapter.getItemCount() > 0) txvNoResult.setVisibility(View.GONE);
                    else txvNoResult.setVisibility(View.VISIBLE);

                    return;

                case ERROR:
                    dol.setError(R.string.causal_list_error);
                    return;

                default:
                    return;
            }
        });

        dol.setOnRetryClickListener(v -> {
            viewModel.makeCausalsCall();
        });

        srcRequest.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke triggers a fresh call. The query is only stored here and applied
                // when the response arrives, which is why searchString is set before
                // makeCausalsCall.
                if (s.length() > 0) {
                    searchString = s;
                    isDigit = true;
                    viewModel.makeCausalsCall();
                } else {
                    searchString = "";
                    isDigit = false;
                    viewModel.makeCausalsCall();
                }
                return false;
            }
        });

        return view;
    }

    private void handleCausalResponse(List<Causal> data) {
        if (isFromOrder) {
            List<Causal> tempCausal = new ArrayList<>();
            for (Causal c : data)
                if (c.getOrderRequiredCategories().size() > 0) tempCausal.add(c);

            adapter.swap(tempCausal, isDigit, searchString);
        } else {
            adapter.swap(data, isDigit, searchString);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment becomes visible again, it reshows the stored causals with no
            // search text and the search flag off.
            if (viewModel.getCausals() != null) adapter.swap(viewModel.getCausals(), false, "");
        }
    }
}
