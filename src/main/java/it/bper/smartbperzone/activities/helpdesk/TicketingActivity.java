/*
 * Shows the user's helpdesk tickets in two grids, open and closed, and lets them start a new
 * ticket request. onCreate connects the view model's ticket LiveData to a status overlay (dol),
 * the swipe refresh and handleTicketsResponse. handleTicketsResponse splits the list by state and
 * fills two TicketAdapter instances. Retry, pull-to-refresh, the first load and the reload after
 * creating a ticket all call viewModel.getTickets(), so results only ever reach the screen through
 * the observer. Tapping a ticket in either grid opens TicketDetailActivity with its id and number.
 */
package it.bper.smartbperzone.activities.helpdesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import it.bper.model.server.Ticket;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.helpdesk.TicketAdapter;
import it.bper.smartbperzone.databinding.ActivityTicketingBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.ItemOffsetDecoration;
import it.bper.smartbperzone.viewmodel.TicketingViewModel;

import java.util.ArrayList;
import java.util.List;

public class TicketingActivity extends BaseActivity {

    /**
     * onActivityResult compares against this request code to recognise the return from
     * TicketRequestActivity; any other request code is ignored there.
     */
    private static final int ADD_TICKET_REQUEST_CODE = 32;

    private ActivityTicketingBinding binding;
    private TicketingViewModel viewModel;

    /**
     * adapter backs the open-tickets grid and closedTicketAdapter backs the closed one; both open
     * the same detail screen on click.
     */
    TicketAdapter adapter;
    TicketAdapter closedTicketAdapter;

