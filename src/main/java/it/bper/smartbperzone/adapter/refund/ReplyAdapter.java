/*
 * Shows a refund's message thread, newest reply first, using one row layout for operator replies
 * and another for the user's own. getItemViewType picks the layout from whether the reply has an
 * operator, and onBindViewHolder fills the name, HTML text, date and an optional attachments
 * button. swap sorts and stores the list. setUserName must be called before rows are bound,
 * because user rows display that name.
 */
package it.bper.smartbperzone.adapter.refund;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.Reply;
import it.bper.smartbperzone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.MyViewHolder> {

    private final OnAttachmentClickListener listener;
    private List<Reply> replies;
    private String userName;

    private static final int OPERATOR_VIEW_TYPE = 1;
    private static final int USER_VIEW_TYPE = 2;

    public ReplyAdapter(OnAttachmentClickListener listener) {
        super();
        this.listener = listener;
        this.replies = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Any view type other than USER_VIEW_TYPE gets the operator layout.
        if (viewType != USER_VIEW_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reply_operator, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reply_user, parent, false);
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Reply reply = replies.get(position);

        // Uses the same empty-operator test as getItemViewType. User replies show userName, and
        // every operator reply shows the app name instead of the operator value.
        holder.txvUserName.setText(reply.getOperator() == null || reply.getOperator().isEmpty() ? userName : holder.itemView.getContext().getString(R.string.app_name));
        // Parses the text as HTML; LinkMovementMethod makes links inside it respond to taps.
        holder.txvMessage.setText(HtmlCompat.fromHtml(reply.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.txvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        
        // A null list and an empty list both hide the button. Both branches set visibility because
        // holders are reused.
        if (reply.getAttachments() != null && !reply.getAttachments().isEmpty()) {
            holder.btnSeeAttachment.setVisibility(View.VISIBLE);
            // The listener receives the reply's whole attachment list.
            holder.btnSeeAttachment.setOnClickListener(v -> listener.onAttachmentClick(reply.getAttachments()));
        } else {
            holder.btnSeeAttachment.setVisibility(View.GONE);
        }
        // Fixed pattern of day, month and year with 24-hour time, using the Italian locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ITALY);
        String date = simpleDateFormat.format(reply.getReplyDate());
        holder.txvDate.setText(date);
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats a null operator and an empty one alike, so both count as user
        // replies.
        return TextUtils.isEmpty(replies.get(position).getOperator()) ? USER_VIEW_TYPE : OPERATOR_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    public void swap(List<Reply> replies){
        // Sorts the caller's list in place by ascending date, reverses it so the newest reply
        // comes first, and only then copies it. Replies at times 1, 3 and 2 become 1, 2, 3 and
        // then 3, 2, 1. A pair where either date is missing compares as equal. The caller's list
        // is left in the new order.
        Collections.sort(replies, (t1, t2) -> {
            if(t1.getReplyDate() != null && t2.getReplyDate() != null)
                return t1.getReplyDate().compareTo(t2.getReplyDate());
            else return 0;
        });
        Collections.reverse(replies);
        this.replies = new ArrayList<>(replies);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_user_name)
        TextView txvUserName;
        @BindView(R.id.txv_message)
        TextView txvMessage;
        @BindView(R.id.btn_see_attachments)
        Button btnSeeAttachment;
        @BindView(R.id.txv_message_date)
        TextView txvDate;

        MyViewHolder(View view)
        {
            super(view);
            // ButterKnife.bind fills the @BindView fields through this holder's binding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The stored name is read on each bind of a user row; changing it affects only rows bound
     * afterwards.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public interface OnAttachmentClickListener{
        void onAttachmentClick(List<String> attachments);
    }
}
