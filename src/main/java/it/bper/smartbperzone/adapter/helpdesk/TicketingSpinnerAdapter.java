/*
 * Feeds a Spinner with a fixed placeholder row at position 0, followed by the items of a generic
 * list. The closed view and the drop-down rows come from one builder, which labels Causal items
 * with their text and CausalCategory items with their motivation. swap replaces the list and tells
 * every registered DataSetObserver, which is how the Spinner learns to refresh.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import it.bper.model.server.Causal;
import it.bper.model.server.CausalCategory;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TicketingSpinnerAdapter<T> implements SpinnerAdapter {
    private List<T> items = new ArrayList<>();
    private Set<DataSetObserver> observers = new HashSet<>();

    public TicketingSpinnerAdapter() {
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getViewToShow(position, convertView, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Removing first means registering the same observer twice still leaves one entry in the
        // set.
        observers.remove(observer);
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public int getCount() {
        // One more than the items, for the placeholder, so an empty list still yields a count of
        // 1.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Position 0 is the placeholder, real items start at 1.
        return i == 0 ? null : items.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions; with the placeholder in front, id 1 is the first real item.
        return i;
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
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Looks only at real items, so it can report true while getCount returns 1.
        return items.isEmpty();
    }

    public void swap(List<T> newData) {
        items.clear();
        // Null or an empty list leaves only the placeholder.
        if (newData != null && !newData.isEmpty())
            items.addAll(newData);

        for (DataSetObserver obs : observers)
            obs.onChanged();
    }

    /**
     * isClosedList is true for the spinner's collapsed view; a recycled view is reused rather than
     * inflated again.
     */
    private View getViewToShow(int i, View view, ViewGroup viewGroup, boolean isClosedList) {
        if (view == null)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.base_spinner_item_layout, viewGroup, false);

        TextView txvText = view.findViewById(R.id.txv_text);
        txvText.setLines(1);
        txvText.setEllipsize(TextUtils.TruncateAt.END);
        txvText.setTextSize(16f);
        if (!isClosedList)
            txvText.setGravity(Gravity.START);

        // position 0 is the "select..." placeholder, real items start at 1
        if (i == 0) {
            txvText.setText(R.string.select_with_tree_dots);
        } else {
            T item = items.get(i - 1);
            if (item instanceof Causal) {
                txvText.setText(((Causal) item).getText());
            } else if (item instanceof CausalCategory) {
                txvText.setText(((CausalCategory) item).getMotivation());
            }

        }


        return view;
    }
}
