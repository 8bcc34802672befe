/*
 * Fills a favorites list whose first two positions are action slots rather than contacts. Position
 * 0 is set up as a bold transfer entry but hidden. Position 1 is a bold QR entry that opens
 * PayQRCodeActivity. Each later position shows a contact with a round avatar and opens
 * PayNewTransferActivity with that account. Each branch sets the name text, typeface, colour and
 * image itself, because holders are reused across positions.
 */
package it.bper.smartbperzone.pay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.helper.CircleTransform;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import it.bper.smartbperzone.pay.ui.transfer.PayNewTransferActivity;
import it.bper.smartbperzone.pay.ui.transfer.PayQRCodeActivity;

import java.util.List;

public class PayFavoritesAdapter extends RecyclerView.Adapter<PayFavoritesAdapter.ViewHolder> {

    private static final int TYPE_NEW = 0;
    private static final int TYPE_QR = 1;

    private List<PayContactAccount> favoritesList;
    private Activity activity;

    public PayFavoritesAdapter(final List<PayContactAccount> favoritesList, final Activity activity) {
        this.favoritesList = favoritesList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_favorites_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The list is indexed directly, so it needs elements at indices 0 and 1 even though their
        // account data is never displayed.
        final PayContactAccount account = favoritesList.get(position);
        // Both views are made visible first because a holder last used for position 0 arrives
        // hidden.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.main.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.itemView.setVisibility(View.GONE);
            holder.main.setVisibility(View.GONE);

            holder.name.setText(activity.getResources().getString(R.string.pay_text_transfer));
            holder.image.setImageResource(R.drawable.pay_ic_add_new);
            // Passing BOLD with the current typeface keeps its family while forcing bold weight.
            holder.name.setTypeface(holder.name.getTypeface(), Typeface.BOLD);
            holder.name.setTextColor(activity.getResources().getColor(R.color.accent));
        } else if(position == 1) {
            holder.name.setText(activity.getResources().getString(R.string.pay_text_qr));
            holder.name.setTypeface(holder.name.getTypeface(), Typeface.BOLD);
            holder.name.setTextColor(activity.getResources().getColor(R.color.accent));
            holder.image.setImageResource(R.drawable.pay_ic_qr);
            // This listener replaces any transfer listener left by a recycled contact row.
            holder.main.setOnClickListener(v -> {
                Intent intent = new Intent(activity, PayQRCodeActivity.class);
                activity.startActivity(intent);
            });
        } else {
            holder.name.setTextColor(activity.getResources().getColor(R.color.md_text_darker));
            holder.name.setText(account.getName());
            // Typeface.create derives a normal-weight variant of the current face; this is needed
            // to drop the bold set on positions 0 and 1 when this holder is reused.
            holder.name.setTypeface(Typeface.create(holder.name.getTypeface(), Typeface.NORMAL));
            Picasso.get()
                    .load(account.getImage())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.pay_user_placeholder)
                    .into(holder.image);

            holder.main.setOnClickListener(v -> {
                Intent intent = new Intent(activity, PayNewTransferActivity.class);
                // Passes the tapped account under the key pay_extra_user_account.
                intent.putExtra("pay_extra_user_account", account);
                activity.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return favoritesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout main;
        private ImageView image;
        private TextView name;

        public ViewHolder(final View itemView) {
            super(itemView);

            main = itemView.findViewById(R.id.main);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
