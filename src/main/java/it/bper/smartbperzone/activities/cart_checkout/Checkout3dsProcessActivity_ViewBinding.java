/*
 * Binds the two views that Checkout3dsProcessActivity declares with BindView, looking each one up
 * by id and type, and clears them again in unbind.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class Checkout3dsProcessActivity_ViewBinding implements Unbinder {
  private Checkout3dsProcessActivity target;

  public Checkout3dsProcessActivity_ViewBinding(Checkout3dsProcessActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Checkout3dsProcessActivity_ViewBinding(Checkout3dsProcessActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
  }

  @Override
  public void unbind() {
    Checkout3dsProcessActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.dol = null;
  }
}
