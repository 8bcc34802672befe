/*
 * Renders deals in the paging base adapter, adding a live countdown for each deal whose expiry is
 * visible, a fall-down entry animation the first time a position is reached, and a tap callback.
 * The values list comes from the base class, and this class supplies getItemViewHolder, bindItem,
 * getHeader and getFooter to it. Each holder keeps at most one CountDownTimer. Binding cancels any
 * previous timer before it starts a new one, and recycling cancels it too, so a timer is stopped
 * before its holder shows another deal.
 */
package it.bper.smartbperzone.adapter.deal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.database.entity.Deal;
import it.bper.model.server.VasImages;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.shared.BasePaginationAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.ImageUtils;
import it.bper.smartbperzone.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DealPaginationAdapter extends BasePaginationAdapter<Deal> {

    public interface DealListListener {
        void onDealClick(Deal dealItem);
    }

    /**
     * The highest position animated so far. It starts at -1 so that position 0 animates on its
     * first bind, and it only grows, so scrolling back up does not replay the animation.
     */
    private int lastPosition = -1;
    private final DealListListener listener;
    private final Context context;

    public DealPaginationAdapter(Context context, DealListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean showAnimation() {
        return true;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The deal is read before the holder type check, so the position must be a valid index
        // into values even for holders this method then skips.
        Deal deal = values.get(position);
        if (!(holder instanceof ViewHolder)) return;
        ViewHolder mHolder = ((ViewHolder) holder);
        mHolder.txvTitle.setVisibility(!Utils.isNullOrEmpty(deal.getName()) ? View.VISIBLE : View.GONE);
        // The subtitle and the countdown use the same isExpiryDateVisible flag, so they appear and
        // disappear together.
        mHolder.txvSubtitle.setVisibility(deal.isExpiryDateVisible() ? View.VISIBLE : View.GONE);
        mHolder.lltCountdown.setVisibility(deal.isExpiryDateVisible() ? View.VISIBLE : View.GONE);
        mHolder.txvTitle.setText(deal.getName());
        mHolder.txvSubtitle.setText(context.getString(R.string.available_until_formatted, new SimpleDateFormat(context.getString(R.string.deal_date_pattern), Locale.ITALY).format(deal.getExpiryDate())));

        // Any timer left from the holder's previous deal is stopped here, before the visibility
        // check, so a deal without a visible expiry does not keep an old countdown running.
        if (mHolder.cdt != null) {
            mHolder.cdt.cancel();
            mHolder.cdt = null;
        }
        if (deal.isExpiryDateVisible()) {
            //Heavy font
            CustomViewUtils.setHeavyCustomFont(context, mHolder.txvCountdownDays);
            CustomViewUtils.setHeavyCustomFont(context, mHolder.txvCountdownHours);
            CustomViewUtils.setHeavyCustomFont(context, mHolder.txvCountdownMin);
            CustomViewUtils.setHeavyCustomFont(context, mHolder.txvCountdownG);
            CustomViewUtils.setHeavyCustomFont(context, mHolder.txvCountdownH);
            CustomViewUtils.setHeavyCustomFont(context, mHolder.txvCountdownM);
            //Countdown
            // The timer lives on the holder so a rebind cancels the old one first; otherwise two
            // timers would write into the same TextViews.
            mHolder.cdt = setUpCountdown(deal.getExpiryDate(), mHolder.txvCountdownDays, mHolder.txvCountdownHours, mHolder.txvCountdownMin, mHolder.lltCountdown);
            // The timer starts as soon as it is built. The holder's cdt field holds the reference
            // that bindItem and onViewRecycled later use to cancel it.
            mHolder.cdt.start();
        }
        // VAS
        if (deal.getVas() != null && deal.getVas().size() > 0) {
            mHolder.txvVasDescription.setText(VasImages.getCompleteDescription(deal.getVas(), context));
            mHolder.txvVasDescription.setVisibility(View.VISIBLE);
        } else {
            mHolder.txvVasDescription.setVisibility(View.GONE);
        }

        // Each bind replaces the row's click listener with one that captures this deal.
        mHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDealClick(deal);
            }
        });

        // Load image
        if (deal.getImageList() != null && !deal.getImageList().isEmpty())
            ImageUtils.loadSquareImage(deal.getImageList(), context, mHolder.imageView);
        else
            mHolder.imageView.setImageDrawable(null);
        // Example: binding positions 0, 1 and 2 animates each of them and leaves lastPosition at
        // 2. Rebinding position 1 after scrolling back does not animate it.
        if (position > lastPosition) {
            CustomViewUtils.setFallDownAnimation(context, mHolder.itemView);
            lastPosition = position;
        }
    }

    /**
     * Returns a new, empty Deal on each call, and getFooter does the same.
     */
    @Override
    public Deal getHeader() {
        return new Deal();
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public Deal getFooter() {
        return new Deal();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling on recycle stops a pooled holder from updating its views, and the next bind
        // then starts without a stale timer.
        if (holder instanceof ViewHolder && ((ViewHolder) holder).cdt != null) {
            ((ViewHolder) holder).cdt.cancel();
            ((ViewHolder) holder).cdt = null;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final View infoLayout;
        private final TextView txvTitle;
        private final TextView txvSubtitle;
        private final TextView txvVasDescription;
        private final LinearLayout lltCountdown;
        private final TextView txvCountdownDays;
        private final TextView txvCountdownHours;
        private final TextView txvCountdownMin;
        private final TextView txvCountdownG;
        private final TextView txvCountdownH;
        private final TextView txvCountdownM;
        private final ImageView imageView;
        /**
         * The running countdown for the deal this holder shows, or null. Only bindItem and
         * onViewRecycled set or clear it.
         */
        private CountDownTimer cdt;

        ViewHolder(View view) {
            super(view);
            infoLayout = view.findViewById(R.id.llt_deal_info);
            txvTitle = view.findViewById(R.id.txv_title);
            txvSubtitle = view.findViewById(R.id.txv_subtitle);
            txvVasDescription = view.findViewById(R.id.txv_vas_description);
            lltCountdown = view.findViewById(R.id.llt_countdown);
            txvCountdownDays = view.findViewById(R.id.txv_countdown_days);
            txvCountdownHours = view.findViewById(R.id.txv_countdown_hours);
            txvCountdownMin = view.findViewById(R.id.txv_countdown_min);
            txvCountdownG = view.findViewById(R.id.txv_countdown_g);
            txvCountdownH = view.findViewById(R.id.txv_countdown_h);
            txvCountdownM = view.findViewById(R.id.txv_countdown_m);
            imageView = view.findViewById(R.id.imv_deal);
        }
    }

    /**
     * Builds, without starting, a timer that runs from now until the expiry date and ticks every
     * second. If the expiry has already passed, the length computed here is zero or negative.
     */
    private CountDownTimer setUpCountdown(Date expiryDate, final TextView txvCountdownDays, final TextView txvCountdownHours, final TextView txvCountdownMin, final LinearLayout lltCountdown) {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar expCalendar = Calendar.getInstance();
        expCalendar.setTime(expiryDate);
        long now = currentCalendar.getTimeInMillis();
        long countdownTime = expCalendar.getTimeInMillis() - now;
        return new CountDownTimer(countdownTime, 1000) {
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                // Each tick splits the remaining time into whole days, hours and minutes, and
                // seconds are not shown. Example: 90061000 ms left gives 90061 s, which is 1 day;
                // the 3661 s left over give 1 hour, and the last 61 s give 1 minute.
                long dayInSec = 60 * 60 * 24;
                long hoursInSec = 60 * 60;
                long minInSec = 60;
                long secondsLeft = millisUntilFinished / 1000;
                // secondsLeft / dayInSec is long division, so temp already holds a whole number
                // and the rounding that follows does not change it.
                float temp = secondsLeft / dayInSec;
                Log.d("MANUTAG", String.valueOf(Math.round(temp)));
                // %2d pads a single digit with a leading space, not a zero, so 5 is shown as " 5".
                String days = String.format("%2d", Math.round(temp));
                String hours = String.format("%2d", (secondsLeft % dayInSec) / hoursInSec);
                String min = String.format("%2d", ((secondsLeft % dayInSec) % hoursInSec) / minInSec);
                txvCountdownDays.setText(days);
                txvCountdownHours.setText(hours);
                txvCountdownMin.setText(min);
            }

            // When the time runs out, the whole countdown block is hidden and the subtitle stays
            // in place.
            public void onFinish() {
                lltCountdown.setVisibility(View.GONE);
            }
        };
    }
}
