/*
 * Binds the dialog_news tree, a LinearLayout root holding two ImageViews and an AppCompatButton,
 * as final fields. inflate creates the tree, optionally adds it to a parent, and defers to bind.
 * bind looks up the three ids in order and either builds the binding or throws, naming the first
 * id it could not find.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class DialogNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnDiscover;

  @NonNull
  public final ImageView imageView;

  private DialogNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnDiscover, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDiscover = btnDiscover;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself rather than the parent.
    // The parent is still used to generate the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The order btn_close, btn_discover, imageView decides which id the error names when several
      // are missing.
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_discover;
      AppCompatButton btnDiscover = rootView.findViewById(id);
      if (btnDiscover == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new DialogNewsBinding((LinearLayout) rootView, btnClose, btnDiscover, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
