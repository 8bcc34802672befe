/*
 * Shows a product's size chart as a two-column table in a bottom sheet. The chart comes from the
 * constructor or, when the fragment was created without it, from the current value of
 * SizeChartViewModel held by the hosting activity. onCreateView shows the empty state when the
 * chart has no rows; otherwise it fills the first column's title and header, gives the headers to
 * the spinner, and calls showColumn for the chosen column. showColumn turns each chart row into a
 * pair of strings that SizeChartSizeAdapter displays.
 */
package it.bper.smartbperzone.activities.product;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import it.bper.model.GenericResponse;
import it.bper.model.server.product.SizeChart;
import it.bper.model.server.product.SizeItem;
import it.bper.smartbperzone.adapter.product.SizeChartHeaderSpinnerAdapter;
import it.bper.smartbperzone.adapter.product.SizeChartSizeAdapter;
import it.bper.smartbperzone.databinding.BottomSheetSizeChartLayoutBinding;
import it.bper.smartbperzone.viewmodel.SizeChartViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Size chart of a product as a two-column table: the first column is the chart's own size, the
 * second the size system chosen in the spinner (the chart's other headers).
 */
public class BottomSheetSizeChartFragment extends BottomSheetDialogFragment {

    /**
     * The chart being shown; null until the constructor sets it or onCreateView reads it from the
     * view model.
     */
    private SizeChart sizeChart;
    private BottomSheetSizeChartLayoutBinding binding;
    private SizeChartSizeAdapter sizeAdapter;

    /**
     * Used by the fragment manager when it recreates the sheet; the chart is then taken from the
     * product page's SizeChartViewModel.
     */
    public BottomSheetSizeChartFragment() {
    }

    /**
     * Only the chart is kept; the context is not stored.
     */
    public BottomSheetSizeChartFragment(Context context, SizeChart sizeChart) {
        this.sizeChart = sizeChart;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetSizeChartLayoutBinding.inflate(inflater, container, false);

        // The view model's current value is read once, not observed; if it has no value yet, the
        // chart stays null and the sheet shows its empty state.
        if (sizeChart == null) {
            GenericResponse<SizeChart> response = new ViewModelProvider(requireActivity())
                    .get(SizeChartViewModel.class).getSizeChartResponse().getValue();
            if (response != null) {
                sizeChart = response.getData();
            }
        }

        sizeAdapter = new SizeChartSizeAdapter(requireContext());
        binding.rcvSizeChartSizes.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rcvSizeChartSizes.setAdapter(sizeAdapter);

        // Both lists are null when there is no chart, which the row check below treats as empty.
        List<SizeItem> headers = sizeChart != null ? sizeChart.getHeaders() : null;
        List<List<SizeItem>> rows = sizeChart != null ? sizeChart.getItems() : null;

        // A missing chart, null rows or zero rows all end here with the empty state, before the
        // spinner is set up.
        if (rows == null || rows.isEmpty()) {
            binding.dolSizeChart.setEmpty();
            return binding.getRoot();
        }
        binding.dolSizeChart.setLoaded();

        // Without a definition the title view is hidden rather than left blank.
        if (sizeChart.getDefinition() != null) {
            binding.txvFirstColTitle.setText(sizeChart.getDefinition());
        } else {
            binding.txvFirstColTitle.setVisibility(View.GONE);
        }
        // The first header's value, or an empty string when there are no headers.
        binding.txvFirstColHeader.setText(headers != null && !headers.isEmpty() ? headers.get(0).getValue() : "");

        // The spinner lists every header but the first (the first column's own), so spinner
        // position p is column p + 1 of each row.
        final SizeChartHeaderSpinnerAdapter headerAdapter = new SizeChartHeaderSpinnerAdapter();
        binding.spinnerHeader.setAdapter(headerAdapter);
        headerAdapter.swap(headers);

        // With no header left for the second column the spinner is hidden, and column -1 makes
        // every row's second cell null.
        if (headerAdapter.isEmpty()) {
            binding.spinnerHeader.setVisibility(View.GONE);
            binding.txvSecondColHeader.setText("");
            showColumn(rows, -1);
        } else {
            // Each new selection updates the second column's header and rebuilds the whole table
            // for that column.
            binding.spinnerHeader.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    binding.txvSecondColHeader.setText(((SizeItem) headerAdapter.getItem(position)).getValue());
                    showColumn(rows, position + 1);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // The table is filled at once for the first spinner entry, without waiting for a
            // selection callback.
            binding.txvSecondColHeader.setText(((SizeItem) headerAdapter.getItem(0)).getValue());
            showColumn(rows, 1);
        }

        return binding.getRoot();
    }

    /**
     * One table row per chart row: its first cell and the cell of the given column ("-" where a
     * row is shorter).
     */
    private void showColumn(List<List<SizeItem>> rows, int column) {
        // Null rows are skipped. The first cell is null when the row is empty or its first item is
        // null; the second is null when the column is not above 0, is past the row's end, or its
        // item is null. Example: column 2 on the row [S, 36] gives (S's value, null).
        List<Pair<String, String>> table = new ArrayList<>();
        for (List<SizeItem> row : rows) {
            if (row == null) {
                continue;
            }
            String first = !row.isEmpty() && row.get(0) != null ? row.get(0).getValue() : null;
            String second = column > 0 && column < row.size() && row.get(column) != null ? row.get(column).getValue() : null;
            table.add(new Pair<>(first, second));
        }
        // The adapter receives the complete table each time, not only the changed cells.
        sizeAdapter.replaceData(table);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here with the view.
        binding = null;
    }
}
