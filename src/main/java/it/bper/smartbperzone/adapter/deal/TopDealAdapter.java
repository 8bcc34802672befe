/*
 * Shows a list of Deal objects in a RecyclerView and reports row taps to a DealListListener. Each
 * row shows the deal name, an "available until" date line, a VAS description and a square image.
 * swap replaces the whole list, notifying a removal and then an insertion, and onBindViewHolder
 * reads that same list by position. The ViewHolder's view fields are filled by ButterKnife in its
 * constructor.
 */
package it.bper.smartbperzone.adapter.deal;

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

import it.bper.model.database.entity.Deal;
import it.bper.model.server.VasImages;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.ImageUtils;
import it.bper.smartbperzone.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopDealAdapter extends RecyclerView.Adapter<TopDealAdapter.ViewHolder> {

    public interface DealListListener {
        void onDealClick(Deal deal);
    }

    /**
     * The adapter owns this list and never replaces it; swap copies the new elements into it, so
     * later changes to the caller's list do not reach the adapter.
     */
    private List<Deal> values = new ArrayList<>();
    private DealListListener listener;
    /**
     * Used for string resources, the date pattern, the VAS description and image loading during
     * binding.
     */
    private Context context;

    public TopDealAdapter(Context context, DealListListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public TopDealAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_top_deal, parent, false);
        return new TopDealAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Deal deal = values.get(position);

        // The title is hidden when the name is null or empty. The subtitle's visibility follows
        // only the deal's isExpiryDateVisible flag.
        holder.txvTitle.setVisibility(!Utils.isNullOrEmpty(deal.getName()) ? View.VISIBLE : View.GONE);
        holder.txvSubtitle.setVisibility(deal.isExpiryDateVisible() ? View.VISIBLE : View.GONE);

        holder.txvTitle.setText(deal.getName());
        // The subtitle text is set whatever the flag says. The expiry date is formatted with a
        // pattern read from resources in the Italian locale, then placed into the formatted
        // "available until" string.
        holder.txvSubtitle.setText(context.getString(
                R.string.available_until_formatted,
                new SimpleDateFormat(context.getString(R.string.deal_date_pattern), Locale.ITALY).format(deal.getExpiryDate())));
        // VAS text is shown only for a non-null, non-empty list. Otherwise the view is hidden, so
        // a recycled row does not keep showing the VAS line of the deal it displayed before.
        if (deal.getVas() != null && deal.getVas().size() > 0) {
            holder.txvVas.setText(VasImages.getCompleteDescription(deal.getVas(), context));
            holder.txvVas.setVisibility(View.VISIBLE);
        } else {
            holder.txvVas.setVisibility(View.GONE);
        }


        // The lambda captures this row's deal. With a null listener, taps are ignored.
        holder.itemView.setOnClickListener((view -> {
            if (listener != null) {
                listener.onDealClick(deal);
            }
        }));

        // Loads the deal's image list into the row's ImageView.
        ImageUtils.loadHomeSquareImage(deal.getImageList(), context, holder.imageView);
    }

    /**
     * Replaces the whole list, and null is treated as empty. For example, with 3 old deals and 5
     * new ones, it notifies removal of range (0, 3) and then insertion of range (0, 5). When the
     * list was already empty, only the insertion is notified.
     */
    public void swap(List<Deal> data) {
        // Check if new data is null
        if (data == null) {
            data = new ArrayList<>();
        }

        // Remove old data
        if (values.size() > 0) {
            int sizeBefore = values.size();
            // The list is cleared before the removal is notified, so the item count already
            // matches the change when RecyclerView reacts.
            values.clear();
            notifyItemRangeRemoved(0, sizeBefore);
        }

        // Add new data
        values.addAll(data);
        notifyItemRangeInserted(0, values.size());
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_title) TextView txvTitle;
        @BindView(R.id.txv_subtitle) TextView txvSubtitle;
        @BindView(R.id.imv_deal) ImageView imageView;
        @BindView(R.id.txv_vas) TextView txvVas;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
