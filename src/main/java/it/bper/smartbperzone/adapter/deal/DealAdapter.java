/*
 * Shows deals as rows with a name, an available-until date, an optional VAS description and a
 * square image, and reports taps to a DealListListener. swap copies the given deals into the
 * adapter's own list, first announcing the removal of the old rows and then the insertion of the
 * new ones. Row views are bound by ButterKnife through the holder's annotated fields.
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

public class DealAdapter extends RecyclerView.Adapter<DealAdapter.ViewHolder> {

    public interface DealListListener {
        void onDealClick(Deal dealItem);
    }

    private DealListListener listener;
    private Context context;

    /**
     * Owned by the adapter: swap clears and refills this list instead of replacing the reference.
     */
    private List<Deal> values = new ArrayList<>();

    public DealAdapter(Context context, DealListListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Deal deal = values.get(position);
        // The title is hidden when the name is null or empty. The subtitle is shown only if the
        // deal marks its expiry date as visible, but its text is set either way.
        holder.txvTitle.setVisibility(!Utils.isNullOrEmpty(deal.getName()) ? View.VISIBLE : View.GONE);
        holder.txvSubtitle.setVisibility(deal.isExpiryDateVisible() ? View.VISIBLE : View.GONE);
        holder.txvTitle.setText(deal.getName());
        // The expiry date is formatted with the deal_date_pattern resource in the Italian locale
        // and placed into the available_until_formatted string.
        holder.txvSubtitle.setText(context.getString(R.string.available_until_formatted, new SimpleDateFormat(context.getString(R.string.deal_date_pattern), Locale.ITALY).format(deal.getExpiryDate())));

        // VAS
        if (deal.getVas() != null && deal.getVas().size() > 0) {
            // Only a non-null, non-empty VAS list produces a description. Otherwise the view is
            // collapsed, so a recycled row does not show its old text.
            holder.txvVasDescription.setText(VasImages.getCompleteDescription(deal.getVas(), context));
            holder.txvVasDescription.setVisibility(View.VISIBLE);
        } else {
            holder.txvVasDescription.setVisibility(View.GONE);
        }

        // Every bind sets a new listener, which replaces the one from the holder's previous deal.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDealClick(deal);
            }
        });

        // Load image
        ImageUtils.loadHomeSquareImage(deal.getImageList(), context, holder.imageView);
    }

    public void swap(List<Deal> deals) {
        if (deals == null)
            deals = new ArrayList<>();

        // A null argument is treated as an empty list. Example: with 3 rows shown and 5 new deals,
        // rows 0 to 2 are reported removed and then rows 0 to 4 are reported inserted. With no old
        // rows, only the insertion is sent.
        if (values.size() > 0) {
            int items = values.size();
            values.clear();
            notifyItemRangeRemoved(0, items);
        }
        values.addAll(deals);
        notifyItemRangeInserted(0, values.size());

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_title)
        TextView txvTitle;
        @BindView(R.id.txv_subtitle)
        TextView txvSubtitle;
        @BindView(R.id.txv_vas_description)
        TextView txvVasDescription;
        @BindView(R.id.imv_deal)
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
