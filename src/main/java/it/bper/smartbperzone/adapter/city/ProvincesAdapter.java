/*
 * Lists provinces as image cards with the province name over the image, and reports the tapped
 * province's name to OnProvinceInteractionListener. swap replaces the whole list and refreshes
 * every row. onBindViewHolder reads from that list by position.
 */
package it.bper.smartbperzone.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.CityArea;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ProvincesAdapter extends RecyclerView.Adapter<ProvincesAdapter.ViewHolder> {

    private final OnProvinceInteractionListener listener;
    /**
     * Entries are copied in by swap, so later changes to the caller's list do not change what is
     * shown.
     */
    private final List<CityArea.Province> provinces = new ArrayList<>();

    public ProvincesAdapter(OnProvinceInteractionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_city_province, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CityArea.Province province = provinces.get(position);
        holder.txvProvinceName.setText(province.getName());
        // The name is captured on each bind, so a recycled row reports the province it currently
        // shows.
        holder.itemView.setOnClickListener(v -> listener.onProvinceSelected(province.getName()));
        ImageUtils.loadProvinceImage(province.getImages(), holder.imvCity.getContext(), holder.imvCity);
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    /**
     * Expects a non-null list, since addAll throws on null. An empty list clears the adapter.
     */
    public void swap(List<CityArea.Province> provinces) {
        this.provinces.clear();
        this.provinces.addAll(provinces);
        notifyDataSetChanged();
    }

    public interface OnProvinceInteractionListener {
        void onProvinceSelected(String province);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_province_name)
        TextView txvProvinceName;
        @BindView(R.id.imv_city)
        ImageView imvCity;
        @BindView(R.id.txv_province_name_no_shadow)
        TextView txvProvinceNameNoShadow;

        /**
         * The row layout holds both name views and is also used by ProvincesNoImageAdapter. This
         * holder shows the image and the shadowed name and hides the other name view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imvCity.setVisibility(View.VISIBLE);
            txvProvinceNameNoShadow.setVisibility(View.GONE);
            txvProvinceName.setVisibility(View.VISIBLE);
        }

    }
}
