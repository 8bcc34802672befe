/*
 * Binds the list_item_faq layout. Its four required children are an ExpandableLayout from the
 * net.cachapa.expandablelayout library, an ImageView and two TextViews. inflate builds
 * R.layout.list_item_faq, and bind resolves all four by ID before the private constructor stores
 * them with the root LinearLayout. A missing child makes bind throw with that child's resource
 * name.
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

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's ExpandableLayout, so bind casts the view found under
   * expandable_faq_response to that class. A view of another type under that ID fails with
   * ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final ExpandableLayout expandableFaqResponse;

  @NonNull
  public final ImageView imvExpandableImage;

  @NonNull
  public final TextView txvQuestion;

  @NonNull
  public final TextView txvResponse;

  private ListItemFaqBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandableFaqResponse, @NonNull ImageView imvExpandableImage,
      @NonNull TextView txvQuestion, @NonNull TextView txvResponse) {
    this.rootView = rootView;
    this.expandableFaqResponse = expandableFaqResponse;
    this.imvExpandableImage = imvExpandableImage;
    this.txvQuestion = txvQuestion;
    this.txvResponse = txvResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added to parent at most once, by the next step. A
    // null parent together with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.list_item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFaqBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    // Lookups run in the order expandable_faq_response, imv_expandable_image, txv_question,
    // txv_response. Only the first absent one is reported; for example, if txv_question and
    // txv_response are both missing, the message names txv_question.
    missingId: {
      id = R.id.expandable_faq_response;
      ExpandableLayout expandableFaqResponse = rootView.findViewById(id);
      if (expandableFaqResponse == null) {
        break missingId;
      }

      id = R.id.imv_expandable_image;
      ImageView imvExpandableImage = rootView.findViewById(id);
      if (imvExpandableImage == null) {
        break missingId;
      }

      id = R.id.txv_question;
      TextView txvQuestion = rootView.findViewById(id);
      if (txvQuestion == null) {
        break missingId;
      }

      id = R.id.txv_response;
      TextView txvResponse = rootView.findViewById(id);
      if (txvResponse == null) {
        break missingId;
      }

      return new ListItemFaqBinding((LinearLayout) rootView, expandableFaqResponse,
          imvExpandableImage, txvQuestion, txvResponse);
    }
    // Reached only through a break, so id is set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
