/*
 * Loads FAQ sections through HelpDeskViewModel and shows the questions of one section at a time.
 * Where the layout has a spinner and the device is not landscape, section names fill the spinner
 * and a selection swaps the question list. Otherwise a clickable section list does the same job.
 * The observer maps LOADING, SUCCESS and ERROR onto the dol view, whose retry re-runs getFaq. The
 * contacts block is hidden while loading and shown again once a section's questions are displayed.
 */
package it.bper.smartbperzone.activities.helpdesk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.model.server.FaqSection;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.helpdesk.FaqAdapter;
import it.bper.smartbperzone.adapter.helpdesk.FaqSectionAdapter;
import it.bper.smartbperzone.adapter.helpdesk.FaqSectionSpinnerAdapter;
import it.bper.smartbperzone.databinding.ActivityFaqBinding;
import it.bper.smartbperzone.viewmodel.HelpDeskViewModel;

import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends BaseActivity {
    /**
     * Kept as a field because showFaqs and the spinner listener reach the views after onCreate
     * returns.
     */
    private ActivityFaqBinding binding;

    private FaqAdapter adapter;

    /**
     * onCreate sets at most one of these two, and showFaqs picks its branch by whichever is
     * non-null.
     */
    private FaqSectionSpinnerAdapter spinnerAdapter;
    private FaqSectionAdapter faqSectionAdapter;

    public static Intent getIntent(final Context context) {
        return new Intent(context, FaqActivity.class);
    }

    /**
     * Stores the title under the "toolbarTitle" extra. onCreate uses it instead of the default FAQ
     * title when it is non-null.
     */
    public static Intent getIntent(final Context context, String title) {
        Intent intent = new Intent(context, FaqActivity.class);
        intent.putExtra("toolbarTitle", title);
        return intent;
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaqBinding.inflate(getLayoutInflater());
        final View view = binding.getRoot();
        setContentView(view);

        // The write-us row appears only when Shared.isUserLogged reports true.
        binding.txvWriteUs.setVisibility(Shared.isUserLogged(this) ? View.VISIBLE : View.GONE);

        HelpDeskViewModel helpDeskViewModel = new ViewModelProvider(this).get(HelpDeskViewModel.class);

        // View binding leaves a field null when its view is absent from the layout variant in use,
        // hence these null checks.
        if(binding.toolbar != null)
        {
            if(getIntent().getStringExtra("toolbarTitle")!=null){
                defineBaseToolbar(binding.toolbar.toolbar, getIntent().getStringExtra("toolbarTitle"));
            }else{
                defineBaseToolbar(binding.toolbar.toolbar, R.string.faq_title);
            }
        }

        binding.rcvFaqs.setNestedScrollingEnabled(false);
        binding.rcvFaqs.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FaqAdapter();
        binding.rcvFaqs.setAdapter(adapter);

        // Spinner mode needs both a spinner in the layout and is_landscape false. In landscape, or
        // without a spinner, the section list is used if the layout has one.
        if(binding.spinnerFaq != null && !getResources().getBoolean(R.bool.is_landscape)) {
            spinnerAdapter = new FaqSectionSpinnerAdapter();
            binding.spinnerFaq.setAdapter(spinnerAdapter);
        } else if (binding.rcvFaqSections != null) {
            faqSectionAdapter = new FaqSectionAdapter(faq -> {
                if (!TextUtils.isEmpty(faq.getSectionNotes())) {
                    binding.txvSectionNote.setVisibility(View.VISIBLE);
                    binding.txvSectionNote.setText(faq.getSectionNotes());
                } else {
                    binding.txvSectionNote.setVisibility(View.GONE);
                }
                adapter.swap(faq.getFaqs());
                binding.lltContacts.setVisibility(View.VISIBLE);
            });
            binding.rcvFaqSections.setLayoutManager(new LinearLayoutManager(this));
            binding.rcvFaqSections.setAdapter(faqSectionAdapter);
        }

        helpDeskViewModel.getFaqResponse().observe(this, response -> {
            if(response == null)
                return;

            switch(response.getStatus())
            {
                case SUCCESS:
                    // A SUCCESS carrying null data is shown as an error, the same as ERROR.
                    if(response.getData() != null)
                        showFaqs(response.getData());
                    else
                        binding.dol.setError();
                    break;
                case ERROR:
                    binding.dol.setError();
                    break;
                case LOADING:
                    binding.dol.setDownloading();
                    // Contacts stay hidden until a section is chosen and its questions are swapped
                    // in.
                    binding.lltContacts.setVisibility(View.GONE);
                    break;
            }
        });

        binding.dol.setOnRetryClickListener(view1 -> helpDeskViewModel.getFaq());
        // Starts the first fetch. The retry listener above calls the same method, and every result
        // reaches the screen through the observer.
        helpDeskViewModel.getFaq();
    }

    private void showFaqs(final List<FaqSection> faqSections) {
        // The names list follows the order of faqSections, so spinner position n maps to section
        // n. For example, sections A, B and C give names [A, B, C], and position 1 shows B.
        if(spinnerAdapter != null && binding.spinnerFaq != null) {
            List<String> names = new ArrayList<>();
            for (FaqSection section : faqSections) {
                names.add(section.getSectionName());
            }
            spinnerAdapter.swap(names);

            binding.spinnerFaq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The bounds check keeps an out-of-range position from throwing. With an empty
                    // section list, no position passes, and dol keeps its previous state.
                    if (position < faqSections.size() && position >= 0) {
                        FaqSection faq = faqSections.get(position);

                        if (!TextUtils.isEmpty(faq.getSectionNotes())) {
                            binding.txvSectionNote.setVisibility(View.VISIBLE);
                            binding.txvSectionNote.setText(faq.getSectionNotes());
                        } else {
                            binding.txvSectionNote.setVisibility(View.GONE);
                        }

                        adapter.swap(faq.getFaqs());
                        binding.lltContacts.setVisibility(View.VISIBLE);
                        // In spinner mode the loaded state is set only here, after a section's
                        // questions are in the list.
                        binding.dol.setLoaded();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            });
            // Selects position 0, the first section, through the listener above.
            binding.spinnerFaq.setSelection(0);
        } else if (faqSectionAdapter != null) {
            // In list mode dol is marked loaded as soon as the sections are listed; questions
            // appear only after a section is tapped.
            faqSectionAdapter.swap(faqSections);
            binding.dol.setLoaded();
        }
    }

    public void onCallUsClick(final View view)
    {
        // ACTION_DIAL opens the dialer with the number from phone_ventis_uri filled in; it does
        // not place the call.
        final Intent dial = new Intent(Intent.ACTION_DIAL);
        dial.setData(Uri.parse(getString(R.string.phone_ventis_uri)));
        startActivity(dial);
    }

    public void onWriteUsClick(final View view)
    {
        startActivity(TicketingActivity.getIntent(this,"Comunicazioni"));
    }
}
