/*
 * Groups static helpers that style list dividers, text, images, fonts and refresh spinners, plus
 * an enum that turns stock counts or stored availability codes into a label shown only for
 * unavailable items. The divider factories load a drawable and wrap it in a decoration. The two
 * built on DividerItemDecoration give the last item no spacing. The image loaders all go through
 * Picasso with a fixed target box and a placeholder. No method stores state in this class;
 * overrideFont instead rewrites a static Typeface field.
 */
package it.bper.smartbperzone.shared;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;

import java.lang.reflect.Field;

/**
 * This class is a collection of static methods that facilitate the customization of
 * some UI/UX elements of the controls
 */
public class CustomViewUtils {

    /**
     * Texts
     */
    public enum AvailabilityEnum {
        /**
         * Each constant pairs a numeric code, matched by getAvailabilityEnumByValue, with a string
         * resource used as its label.
         */
        AVAILABLE(0, R.string.availability_enum_available),
        LIMITED(1, R.string.availability_enum_limited),
        LAST_ITEM(2, R.string.availability_enum_last_item),
        UNAVAILABLE(3, R.string.availability_enum_unavailable);

        private final int displayTextId;
        private final int value;

        AvailabilityEnum(int id, int textId) {
            value = id;
            displayTextId = textId;
        }

        public int getValue() {
            return value;
        }

        public int getDisplayTextId() {
            return displayTextId;
        }

        /**
         * Any code outside 1 to 3, including 0 and negatives, falls back to AVAILABLE.
         */
        public static AvailabilityEnum getAvailabilityEnumByValue(int value) {
            switch (value) {
                case 1:
                    return LIMITED;
                case 2:
                    return LAST_ITEM;
                case 3:
                    return UNAVAILABLE;
                default:
                    return AVAILABLE;
            }
        }

        /**
         * Maps a stock count to a level: 0 gives UNAVAILABLE, 1 gives LAST_ITEM, 2 or 3 give
         * LIMITED, and 4 or more, as well as any negative count, give AVAILABLE.
         */
        public static AvailabilityEnum getAvailabilityEnumByStock(int stockLevel) {
            switch (stockLevel) {
                case 0:
                    return UNAVAILABLE;
                case 1:
                    return LAST_ITEM;
                case 2:
                case 3:
                    return LIMITED;
                default:
                    return AVAILABLE;
            }
        }
    }

    /**
     * Creates a DividerItemDecoration for horizontal recycler views,
     * without an offset after the last item
     */
    public static DividerItemDecoration getHorizontalDividerDecoration(Context context) {
        final Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.custom_horizontal_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The view's adapter position is compared with the last index, so only the final
                // item gets an empty offset rect and no divider space. The adapter is dereferenced
                // here, so one must be attached to the RecyclerView.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.setEmpty();
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        // Replaces the base class's default divider with the app drawable; this drawable also sets
        // the offset size that super.getItemOffsets returns.
        dividerItemDecoration.setDrawable(dividerDrawable);
        return dividerItemDecoration;
    }

    /**
     * Creates a DividerItemDecoration for vertical recycler views,
     * without an offset after the last item.
     * See also {@link CustomViewUtils#getCustomVerticalDividerDecoration(Context)}
     */
    public static DividerItemDecoration getVerticalDividerDecoration(Context context) {
        final Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.custom_vertical_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Same rule as the horizontal variant: the item at the last adapter position gets
                // zero offsets, and the others get the divider size from the superclass.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.setEmpty();
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        dividerItemDecoration.setDrawable(dividerDrawable);
        return dividerItemDecoration;
    }

    /**
     * Creates a CustomDividerItemDecoration for vertical recycler views
     */
    public static CustomDividerItemDecoration getCustomVerticalDividerDecoration(Context context) {
        // Unlike the two factories above, the returned decoration adds no item offsets; it only
        // paints the drawable below each visible child except the last.
        final Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.custom_vertical_divider);

