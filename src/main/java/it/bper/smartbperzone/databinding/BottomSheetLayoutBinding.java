/*
 * Holds typed references to the bottom_sheet_layout views: a LinearLayout root plus a clear
 * button, a DownloadOptionsLayout, a close image, a list and a title. inflate builds the tree and
 * forwards it to bind. bind checks each child by id in declaration order and either builds the
 * holder or throws a NullPointerException naming the first missing id.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatButton btnClear;

  /**
   * Found by id like the platform views, so the layout must declare the app's
   * DownloadOptionsLayout type under that id.
   */
  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvCross;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final TextView txvSectionTitle;

  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull AppCompatButton btnClear,
      @NonNull DownloadOptionsLayout dol, @NonNull ImageView imvCross,
      @NonNull RecyclerView rcvItems, @NonNull TextView txvSectionTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnClear = btnClear;
    this.dol = dol;
    this.imvCross = imvCross;
    this.rcvItems = rcvItems;
    this.txvSectionTitle = txvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the sheet root; addView below performs the
    // optional attach.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root that is not a LinearLayout throws ClassCastException before any
      // child is checked.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Lookup order decides which id is reported: if both dol and imv_cross are missing, the loop
      // stops at dol and only dol is named.
      id = R.id.btn_clear;
      AppCompatButton btnClear = rootView.findViewById(R.id.btn_clear);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.dol;
      // findViewById infers its type from this variable, so a view with this id but of another
      // class throws ClassCastException here rather than returning null.
      DownloadOptionsLayout dol = rootView.findViewById(R.id.dol);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_cross;
      ImageView imvCross = rootView.findViewById(R.id.imv_cross);
      if (imvCross == null) {
        break missingId;
      }

      id = R.id.rcv_items;
      RecyclerView rcvItems = rootView.findViewById(R.id.rcv_items);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.txv_section_title;
      TextView txvSectionTitle = rootView.findViewById(R.id.txv_section_title);
      if (txvSectionTitle == null) {
        break missingId;
      }

      return new BottomSheetLayoutBinding((LinearLayout) rootView, bottomSheet, btnClear, dol,
          imvCross, rcvItems, txvSectionTitle);
    }
    // Only reached through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
