/*
 * Gives typed access to the activity_web_content layout: a nested toolbar binding, a TextView and
 * a WebView under a LinearLayout root. inflate and bind follow the same pattern as the other
 * bindings, and all three views are required.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityWebContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvWebContent;

  @NonNull
  public final WebView webView;

  private ActivityWebContentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvWebContent,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txvWebContent = txvWebContent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in order, and id always holds the id of the view being checked, so a
   * break names the first one missing.
   */
  @NonNull
  public static ActivityWebContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's root is checked here; it is then wrapped in a ToolbarBinding.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_web_content;
      TextView txvWebContent = rootView.findViewById(id);
      if (txvWebContent == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout; it is evaluated only after all
      // three views are found.
      return new ActivityWebContentBinding((LinearLayout) rootView, binding_toolbar, txvWebContent,
          webView);
    }
    // Reached only by break; getResourceName supplies the readable name used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
