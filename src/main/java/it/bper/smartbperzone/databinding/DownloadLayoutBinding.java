/*
 * Binds the download_layout tree, a RelativeLayout root with eight children of mixed types,
 * including a GifImageView and a MaterialProgressBar from third-party libraries. inflate hands the
 * freshly built root to bind. bind resolves the eight ids in turn and only then builds the
 * binding; otherwise it throws a NullPointerException naming the first missing id. Because each
 * lookup is assigned to a specific class, the layout must declare those exact widget types.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import pl.droidsonroids.gif.GifImageView;

/**
 * Two field types come from external libraries, so those libraries must be on the classpath for
 * this class to load.
 */
public final class DownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final GifImageView dancer;

  @NonNull
  public final FrameLayout frlLoading;

  @NonNull
  public final LinearLayout lltConnectionError;

  @NonNull
  public final LinearLayout lltEmpty;

  @NonNull
  public final MaterialProgressBar prbLoading;

  @NonNull
  public final TextView txvEmptyText;

  @NonNull
  public final TextView txvErrorText;

  private DownloadLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnRetry,
      @NonNull GifImageView dancer, @NonNull FrameLayout frlLoading,
      @NonNull LinearLayout lltConnectionError, @NonNull LinearLayout lltEmpty,
      @NonNull MaterialProgressBar prbLoading, @NonNull TextView txvEmptyText,
      @NonNull TextView txvErrorText) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.dancer = dancer;
    this.frlLoading = frlLoading;
    this.lltConnectionError = lltConnectionError;
    this.lltEmpty = lltEmpty;
    this.prbLoading = prbLoading;
    this.txvEmptyText = txvEmptyText;
    this.txvErrorText = txvErrorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the view returned is the RelativeLayout root
    // that bind expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The order of these eight checks decides which id is reported when more than one view is
      // missing.
      id = R.id.btn_retry;
      AppCompatButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.dancer;
      // findViewById is generic, so the declared variable type fixes the cast. If the view with id
      // dancer is not a GifImageView, a ClassCastException is thrown at this assignment instead of
      // the missing-view error.
      GifImageView dancer = rootView.findViewById(id);
      if (dancer == null) {
        break missingId;
      }

      id = R.id.frl_loading;
      FrameLayout frlLoading = rootView.findViewById(id);
      if (frlLoading == null) {
        break missingId;
      }

      id = R.id.llt_connection_error;
      LinearLayout lltConnectionError = rootView.findViewById(id);
      if (lltConnectionError == null) {
        break missingId;
      }

      id = R.id.llt_empty;
      LinearLayout lltEmpty = rootView.findViewById(id);
      if (lltEmpty == null) {
        break missingId;
      }

      id = R.id.prb_loading;
      // The same typed-lookup rule applies here: the view must be a MaterialProgressBar or the
      // assignment throws ClassCastException.
      MaterialProgressBar prbLoading = rootView.findViewById(id);
      if (prbLoading == null) {
        break missingId;
      }

      id = R.id.txv_empty_text;
      TextView txvEmptyText = rootView.findViewById(id);
      if (txvEmptyText == null) {
        break missingId;
      }

      id = R.id.txv_error_text;
      TextView txvErrorText = rootView.findViewById(id);
      if (txvErrorText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root must be a RelativeLayout for
      // the cast to pass.
      return new DownloadLayoutBinding((RelativeLayout) rootView, btnRetry, dancer, frlLoading,
          lltConnectionError, lltEmpty, prbLoading, txvEmptyText, txvErrorText);
    }
    // Builds the message from the resource name of whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
