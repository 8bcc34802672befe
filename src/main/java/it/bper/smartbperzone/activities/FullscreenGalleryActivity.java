/*
 * Opens with either a list of server image paths or a list of local Uris and builds the pager
 * adapter from whichever extra is present, finishing at once if neither is. The starting page
 * comes from the index extra and falls back to page 0 when out of range. Both the page-change
 * listener and a direct first call go through onImageShown, which updates the activity result and,
 * for large galleries, the toolbar counter. The dot indicator is bound only for two to ten images.
 */
package it.bper.smartbperzone.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.shared.FullscreenImagesPagerAdapter;
import it.bper.smartbperzone.databinding.ActivityFullscreenGalleryBinding;
import it.bper.smartbperzone.utils.ServerUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Full-screen, zoomable pager of images: either image paths from the server or local files.
 * The result (RESULT_OK) carries the page shown last under "current_pager_index", so a caller
 * that started it for a result can show the same image.
 */
public class FullscreenGalleryActivity extends BaseActivity {

    /**
     * Above this many images the dots are replaced by an "n / total" title, as on the product
     * page.
     */
    private static final int MAX_INDICATOR_DOTS = 10;

    private ActivityFullscreenGalleryBinding binding;

    /**
     * Server paths: the caller chooses the opening page; an index outside the list falls back to
     * the first page in onCreate.
     */
    public static Intent getIntent(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, FullscreenGalleryActivity.class);
        intent.putStringArrayListExtra(ServerUtils.INTENT_IMAGES_LIST, images);
        intent.putExtra(ServerUtils.INTENT_CURRENT_PAGER_INDEX, position);
        return intent;
    }

    /**
     * Local Uris: no index is put, so the gallery opens on the first page.
     */
    public static Intent getIntent(Context context, ArrayList<Uri> images) {
        Intent intent = new Intent(context, FullscreenGalleryActivity.class);
        intent.putParcelableArrayListExtra(ServerUtils.INTENT_IMAGES_LIST_URI, images);
        return intent;
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFullscreenGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar, true, true);

        Intent intent = getIntent();
        ArrayList<String> images = intent.getStringArrayListExtra(ServerUtils.INTENT_IMAGES_LIST);
        ArrayList<Uri> imagesUri = intent.getParcelableArrayListExtra(ServerUtils.INTENT_IMAGES_LIST_URI);

        FullscreenImagesPagerAdapter adapter;
        // The path list takes priority when both extras are present.
        if (images != null) {
            adapter = new FullscreenImagesPagerAdapter(images);
        } else if (imagesUri != null) {
            adapter = new FullscreenImagesPagerAdapter(imagesUri);
        } else {
            // With nothing to show, the activity returns right after finish, so no pager is set up
            // without an adapter.
            finish();
            return;
        }
        // The total is captured once, so the listener and onImageShown work from the same count.
        final int count = adapter.getCount();
        binding.vpgImageSlider.setAdapter(adapter);

        binding.vpgImageSlider.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onImageShown(position, count);
            }
        });

        // Example: with 5 images, an index of 7 or -1 opens page 0, and an index of 3 opens the
        // fourth image.
        int position = intent.getIntExtra(ServerUtils.INTENT_CURRENT_PAGER_INDEX, 0);
        if (position < 0 || position >= count) {
            position = 0;
        }
        // Setting page 0 does not change the page, so the listener may not fire; the call at the
        // end of onCreate sets the first result in every case.
        binding.vpgImageSlider.setCurrentItem(position, false);

        // Example: 1 image hides the dots, 6 images show them, and 11 images hide them and use the
        // title counter instead.
        if (count <= 1 || count > MAX_INDICATOR_DOTS) {
            binding.indicator.setVisibility(View.GONE);
        } else {
            binding.indicator.setVisibility(View.VISIBLE);
            binding.indicator.setViewPager(binding.vpgImageSlider);
        }
        // Reads the current item back from the pager instead of reusing position, so the result
        // matches the page actually shown.
        onImageShown(binding.vpgImageSlider.getCurrentItem(), count);
    }

    /**
     * Keeps the result up to date with the page on screen, so Back and Up both return it.
     */
    private void onImageShown(int position, int count) {
        // A fresh Intent replaces the previous result each time, so only the last page shown is
        // returned.
        Intent data = new Intent();
        data.putExtra(ServerUtils.INTENT_CURRENT_PAGER_INDEX, position);
        setResult(RESULT_OK, data);

        // Example: on index 4 of 12 images the title reads "5 / 12", since positions are
        // zero-based and one is added for display.
        if (count > MAX_INDICATOR_DOTS && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(String.format(Locale.ITALY, "%d / %d", position + 1, count));
        }
    }
}
