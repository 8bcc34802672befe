/*
 * Binds the holder's sub-category TextView from an inflated item view and releases it on unbind,
 * which may run only once: a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package it.bper.smartbperzone.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  @UiThread
  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txvSubCategory = Utils.findRequiredViewAsType(source, R.id.txv_sub_category, "field 'txvSubCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.txvSubCategory = null;
  }
}
