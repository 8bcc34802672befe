/*
 * Binds the list_item_department layout. inflate builds R.layout.list_item_department and passes
 * the root to bind. bind requires an ImageView and a TextView by ID and wraps them with the root
 * LinearLayout. A missing view makes bind throw rather than return a partial binding.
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

public final class ListItemDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDepartment;

  @NonNull
  public final TextView txvDepartmentTitle;

  /**
   * Reached only from bind, after both views have been found, so neither field is ever null.
   */
  private ListItemDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvDepartment, @NonNull TextView txvDepartmentTitle) {
    this.rootView = rootView;
    this.imvDepartment = imvDepartment;
    this.txvDepartmentTitle = txvDepartmentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout parameters. When
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.list_item_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDepartmentBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    // imv_department is checked before txv_department_title. If both are missing, the exception
    // names only imv_department.
    missingId: {
      id = R.id.imv_department;
      ImageView imvDepartment = rootView.findViewById(id);
      if (imvDepartment == null) {
        break missingId;
      }

      id = R.id.txv_department_title;
      TextView txvDepartmentTitle = rootView.findViewById(id);
      if (txvDepartmentTitle == null) {
        break missingId;
      }

      return new ListItemDepartmentBinding((LinearLayout) rootView, imvDepartment,
          txvDepartmentTitle);
    }
    // The message carries the resource name rather than the raw int, so it can be matched against
    // the layout's view IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
