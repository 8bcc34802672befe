/*
 * Renders payment feed entries: the payer's avatar and name, a "Paid" line naming the receiver,
 * elapsed time, message and like count. Likes are handled optimistically. A tap flips the entry's
 * liked flag and count on the model, redraws the row at once and calls the like or unlike
 * endpoint. Only the failure callback reverses the change and redraws the row again. updateData
 * swaps in a whole new list and redraws every row.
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
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayBaseResult;
import it.bper.smartbperzone.pay.server.model.PayFeed;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayFeedAdapter extends RecyclerView.Adapter<PayFeedAdapter.ViewHolder> {

    private Activity activity;
    private List<PayFeed> payFeedModels;

    public PayFeedAdapter(final Activity activity, final List<PayFeed> payFeedModels) {
        this.activity = activity;
        this.payFeedModels = payFeedModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PayFeed feed = payFeedModels.get(position);

        // A missing account or image shows the placeholder directly, without starting a Picasso
        // load.
        if (feed.getAccount() == null || feed.getAccount().getImage() == null) {
            holder.userPhoto.setImageResource(R.drawable.pay_user_placeholder);
        } else {
            Picasso.get().load(feed.getAccount().getImage())
                    .placeholder(R.drawable.pay_user_placeholder)
                    .transform(new CircleTransform())
                    .into(holder.userPhoto);
        }

        // A null account leaves the name blank instead of failing.
        holder.name.setText(feed.getAccount() != null ? feed.getAccount().getName() : "");
        holder.transactionType.setText(String.format("Paid %s", feed.getReceiver().getName()));
        holder.time.setText(PayUtils.feedElapsedDate(feed.getAddDate()));

        // A count of 3 shows "3 " (with the trailing space); a count of zero or less shows the
        // word Like.
        if (feed.getLikeAmount() > 0)
            holder.likeText.setText(String.format("%s ", feed.getLikeAmount()));
        else
            holder.likeText.setText("Like");

        holder.message.setText(feed.getMessage());

        if (feed.getLiked())
            holder.like.setImageResource(R.drawable.pay_ic_feed_like_active);
        else
            holder.like.setImageResource(R.drawable.pay_ic_feed_like);

        // The lambda captures the feed object from this bind, and like state lives on that model,
        // so later rebinds show the updated state.
        holder.like.setOnClickListener(v -> {
            if (feed.getLiked()) {
                feed.setLiked(false);
                feed.setLikeAmount(feed.getLikeAmount() - 1);

                // Example: liked with a count of 4 becomes unliked with 3 at once; if the call
                // fails, it returns to liked with 4.
                PayApiCall.unlike(PayShared.getAuthData(activity), feed.getId(), new Callback<PayBaseResult>() {
                    @Override
                    public void onResponse(final Call<PayBaseResult> call, final Response<PayBaseResult> response) {

                    }

                    @Override
                    public void onFailure(final Call<PayBaseResult> call, final Throwable t) {
                        feed.setLiked(true);
                        feed.setLikeAmount(feed.getLikeAmount() + 1);
                        // The position is read when the callback runs rather than at tap time,
                        // since the row may have moved since then.
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
            } else {
                feed.setLiked(true);
                feed.setLikeAmount(feed.getLikeAmount() + 1);

                PayApiCall.like(PayShared.getAuthData(activity), feed.getId(), new Callback<PayBaseResult>() {
                    @Override
                    public void onResponse(final Call<PayBaseResult> call, final Response<PayBaseResult> response) {

                    }

                    @Override
                    public void onFailure(final Call<PayBaseResult> call, final Throwable t) {
                        feed.setLiked(false);
                        feed.setLikeAmount(feed.getLikeAmount() - 1);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
            }

            // Redraws the row with the locally changed state without waiting for the request
            // callback.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return payFeedModels.size();
    }

    /**
     * Replaces the list reference outright and redraws every row; no per-item change is computed.
     */
    public void updateData(final List<PayFeed> payFeedModels) {
        this.payFeedModels = payFeedModels;

        notifyDataSetChanged();
    }

    /**
     * Looks up each row subview once, so binding reuses the cached references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView transactionType;
        private TextView name;
        private TextView time;
        private TextView message;
        private ImageView like;
        private TextView likeText;
        private ImageView userPhoto;

        public ViewHolder(final View itemView) {
            super(itemView);

            transactionType = itemView.findViewById(R.id.transfer_text);
            name = itemView.findViewById(R.id.user_name);
            time = itemView.findViewById(R.id.time);
            message = itemView.findViewById(R.id.message);
            like = itemView.findViewById(R.id.like_icon);
            likeText = itemView.findViewById(R.id.like_text);
            userPhoto = itemView.findViewById(R.id.user_photo);
        }
    }
}
