/*
 * Holds typed references to the views of the filter-details layout, so a fragment can use them
 * without doing its own lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each required child by id in a fixed order and builds the instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find. All
 * references are final and set once, so a binding reflects the tree as it was when bind ran.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentFiltersDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final RecyclerView rcvCategories;

  @NonNull
  public final RecyclerView rcvCharacteristics;

  @NonNull
  public final RecyclerView rcvDetails;

  @NonNull
  public final TextView txvFilterDetailTitle;

  private FragmentFiltersDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull ImageView imvBack,
      @NonNull RecyclerView rcvCategories, @NonNull RecyclerView rcvCharacteristics,
      @NonNull RecyclerView rcvDetails, @NonNull TextView txvFilterDetailTitle) {
    this.rootView = rootView;
    this.dol = dol;
    this.imvBack = imvBack;
    this.rcvCategories = rcvCategories;
    this.rcvCharacteristics = rcvCharacteristics;
    this.rcvDetails = rcvDetails;
    this.txvFilterDetailTitle = txvFilterDetailTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent, and bind needs that root; the parent is still used to build layout params. A
    // true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_filters_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so a break lets the code below report exactly which
    // lookup failed. The lookups run in field order, so with two views missing, the one listed
    // first is named.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = rootView.findViewById(id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.rcv_categories;
      RecyclerView rcvCategories = rootView.findViewById(id);
      if (rcvCategories == null) {
        break missingId;
      }

      id = R.id.rcv_characteristics;
      RecyclerView rcvCharacteristics = rootView.findViewById(id);
      if (rcvCharacteristics == null) {
        break missingId;
      }

      id = R.id.rcv_details;
      RecyclerView rcvDetails = rootView.findViewById(id);
      if (rcvDetails == null) {
        break missingId;
      }

      id = R.id.txv_filter_detail_title;
      TextView txvFilterDetailTitle = rootView.findViewById(id);
      if (txvFilterDetailTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; any other root type fails here
      // with a ClassCastException even when every child was found.
      return new FragmentFiltersDetailsBinding((RelativeLayout) rootView, dol, imvBack,
          rcvCategories, rcvCharacteristics, rcvDetails, txvFilterDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