        return new CustomDividerItemDecoration(dividerDrawable);
    }

    public static void setTextStrikeThru(TextView textView) {
        // OR-ing in the flag keeps any paint flags already set, such as underline, and calling it
        // twice has no extra effect.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void setTextUnderlined(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * The int here is a stored availability code, not a stock count: 3 shows the unavailable
     * label, while 0, 1, 2 or any unknown code hide the view.
     */
    public static void setupAvailabilityTextView(Context context, TextView textView, int availability) {
        CustomViewUtils.AvailabilityEnum availabilityEnum = AvailabilityEnum.getAvailabilityEnumByValue(availability);
        setupAvailabilityTextViewByStock(context, textView, availabilityEnum);
    }

    /**
     * Example: stock 0 leads to UNAVAILABLE and a visible red label; stock 2 leads to LIMITED, and
     * the view is set to GONE.
     */
    public static void setupAvailabilityTextViewByStock(Context context, TextView textView, int stock) {
        CustomViewUtils.AvailabilityEnum availabilityEnum = AvailabilityEnum.getAvailabilityEnumByStock(stock);
        setupAvailabilityTextViewByStock(context, textView, availabilityEnum);
    }

    private static void setupAvailabilityTextViewByStock(Context context, TextView textView, AvailabilityEnum availabilityEnum) {
        // Only UNAVAILABLE is displayed. Every other level hides the view so it takes no layout
        // space, and its text and color are left as they were.
        switch (availabilityEnum) {
            case UNAVAILABLE:
                textView.setVisibility(View.VISIBLE);
                textView.setText(AvailabilityEnum.UNAVAILABLE.getDisplayTextId());
                textView.setTextColor(ContextCompat.getColor(context, R.color.palette_red_dark));
                break;

            case LIMITED:
            case LAST_ITEM:
            case AVAILABLE:
            default:
                textView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Images
     */
    public static void loadProductHorizontalImage(String imageUrl, ImageView imageView) {
        // With resize plus centerInside, the image is scaled to fit inside 300x300 while keeping
        // its ratio, and onlyScaleDown stops small images from being enlarged: 1200x600 becomes
        // 300x150, while 200x100 stays as is.
        Picasso.get().load(imageUrl)
                .resize(300, 300)
                .onlyScaleDown()
                .centerInside()
                .placeholder(R.drawable.placeholder_bw)
                .into(imageView);
    }

    public static void loadProductImage(String imageUrl, ImageView imageView) {
        Picasso.get().load(imageUrl)
                .resize(500, 500)
                .onlyScaleDown()
                .centerInside()
                .placeholder(R.drawable.placeholder_bw)
                .into(imageView);
    }

    public static void loadCartProductImage(String imageUrl, ImageView imageView) {
        // Without onlyScaleDown, smaller images are enlarged to fit the 500x500 box, so 200x100
        // becomes 500x250.
        Picasso.get().load(imageUrl)
                .resize(500, 500)
                .centerInside()
                .placeholder(R.drawable.placeholder_bw)
                .into(imageView);
    }

    public static void loadCityImage(String imageUrl, ImageView imageView){
        // The box is 776x500: a 1552x800 image is scaled by the smaller of the two ratios, 0.5, to
        // 776x400.
        Picasso.get().load(imageUrl)
                .resize(776, 500)
                .centerInside()
                .onlyScaleDown()
                .placeholder(R.drawable.placeholder_city_bw)
                .into(imageView);
    }

    public static void loadVasImage(String imageUrl, ImageView imageView){
        // Like the cart loader, this one can enlarge images, here up to a 100x100 box.
        Picasso.get().load(imageUrl)
                .resize(100, 100)
                .centerInside()
                .placeholder(R.drawable.placeholder_deal_bw)
                .into(imageView);
    }

    public static void setDrawableBlackAndWhite(boolean isInStock, Drawable backgroundDrawable) {
        // A fresh matrix and filter are built on each call and replace any filter already on the
        // drawable; saturation 0 renders it in grays, and saturation 1 keeps the original colors.
        ColorMatrix matrix = new ColorMatrix();

        if (isInStock) {
            matrix.setSaturation(0);
        } else {
            matrix.setSaturation(1);
        }

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        backgroundDrawable.setColorFilter(filter);

    }

    public static void setBoldCustomFont(Context context, TextView textView) {
        // The font is read from assets on every call, unlike FontManager, which caches its
        // Typeface.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/kievit_pro_medium.otf");
        textView.setTypeface(font);
    }

    public static void setHeavyCustomFont(Context context, TextView textView){
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/kievit_pro_bold.otf");
        textView.setTypeface(font);
    }

    public static void setFallDownAnimation(Context context, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.item_animation_fall_down));
    }

    /**
     * This method is used to override the default font for some system items,
     * replacing the static Typeface field with the given name through reflection.
     *
     * @param context
     * @param defaultFontNameToOverride name of the static Typeface field to replace
     * @param customFontFileNameInAssets path of the font file in the assets
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        // The chosen Typeface field is static, so set is called with a null receiver and the
        // change applies to the whole process. Any failure, such as a missing asset or an unknown
        // field name, is caught and printed, and the default font then stays in place.
        try {
            final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);

            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            defaultFontTypefaceField.set(null, customFontTypeface);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSwipeRefreshLayoutColorScheme(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        // The three colors are passed in this order, and the spinner cycles through them while
        // refreshing.
        swipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.viridian), context.getResources().getColor(R.color.spruce), context.getResources().getColor(R.color.aqua_green));
    }
}
