/*
 * Feeds a Spinner with size chart entries, showing each item's value on one line with an ellipsis
 * at the end. swap replaces the items, skipping the first entry of the given list, and then tells
 * every registered observer that the data changed. The closed spinner and its drop-down share one
 * item layout; only the drop-down rows are aligned to the start.
 */
package it.bper.smartbperzone.adapter.product;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import it.bper.model.server.product.SizeItem;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SizeChartHeaderSpinnerAdapter implements SpinnerAdapter {

    private List<SizeItem> items = new ArrayList<>();
    /**
     * Held in a set, so registering the same observer twice still notifies it once per change.
     */
    private Set<DataSetObserver> observers = new HashSet<>();

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getViewToShow(position, convertView, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewToShow(position, convertView, parent, true);
    }

    public void swap(List<SizeItem> newItems) {
        items.clear();
        // The first item of the list is left out
        if (newItems != null && !newItems.isEmpty() && newItems.size() > 1) {
            items.addAll(newItems.subList(1, newItems.size()));
        }

        // Observers are told of the change even when the result is empty.
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    private View getViewToShow(int position, View convertView, ViewGroup parent, boolean isSelectedItem) {
        View view = convertView;

        // A recycled convertView is reused as is; otherwise the shared item layout is inflated.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.base_spinner_item_layout, parent, false);
        }

        TextView textView = view.findViewById(R.id.txv_text);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(14f);
        // Gravity is set only for drop-down rows, so the selected view keeps the layout's own
        // gravity.
        if (!isSelectedItem) {
            textView.setGravity(Gravity.START);
        }

        textView.setText(items.get(position).getValue());

        return view;
    }
}
