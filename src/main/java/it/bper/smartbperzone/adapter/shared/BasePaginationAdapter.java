/*
 * Base RecyclerView adapter for paged lists that keeps the header and footer rows as ordinary
 * elements of the values list, so the item count is simply its size. Subclasses supply item
 * holders, item binding and the header and footer sentinel objects. The footer row shows a
 * DownloadOptionsLayout whose state (downloading, error, empty), message and retry listener are
 * stored here and reapplied on every footer bind. Callers add pages with addAll, which drops the
 * footer, appends the results and re-adds the footer unless told to hide it, and they drive the
 * footer through showLoading, showError and showEmpty.
 */
package it.bper.smartbperzone.adapter.shared;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePaginationAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the items plus the optional header and footer sentinels; view types are derived from
     * an element's position in this list, not from the element itself.
     */
    protected final List<T> values = new ArrayList<>();
    private static final int ITEM = 1;
    private static final int FOOTER = 2;
    private static final int HEADER = 3;
    /**
     * Highest position animated so far; it starts at 0, so position 0 never fades in.
     */
    private int lastPosition;
    /**
     * True while a footer sentinel is meant to be the last element; getItemViewType reads it to
     * mark the last position as FOOTER.
     */
    private boolean isFooterAdded;
    /**
     * Last bound footer holder, kept so the show methods can update the visible footer without a
     * rebind.
     */
    private FooterViewHolder footerViewHolder;
    private String headerImage;
    /**
     * Footer state remembered across binds; it starts as DOWNLOADING, matching the holder's
     * initial state.
     */
    private DownloadOptionsLayout.State actualDolState = DownloadOptionsLayout.State.DOWNLOADING;
    /**
     * One text shared by both the error state and the empty state.
     */
    private String message;
    private View.OnClickListener actualRetryListener;

    public abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent);

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public abstract T getFooter();

    public abstract T getHeader();

    public abstract boolean showAnimation();

    public BasePaginationAdapter() {
        addFooter();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 counts as the header whenever a header image is set, whatever element sits
        // there.
        if (!TextUtils.isEmpty(headerImage) && position == 0) {
            return HEADER;
        } else {
            return isLastPosition(position) && isFooterAdded ? FOOTER : ITEM;

        }
    }

    public boolean isFooter(int position) {
        return getItemViewType(position) == FOOTER;
    }

    public boolean isHeader(int position) {
        return getItemViewType(position) == HEADER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (showAnimation()) {
            // Animates only positions beyond any seen before: binding 1, 2 and 3 fades each one
            // in, but binding 2 again on scroll-back does not.
            if (position > lastPosition) {
                Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(),
                        R.anim.fade_in);
                holder.itemView.startAnimation(animation);
                lastPosition = position;
            }
        }
        if (holder instanceof FooterViewHolder) {
            // Each footer bind caches the holder and reapplies the listener and the state, because
            // a new or recycled holder would otherwise show its default downloading state.
            footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.dol.setOnRetryClickListener(actualRetryListener);
            footerViewHolder.dol.setDolState(actualDolState);

            if (actualDolState == DownloadOptionsLayout.State.ERROR) {
                footerViewHolder.dol.setError(message);
            }

            if (actualDolState == DownloadOptionsLayout.State.EMPTY) {
                footerViewHolder.dol.setEmpty(message);
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            Picasso.get().load(headerImage).into(headerHolder.imvHeader);
        } else {
            bindItem(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case HEADER:
                viewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pagination_item_header,
                        parent, false));
                break;
            case FOOTER:
                viewHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_options_layout, parent, false));
                break;
            default:
                viewHolder = getItemViewHolder(parent);
                break;
        }

        return viewHolder;
    }

    private void add(T input) {
        // Null input, for example a subclass returning null from getFooter, is skipped with no
        // insertion notice.
        if (input != null) {
            values.add(input);
            notifyItemInserted(values.size() - 1);
        }
    }

    public void addAll(List<T> results, boolean hideFooter, String headerImage) {
        this.headerImage = headerImage;

        // The header is added only when the list holds exactly one element, as after construction
        // or clear when it holds just the footer.
        if (!TextUtils.isEmpty(headerImage) && getHeader() != null && values.size() == 1) {
            // setto subito l'header
            addHeader();
        }

        addAll(results, hideFooter);
    }

    public void addAll(List<T> results, boolean hideFooter) {
        // The footer is taken off first so the new results are appended after the existing items
        // and not after the footer.
        removeFooter();

        // A null result list adds nothing but still restores the footer unless hideFooter is set.
        List<T> addAllList = results == null ? new ArrayList<>() : results;
        for (T result : addAllList) {
            add(result);
        }

        if (!hideFooter) {
            addFooter();
        }
    }

    private T getItem(int position) {
        return values.get(position);
    }

    public void clear() {
        values.clear();
        // The footer is re-added after clearing so the list still shows the loading row; the full
        // change notice follows its single insertion notice.
        addFooter();
        notifyDataSetChanged();
    }

    private boolean isLastPosition(int position) {
        return position == values.size() - 1;
    }

    private void addHeader() {
        add(getHeader());
    }

    private void addFooter() {
        isFooterAdded = true;
        add(getFooter());
    }

    public void removeFooter() {
        boolean footerPresent = isFooterAdded;
        // The flag is cleared even when nothing is removed, so getItemViewType stops reporting a
        // FOOTER afterwards.
        isFooterAdded = false;

        // Index of the last element; an empty list gives -1 and skips removal.
        int size = values.size() - 1;
        if (size >= 0 && footerPresent) {
            T item = getItem(size);
            if (item != null) {
                values.remove(size);
                notifyItemRemoved(size);
            }
        }
    }

    private boolean isFooterAdded() {
        // True only after a footer holder has been bound and while the flag is set; otherwise the
        // show methods just store state for the next bind.
        return footerViewHolder != null && isFooterAdded;
    }

    public void setActualRetryListener(View.OnClickListener listener) {
        actualRetryListener = listener;

        if (isFooterAdded()) {
            footerViewHolder.dol.setOnRetryClickListener(actualRetryListener);
        }
    }

    public void showError(String message) {
        // State and message are stored first so a footer bound later shows the same error.
        actualDolState = DownloadOptionsLayout.State.ERROR;
        this.message = message;

        if (isFooterAdded()) {
            footerViewHolder.dol.setError(message);
        }
    }

    public void showLoading() {
        actualDolState = DownloadOptionsLayout.State.DOWNLOADING;

        if (isFooterAdded()) {
            footerViewHolder.dol.setDownloading();
        }
    }

    public void showEmpty(String message) {
        actualDolState = DownloadOptionsLayout.State.EMPTY;
        this.message = message;

        if (isFooterAdded()) {
            footerViewHolder.dol.setEmpty(message);
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * HEADER
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_header)
        ImageView imvHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * FOOTER
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dol)
        DownloadOptionsLayout dol;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Starts in the downloading state until onBindViewHolder applies the stored state.
            dol.setDownloading();
        }
    }
}
