/*
 * Binds a list of social notifications to RecyclerView rows, each showing the sender's circular
 * avatar, a relative time and a sentence built from the sender's name. onCreateViewHolder inflates
 * a row, and the ViewHolder looks up its views once. On every bind, onBindViewHolder then chooses
 * the sentence and type icon from the notification's type. The adapter reads the list it was given
 * by index and never changes it.
 */
package it.bper.smartbperzone.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.enums.PayNotificationType;
import it.bper.smartbperzone.pay.helper.CircleTransform;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.server.model.PayNotification;

import java.util.List;

/**
 * The list is held by reference, so items the caller adds or removes show up only after the caller
 * calls one of the adapter's notify methods.
 */
public class PayNotificationAdapter extends RecyclerView.Adapter<PayNotificationAdapter.ViewHolder> {

    private Context context;
    private List<PayNotification> payNotifications;

    public PayNotificationAdapter(Context context, List<PayNotification> payNotifications) {
        this.context = context;
        this.payNotifications = payNotifications;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_notification_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final PayNotification notification = payNotifications.get(position);

        holder.time.setText(PayUtils.paymentsHeaderElapsedDate(notification.getAddDate()));
        // This is reset to visible on every bind because the default branch below hides it and
        // holders are recycled; without this, a row reused after a default-branch notification
        // would keep its icon hidden.
        holder.typeIcon.setVisibility(View.VISIBLE);

        // Picasso loads the sender's image asynchronously, crops it to a circle and shows the
        // placeholder until the image arrives.
        Picasso.get().load(notification.getSourceAccount().getImage()).transform(new CircleTransform()).placeholder(R.drawable.pay_user_placeholder).into(holder.userImage);
        // Every branch of the switch below sets the text again, so the sentence shown always comes
        // from the switch.
        holder.text.setText(String.format(context.getString(R.string.pay_s_m), notification.getSourceAccount().getName()));

        // The raw type is mapped to the enum first; constants without a case here fall to default,
        // which uses the plain-name sentence and hides the icon.
        switch (PayNotificationType.get(notification.getType())) {
            case ACCOUNT_STARTED_FOLLOW:
                holder.text.setText(String.format(context.getString(R.string.pay_followed_you), notification.getSourceAccount().getName()));
                holder.typeIcon.setImageResource(R.drawable.pay_followed_notification);
                break;
            case FEED_LIKE:
                holder.text.setText(String.format(context.getString(R.string.pay_liked_your_feed), notification.getSourceAccount().getName()));
                holder.typeIcon.setImageResource(R.drawable.pay_liked_notification);
                break;
            case FEED_COMMENT:
                holder.text.setText(String.format(context.getString(R.string.pay_commented_feed), notification.getSourceAccount().getName()));
                holder.typeIcon.setImageResource(R.drawable.pay_comment_notification);
                break;
            case FEED_COMMENT_LIKE:
                holder.text.setText(String.format(context.getString(R.string.pay_liked_comment), notification.getSourceAccount().getName()));
                holder.typeIcon.setImageResource(R.drawable.pay_liked_notification);
                break;
            default:
                holder.text.setText(String.format(context.getString(R.string.pay_s), notification.getSourceAccount().getName()));
                holder.typeIcon.setVisibility(View.GONE);
                break;
        }

        holder.mainView.setOnClickListener(v -> {

        });
    }

    @Override
    public int getItemCount() {
        return payNotifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView userImage;
        TextView time;
        TextView text;
        ImageView dot;
        ImageView typeIcon;
        ConstraintLayout mainView;

        public ViewHolder(View v) {
            super(v);
            userImage = v.findViewById(R.id.user_photo);
            time = v.findViewById(R.id.time);
            text = v.findViewById(R.id.text);
            dot = v.findViewById(R.id.dot);
            typeIcon = v.findViewById(R.id.type_icon);
            mainView = v.findViewById(R.id.main_view);
        }
    }
}
