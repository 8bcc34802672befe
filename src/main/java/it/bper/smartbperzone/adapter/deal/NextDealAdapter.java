/*
 * Lists upcoming deals, each with its name, an available-from date and a square image, and handles
 * no taps. swap copies the given deals into the adapter's own list, reporting the old rows as
 * removed and then the new ones as inserted. Views are bound through ButterKnife annotations on
 * the holder.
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

import it.bper.model.database.entity.NextDeal;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NextDealAdapter extends RecyclerView.Adapter<NextDealAdapter.ViewHolder> {
    private List<NextDeal> values = new ArrayList<>();
    private Context context;

    public NextDealAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_next_deal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NextDeal deal = values.get(position);

        holder.txvTitle.setText(deal.getName());
        // The start date is formatted with the deal_date_pattern resource in the Italian locale
        // and placed into the available_from_formatted string. A new formatter is made on every
        // bind.
        holder.txvSubtitle.setText(context.getString(R.string.available_from_formatted, new SimpleDateFormat(context.getString(R.string.deal_date_pattern), Locale.ITALY).format(deal.getStartDate())));

        ImageUtils.loadHomeSquareImage(deal.getImages(), context, holder.imageView);
    }

    public void swap(List<NextDeal> deals) {
        if (deals == null)
            deals = new ArrayList<>();

        // A null list becomes an empty one. The old rows are cleared and reported before the new
        // ones are added, so the removal range and the insertion range both start at position 0.
        // With no rows shown before, only the insertion is sent.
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

    /**
     * The fields are package-visible rather than private so that the separate binding class can
     * assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_title)
        TextView txvTitle;
        @BindView(R.id.txv_subtitle)
        TextView txvSubtitle;
        @BindView(R.id.imv_deal)
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
