/*
 * Wraps the activity_instant_cashback_web_view layout and exposes its WebView, toolbar binding,
 * dol and container as typed fields. inflate hands the inflated root to bind, which checks the
 * required ids in order and throws on the first one absent. The FrameLayout root doubles as
 * rltContainer.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityInstantCashbackWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Same view as the root; bind does not look it up by id.
   */
  @NonNull
  public final FrameLayout rltContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private ActivityInstantCashbackWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull FrameLayout rltContainer,
      @NonNull ToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.dol = dol;
    this.rltContainer = rltContainer;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstantCashbackWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantCashbackWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_instant_cashback_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstantCashbackWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      // Cast of the root itself, so no id is set here, and a non-FrameLayout root throws
      // ClassCastException before toolbar and web_view are checked.
      FrameLayout rltContainer = (FrameLayout) rootView;

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view is known to be present.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityInstantCashbackWebViewBinding((FrameLayout) rootView, dol, rltContainer,
          binding_toolbar, webView);
    }
    // Maps the id left by the break to its resource name; e.g. a missing web_view is reported
    // under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
