/*
 * Binds the web view, download-options layout and toolbar of Pay3dsProcessActivity to its fields
 * by view id. A missing view or wrong type fails at once, and unbind nulls the fields again.
 */
package it.bper.smartbperzone.pay.ui.services;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class Pay3dsProcessActivity_ViewBinding implements Unbinder {
  private Pay3dsProcessActivity target;

  @UiThread
  public Pay3dsProcessActivity_ViewBinding(Pay3dsProcessActivity target) {
    // With no explicit source view, the window's decor view is used as the root for the id
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pay3dsProcessActivity_ViewBinding(Pay3dsProcessActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pay3dsProcessActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.dol = null;
    target.toolbar = null;
  }
}
