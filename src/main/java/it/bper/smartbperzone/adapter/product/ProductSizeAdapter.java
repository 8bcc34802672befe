/*
 * Lists the size variants of a product. Sizes with no stock are struck through and greyed out, and
 * the others show a pluralised available quantity. Taps pass the variant's size to the size
 * selection listener, but only for variants whose quantity is above zero.
 */
package it.bper.smartbperzone.adapter.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.ProductDetails;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.product.ProductDetailsActivity;
import it.bper.smartbperzone.shared.CustomViewUtils;

import java.util.List;

public class ProductSizeAdapter extends RecyclerView.Adapter<ProductSizeAdapter.MyViewHolder> {

    private final LayoutInflater inflater;
    private List<ProductDetails.Variant> list;
    private final ProductDetailsActivity.OnSizeSelectionListener listener;
    final Context context;

    public ProductSizeAdapter(Context context,
                              List<ProductDetails.Variant> list,
                              ProductDetailsActivity.OnSizeSelectionListener listener) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_size, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The bound variant is stored on the holder, so the click handler reads the variant of the
        // latest binding.
        holder.item = list.get(position);
        holder.sizeView.setText(holder.item.getSize());
        // A zero or negative quantity counts as sold out: the row gets no availability text and a
        // light text colour.
        if ( holder.item.getQuantity() <= 0 ) {
            CustomViewUtils.setTextStrikeThru(holder.sizeView);
            holder.txvAvailability.setText("");
            if (context != null ) {
                holder.sizeView.setTextColor(ContextCompat.getColor(context, R.color.md_text_light));
            }
        } else {
                // A recycled holder may still carry the strike-through and grey colour of a
                // sold-out size. Both are reset here, the colour to the values captured when the
                // holder was created.
                holder.sizeView.setPaintFlags(holder.sizeView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.sizeView.setTextColor(holder.defaultSizeColors);
                // The quantity is passed twice: once to pick the plural form and once as the
                // format argument.
                holder.txvAvailability.setText(
                   context.getResources().getQuantityString(R.plurals.available_qty,
                           holder.item.getQuantity(),
                           holder.item.getQuantity())
                );
        }


        holder.itemView.setOnClickListener(view -> {
            if ( holder.item.getQuantity() > 0 ) {
                listener.onSizeSelected(holder.item.getSize());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void replaceData( List<ProductDetails.Variant> list) {
        // Only the reference is replaced; this method sends no change notification.
        this.list = list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView sizeView;
        final TextView txvAvailability;
        final ColorStateList defaultSizeColors;
        ProductDetails.Variant item;

        private MyViewHolder(View view) {
            super(view);
            this.view = view;
            this.sizeView = view.findViewById(R.id.txv_name);
            this.txvAvailability = view.findViewById(R.id.txv_available);
            // Captured before any bind changes the colour, so in-stock rows can return to the
            // layout's original colours.
            this.defaultSizeColors = sizeView.getTextColors();
        }
    }
}
