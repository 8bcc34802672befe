/*
 * Binds the local-business deals layout, whose LinearLayout root contains a RecyclerView of deals
 * and TextViews for the description and the see-all entry. inflate creates the tree and delegates
 * to bind. bind resolves the three children by id and either returns a binding whose references
 * are all non-null or throws a NullPointerException naming the first id it could not resolve.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class FragmentLocalBusinessDealsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvDeals;

  @NonNull
  public final TextView txvDescriptionContent;

  @NonNull
  public final TextView txvSeeAll;

  private FragmentLocalBusinessDealsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvDeals, @NonNull TextView txvDescriptionContent,
      @NonNull TextView txvSeeAll) {
    this.rootView = rootView;
    this.rcvDeals = rcvDeals;
    this.txvDescriptionContent = txvDescriptionContent;
    this.txvSeeAll = txvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalBusinessDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalBusinessDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than parent;
    // attaching happens by hand below, and then only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_business_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalBusinessDealsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rcv_deals;
      RecyclerView rcvDeals = rootView.findViewById(id);
      if (rcvDeals == null) {
        break missingId;
      }

      id = R.id.txv_description_content;
      TextView txvDescriptionContent = rootView.findViewById(id);
      if (txvDescriptionContent == null) {
        break missingId;
      }

      id = R.id.txv_see_all;
      TextView txvSeeAll = rootView.findViewById(id);
      if (txvSeeAll == null) {
        break missingId;
      }

      return new FragmentLocalBusinessDealsBinding((LinearLayout) rootView, rcvDeals,
          txvDescriptionContent, txvSeeAll);
    }
    // getResourceName turns the failing integer id into its full resource name, e.g. one ending in
    // id/txv_see_all, using the root's own Resources, so the exception message is readable rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
