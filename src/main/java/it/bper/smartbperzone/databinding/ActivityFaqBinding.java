/*
 * Holds typed references to the views of the FAQ activity layout so callers avoid repeated
 * lookups. Callers either inflate the layout through inflate, which ends in bind, or pass an
 * existing root straight to bind. bind looks up each child by id, fails fast on a missing required
 * one, and hands all references to the private constructor. Four of the references may be null,
 * and the root is kept as a plain View with no cast.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Not checked in bind, so this is null when the inflated layout has no guideline1; the same
   * holds for rcvFaqSections, spinnerFaq and toolbar, and callers must null-check them.
   */
  @Nullable
  public final Guideline guideline1;

  @NonNull
  public final LinearLayout lltContacts;

  @Nullable
  public final RecyclerView rcvFaqSections;

  @NonNull
  public final RecyclerView rcvFaqs;

  @Nullable
  public final AppCompatSpinner spinnerFaq;

  /**
   * Wraps the included toolbar layout in its own binding rather than exposing the raw view.
   */
  @Nullable
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvSectionNote;

  @NonNull
  public final TextView txvWriteUs;

  private ActivityFaqBinding(@NonNull View rootView, @NonNull DownloadOptionsLayout dol,
      @Nullable Guideline guideline1, @NonNull LinearLayout lltContacts,
      @Nullable RecyclerView rcvFaqSections, @NonNull RecyclerView rcvFaqs,
      @Nullable AppCompatSpinner spinnerFaq, @Nullable ToolbarBinding toolbar,
      @NonNull TextView txvSectionNote, @NonNull TextView txvWriteUs) {
    this.rootView = rootView;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.lltContacts = lltContacts;
    this.rcvFaqSections = rcvFaqSections;
    this.rcvFaqs = rcvFaqs;
    this.spinnerFaq = spinnerFaq;
    this.toolbar = toolbar;
    this.txvSectionNote = txvSectionNote;
    this.txvWriteUs = txvWriteUs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent still supplies layout params, then attaches by
    // hand; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);

      id = R.id.llt_contacts;
      LinearLayout lltContacts = rootView.findViewById(id);
      if (lltContacts == null) {
        break missingId;
      }

      id = R.id.rcv_faq_sections;
      RecyclerView rcvFaqSections = rootView.findViewById(id);

      id = R.id.rcv_faqs;
      RecyclerView rcvFaqs = rootView.findViewById(id);
      if (rcvFaqs == null) {
        break missingId;
      }

      id = R.id.spinner_faq;
      AppCompatSpinner spinnerFaq = rootView.findViewById(id);

      // The included toolbar is optional: its binding is built only when the view exists,
      // otherwise the field stays null instead of failing.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      ToolbarBinding binding_toolbar;
      if (toolbar != null) {
        binding_toolbar = ToolbarBinding.bind(toolbar);
      } else {
        binding_toolbar = null;
      }

      id = R.id.txv_section_note;
      TextView txvSectionNote = rootView.findViewById(id);
      if (txvSectionNote == null) {
        break missingId;
      }

      id = R.id.txv_write_us;
      TextView txvWriteUs = rootView.findViewById(id);
      if (txvWriteUs == null) {
        break missingId;
      }

      return new ActivityFaqBinding(rootView, dol, guideline1, lltContacts, rcvFaqSections,
          rcvFaqs, spinnerFaq, binding_toolbar, txvSectionNote, txvWriteUs);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so a
    // layout lacking rcv_faqs but having dol and llt_contacts fails with a message naming
    // rcv_faqs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
