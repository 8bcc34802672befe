/*
 * Binds the search screen's six views, all required. inflate builds activity_search, optionally
 * attaches it to a parent, and hands the tree to bind. bind finds each id in order and throws on
 * the first absent one, naming its resource. Here the toolbar is a plain Toolbar widget rather
 * than a nested binding, and the root must be a LinearLayout.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClearSuggestions;

  @NonNull
  public final LinearLayout lltHeader;

  @NonNull
  public final RecyclerView rcvSearchSuggestions;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvEmptySearch;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClearSuggestions, @NonNull LinearLayout lltHeader,
      @NonNull RecyclerView rcvSearchSuggestions, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar, @NonNull TextView txvEmptySearch) {
    this.rootView = rootView;
    this.btnClearSuggestions = btnClearSuggestions;
    this.lltHeader = lltHeader;
    this.rcvSearchSuggestions = rcvSearchSuggestions;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.txvEmptySearch = txvEmptySearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root view; attaching, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_clear_suggestions;
      AppCompatButton btnClearSuggestions = rootView.findViewById(id);
      if (btnClearSuggestions == null) {
        break missingId;
      }

      id = R.id.llt_header;
      LinearLayout lltHeader = rootView.findViewById(id);
      if (lltHeader == null) {
        break missingId;
      }

      id = R.id.rcv_search_suggestions;
      RecyclerView rcvSearchSuggestions = rootView.findViewById(id);
      if (rcvSearchSuggestions == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as the Toolbar widget itself, so callers use it directly rather than through a nested
      // binding.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txv_empty_search;
      TextView txvEmptySearch = rootView.findViewById(id);
      if (txvEmptySearch == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and fails with ClassCastException only after every
      // lookup has passed.
      return new ActivitySearchBinding((LinearLayout) rootView, btnClearSuggestions, lltHeader,
          rcvSearchSuggestions, searchView, toolbar, txvEmptySearch);
    }
    // id still holds the failed lookup, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
