/*
 * Pages through fullscreen zoomable images taken either from server image names or from Uris,
 * depending on which constructor is used. Each page inflates a layout holding a PhotoView and a
 * DownloadOptionsLayout that shows loading until the image is handled. Pages are added to and
 * removed from the container directly, and the page view itself serves as the key object.
 */
package it.bper.smartbperzone.adapter.shared;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.utils.ServerUtils;

import java.util.ArrayList;
import java.util.List;

public class FullscreenImagesPagerAdapter extends PagerAdapter {
    private List<String> images;
    private List<Uri> imagesUri;
    /**
     * The count is fixed at construction, so later changes to the passed list do not change the
     * number of pages.
     */
    private final int mSize;
    /**
     * Selects which of the two lists instantiateItem reads; the other one stays null.
     */
    private final boolean isUriList;

    public FullscreenImagesPagerAdapter(List<String> images) {
        this.images = images;
        this.mSize = images.size();
        isUriList = false;
    }

    public FullscreenImagesPagerAdapter(ArrayList<Uri> imagesUri) {
        this.imagesUri = imagesUri;
        this.mSize = imagesUri.size();
        isUriList = true;
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, then added to the container below.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_full_image, null);

        DownloadOptionsLayout dol = view.findViewById(R.id.dol);
        PhotoView image = view.findViewById(R.id.photo_view);
        dol.setDownloading();

        if (!isUriList) {
            // Names are turned into full URLs by ServerUtils before loading.
            Picasso.get()
                    .load(ServerUtils.getUrlImages(images.get(position)))
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            dol.setLoaded();
                        }

                        @Override
                        public void onError(Exception e) {
                            // On failure the loading indicator is cleared as well, and a
                            // placeholder drawable is shown instead.
                            dol.setLoaded();

                            Picasso.get()
                                    .load(R.drawable.placeholder_bw)
                                    .into(image);
                        }
                    });
        } else {
            Picasso.get()
                    .load(imagesUri.get(position))
                    .into(image);

            // Uri pages are marked loaded right away, without waiting for the image.
            dol.setLoaded();
        }

        container.addView(view);

        return view;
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
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself.
        return view == object;
    }
}
