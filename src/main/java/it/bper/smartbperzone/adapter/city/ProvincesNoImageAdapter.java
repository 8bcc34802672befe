/*
 * Lists province names as plain text rows without images and reports the tapped name to
 * OnProvinceInteractionListener. The rows change only through swap, which ignores null or empty
 * lists.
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

import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

public class ProvincesNoImageAdapter extends RecyclerView.Adapter<ProvincesNoImageAdapter.ViewHolder> {

    /**
     * These are the names currently shown, filled only by swap.
     */
    private final List<String> provinces = new ArrayList<>();
    private final OnProvinceInteractionListener listener;

    public ProvincesNoImageAdapter(OnProvinceInteractionListener listener) {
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
        final String province = provinces.get(position);
        // Only the no-shadow name view gets text, matching the visibility the holder sets.
        holder.txvProvinceNameNoShadow.setText(province);
        holder.itemView.setOnClickListener(v -> listener.onProvinceSelected(province));
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    /**
     * A null or empty list leaves the current rows as they are, so this cannot clear the adapter.
     * Otherwise the old rows are cleared with a full refresh and the new names are reported as
     * inserted. For example, with 3 rows shown and 5 names passed, the 5 names are inserted at
     * positions 0 to 4.
     */
    public void swap(List<String> provinces) {
        if (provinces != null) {
            if (!provinces.isEmpty()) {
                this.provinces.clear();
                notifyDataSetChanged();

                this.provinces.addAll(provinces);
                notifyItemRangeInserted(0, this.provinces.size());
            }
        }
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
         * Uses the same row layout as ProvincesAdapter but hides the image and the shadowed name,
         * showing only the plain name view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imvCity.setVisibility(View.GONE);
            txvProvinceNameNoShadow.setVisibility(View.VISIBLE);
            txvProvinceName.setVisibility(View.GONE);
        }

    }
}
