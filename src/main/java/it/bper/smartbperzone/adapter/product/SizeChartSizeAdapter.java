/*
 * Shows a two-column size chart with one row per pair of strings and alternating row backgrounds.
 * replaceData copies the given pairs into the adapter's own list and redraws every row.
 */
package it.bper.smartbperzone.adapter.product;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SizeChartSizeAdapter extends RecyclerView.Adapter<SizeChartSizeAdapter.MyViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Starts empty and is filled only through replaceData, which copies the pairs in.
     */
    private List<Pair<String, String>> list;
    final Context context;

    public SizeChartSizeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_sizes_row, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.item = list.get(position);
        // A null or empty value in either column is shown as a dash.
        holder.txvFirstColValue.setText( Utils.isNullOrEmpty(holder.item.first) ? "-" : holder.item.first );
        holder.txvSecondColValue.setText( Utils.isNullOrEmpty(holder.item.second) ? "-" : holder.item.second);

        // Even positions get a grey background and odd ones white, so rows 0, 2 and 4 are grey.
        if ( position % 2 == 0 ) { //alternate colors
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_100));
        } else {
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void replaceData( List<Pair<String, String>> list) {
        // The list is cleared before the copy, so rows from a previous chart do not remain; the
        // caller's list itself is not kept.
        this.list.clear();
        this.list.addAll(list);
        // A full refresh is signalled rather than specific ranges.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView txvFirstColValue;
        final TextView txvSecondColValue;
        Pair<String, String> item;

        private MyViewHolder(View view) {
            super(view);
            this.view = view;
            this.txvFirstColValue = view.findViewById(R.id.txv_first_col_value);
            this.txvSecondColValue = view.findViewById(R.id.txv_second_col_value);
        }
    }
}
