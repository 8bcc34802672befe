/*
 * Binds the city_map_local_preview layout: a RelativeLayout root, also exposed as slidingLayout,
 * containing one required RecyclerView. inflate creates the tree and passes it to bind. bind finds
 * rcv_locals, throwing a NullPointerException that names it if absent, and then casts the root.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class CityMapLocalPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvLocals;

  /**
   * Same object as the root, returned also by getRoot.
   */
  @NonNull
  public final RelativeLayout slidingLayout;

  private CityMapLocalPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvLocals, @NonNull RelativeLayout slidingLayout) {
    this.rootView = rootView;
    this.rcvLocals = rcvLocals;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityMapLocalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityMapLocalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the preview root; addView below performs the
    // optional attach.
    View root = inflater.inflate(R.layout.city_map_local_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityMapLocalPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a missing-view error here can name only rcv_locals.
      id = R.id.rcv_locals;
      RecyclerView rcvLocals = rootView.findViewById(R.id.rcv_locals);
      if (rcvLocals == null) {
        break missingId;
      }

      // Cast after the list lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only when rcv_locals exists.
      RelativeLayout slidingLayout = (RelativeLayout) rootView;

      return new CityMapLocalPreviewBinding((RelativeLayout) rootView, rcvLocals, slidingLayout);
    }
    // Maps the stored id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
