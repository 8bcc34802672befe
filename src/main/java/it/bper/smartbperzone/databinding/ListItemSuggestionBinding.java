/*
 * Holds typed references to the list_item_suggestion row: three images (delete, edit and type), a
 * selection container and a text view under a LinearLayout root. Inflating goes through bind, and
 * bind can also be called on an existing row. bind finds the five children by ID in the order
 * their fields are declared, and builds the binding only when every lookup succeeds. The first
 * absent child stops it with a NullPointerException that names that child's resource.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDeleteSuggestion;

  @NonNull
  public final ImageView imvEditSuggestion;

  @NonNull
  public final ImageView imvSuggestionType;

  /**
   * Unlike the images and text, this is a nested layout looked up by its own ID. It is a separate
   * view from rootView.
   */
  @NonNull
  public final LinearLayout lltSuggestionSelection;

  @NonNull
  public final TextView txvSuggestion;

  private ListItemSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvDeleteSuggestion, @NonNull ImageView imvEditSuggestion,
      @NonNull ImageView imvSuggestionType, @NonNull LinearLayout lltSuggestionSelection,
      @NonNull TextView txvSuggestion) {
    this.rootView = rootView;
    this.imvDeleteSuggestion = imvDeleteSuggestion;
    this.imvEditSuggestion = imvEditSuggestion;
    this.imvSuggestionType = imvSuggestionType;
    this.lltSuggestionSelection = lltSuggestionSelection;
    this.txvSuggestion = txvSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row itself for bind, while parent still provides layout
    // parameters.
    View root = inflater.inflate(R.layout.list_item_suggestion, parent, false);
    if (attachToParent) {
      // This needs a non-null parent, since it runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching. After a break, id names the first of the
    // five views that was not found.
    missingId: {
      id = R.id.imv_delete_suggestion;
      ImageView imvDeleteSuggestion = rootView.findViewById(id);
      if (imvDeleteSuggestion == null) {
        break missingId;
      }

      id = R.id.imv_edit_suggestion;
      ImageView imvEditSuggestion = rootView.findViewById(id);
      if (imvEditSuggestion == null) {
        break missingId;
      }

      id = R.id.imv_suggestion_type;
      ImageView imvSuggestionType = rootView.findViewById(id);
      if (imvSuggestionType == null) {
        break missingId;
      }

      id = R.id.llt_suggestion_selection;
      // This lookup is typed as LinearLayout. The assignment throws ClassCastException if the view
      // with this ID is a different type.
      LinearLayout lltSuggestionSelection = rootView.findViewById(id);
      if (lltSuggestionSelection == null) {
        break missingId;
      }

      id = R.id.txv_suggestion;
      TextView txvSuggestion = rootView.findViewById(id);
      if (txvSuggestion == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ListItemSuggestionBinding((LinearLayout) rootView, imvDeleteSuggestion,
          imvEditSuggestion, imvSuggestionType, lltSuggestionSelection, txvSuggestion);
    }
    // Converts the last ID tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
