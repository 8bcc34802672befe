/*
 * Picks images of a given banner type from an item's image list, turns their partial paths into
 * full URLs on a fixed image host, and has Picasso load them into a view. Each load method stops
 * at the first matching image and leaves the view untouched when the list is null or has no match.
 * A device-capability check decides whether the image loads at its own size or is downscaled to an
 * SdSize, and the home square loader uses a stricter threshold than the others. getBannerImage
 * does not load anything; it returns a URL string chosen among three banner types by screen
 * orientation.
 */
package it.bper.smartbperzone.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import it.bper.model.database.sub_entity.Image;
import it.bper.smartbperzone.R;

import java.util.List;

public class ImageUtils {
    /**
     * Target sizes for downscaled loads. The constructor takes height first, so VERTICAL is 500
     * high by 400 wide, and resize receives width then height.
     */
    public enum SdSize {
        SQUARE(700, 700), VERTICAL(500, 400);

        private int height;
        private int width;

        SdSize(int h, int w) {
            height = h;
            width = w;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    public static void loadSquareImage(List<Image> imageList, Context context, ImageView imageView) {
        if (imageList != null) {
            for (Image image : imageList) {
                // The match calls equals on getType, so every entry needs a non-null type. The
                // return below means only the first BANNER_DEAL_E entry is ever used.
                if (image.getType().equals(Image.ImageType.BANNER_DEAL_E)) {
                    String imageUrl = getCompleteUrl(image.getImageUrlNotComplete());

                    // Devices that pass the medium check get the image at its own size. All others
                    // get it resized to 700 by 700, which keeps the decoded bitmap smaller.
                    if (isMediumPerformingDevice(context)) {
                        //HI-RES
                        Picasso
                                .get()
                                .load(imageUrl)
                                .placeholder(R.drawable.placeholder_bw)
                                .into(imageView);
                    } else {
                        //LOW-RES
                        Picasso
                                .get()
                                .load(imageUrl)
                                .placeholder(R.drawable.placeholder_bw)
                                .resize(SdSize.SQUARE.getWidth(), SdSize.SQUARE.getHeight())
                                .into(imageView);
                    }

                    return;
                }
            }
        }
    }

    /**
     * Works like loadSquareImage, but full-size loading needs the high check: a large memory class
     * above 512 MB instead of 128 MB. More devices therefore get the 700 by 700 version here.
     */
    public static void loadHomeSquareImage(List<Image> imageList, Context context, ImageView imageView) {
        if (imageList != null) {
            for (Image image : imageList) {
                if (image.getType().equals(Image.ImageType.BANNER_DEAL_E)) {
                    String imageUrl = getCompleteUrl(image.getImageUrlNotComplete());

                    if (isHighPerformingDevice(context)) {
                        //HI-RES
                        Picasso
                                .get()
                                .load(imageUrl)
                                .placeholder(R.drawable.placeholder_bw)
                                .into(imageView);
                    } else {
                        //LOW-RES
                        Picasso
                                .get()
                                .load(imageUrl)
                                .placeholder(R.drawable.placeholder_bw)
                                .resize(SdSize.SQUARE.getWidth(), SdSize.SQUARE.getHeight())
                                .into(imageView);
                    }

                    return;
                }
            }
        }
    }

    public static void loadVerticalImage(List<Image> imageList, Context context, ImageView imageView) {
        if (imageList != null) {
            for (Image image : imageList) {
                // Vertical images use BANNER_DEAL_F and load without a placeholder. On weaker
                // devices they fall back to 400 wide by 500 high.
                if (image.getType().equals(Image.ImageType.BANNER_DEAL_F)) {
                    String imageUrl = getCompleteUrl(image.getImageUrlNotComplete());

                    if (isMediumPerformingDevice(context)) {
                        //HI-RES
                        Picasso
                                .get()
                                .load(imageUrl)
                                .into(imageView);
                    } else {
                        //LOW-RES
                        Picasso
                                .get()
                                .load(imageUrl)
                                .resize(SdSize.VERTICAL.getWidth(), SdSize.VERTICAL.getHeight())
                                .into(imageView);
                    }

                    return;
                }
            }
        }
    }

    public static void loadProvinceImage(List<Image> imageList, Context context, ImageView imageView) {
        if (imageList != null) {
            for (Image image : imageList) {
                // Hero images always load at their own size, with no device check and no
                // placeholder.
                if (image.getType().equals(Image.ImageType.BANNER_DEAL_HERO)) {
                    Picasso
                            .get()
                            .load(getCompleteUrl(image.getImageUrlNotComplete()))
                            .into(imageView);

                    return;
                }
            }
        }
    }

    /**
     * For each type the last matching entry wins, because later images overwrite earlier ones in
     * the loop. The context is read only for the orientation flag.
     */
    public static String getBannerImage(List<Image> imageList, Context context) {
        String bannerA = null;
        String bannerB = null;
        String bannerD = null;

        if (imageList != null) {
            for (Image image : imageList) {
                if (image.getType().equals(Image.ImageType.BANNER_DEAL_A)) {
                    bannerA = image.getImageUrlNotComplete();
                } else {
                    if (image.getType().equals(Image.ImageType.BANNER_DEAL_B)) {
                        bannerB = image.getImageUrlNotComplete();
                    } else if (image.getType().equals(Image.ImageType.BANNER_DEAL_D)) {
                        bannerD = image.getImageUrlNotComplete();
                    }
                }
            }

        }

        String finalUrl = null;

        // In landscape only BANNER_DEAL_D is used, even when none was found. In portrait B wins
        // over A, and when both are empty or absent the result stays null. Example: in portrait
        // with both A and B present, the full URL of B is returned.
        if (context.getResources().getBoolean(R.bool.is_landscape)) {
            //Landscape
            finalUrl = getCompleteUrl(bannerD);
        } else if (!TextUtils.isEmpty(bannerB)) {
            finalUrl = getCompleteUrl(bannerB);
        } else if (!TextUtils.isEmpty(bannerA)) {
            finalUrl = getCompleteUrl(bannerA);
        }

        return finalUrl;
    }

    /**
     * This is plain concatenation, so the argument must be a path relative to the fixed image
     * base; nothing is escaped or checked.
     */
    public static String getCompleteUrl(String urlNotComplete) {
        return "https://ik.imagekit.io/sampleshop/prod/" + urlNotComplete;
    }

    /**
     * All three conditions must hold: the system does not flag low RAM, more than 4 processors are
     * available, and the large-heap memory class exceeds 128 MB. If no ActivityManager is
     * available the result is false, which selects the low-resolution path.
     */
    private static boolean isMediumPerformingDevice(Context context) {

        boolean isMedium = false;
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (actManager != null
                && !actManager.isLowRamDevice()
                && Runtime.getRuntime().availableProcessors() > 4
                && actManager.getLargeMemoryClass() > 128
        ) {
            isMedium = true;
        }

        return isMedium;
    }

    private static boolean isHighPerformingDevice(Context context) {

        boolean isHigh = false;
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (actManager != null) {
            int totalCores = Runtime.getRuntime().availableProcessors();
            int totalMemory = actManager.getLargeMemoryClass();

            // Same test as the medium check but with a 512 MB threshold. Example: 8 cores with a
            // 256 MB large memory class passes the medium check but fails here.
            if (!actManager.isLowRamDevice()
                    && totalCores > 4
                    && totalMemory > 512) {
                isHigh = true;
            }
        }

        return isHigh;
    }
}
