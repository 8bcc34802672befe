/*
 * Shows map places as horizontal cards with title, address, image and an offer label, and forwards
 * taps on the card and on its details button to the listener. Data arrives through swap() as
 * cluster items, and each row reads the CityMapLocal inside its item. The holder's views are bound
 * with ButterKnife.
 */
package it.bper.smartbperzone.adapter.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import it.bper.model.server.CityMapLocal;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.fragment.CityMapFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CityLocalHorizontalAdapter extends RecyclerView.Adapter<CityLocalHorizontalAdapter.ViewHolder> {
    /**
     * May be null; each tap handler checks it before calling.
     */
    private OnCityLocalInteractionListener listener;
    private List<CityMapFragment.CustomClusterItem> locals;

    public CityLocalHorizontalAdapter(OnCityLocalInteractionListener listener) {
        locals = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_city_local_map, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CityMapLocal item = locals.get(position).getLocal();
        holder.txvShortTitle.setText(item.getShortTitle());
        holder.txvAddress.setText(item.getAddress());
        // Reset to visible because a recycled row may have hidden both labels in the last branch
        // below.
        holder.txvOfferType.setVisibility(View.VISIBLE);
        holder.txvOfferValue.setVisibility(View.VISIBLE);
        // A nonzero discount takes priority and is shown as cashback with at most two fraction
        // digits and no trailing zeros, so 10.0 prints as 10. Otherwise a positive deal count
        // shows the singular label for 1 and the plural for more, followed by the count.
        if (item.getDiscount() != 0) {
            holder.txvOfferType.setText(R.string.cashback);
            DecimalFormat df = new DecimalFormat("##.##");
            holder.txvOfferValue.setText(holder.txvOfferValue.getContext().getString(R.string.percentage_discount_formatted, df.format(item.getDiscount())));
        } else if (item.getDealCount() > 0) {
            holder.txvOfferType.setText(item.getDealCount() == 1 ? R.string.city_experience : R.string.city_experiences);
            holder.txvOfferValue.setText(String.valueOf(item.getDealCount()));
        } else {
            holder.txvOfferType.setVisibility(View.GONE);
            holder.txvOfferValue.setVisibility(View.GONE);
        }
        // The image is scaled to fit within 800 by 800 with its aspect ratio kept, and a
        // placeholder shows while it loads.
        Picasso.get()
                .load(item.getImageUrl())
                .resize(800, 800)
                .centerInside()
                .placeholder(R.drawable.placeholder_city_bw)
                .into(holder.imvLocal);

        holder.btnSeeDetails.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSeeDetailsClick(item);
            }
        });

        // Passes the cluster item and the position captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLocalClick(locals.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return locals.size();
    }

    /**
     * A null list empties the adapter; otherwise all items are copied in after a clear.
     */
    public void swap(List<CityMapFragment.CustomClusterItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        locals.clear();
        notifyDataSetChanged();
        locals.addAll(items);
        notifyItemRangeInserted(0, locals.size());
    }

    public interface OnCityLocalInteractionListener {
        void onLocalClick(CityMapFragment.CustomClusterItem item, int position);

        void onSeeDetailsClick(CityMapLocal item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_local)
        ImageView imvLocal;
        @BindView(R.id.txv_short_title)
        TextView txvShortTitle;
        @BindView(R.id.txv_address)
        TextView txvAddress;
        @BindView(R.id.txv_offer_type)
        TextView txvOfferType;
        @BindView(R.id.txv_offer_value)
        TextView txvOfferValue;
        @BindView(R.id.btn_see_details)
        TextView btnSeeDetails;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
