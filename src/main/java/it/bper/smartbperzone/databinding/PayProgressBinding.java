/*
 * Holds typed references into pay_progress, a FrameLayout root that is also exposed as
 * progressBar. It holds a GifImageView named dancer and a MaterialProgressBar named prb_loading.
 * inflate builds the tree and passes it to bind. bind finds both children once and raises an
 * exception naming the first missing id. progressBar and getRoot return the same object.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import pl.droidsonroids.gif.GifImageView;

public final class PayProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView dancer;

  @NonNull
  public final MaterialProgressBar prbLoading;

  @NonNull
  public final FrameLayout progressBar;

  private PayProgressBinding(@NonNull FrameLayout rootView, @NonNull GifImageView dancer,
      @NonNull MaterialProgressBar prbLoading, @NonNull FrameLayout progressBar) {
    this.rootView = rootView;
    this.dancer = dancer;
    this.prbLoading = prbLoading;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the flag decides the separate addView.
    // Because of that, a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayProgressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // dancer is looked up before prb_loading, so when both are missing only dancer is reported.
    // Each assignment casts to the library type, so a view of another class under either id throws
    // ClassCastException.
    missingId: {
      id = R.id.dancer;
      GifImageView dancer = rootView.findViewById(id);
      if (dancer == null) {
        break missingId;
      }

      id = R.id.prb_loading;
      MaterialProgressBar prbLoading = rootView.findViewById(id);
      if (prbLoading == null) {
        break missingId;
      }

      // progressBar is the root itself. The cast throws ClassCastException if the layout root is
      // not a FrameLayout.
      FrameLayout progressBar = (FrameLayout) rootView;

      return new PayProgressBinding((FrameLayout) rootView, dancer, prbLoading, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
