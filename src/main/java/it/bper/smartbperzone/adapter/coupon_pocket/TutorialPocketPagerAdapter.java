/*
 * Feeds a ViewPager with one full-size ImageView per image resource id, loading each image through
 * Picasso and scaling it to fit. Pages are created on demand and removed from the container when
 * the pager destroys them.
 */
package it.bper.smartbperzone.adapter.coupon_pocket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

public class TutorialPocketPagerAdapter extends PagerAdapter {
    /**
     * The page count is taken once at construction, so items added to the list afterwards are not
     * counted.
     */
    private final int mSize;
    private final List<Integer> imagesIds;
    final Context context;

    public TutorialPocketPagerAdapter(List<Integer> imagesIds, Context context) {
        this.imagesIds = imagesIds;
        this.mSize = imagesIds.size();
        this.context = context;
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // The key returned by instantiateItem is the ImageView itself, so an identity comparison
        // matches a page to its view.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView mImageView = new ImageView(container.getContext());
        // The Integer is passed to Picasso's load, which treats it as a drawable resource id.
        Picasso.get().load(imagesIds.get(position)).into(mImageView);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(mImageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        return mImageView;
    }
}
