/*
 * Shows a swipeable row of images that Picasso loads from the given addresses, one plain ImageView
 * per page filling the container. Images are center-cropped or fitted depending on the crop flag,
 * and a tap reports the page position and its view to the optional listener.
 */
package it.bper.smartbperzone.adapter.shared;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImagesPagerAdapter extends PagerAdapter {
    private final List<String> images;

    /**
     * The page count is fixed at construction and does not follow later changes to the list.
     */
    private final int mSize;
    private final boolean crop;
    private final ImagePagerAdapterListener listener;

    public ImagesPagerAdapter(ImagePagerAdapterListener listener, List<String> images, boolean crop) {
        this.images = images;
        this.mSize = images.size();
        this.listener = listener;
        this.crop = crop;
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView view = new ImageView(container.getContext());

        String image = images.get(position);

        Picasso.get()
                .load(image)
                .into(view);

        view.setScaleType(crop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);

        // The position is captured per page; a null listener makes taps do nothing.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(position, view);
            }
        });

        // Added at full width and height, and returned as the page key for isViewFromObject and
        // destroyItem.
        container.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface ImagePagerAdapterListener {
        void onImageClick(int position, ImageView view);
    }
}
