/*
 * Gives typed access to the single text view in the list_item_sub_category row, whose root is a
 * LinearLayout. The inflate overloads create the row and call bind, which can also be used on an
 * existing row. bind fails with a NullPointerException naming the ID if the text view is absent.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvSubCategory;

  private ListItemSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvSubCategory) {
    this.rootView = rootView;
    this.txvSubCategory = txvSubCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent, so it is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row itself for bind, with parent used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.list_item_sub_category, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup, so a break always means txv_sub_category was not found under rootView.
    missingId: {
      id = R.id.txv_sub_category;
      TextView txvSubCategory = rootView.findViewById(id);
      if (txvSubCategory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemSubCategoryBinding((LinearLayout) rootView, txvSubCategory);
    }
    // Turns the missing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
