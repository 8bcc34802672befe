/*
 * Feeds a Spinner a plain list of strings, using one row layout for both the closed view and the
 * drop-down rows. Contents change only through swap, which replaces the list and calls onChanged
 * on every registered DataSetObserver so the Spinner redraws. Items are identified by their
 * position, and there is a single view type.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FaqSectionSpinnerAdapter implements SpinnerAdapter {

    private List<String> items;
    private Set<DataSetObserver> observers;

    public FaqSectionSpinnerAdapter() {

        items = new ArrayList<>();
        observers = new HashSet<>();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getViewToShow(position, convertView, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Removing first keeps one entry per observer, so an observer registered twice still gets
        // one onChanged per swap.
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

    public void swap(List<String> items) {

        this.items.clear();
        // Null or empty input leaves the spinner with zero items.
        if (items != null && !items.isEmpty()) this.items.addAll(items);
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    /**
     * isMain is true for the closed spinner view, which keeps the layout's own gravity. It is
     * false for drop-down rows, which are aligned to START.
     */
    private View getViewToShow(int position, View convertView, ViewGroup parent, boolean isMain) {

        // A recycled convertView is reused, and only its gravity and text are set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_spinner_item_layout, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.txv_text);
        if (!isMain) textView.setGravity(Gravity.START);
        textView.setText(items.get(position));
        return convertView;
    }
}
