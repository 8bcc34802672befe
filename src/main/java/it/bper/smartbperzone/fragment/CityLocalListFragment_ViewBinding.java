/*
 * Looks up the swipe-refresh container and the locals list of a CityLocalListFragment layout,
 * assigns them to the fragment's fields, and clears them again on unbind.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class CityLocalListFragment_ViewBinding implements Unbinder {
  private CityLocalListFragment target;

  public CityLocalListFragment_ViewBinding(CityLocalListFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another type fails at bind time.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_locals, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rcvLocalList = Utils.findRequiredViewAsType(source, R.id.rcv_locals, "field 'rcvLocalList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityLocalListFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rcvLocalList = null;
  }
}
