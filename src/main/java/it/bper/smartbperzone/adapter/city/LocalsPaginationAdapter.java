/*
 * Shows a paged list of city locals. Each row has a title, the city, an image, an optional coupon
 * or cashback label and, once the device location is known, the distance to the local. The
 * location is fetched asynchronously through LocationUtils: first from the constructor, then again
 * from bindItem for any row bound while it is still unknown. The callback stores the location in
 * the shared field and updates the row if that row still shows the same local. A tap reports the
 * local id and the distance to CityLocalListListener.
 */
package it.bper.smartbperzone.adapter.city;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.CityLocal;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.shared.BasePaginationAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.LocationUtils;

public class LocalsPaginationAdapter extends BasePaginationAdapter<CityLocal> {

    private final LocalsPaginationAdapter.CityLocalListListener listener;
    private final Context context;
    /**
     * This is the highest position that has already played the fall-down animation. It starts at
     * -1 so that position 0 animates on its first bind.
     */
    private int lastPosition = -1;
    /**
     * The device location stays null until a LocationUtils callback delivers a non-null one. While
     * it is null, every distance is 0.
     */
    private Location location;

    public LocalsPaginationAdapter(Context context, LocalsPaginationAdapter.CityLocalListListener listener) {
        this.context = context;
        this.listener = listener;
        // This request passes no row, so its callback only stores the location.
        checkLocation(null, null, null);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CityLocal item = values.get(position);
        if (holder instanceof LocalsPaginationAdapter.ItemViewHolder) {
            LocalsPaginationAdapter.ItemViewHolder itemViewHolder = (LocalsPaginationAdapter.ItemViewHolder) holder;
            itemViewHolder.txvTitle.setText(item.getShortTitle());
            CustomViewUtils.setBoldCustomFont(context, itemViewHolder.txvTitle);
            itemViewHolder.txvSubtitle.setText(item.getCity());
            // The item is kept as the subtitle's tag so the location callback can tell whether
            // this recycled view still shows the same local.
            itemViewHolder.txvSubtitle.setTag(item);
            // setupDistance appends to the city text set just above, so this order matters.
            // Without a location the distance is 0 and nothing is appended.
            final float distanceLocation = location == null ? 0 : setupDistance(item, itemViewHolder.txvSubtitle);
            if (location == null)
                checkLocation(itemViewHolder.txvSubtitle, itemViewHolder.itemView, item);
            // The listener captures the distance known right now. If the location arrives later,
            // checkLocation replaces it with a listener that carries the computed distance.
            itemViewHolder.itemView.setOnClickListener(v -> this.listener.onCityLocalSelected(item.getId(), distanceLocation));
            itemViewHolder.imvLocal.setVisibility(View.VISIBLE);
            CustomViewUtils.loadCityImage(item.getImageUrl(), itemViewHolder.imvLocal);

            // Visibility is reset first because a recycled holder may have hidden this view. Deal
            // count takes precedence over discount: a local with 2 deals and a discount of 5 shows
            // only the coupon text.
            itemViewHolder.txvVasDescription.setVisibility(View.VISIBLE);
            if (item.getDealCount() > 0) {
                itemViewHolder.txvVasDescription.setText(R.string.coupon_available);
            } else if (item.getDiscount() > 0) {
                itemViewHolder.txvVasDescription.setText(itemViewHolder.txvVasDescription.getContext().getString(R.string.cashback_formatted, item.getDiscount()));
            } else {
                itemViewHolder.txvVasDescription.setVisibility(View.GONE);
            }
            // Only rows beyond the furthest one already animated get the animation. For example,
            // after rows 0 to 5 have been bound, binding row 3 again does not animate.
            if (position > lastPosition){
                CustomViewUtils.setFallDownAnimation(context, itemViewHolder.itemView);
                lastPosition = position;
            }
        }
    }

    /**
     * Appends the distance to the subtitle and returns it. A value above 1000 is divided by 1000
     * and shown with the km string, so 2500 becomes 2.5. A value of 1000 or less, such as 800,
     * uses the m string unchanged.
     */
    private float setupDistance(CityLocal local, TextView txvSubTitle) {
        float distance = location != null ? LocationUtils.getDistanceBetweenLocations(local.getLatitude(), local.getLongitude(), location) : 0;
        if (distance > 1000) {
            txvSubTitle.append(context.getString(R.string.city_list_distance_km, distance / 1000));
        } else {
            txvSubTitle.append(context.getString(R.string.city_list_distance_m, distance));
        }
        return distance;
    }

    /**
     * Does nothing without location permission. With null arguments the callback only stores the
     * location; otherwise it also rewrites the given row.
     */
    private void checkLocation(TextView txvSubTitle, View itemView, CityLocal local) {
        if (LocationUtils.checkLocationPermission(context))
            LocationUtils.getLastKnownLocation(context, location -> {
                //Got last known location. In some rare situations this can be null.
                if (location != null) {
                    this.location = location;
                    // The reference comparison skips a row whose holder was rebound to another
                    // local before the callback ran.
                    if (txvSubTitle != null && itemView != null && txvSubTitle.getTag() == local) {
                        // Resetting the text to the city first keeps repeated callbacks for the
                        // same row from stacking distances.
                        txvSubTitle.setText(local.getCity());
                        float distanceLocation = setupDistance(local, txvSubTitle);
                        itemView.setOnClickListener(v -> this.listener.onCityLocalSelected(local.getId(), distanceLocation));
                    }
                }
            });
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        return new LocalsPaginationAdapter.ItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_local, parent, false));
    }

    @Override
    public boolean showAnimation() {
        return true;
    }

    /**
     * A new, empty CityLocal is created on every call, whereas getHeader supplies none.
     */
    @Override
    public CityLocal getFooter() {
        return new CityLocal();
    }

    @Override
    public CityLocal getHeader() {
        return null;
    }

    public interface CityLocalListListener {
        /**
         * The distance is 0 when the row was tapped before any location was known.
         */
        void onCityLocalSelected(int localId, float distance);
    }

    /**
     * The fields are package-private so the view binding class can assign them. ButterKnife.bind
     * fills them from the row view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_title)
        TextView txvTitle;
        @BindView(R.id.txv_subtitle)
        TextView txvSubtitle;
        @BindView(R.id.imv_local)
        ImageView imvLocal;
        @BindView(R.id.txv_vas_description)
        TextView txvVasDescription;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
