/*
 * Shows top merchants as cards with an image, an optional title and a subtitle, and passes the
 * tapped TopMerchant to DealListListener. swap replaces the contents with a removal notice for the
 * old rows followed by an insertion notice for the new ones. Range notices like these let
 * RecyclerView animate the change instead of redrawing every row.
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

import com.squareup.picasso.Picasso;

import it.bper.model.database.entity.TopMerchant;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TopMerchantAdapter extends RecyclerView.Adapter<TopMerchantAdapter.ViewHolder> {

    private List<TopMerchant> values = new ArrayList<>();
    private DealListListener listener;
    private Context context;

    public interface DealListListener {
        void onMerchantClick(TopMerchant merchant);
    }

    public TopMerchantAdapter(Context context, DealListListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public TopMerchantAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_top_deal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final TopMerchant item = values.get(position);

        // The title collapses when Utils.isNullOrEmpty reports the short title. Setting visibility
        // on every bind lets a recycled holder show the title again for merchants that have one.
        holder.txvTitle.setVisibility(Utils.isNullOrEmpty(item.getShortTitle()) ? View.GONE : View.VISIBLE);
        holder.txvTitle.setText(item.getShortTitle());
        holder.txvSubtitle.setText(item.getSubTitle());
        // The listener may be null. It is checked at tap time, and in that case a tap does
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMerchantClick(item);
            }
        });

        // Picasso loads the image, scales it to 700 by 700 and center-crops it, showing the
        // placeholder while loading.
        Picasso.get()
                .load(item.getImageUrl())
                .resize(700, 700)
                .centerCrop()
                .placeholder(R.drawable.placeholder_city_bw)
                .into(holder.imageView);
    }


    /**
     * A null list is treated as empty, so it only removes the current rows. With 4 rows shown and
     * 6 merchants passed, rows 0 to 3 are reported removed and then rows 0 to 5 inserted. The
     * removal notice uses the size saved before clearing, because values is empty afterwards.
     */
    public void swap(List<TopMerchant> provinces) {
        if (provinces == null) {
            provinces = new ArrayList<>();
        }
        if (values.size() > 0) {
            int previousSize = values.size();
            values.clear();
            notifyItemRangeRemoved(0, previousSize);
        }
        values.addAll(provinces);
        notifyItemRangeInserted(0, values.size());

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * The fields are package-private so the view binding class can assign them. ButterKnife.bind
     * fills them in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_deal)
        ImageView imageView;
        @BindView(R.id.txv_title)
        TextView txvTitle;
        @BindView(R.id.txv_subtitle)
        TextView txvSubtitle;
        @BindView(R.id.txv_vas)
        TextView txvVas;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
