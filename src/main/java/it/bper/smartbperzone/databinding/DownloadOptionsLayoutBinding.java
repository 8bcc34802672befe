/*
 * Binds the download_options_layout tree, whose LinearLayout root holds a single
 * DownloadOptionsLayout child exposed as dol. inflate creates the tree, optionally adds it to a
 * parent, and calls bind. bind either wraps the one child or throws a NullPointerException naming
 * its id.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class DownloadOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  private DownloadOptionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadOptionsLayout dol) {
    this.rootView = rootView;
    this.dol = dol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the LinearLayout root, not the
    // parent. Any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.download_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadOptionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, id is assigned only on the failure path. The compiler still treats
      // id as definitely assigned at the throw, because the only way out of the block without
      // returning is that break.
      DownloadOptionsLayout dol = rootView.findViewById(R.id.dol);
      if (dol == null) {
        id = R.id.dol;
        break missingId;
      }
      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException.
      return new DownloadOptionsLayoutBinding((LinearLayout) rootView, dol);
    }
    // Looks up the resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
