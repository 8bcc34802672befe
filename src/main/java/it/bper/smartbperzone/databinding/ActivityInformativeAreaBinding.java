/*
 * Binds the informative area layout, rooted in a LinearLayout, to a nested toolbar binding and
 * four text views. inflate produces the tree and hands it to bind, which checks the toolbar first
 * and then each text view in turn, throwing NullPointerException with the first missing id's
 * resource name; every field of a returned binding is non-null.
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

public final class ActivityInformativeAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included toolbar, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvAboutUs;

  @NonNull
  public final TextView txvFaq;

  @NonNull
  public final TextView txvHowItWorks;

  @NonNull
  public final TextView txvHowToSell;

  private ActivityInformativeAreaBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvAboutUs, @NonNull TextView txvFaq,
      @NonNull TextView txvHowItWorks, @NonNull TextView txvHowToSell) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txvAboutUs = txvAboutUs;
    this.txvFaq = txvFaq;
    this.txvHowItWorks = txvHowItWorks;
    this.txvHowToSell = txvHowToSell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformativeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformativeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the parent only contributes layout
    // params; a null parent with the flag set throws at addView.
    View root = inflater.inflate(R.layout.activity_informative_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformativeAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only once the included toolbar root is known to exist.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_about_us;
      TextView txvAboutUs = rootView.findViewById(id);
      if (txvAboutUs == null) {
        break missingId;
      }

      id = R.id.txv_faq;
      TextView txvFaq = rootView.findViewById(id);
      if (txvFaq == null) {
        break missingId;
      }

      id = R.id.txv_how_it_works;
      TextView txvHowItWorks = rootView.findViewById(id);
      if (txvHowItWorks == null) {
        break missingId;
      }

      id = R.id.txv_how_to_sell;
      TextView txvHowToSell = rootView.findViewById(id);
      if (txvHowToSell == null) {
        break missingId;
      }

      // Requires a LinearLayout root; other root types throw ClassCastException.
      return new ActivityInformativeAreaBinding((LinearLayout) rootView, binding_toolbar,
          txvAboutUs, txvFaq, txvHowItWorks, txvHowToSell);
    }
    // For example, a layout with the toolbar and txv_about_us but no txv_faq yields a message
    // naming txv_faq, and txv_how_it_works is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
