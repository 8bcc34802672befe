/*
 * Binds the department holder's image and title views from the item view and clears both on
 * unbind; a second unbind finds the target null and throws IllegalStateException.
 */
package it.bper.smartbperzone.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class DepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.ViewHolder target;

  @UiThread
  public DepartmentAdapter$ViewHolder_ViewBinding(DepartmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the error message
    // names the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_department, "field 'imageView'", ImageView.class);
    target.txvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.txv_department_title, "field 'txvDepartmentTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.txvDepartmentTitle = null;
  }
}
