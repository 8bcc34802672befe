/*
 * Shows provinces as tappable rows and hands the tapped province's display text, its toString, and
 * its code to a listener. swap replaces the rows, and searchProvinceByCode maps a code back to
 * display text using whatever list was last swapped in, so lookups find nothing before the first
 * swap.
 */
package it.bper.smartbperzone.adapter.shipping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.CityArea;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

public class ShippingProvincesAdapter extends RecyclerView.Adapter<ShippingProvincesAdapter.ViewHolder> {

    private static final String TAG = "ShippingProvincesAdapter";

    private final List<CityArea.Province> provinces = new ArrayList<>();
    private final ShippingProvinceListener listener;

    public ShippingProvincesAdapter(ShippingProvinceListener listener) {
        this.listener = listener;
    }

    public void swap(final List<CityArea.Province> list) {
        // A null list is treated as empty, so the adapter clears instead of throwing. Elements are
        // copied into the adapter's own list.
        List<CityArea.Province> l = list == null ? new ArrayList<>() : list;
        this.provinces.clear();
        this.provinces.addAll(l);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_shipping_province, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CityArea.Province province = this.provinces.get(position);
        holder.txvProvince.setText(province.toString());
        // The description reported is the same text shown in the row.
        holder.view.setOnClickListener(v -> listener.onProvinceSelected(province.toString(), province.getCode()));
    }

    @Override
    public int getItemCount() {
        return this.provinces.size();
    }

    /**
     * Linear scan with case-sensitive equals that returns the first province whose code matches.
     * It returns null when nothing matches or the list is empty, and each stored province must
     * have a non-null code.
     */
    public String searchProvinceByCode(String code) {
        for (CityArea.Province p : this.provinces) {
            if (p.getCode().equals(code))
                return p.toString();
        }
        return null;
    }

    public interface ShippingProvinceListener {
        void onProvinceSelected(String description, String code);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView txvProvince;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            this.txvProvince = itemView.findViewById(R.id.txv_province);
        }
    }
}
