/*
 * Attaches HotelsLocalListFragment's SwipeRefreshLayout and hotel RecyclerView by id during
 * construction from the inflated view, and clears both fields on unbind. A missing or wrongly
 * typed view makes construction fail with the field named. Calling unbind a second time throws.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class HotelsLocalListFragment_ViewBinding implements Unbinder {
  private HotelsLocalListFragment target;

  @UiThread
  public HotelsLocalListFragment_ViewBinding(HotelsLocalListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_locals, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rcvLocalList = Utils.findRequiredViewAsType(source, R.id.rcv_locals, "field 'rcvLocalList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelsLocalListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so this binding cannot clear the fragment twice.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rcvLocalList = null;
  }
}
