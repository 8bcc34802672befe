/*
 * Shows contact accounts as round avatars with names. Each image is loaded with Picasso, cropped
 * to a circle, with a placeholder shown until it loads. The first row also shows an add/remove
 * label and icon above its account.
 */
package it.bper.smartbperzone.pay.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.helper.CircleTransform;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;

import java.util.List;

public class PayCreateGroupAccountsAdapter extends RecyclerView.Adapter<PayCreateGroupAccountsAdapter.ViewHolder> {

    private List<PayContactAccount> accountList;
    private Activity activity;

    public PayCreateGroupAccountsAdapter(final List<PayContactAccount> accountList, final Activity activity) {
        this.accountList = accountList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_create_group_accounts_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PayContactAccount account = accountList.get(position);

        // The else branch hides the add label and icon, so a holder recycled from position 0 does
        // not carry them into other rows.
        if (position == 0) {
            holder.textAdd.setText(activity.getResources().getString(R.string.pay_add_remove));
            holder.imageAdd.setImageResource(R.drawable.pay_ic_add_new);

            holder.textAdd.setVisibility(View.VISIBLE);
            holder.imageAdd.setVisibility(View.VISIBLE);
        } else {
            holder.textAdd.setVisibility(View.GONE);
            holder.imageAdd.setVisibility(View.GONE);
        }

        holder.name.setText(account.getName());

        // Picasso cancels any earlier request bound to the same ImageView, so a recycled row does
        // not later receive the previous account's avatar.
        Picasso.get()
                .load(account.getImage())
                .transform(new CircleTransform())
                .placeholder(R.drawable.pay_user_placeholder)
                .into(holder.image);

        holder.image.setOnClickListener(v -> {

        });

        holder.name.setOnClickListener(v -> {

        });
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name;

        private ImageView imageAdd;
        private TextView textAdd;

        public ViewHolder(final View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            imageAdd = itemView.findViewById(R.id.image_add);
            textAdd = itemView.findViewById(R.id.text_add);
        }
    }
}
