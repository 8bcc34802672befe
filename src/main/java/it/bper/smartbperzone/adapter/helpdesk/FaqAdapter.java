/*
 * Shows a list of FAQ entries, each a question row whose HTML answer opens and closes in an
 * expandable panel with a rotating icon. The list changes only through swap, which clears and
 * refills the adapter's own list and reports a removal and then an insertion to RecyclerView.
 * onBindViewHolder reads the entry at each position and resets that row's expanded state.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.FaqSection.FaqDetail;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

    private List<FaqDetail> faqs;

    public FaqAdapter() {
        this.faqs = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FaqDetail faqDetail = faqs.get(position);
        holder.txvQuestion.setText(faqDetail.getQuestion());
        Context context = holder.itemView.getContext();
        // FROM_HTML_MODE_COMPACT exists only from API 24, so older versions fall back to the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txvResponse.setText(Html.fromHtml(faqDetail.getBodyHtml(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.txvResponse.setText(Html.fromHtml(faqDetail.getBodyHtml()));
        }
        holder.txvResponse.setLinkTextColor(ContextCompat.getColor(context, R.color.android_light_text));
        // The click toggles from the panel's current state, so tapping an open answer closes it
        // and turns the icon back from 45 to 0 degrees.
        holder.itemView.setOnClickListener(v -> {

            if (holder.expandableResponse.isExpanded()) {
                holder.expandableResponse.collapse();
                holder.imageView.animate().rotation(0);
            } else {
                holder.expandableResponse.expand();
                holder.imageView.animate().rotation(45);
            }
        });
        // Rows are reused after recycling, so the state is set without animation on every bind. A
        // list with exactly one entry shows that entry open, and every other row starts closed.
        if (faqs.size() == 1 && position == 0) {
            holder.expandableResponse.expand(false);
            holder.imageView.setRotation(45);
        } else {
            holder.expandableResponse.collapse(false);
            holder.imageView.setRotation(0);
        }
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    public void swap(List<FaqDetail> faqs) {

        // A null argument is treated as an empty list, leaving zero rows.
        if (faqs == null) faqs = new ArrayList<>();
        this.faqs.clear();
        // The clear is reported before the add, so RecyclerView sees the old rows removed and then
        // the new ones inserted from 0. For example, 3 entries give notifyItemRangeInserted(0, 3).
        notifyDataSetChanged();

        this.faqs.addAll(faqs);

        notifyItemRangeInserted(0, this.faqs.size());
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_question)
        TextView txvQuestion;
        @BindView(R.id.txv_response)
        TextView txvResponse;
        @BindView(R.id.expandable_faq_response)
        ExpandableLayout expandableResponse;
        @BindView(R.id.imv_expandable_image)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