    /**
     * Returns a new intent to launch this activity.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, TicketingActivity.class);
    }

    /**
     * The extra key "toolbarTitle" must match the key read in onCreate, or the title falls back to
     * the default string.
     */
    public static Intent getIntent(Context context, String toolbarTitle) {
        Intent intent = new Intent(context, TicketingActivity.class);
        intent.putExtra("toolbarTitle", toolbarTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTicketingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // set title of toolbar
        defineBaseToolbar(binding.toolbar.toolbar, R.string.ticketing_toolbar_title);

        // A title passed through getIntent(Context, String) replaces the one set above; with no
        // such extra, the faq_title string is used instead.
        if (binding.toolbar != null) {
            // set toolbar title and inherit from the calling activity
            if (getIntent().getStringExtra("toolbarTitle") != null) {
                defineBaseToolbar(binding.toolbar.toolbar, getIntent().getStringExtra("toolbarTitle"));
            } else {
                defineBaseToolbar(binding.toolbar.toolbar, R.string.faq_title);
            }
        }

        // The provider is scoped to this activity, so the same view model and its LiveData survive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(TicketingViewModel.class);

        // instantiate adapters
        adapter = new TicketAdapter(ticket -> {
            // click on an open ticket item
            Intent intent = TicketDetailActivity.getIntent(TicketingActivity.this, ticket.getTicketId(), ticket.getTicketNumber());
            startActivity(intent);
        }, this);
        closedTicketAdapter = new TicketAdapter(ticket -> {
            // click on a closed ticket item
            Intent intent = TicketDetailActivity.getIntent(TicketingActivity.this, ticket.getTicketId(), ticket.getTicketNumber());
            startActivity(intent);
        }, this);

        // set the first recyclerview xml container
        binding.rcvOpenTickets.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.list_item_order_column_number)));
        // Both grids take their column count from the list_item_order_column_number integer
        // resource. Nested scrolling is turned off so the grids move with their parent instead of
        // scrolling on their own.
        binding.rcvOpenTickets.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.md_distance_8));
        binding.rcvOpenTickets.setAdapter(adapter);
        binding.rcvOpenTickets.setNestedScrollingEnabled(false);
        binding.rcvOpenTickets.setHasFixedSize(true);

        // set the second recyclerview xml container
        binding.rcvClosedTickets.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.list_item_order_column_number)));
        binding.rcvClosedTickets.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.md_distance_8));
        binding.rcvClosedTickets.setAdapter(closedTicketAdapter);
        binding.rcvClosedTickets.setNestedScrollingEnabled(false);
        binding.rcvClosedTickets.setHasFixedSize(true);

        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipeRefreshLayout);

        // Each status change drives the overlay. On LOADING, the downloading state is shown only
        // when the load was not started by pull-to-refresh, so two spinners never appear at once.
        viewModel.getTicketsResponse().observe(this, response -> {
            if(response != null) {
                switch (response.getStatus()){
                    case LOADING:
                        if(!binding.swipeRefreshLayout.isRefreshing()) {
                            binding.dol.setDownloading();
                        }
                        break;
                    case SUCCESS:
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // A SUCCESS with null data is shown as a server error. An empty list shows
                        // the empty message and still goes through handleTicketsResponse, which
                        // then hides both sections.
                        if (response.getData() != null) {
                            if(response.getData().isEmpty()) {
                                binding.dol.setEmpty(R.string.empty_ticket_list_message);
                            } else {
                                binding.dol.setLoaded();
                            }

                            handleTicketsResponse(response.getData());
                        } else {
                            binding.swipeRefreshLayout.setRefreshing(false);
                            binding.dol.setError(getString(R.string.error_comm_server));
                        }
                        break;
                    case ERROR:
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.dol.setError(getString(R.string.error_comm_server));
                        break;
                    default:
                        break;
                }
            }

        });

        // Neither listener touches the views directly; the new response comes back through the
        // observer above.
        binding.dol.setOnRetryClickListener(v -> viewModel.getTickets());
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.getTickets());

        // start downloading tickets
        viewModel.getTickets();
    }

    /**
     * init the adapters with the tickets
     */
    private void handleTicketsResponse(List<Ticket> tickets) {
        // Only tickets whose state is CLOSED go to the closed list; any other state counts as
        // open. For example, three tickets with one CLOSED give two open and one closed, and both
        // sections become visible.
        List<Ticket> openTickets = new ArrayList<>();
        List<Ticket> closedTickets = new ArrayList<>();

        for (Ticket ticket : tickets) {
            if (ticket.getState().getStateEnum() == Ticket.StateEnum.CLOSED) {
                closedTickets.add(ticket);
            } else {
                openTickets.add(ticket);
            }
        }

        // When a group is empty, its whole section is hidden; that group's adapter is swapped only
        // when there are items to show.
        if (openTickets.size() > 0) {
            adapter.swap(openTickets);
            binding.lltOpenTickets.setVisibility(View.VISIBLE);
        } else {
            binding.lltOpenTickets.setVisibility(View.GONE);
        }

        if (closedTickets.size() > 0) {
            closedTicketAdapter.swap(closedTickets);
            binding.lltClosedTickets.setVisibility(View.VISIBLE);
        } else {
            binding.lltClosedTickets.setVisibility(View.GONE);
        }

    }

    /**
     * The new-ticket form is started for a result and tagged with ADD_TICKET_REQUEST_CODE, so
     * onActivityResult can refresh the list when it returns.
     */
    public void onNewTicketClick(View view) {
        // handle the new ticket click
        startActivityForResult(TicketRequestActivity.getIntent(TicketingActivity.this), ADD_TICKET_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handle the new ticket creation
        if (requestCode == ADD_TICKET_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // get all the tickets and show the snackbar
            binding.dol.setDownloading();
            // Only a successful creation reloads the list. The overlay is set to downloading first
            // because this reload does not come from pull-to-refresh. The open grid is then
            // scrolled to its top, and a snackbar in the constraint_container view confirms the
            // creation.
            viewModel.getTickets();
            binding.rcvOpenTickets.scrollToPosition(0);
            showSnackBar(R.string.add_ticket_success_message, findViewById(R.id.constraint_container));
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
