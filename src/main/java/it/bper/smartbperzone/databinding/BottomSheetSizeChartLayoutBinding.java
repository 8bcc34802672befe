/*
 * Gives typed access to the bottom_sheet_size_chart_layout views: a LinearLayout root that is also
 * exposed as bottomSheet, a DownloadOptionsLayout, a list of sizes, a header Spinner and three
 * column text views. inflate creates the tree without attaching it during inflation and passes it
 * to bind. bind resolves six children by id in a fixed sequence. It either returns the holder or
 * throws a NullPointerException whose message carries the resource name of the first id not found.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class BottomSheetSizeChartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root, taken by casting the root and not by id lookup.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final DownloadOptionsLayout dolSizeChart;

  @NonNull
  public final RecyclerView rcvSizeChartSizes;

  /**
   * Declared as a plain Spinner, so the view under spinner_header must be a Spinner or a subclass
   * of it.
   */
  @NonNull
  public final Spinner spinnerHeader;

  @NonNull
  public final TextView txvFirstColHeader;

  @NonNull
  public final TextView txvFirstColTitle;

  @NonNull
  public final TextView txvSecondColHeader;

  private BottomSheetSizeChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull DownloadOptionsLayout dolSizeChart,
      @NonNull RecyclerView rcvSizeChartSizes, @NonNull Spinner spinnerHeader,
      @NonNull TextView txvFirstColHeader, @NonNull TextView txvFirstColTitle,
      @NonNull TextView txvSecondColHeader) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.dolSizeChart = dolSizeChart;
    this.rcvSizeChartSizes = rcvSizeChartSizes;
    this.spinnerHeader = spinnerHeader;
    this.txvFirstColHeader = txvFirstColHeader;
    this.txvFirstColTitle = txvFirstColTitle;
    this.txvSecondColHeader = txvSecondColHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSizeChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root's layout_* attributes then go unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSizeChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_size_chart_layout, parent, false);
    // Null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSizeChartLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before every lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all children exist.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Each step sets id before looking up its view; this pairing is what lets the throw report
      // the right name.
      id = R.id.dol_size_chart;
      DownloadOptionsLayout dolSizeChart = rootView.findViewById(R.id.dol_size_chart);
      if (dolSizeChart == null) {
        break missingId;
      }

      id = R.id.rcv_size_chart_sizes;
      RecyclerView rcvSizeChartSizes = rootView.findViewById(R.id.rcv_size_chart_sizes);
      if (rcvSizeChartSizes == null) {
        break missingId;
      }

      id = R.id.spinner_header;
      Spinner spinnerHeader = rootView.findViewById(R.id.spinner_header);
      if (spinnerHeader == null) {
        break missingId;
      }

      // The first-column header and title are separate ids; swapping them in the layout would not
      // be caught, since both are TextViews.
      id = R.id.txv_first_col_header;
      TextView txvFirstColHeader = rootView.findViewById(R.id.txv_first_col_header);
      if (txvFirstColHeader == null) {
        break missingId;
      }

      id = R.id.txv_first_col_title;
      TextView txvFirstColTitle = rootView.findViewById(R.id.txv_first_col_title);
      if (txvFirstColTitle == null) {
        break missingId;
      }

      id = R.id.txv_second_col_header;
      TextView txvSecondColHeader = rootView.findViewById(R.id.txv_second_col_header);
      if (txvSecondColHeader == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new BottomSheetSizeChartLayoutBinding((LinearLayout) rootView, bottomSheet,
          dolSizeChart, rcvSizeChartSizes, spinnerHeader, txvFirstColHeader, txvFirstColTitle,
          txvSecondColHeader);
    }
    // getResourceName maps the stored int back to its declared name; if spinner_header is absent,
    // the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
