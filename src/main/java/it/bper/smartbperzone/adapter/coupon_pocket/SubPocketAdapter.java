/*
 * Lists sub-pockets, each showing its balance and its date in the default_date_pattern format with
 * the Italian locale. Dates before the current moment are struck through, and all other dates have
 * the strike-through flag removed. swap replaces the whole list and redraws all rows.
 */
package it.bper.smartbperzone.adapter.coupon_pocket;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.coupon_pocket.SubPocket;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.CustomViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubPocketAdapter extends RecyclerView.Adapter<SubPocketAdapter.ViewHolder> {
    private List<SubPocket> subPockets = new ArrayList<>();
    /**
     * Used on every bind to read the date pattern string.
     */
    private Context context;

    public SubPocketAdapter(Context context) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView balance;
        private final TextView expirationDate;

        public ViewHolder(View view) {
            super(view);
            balance = view.findViewById(R.id.txv_value);
            expirationDate = view.findViewById(R.id.txv_expiration_date);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subpockets, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubPocket subPocket = subPockets.get(position);
        holder.balance.setText(String.valueOf(subPocket.getBalance()));
        // A new formatter is built on each bind from the resource pattern. Locale.ITALY fixes the
        // month and day names whatever the device language is.
        holder.expirationDate.setText(new SimpleDateFormat(context.getString(R.string.default_date_pattern), Locale.ITALY).format(subPocket.getDate()));
        Date currentDate = Calendar.getInstance().getTime();
        // The date is compared with the exact current time, so a date earlier today already counts
        // as past. The else branch clears only the strike-through bit, so a recycled row that
        // showed a past date does not keep the line.
        if (subPocket.getDate().before(currentDate)) CustomViewUtils.setTextStrikeThru(holder.expirationDate);
        else holder.expirationDate.setPaintFlags(holder.expirationDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return subPockets.size();
    }

    public void swap(List<SubPocket> subPockets) {
        // Stores the given list itself, not a copy.
        this.subPockets = subPockets;
        notifyDataSetChanged();
    }
}
