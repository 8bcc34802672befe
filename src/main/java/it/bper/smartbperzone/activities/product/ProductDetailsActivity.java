/*
 * Shows one product's page, loaded by the integer id in the launching Intent, and lets the user
 * pick a variant, add it to the cart, add or remove it from the wishlist, share it, and browse its
 * images, video and attachments. onCreate registers LiveData observers on ProductDetailsViewModel
 * and WishlistViewModel and then starts the load. handleProductDetailsResponse hands the data to
 * initializeProductDetails, which requests shipping costs and related products and fills the
 * views. The fields productDetails, shippingCosts and selectedVariant are shared between these
 * callbacks, and setProductSection is rebuilt whenever one of them changes, because the responses
 * can arrive in either order. Actions that need a login go through SignActivity with a request
 * code and resume in onActivityResult.
 */
package it.bper.smartbperzone.activities.product;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.bper.model.GenericResponse;
import it.bper.model.server.ProductDetails;
import it.bper.model.server.ProductInfoSection;
import it.bper.model.server.RecommendedProduct;
import it.bper.model.server.ShippingCosts;
import it.bper.model.server.cart_checkout.CartProduct;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.FullscreenGalleryActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.cart_checkout.CartActivity;
import it.bper.smartbperzone.activities.user.SignActivity;
import it.bper.smartbperzone.adapter.RecommendedProductAdapter;
import it.bper.smartbperzone.adapter.product.ProductInfoSectionAdapter;
import it.bper.smartbperzone.adapter.product.ProductSizeAdapter;
import it.bper.smartbperzone.adapter.shared.ExpandableSection;
import it.bper.smartbperzone.adapter.shared.ImagesPagerAdapter;
import it.bper.smartbperzone.databinding.ActivityProdDetailsBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.CustomViewUtils.AvailabilityEnum;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.utils.PageToOpenUtils;
import it.bper.smartbperzone.utils.PushManagerUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.view_item.CustomMediaController;
import it.bper.smartbperzone.viewmodel.ProductDetailsViewModel;
import it.bper.smartbperzone.viewmodel.SizeChartViewModel;
import it.bper.smartbperzone.viewmodel.WishlistViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Relies on BaseActivity helpers such as defineToolbar, showSnackBar, showSimpleDialog,
 * showSessionFaultDialog and updateCartBadge, and on its RESULT_SESSION_FAULT code, which every
 * session-fault branch here returns to the caller before finishing.
 */
public class ProductDetailsActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to resume the
     * add to cart or wishlist action after a login, or to restore the pager position after the
     * fullscreen gallery.
     */
    private static final int ACTIVITY_LOGIN_FOR_ADD_TO_CART = 104;
    private static final int ACTIVITY_LOGIN_FOR_TOGGLE_WISHLIST = 105;
    private static final int ACTIVITY_FULL_SCREEN = 106;

    private ActivityProdDetailsBinding binding;

    /**
     * Shipping costs arrive in their own response after the product details, so they are kept
     * here; until they arrive this is null and setProductSection builds the sections without them.
     */
    private ShippingCosts shippingCosts;
    private ProductDetails productDetails;
    /**
     * Size picked in the sliding panel, or null until the user picks one; check() uses the null
     * case to open the size chooser instead of showing the "select variant" dialog.
     */
    private String selectedSize;

    private String shareText;
    private String productName;
    /**
     * Set as soon as an add-to-cart request is sent; when the page was opened from the cart,
     * goToCart and onBackPressed turn it into RESULT_OK rather than RESULT_CANCELED for the
     * caller.
     */
    private boolean hasToReload = false;
    /**
     * Image count saved so changeGallery can restore the same indicator style that
     * initializeProductDetails chose: dots for 10 or fewer, "n / total" text above 10.
     */
    private int imagesCount;
    /**
     * Null until the first successful load sets IMAGES; the video prepared listener checks for
     * null before comparing.
     */
    private Gallery state;

    /**
     * Questo flag rappresenta il download dei dati di prodotto eseguito correttamente oppure no.
     * Se nella prima chiamata all'activity ho un errore esso resta a false e quindi non permette
     * la condivisione del prodotto dalla toolbar.
     * */
    private boolean isProductDownloaded = false;

    /**
     * Obtained through ViewModelProvider in onCreate, so they outlive configuration changes; they
     * stay null if onCreate returns early because the id extra is missing.
     */
    private ProductDetailsViewModel productDetailsViewModel;
    private WishlistViewModel wishlistViewModel;
    private CustomMediaController controller;
    /**
     * Epoch milliseconds from the "expiry_date" extra, or -1 when absent; only positive values
     * below a fixed cutoff turn the countdown on.
     */
    private long expiryDate;
    /**
     * Cancelled before being replaced and in onDestroy, so only one timer updates the countdown
     * views at a time.
     */
    private CountDownTimer countDownTimer;

    /**
     * Variant whose SKU is sent to the cart and passed to expandable sections; null until
     * selectVariant runs, and check() blocks add to cart while it is null.
     */
    private ProductDetails.Variant selectedVariant;
    /**
     * True when no variant has a size; set by populateVariants and read by onChoice.
     */
    private boolean noSize;
    /**
     * Created only when the size chart response has data, which is also the only time the size
     * chart button becomes visible.
     */
    private BottomSheetDialogFragment bottomSheetDialog;

    /**
     * Order matters: the binding and loading state come first, a missing id stops everything
     * before the view models exist, all observers are registered before makeProductDetailsCall so
     * its emissions reach the handlers, and the wishlist ids are refreshed only for a logged user
     * who is online and when Utils says the cached list is due.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        binding = ActivityProdDetailsBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );
        // Shows the loading state at once so the empty content is never visible while waiting for
        // the first response.
        binding.dol.setDownloading();

        defineToolbar( binding.toolbar, true, true );

        // -1 is the marker for a missing "id" extra, checked just below.
        int id = getIntent().getIntExtra( "id", -1 );
        expiryDate = getIntent().getLongExtra( "expiry_date", -1 );

        // Adds the product id and current orientation to the Crashlytics log so crash reports
        // carry the page context.
        FirebaseCrashlytics.getInstance().log( "ID: " + id + "; orientation: " + getResources().getConfiguration().orientation );

        // With no id nothing can be loaded, so the page shows an unrecoverable error whose OK
        // button finishes the activity, and none of the observers or view models are set up.
        if( id == -1 ) {
            binding.dol.setError( getString( R.string.error_page_loading ) );
            binding.dol.setError( getString( R.string.error_unrecoverable_product ), "OK",
                    new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            finish();
                        }
                    } );
            return;
        }

        productDetailsViewModel = new ViewModelProvider( this ).get( ProductDetailsViewModel.class );
        wishlistViewModel = new ViewModelProvider( this ).get( WishlistViewModel.class );

        // The view model needs the id before any call; product details, wishlist matching and
        // analytics all read it back from there.
        productDetailsViewModel.setProductId( id );

        // hidden until the size chart has been loaded
        binding.contentItemDetails.btnSizeChart.setVisibility( View.GONE );

        // toolbar title adding for when collapsed
        if( !getResources().getBoolean( R.bool.is_landscape ) ) {
            // The collapsed-title listener is only attached when R.bool.is_landscape is false.
            AppBarLayout appBarLayout = findViewById( R.id.app_bar );
            CollapsingToolbarLayout collapsingToolbarLayout = findViewById( R.id.toolbar_layout );
            appBarLayout.addOnOffsetChangedListener( new AppBarLayout.OnOffsetChangedListener() {
                boolean isShow = true;
                int scrollRange = -1;

                @Override
                public void onOffsetChanged( AppBarLayout appBarLayout, int verticalOffset ) {
                    // The total scroll range is read once, at the first offset callback, and
                    // reused afterwards.
                    if( scrollRange == -1 ) {
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    // Example: with a range of 300, an offset of -300 sums to 0, so the bar is
                    // fully collapsed and the product name becomes the title; at any other offset
                    // the title is set to a single space once, and isShow keeps it from being set
                    // again on every scroll step. Before the product loads productName is null and
                    // the title is left alone.
                    if( scrollRange + verticalOffset == 0 ) {
                        if( productName != null ) {
                            collapsingToolbarLayout.setTitle( productName );
                        }
                        isShow = true;
                    } else if( isShow ) {
                        collapsingToolbarLayout.setTitle( " " );
                        isShow = false;
                    }
                }
            } );
        }

        // Tapping the faded area around the open sliding panel collapses it.
        binding.mainContainer.setFadeOnClickListener( v -> binding.mainContainer.setPanelState( SlidingUpPanelLayout.PanelState.COLLAPSED ) );

        // Strike-through is applied once here; the original price view is only made visible later
        // when the product is discounted.
        CustomViewUtils.setTextStrikeThru( binding.contentItemDetails.txvOriginalPrice );

        CustomViewUtils.setBoldCustomFont( this, binding.contentItemDetails.txvBrandName );

//        addToCart
        productDetailsViewModel.getAddToCartResponse().observe( this, this::handleAddProductToCartResponse );
//        productDetails
        productDetailsViewModel.getProductDetailsResponse().observe( this, this::handleProductDetailsResponse );
        // Each observer is registered once, so every later request on these view models is
        // reported through the same handlers.
        productDetailsViewModel.getRelatedProductResponse().observe( this, this::handleRelatedProductResponse );
        productDetailsViewModel.getShippingCostsResponse().observe( this, this::handleShippingCostsResponse );

        wishlistViewModel.getManageWishlistResponse().observe( this, this::handleManageWishlistResponse );
        wishlistViewModel.getWishlistLiteResponse().observe( this, this::handleGetWishlistLiteResponse );

        // Retry simply repeats the details request, including its connectivity check.
        binding.dol.setOnRetryClickListener( v -> makeProductDetailsCall() );

        setOnClickListeners();

        // The complete-order flag lives in the view model, so after a configuration change the
        // button keeps the "complete order" label once a product has been added.
        if( productDetailsViewModel.isCompleteOrder() ) {
            binding.contentItemDetails.btnAddToCart.setText( R.string.label_complete_order );
        } else {
            binding.contentItemDetails.btnAddToCart.setText( R.string.add_to_cart );
        }

        makeProductDetailsCall();

        // Passing false means the refresh only updates the heart icon and the cached ids; it never
        // adds the product.
        if( Shared.isUserLogged( this ) && Utils.isDeviceConnected( this ) ) {
            if( Utils.isTimeToWishlistUpdate( this ) ) {
                makeWishlistLiteCall( false );
            }
        }
    }

    /**
     * Only delegates to the superclass; nothing here reacts to the new configuration.
     */
    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged( newConfig );
    }

    /**
     * The toggleFavorite flag is stored in the view model before the request so
     * handleGetWishlistLiteResponse knows whether to add the product once the list arrives;
     * onActivityResult passes true after a login started from the wishlist icon.
     */
    public void makeWishlistLiteCall( boolean toggleFavorite ) {
        productDetailsViewModel.setToggleFavorite( toggleFavorite );
        wishlistViewModel.getWishlistLite();
    }

    /**
     * Offline, no request is made: the error state is shown and the content hidden, and the retry
     * listener calls this method again.
     */
    public void makeProductDetailsCall() {
        if( Utils.isDeviceConnected( this ) ) {
            productDetailsViewModel.getProductDetails();
        } else {
            binding.dol.setError();
            binding.contentItemDetails.getRoot().setVisibility( View.GONE );
        }
    }

    /**
     * Shows the content only on SUCCESS with data; a SUCCESS with null data is treated like a
     * server error, and every failure leaves isProductDownloaded false so the share action stays
     * disabled.
     */
    private void handleProductDetailsResponse( GenericResponse<ProductDetails> response ) {
        switch( response.getStatus() ) {
            case LOADING:
                binding.dol.setDownloading();
                binding.contentItemDetails.getRoot().setVisibility( View.GONE );
                break;
            case SUCCESS:
                binding.dol.setLoaded();
                if( response.getData() != null ) {
                    binding.contentItemDetails.getRoot().setVisibility( View.VISIBLE );
                    initializeProductDetails( response.getData() );
                } else {
                    binding.contentItemDetails.getRoot().setVisibility( View.GONE );
                    isProductDownloaded = false;
                    binding.dol.setError( getString( R.string.error_comm_server ) );
                }
                break;
            case ERROR:
                binding.contentItemDetails.getRoot().setVisibility( View.GONE );
                isProductDownloaded = false;
                if( response.getServerError() != null ) {
                    switch( response.getServerError().getServerErrorType() ) {
                        // A session fault shows a dialog whose button returns RESULT_SESSION_FAULT
                        // and finishes; the return skips the rest of the handler.
                        case SESSION_FAULT:
                            showSessionFaultDialog( ( dialog, which ) -> {
                                setResult( RESULT_SESSION_FAULT );
                                finish();
                            } );
                            return;
                        case CONNECTION:
                            binding.dol.setError( getString( R.string.error_connection ) );
                            break;
                        case GENERIC:
                            binding.dol.setError( getString( R.string.error_comm_server ) );
                            break;
                    }
                } else {
                    binding.dol.setError( getString( R.string.error_comm_server ) );
                }
                break;
        }
    }

    /**
     * Related products are optional: every failure except a session fault just hides the section,
     * without touching the page's loading or error state.
     */
    private void handleRelatedProductResponse( GenericResponse<List<RecommendedProduct>> response ) {
        switch( response.getStatus() ) {
            // LOADING hides the section and then falls through to the SUCCESS branch, which fills
            // the list if the response already carries data and otherwise keeps it hidden.
            case LOADING:
                binding.contentItemDetails.lltRecommendedProducts.setVisibility( View.GONE );
                // fall through
            case SUCCESS:
                if( response.getData() != null ) {
                    initializeRelatedProducts( response.getData() );
                } else {
                    binding.contentItemDetails.lltRecommendedProducts.setVisibility( View.GONE );
                }
                break;
            case ERROR:
                if( response.getServerError() != null ) {
                    switch( response.getServerError().getServerErrorType() ) {
                        case SESSION_FAULT:
                            showSessionFaultDialog( ( dialog, which ) -> {
                                setResult( RESULT_SESSION_FAULT );
                                finish();
                            } );
                            return;
                        case CONNECTION:
                        case GENERIC:
                            binding.contentItemDetails.lltRecommendedProducts.setVisibility( View.GONE );
                            break;
                    }
                } else {
                    binding.contentItemDetails.lltRecommendedProducts.setVisibility( View.GONE );
                }
                break;
        }
    }

    /**
     * Handles the add-to-cart request, shown as an overlay on top of the loaded page rather than
     * replacing it.
     */
    private void handleAddProductToCartResponse( GenericResponse<CartProduct> response ) {
        switch( response.getStatus() ) {
            case LOADING:
                binding.dol.setLoadingWithOverlay();
                break;
            case SUCCESS:
                binding.dol.setLoaded();
                // A SUCCESS without data is reported as a failed add.
                if( response.getData() == null ) {
                    showSnackBar( R.string.error_add_to_cart, binding.coordinator );
                    return;
                }
                // Only the first successful add does the bookkeeping: new button label, snackbar,
                // push and analytics events, cart count, and the complete-order flag that makes
                // the next button press open the cart. Example: with a stored count of 2, the
                // count becomes 3 and the badge shows 3.
                if( !productDetailsViewModel.isCompleteOrder() ) {
                    binding.contentItemDetails.btnAddToCart.setText( R.string.label_complete_order );
                    showSnackBar( R.string.add_to_cart_successfull, binding.coordinator );
                    FirebaseCrashlytics.getInstance().log( "Added to cart" );
                    if( productDetails != null ) {
                        PushManagerUtils.getPushServerUpdateRequestAddToCart( this, productDetails.getId() );
                        AnalyticsUtils.logAddToCartEvent( this, productDetails );
                    }
                    int cartItems = Shared.getCartItemsCount( this );
                    // The local count is incremented before storing so the stored value and the
                    // badge agree.
                    Shared.setCartItemsCount( this, ++cartItems );
                    updateCartBadge( cartItems );
                    productDetailsViewModel.setCompleteOrder( true );
                }
                break;
            case ERROR:
                binding.dol.setLoaded();
                if( response.getServerError() != null ) {
                    switch( response.getServerError().getServerErrorType() ) {
                        case SESSION_FAULT:
                            showSessionFaultDialog( ( dialog, which ) -> {
                                setResult( RESULT_SESSION_FAULT );
                                finish();
                            } );
                            return;
                        case CONNECTION:
                        case GENERIC:
                            showSnackBar( R.string.error_add_to_cart, binding.coordinator );
                            break;
                    }
                } else {
                    showSnackBar( R.string.error_add_to_cart, binding.coordinator );
                }
                break;
        }
    }

    /**
     * The response data is compared with the current favorite flag, and the icon flips only when
     * they differ; each snackbar's action flips the state again, giving an undo on success and a
     * retry on error.
     */
    private void handleManageWishlistResponse( GenericResponse<Boolean> response ) {
        if( response == null ) return;

        switch( response.getStatus() ) {
            case LOADING:
                binding.dol.setLoadingWithOverlay();
                break;
            case SUCCESS:
                // Example: the flag is false and the server answers true, so
                // toggleWishlistIcon(true) sets the flag; the check just below then reads true and
                // takes the "added" branch, storing the id locally.
                if( response.getData() != null && response.getData() != productDetailsViewModel.isFavorite() ) {
                    binding.dol.setLoaded();
                    toggleWishlistIcon( !productDetailsViewModel.isFavorite() );
                    View.OnClickListener snackbarAction = v -> {
                        changeWishlistActualState();
                    };
                    if( productDetailsViewModel.isFavorite() ) {
                        Shared.addWishlistId( this, String.valueOf( productDetailsViewModel.getProductId() ) );
                        AnalyticsUtils.logAddToWishlistEvent( this, productDetailsViewModel.getProductId() );
                        showSnackBar( R.string.add_wishlist_successfull, binding.coordinator, R.string.dialog_cancel, snackbarAction );
                    } else {
                        Shared.removeWishlistId( this, String.valueOf( productDetailsViewModel.getProductId() ) );
                        showSnackBar( R.string.remove_wishlist_successfull, binding.coordinator, R.string.dialog_cancel, snackbarAction );
                    }
                }
                break;
            // On error the flag was never changed, so its current value tells whether a removal
            // (true) or an add (false) failed, and "try again" repeats the same flip.
            case ERROR:
                binding.dol.setLoaded();
                View.OnClickListener snackbarAction = v -> {
                    changeWishlistActualState();
                };
                if( productDetailsViewModel.isFavorite() ) {
                    showSnackBar( R.string.error_remove_wishlist, binding.coordinator, R.string.try_again, snackbarAction );
                } else {
                    showSnackBar( R.string.error_add_wishlist, binding.coordinator, R.string.try_again, snackbarAction );
                }
                break;
        }
    }

    /**
     * Only SUCCESS is handled; loading and errors leave the icon and cached ids as they were.
     */
    private void handleGetWishlistLiteResponse( GenericResponse<List<Integer>> response ) {
        if( response == null ) return;

        switch( response.getStatus() ) {
            case SUCCESS:
                if( response.getData() != null ) {
                    // Ids are stored as strings, matching the String.valueOf form used by
                    // Shared.addWishlistId and removeWishlistId.
                    List<String> ids = new ArrayList<>();
                    for( Integer id : response.getData() ) {
                        ids.add( String.valueOf( id.intValue() ) );
                    }
                    Shared.setWishlistIds( this, ids );
                    // Records the refresh time that Utils.isTimeToWishlistUpdate checks in
                    // onCreate.
                    Utils.setTimeWishlistUpdate( this );

                    boolean isFavorite = ids.contains( String.valueOf( productDetailsViewModel.getProductId() ) );
                    toggleWishlistIcon( isFavorite );
                    // After a login started from the wishlist icon the product is added only if it
                    // is not already in the refreshed list; if it is, the filled icon is the whole
                    // result.
                    if( productDetailsViewModel.toggleFavorite() && ( !isFavorite ) ) {
                        changeWishlistActualState();
                    }
                }
                break;
        }
    }

    /**
     * Shipping costs share the page's loading and error state, and a successful response rebuilds
     * the info sections so they include the costs.
     */
    private void handleShippingCostsResponse( GenericResponse<ShippingCosts> response ) {
        switch( response.getStatus() ) {
            case LOADING:
                binding.dol.setDownloading();
                break;
            case SUCCESS:
                binding.dol.setLoaded();
                if( response.getData() != null ) {
                    shippingCosts = response.getData();
                    // productDetails is already set here because the shipping request is only
                    // issued from initializeProductDetails after the assignment.
                    setProductSection( productDetails, shippingCosts, selectedVariant );
                } else {
                    binding.dol.setError( getString( R.string.error_comm_server ) );
                }
                break;
            case ERROR:
                if( response.getServerError() != null ) {
                    switch( response.getServerError().getServerErrorType() ) {
                        case SESSION_FAULT:
                            showSessionFaultDialog( ( dialog, which ) -> {
                                setResult( RESULT_SESSION_FAULT );
                                finish();
                            } );
                            return;
                        case CONNECTION:
                            binding.dol.setError( getString( R.string.error_connection ) );
                            break;
                        case GENERIC:
                            binding.dol.setError( getString( R.string.error_comm_server ) );
                            break;
                    }
                } else {
                    binding.dol.setError( getString( R.string.error_comm_server ) );
                }
                break;
        }
    }

    /**
     * Fills the whole page from one product and starts the dependent requests; it runs on every
     * successful details response, including after a retry.
     */
    private void initializeProductDetails( final ProductDetails prod ) {
        state = Gallery.IMAGES;
        productDetails = prod;
        // Requested right after productDetails is assigned, so handleShippingCostsResponse always
        // finds a product to rebuild the sections from.
        productDetailsViewModel.getShippingCosts();

        productName = prod.getName();
        shareText = prod.getShareText();

        binding.contentItemDetails.txvBrandName.setText( prod.getBrandName() );
        binding.contentItemDetails.txvName.setText( prod.getName() );

        // The countdown row is shown only for a positive expiry below the fixed cutoff; at or
        // above the cutoff it is hidden and no timer starts.
        if( expiryDate > 0 ) {
            binding.contentItemDetails.lltCountdown.setVisibility( expiryDate < 4102527600000l ? View.VISIBLE : View.GONE );
            if( expiryDate < 4102527600000l ) {
                CustomViewUtils.setHeavyCustomFont( this, binding.contentItemDetails.txvCountdownDays );
                CustomViewUtils.setHeavyCustomFont( this, binding.contentItemDetails.txvCountdownHours );
                CustomViewUtils.setHeavyCustomFont( this, binding.contentItemDetails.txvCountdownMin );
                CustomViewUtils.setHeavyCustomFont( this, binding.contentItemDetails.txvCountdownG );
                CustomViewUtils.setHeavyCustomFont( this, binding.contentItemDetails.txvCountdownH );
                CustomViewUtils.setHeavyCustomFont( this, binding.contentItemDetails.txvCountdownM );

                // A timer left from an earlier load is cancelled before a new one starts.
                if( countDownTimer != null ) countDownTimer.cancel();
                countDownTimer = setUpCountdown( new Date( expiryDate ), binding.contentItemDetails.txvCountdownDays,
                        binding.contentItemDetails.txvCountdownHours, binding.contentItemDetails.txvCountdownMin,
                        binding.contentItemDetails.lltCountdown ).start();
            }
        }

        // The struck-through original price shows only for a real discount. Example: price 30 and
        // original 50 show it, while an original of 0 or one equal to the price hides it.
        if( prod.getPrice() != prod.getOriginalPrice() && prod.getOriginalPrice() != 0 ) binding.contentItemDetails.txvOriginalPrice.setVisibility( View.VISIBLE );
        else binding.contentItemDetails.txvOriginalPrice.setVisibility( View.GONE );

        binding.contentItemDetails.txvPrice.setText( Utils.getFormattedPrice( prod.getPrice(), prod.getCurrency() ) );
        binding.contentItemDetails.txvOriginalPrice.setText( Utils.getFormattedPrice( prod.getOriginalPrice(), prod.getCurrency() ) );

        if( prod.getCashback() > 0 ) {
            binding.contentItemDetails.txvCashback.setText( getString( R.string.product_cashback_formatted, prod.getCashback() ) );
            binding.contentItemDetails.rltCashback.setVisibility( View.VISIBLE );
        } else {
            binding.contentItemDetails.rltCashback.setVisibility( View.GONE );
        }

        CustomViewUtils.setupAvailabilityTextView( this, binding.contentItemDetails.txvAvailability, prod.getAvailabilityEnum() );
        // An unavailable or non-sellable product hides both the add-to-cart button and the size
        // chooser; selectVariant may show the button again for an available variant.
        if( AvailabilityEnum.getAvailabilityEnumByValue( prod.getAvailabilityEnum() ) == AvailabilityEnum.UNAVAILABLE
                || !prod.isSellable() ) {
            binding.contentItemDetails.btnAddToCart.setVisibility( View.GONE );
            binding.contentItemDetails.lltSizeChoice.setVisibility( View.GONE );
        } else {
            binding.contentItemDetails.btnAddToCart.setVisibility( View.VISIBLE );
        }

        // The size chart is fetched only when the product has one; its observer is registered
        // before setData and getSizeChart so the response is not missed.
        if( prod.hasSizeChart() ) {
            SizeChartViewModel sizeChartViewModel = new ViewModelProvider( this ).get( SizeChartViewModel.class );
            sizeChartViewModel.getSizeChartResponse().observe( this, response -> {
                if( response != null ) {
                    switch( response.getStatus() ) {
                        case SUCCESS:
                            if( response.getData() != null ) {
                                bottomSheetDialog = new BottomSheetSizeChartFragment( this, response.getData() );
                                binding.contentItemDetails.btnSizeChart.setVisibility( View.VISIBLE );
                            } else {
                                binding.contentItemDetails.btnSizeChart.setVisibility( View.GONE );
                            }
                            break;
                        case ERROR:
                            binding.contentItemDetails.btnSizeChart.setVisibility( View.GONE );
                            break;
                    }
                }
            } );
            sizeChartViewModel.setData( prod.getId(), prod.isKid() );
            sizeChartViewModel.getSizeChart();
        } else {
            binding.contentItemDetails.btnSizeChart.setVisibility( View.GONE );
        }

        List<String> images = prod.getImages();
        // Tapping an image opens the fullscreen gallery at the current page; the page index comes
        // back in onActivityResult under ACTIVITY_FULL_SCREEN.
        binding.rltImageSlider.vpgImageSlider.setAdapter( new ImagesPagerAdapter( ( position, view ) -> {
            startActivityForResult( FullscreenGalleryActivity.getIntent( this, new ArrayList<>( images ),
                    binding.rltImageSlider.vpgImageSlider.getCurrentItem() ), ACTIVITY_FULL_SCREEN );
        }, images, false ) );

        imagesCount = images.size();
        // Indicator choice by count: 1 image shows none, more than 10 shows a text counter, and
        // anything else (including 0) shows the dots. Example: with 12 images the text starts at
        // "1 / 12" and selecting page index 4 shows "5 / 12".
        if( images.size() == 1 ) {
            binding.rltImageSlider.indicator.setVisibility( View.GONE );
            binding.rltImageSlider.txvIndicator.setVisibility( View.GONE );
        } else if( images.size() > 10 ) {
            binding.rltImageSlider.indicator.setVisibility( View.GONE );
            binding.rltImageSlider.txvIndicator.setVisibility( View.VISIBLE );
            if( binding.rltImageSlider.vpgImageSlider.getAdapter() != null )
                binding.rltImageSlider.txvIndicator.setText( String.format( Locale.ITALY, "1 / %d", binding.rltImageSlider.vpgImageSlider.getAdapter().getCount() ) );
            binding.rltImageSlider.vpgImageSlider.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

                }

                @Override
                public void onPageSelected( int position ) {
                    binding.rltImageSlider.txvIndicator.setText( String.format( Locale.ITALY, "%d / %d", position + 1,
                            binding.rltImageSlider.vpgImageSlider.getAdapter().getCount() ) );
                }

                @Override
                public void onPageScrollStateChanged( int state ) {

                }
            } );
        } else {
            binding.rltImageSlider.indicator.setVisibility( View.VISIBLE );
            binding.rltImageSlider.txvIndicator.setVisibility( View.GONE );
        }
        // The dot indicator is bound to the pager in every case, even when it is hidden.
        binding.rltImageSlider.indicator.setViewPager( binding.rltImageSlider.vpgImageSlider );

        // Builds the info sections with whatever is known now; shippingCosts is usually still
        // null, and the sections are rebuilt when the costs arrive or a variant is chosen.
        setProductSection( productDetails, shippingCosts, selectedVariant );

        // Related products are looked up by the product's department and gender.
        productDetailsViewModel.getRelatedProducts( prod.getDepartmentId(), prod.getGender() );

        // Variants are processed before attachments; populateVariants may call selectVariant,
        // which rebuilds the sections again with the variant's SKU.
        populateVariants( productDetails.getVariants() );
        populateAttachments( productDetails.getAttachments() );

        // The icon follows the flag already held in the view model, which the wishlist refresh may
        // have set before the product loaded.
        toggleWishlistIcon( productDetailsViewModel.isFavorite() );

        handleAnalytics( prod );

        // Set last, so sharing is enabled only after every step above has completed.
        isProductDownloaded = true;
    }

    /**
     * An empty list leaves the section's visibility unchanged. Each tapped item opens a new
     * instance of this activity, and only when PageToOpenUtils accepts the id.
     */
    private void initializeRelatedProducts( List<RecommendedProduct> products ) {
        if( products.size() > 0 ) {
            binding.contentItemDetails.lltRecommendedProducts.setVisibility( View.VISIBLE );
            binding.contentItemDetails.rcvRecommendedProducts.setLayoutManager( new LinearLayoutManager( this, RecyclerView.HORIZONTAL, false ) );
            binding.contentItemDetails.rcvRecommendedProducts.addItemDecoration( CustomViewUtils.getHorizontalDividerDecoration( this ) );
            binding.contentItemDetails.rcvRecommendedProducts.setNestedScrollingEnabled( true );
            binding.contentItemDetails.rcvRecommendedProducts.setAdapter( new RecommendedProductAdapter( this, productId -> {
                if( PageToOpenUtils.isValidId( productId ) ) {
                    startActivity( getIntent( this, productId ) );
                }
            }, products ) );
        }
    }

    /**
     * Sends two events per product view: a Tracker event with category "prodotto" and an action
     * naming the product, plus the AnalyticsUtils product view event.
     */
    private void handleAnalytics( ProductDetails prod ) {
        Tracker tracker = AnalyticsUtils.getTracker( this );
        tracker.send( new HitBuilders.EventBuilder()
                .setCategory( "prodotto" )
                .setAction( "prodotto: " + prod.getName() )
                .build() );
        AnalyticsUtils.logProductViewEvent( this, prod );
    }

    /**
     * The attachment type string is upper-cased and spaces become underscores before Enum.valueOf,
     * so "scheda info" maps to SCHEDA_INFO; the mapped string must match a constant name, because
     * valueOf throws IllegalArgumentException otherwise.
     */
    private void populateAttachments( List<ProductDetails.Attachment> attachments ) {
        for( ProductDetails.Attachment attachment : attachments ) {
            final String path = attachment.getPath();
            switch( ProductDetails.AttachmentType.valueOf( attachment.getType().toUpperCase().replace( " ", "_" ) ) ) {
                case VIDEO:
                    // The path is appended to a fixed base URL and loaded into the video view,
                    // which also reveals the gallery switch.
                    initializeVideo( "https://ik.imagekit.io/example/prod/" + path );
                    break;
                case YOUTUBE:
                    // For YouTube the path is used as the video id in a watch URL, opened with
                    // ACTION_VIEW by whatever app handles it.
                    binding.rltImageSlider.imvYoutube.setVisibility( View.VISIBLE );
                    binding.rltImageSlider.imvYoutube.setOnClickListener( v -> {
                        Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse( "https://www.youtube.com/watch?v=" + path ) );
                        startActivity( i );
                    } );
                    break;
                // An info sheet reveals the info row, whose button opens the path as a PDF or an
                // image.
                case SCHEDA_INFO:
                    binding.contentItemDetails.lltInfoAttachment.setVisibility( View.VISIBLE );
                    binding.contentItemDetails.btnInfo.setOnClickListener( v -> {
                        openImageOrPDF( path );
                    } );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses the viewer by file extension, case-insensitively. Example: "Scheda.PDF" goes to an
     * external ACTION_VIEW intent, "photo.jpeg" opens the fullscreen gallery with that single
     * image, and any other extension only shows an error snackbar.
     */
    private void openImageOrPDF( String path ) {
        if( path.toLowerCase().endsWith( ".pdf" ) ) {
            startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( path ) ) );
        } else if( path.toLowerCase().endsWith( ".jpg" ) || path.toLowerCase().endsWith( ".jpeg" ) ) {
            // Request code 0 matches no case in onActivityResult, so the returned index is
            // ignored.
            startActivityForResult( FullscreenGalleryActivity.getIntent( this, new ArrayList<>( Collections.singletonList( path ) ), 0 ), 0 );
        } else {
            showSnackBar( R.string.error_comm_server, binding.coordinator );
        }
    }

    /**
     * Sets up the size chooser and picks a variant automatically when the choice is unambiguous:
     * when there is only one variant, or only one that is not unavailable.
     */
    private void populateVariants( List<ProductDetails.Variant> variants ) {
        List<String> sizes = populateSizesList( variants );

        if( sizes.isEmpty() ) {
            binding.contentItemDetails.lltSizeChoice.setVisibility( View.GONE );
            noSize = true;
        } else {
            // With a single size the chooser cannot be tapped; populateSizesList has already
            // written that size into the label.
            if( sizes.size() == 1 )
                binding.contentItemDetails.lltSizeChoice.setClickable( false );
            // A picked size is stored, the panel toggles closed, the label is updated, and the
            // variants with that exact size are passed to onChoice.
            OnSizeSelectionListener listener = size -> {
                selectedSize = size;
                togglePanel();
                binding.contentItemDetails.txvSize.setText( size );
                binding.contentItemDetails.txvSize.setTextColor( ContextCompat.getColor( this, R.color.md_text_darkest ) );
                List<ProductDetails.Variant> filteredList = new ArrayList<>();
                for( ProductDetails.Variant variant : variants ) {
                    if( size.equals( variant.getSize() ) )
                        filteredList.add( variant );
                }
                onChoice( filteredList );
            };
            binding.rcvSizes.setLayoutManager( new LinearLayoutManager( this, RecyclerView.VERTICAL, false ) );
            // The adapter gets the full variant list and reports choices through the listener
            // above.
            final ProductSizeAdapter adapter = new ProductSizeAdapter( this, variants, listener );
            binding.rcvSizes.setNestedScrollingEnabled( true );
            binding.rcvSizes.setAdapter( adapter );
        }

        // A single variant is selected at once, whatever its availability.
        if( variants.size() == 1 ) {
            selectVariant( variants.get( 0 ) );
        }

        // Counts variants that are not unavailable. Example: of three variants two are
        // unavailable, so count is 1 and the remaining one is selected; with a single available
        // variant selectVariant can therefore run twice, once above and once here.
        int count = 0;
        ProductDetails.Variant v = null;
        for( ProductDetails.Variant variant : variants ) {
            if( AvailabilityEnum.getAvailabilityEnumByValue( variant.getAvailabilityEnum() ) != AvailabilityEnum.UNAVAILABLE ) {
                ++count;
                v = variant;
            }
        }
        if( count == 1 && v != null ) {
            selectVariant( v );
        }
    }

    /**
     * When sizes exist, a variant is selected only if exactly one matches the picked size; with
     * zero or several matches nothing is selected and check() later asks the user to choose a
     * variant.
     */
    private void onChoice( List<ProductDetails.Variant> filteredList ) {
        if( noSize ) {
            if( selectedSize == null )
                return;
            for( ProductDetails.Variant variant : filteredList ) {
                if( variant.getSize().equals( selectedSize ) )
                    selectVariant( variant );
            }
        } else if( filteredList.size() == 1 ) {
            selectVariant( filteredList.get( 0 ) );
        }
    }

    /**
     * Replaces the product-level price, cashback, size label and availability with the variant's
     * values, then rebuilds the info sections so expandable ones receive this variant's SKU.
     */
    private void selectVariant( ProductDetails.Variant selectedVariant ) {
        this.selectedVariant = selectedVariant;
        binding.contentItemDetails.txvPrice.setText( Utils.getFormattedPrice( selectedVariant.getPrice(), null ) );
        binding.contentItemDetails.txvOriginalPrice.setText( Utils.getFormattedPrice( selectedVariant.getOriginalPrice(), null ) );
        if( selectedVariant.getCashback() > 0 ) {
            binding.contentItemDetails.txvCashback.setText( getString( R.string.product_cashback_formatted, selectedVariant.getCashback() ) );
            binding.contentItemDetails.rltCashback.setVisibility( View.VISIBLE );
        } else {
            binding.contentItemDetails.rltCashback.setVisibility( View.GONE );
        }
        binding.contentItemDetails.txvSize.setText( selectedVariant.getSize() );
        binding.contentItemDetails.txvSize.setTextColor( ContextCompat.getColor( this, R.color.md_text_darkest ) );

        CustomViewUtils.setupAvailabilityTextView( this, binding.contentItemDetails.txvAvailability, selectedVariant.getAvailabilityEnum() );

        // The add-to-cart button stays hidden if either the variant or the product as a whole is
        // unavailable.
        if( AvailabilityEnum.getAvailabilityEnumByValue( selectedVariant.getAvailabilityEnum() ) == AvailabilityEnum.UNAVAILABLE
                || AvailabilityEnum.getAvailabilityEnumByValue( productDetails.getAvailabilityEnum() ) == AvailabilityEnum.UNAVAILABLE ) {
            binding.contentItemDetails.btnAddToCart.setVisibility( View.GONE );
        } else {
            binding.contentItemDetails.btnAddToCart.setVisibility( View.VISIBLE );
        }

        setProductSection( productDetails, shippingCosts, this.selectedVariant );
    }

    /**
     * Restituisce la lista delle taglie distinte presenti nelle varianti; se ne esiste una sola la mostra subito.
     *
     * @param variants lista delle varianti del prodotto
     */
    private List<String> populateSizesList( List<ProductDetails.Variant> variants ) {
        // Collects distinct non-null sizes in first-seen order. Example: variants sized "M", "L",
        // "M" and null give ["M", "L"].
        List<String> sizes = new ArrayList<>();
        for( ProductDetails.Variant variant : variants ) {
            if( variant.getSize() != null && !sizes.contains( variant.getSize() ) )
                sizes.add( variant.getSize() );
        }
        // With exactly one size the label is filled here, before any selection, which is why
        // populateVariants then makes the chooser unclickable.
        if( sizes.size() == 1 ) {
            binding.contentItemDetails.txvSize.setText( sizes.get( 0 ) );
            binding.contentItemDetails.txvSize.setTextColor( ContextCompat.getColor( this, R.color.md_text_darkest ) );
        }

        return sizes;
    }

    /**
     * Binds the static click listeners once from onCreate; listeners that depend on loaded data
     * are set later in initializeProductDetails and populateAttachments.
     */
    private void setOnClickListeners() {
        binding.contentItemDetails.lltSizeChoice.setOnClickListener( v -> {
            showSizeChoice();
        } );
        binding.contentItemDetails.btnSizeChart.setOnClickListener( v -> {
            showSizeChart();
        } );
        binding.contentItemDetails.btnAddToCart.setOnClickListener( v -> {
            checkAndAddToCart();
        } );
        binding.contentItemDetails.imvWishlist.setOnClickListener( v -> onWishlistClick() );
        binding.rltImageSlider.changeGallery.setOnClickListener( v -> {
            changeGallery();
        } );
    }

    /**
     * Mostra il selettore delle taglie
     */
    private void showSizeChoice() {
        // The size list container is made visible before the panel toggles, since the panel is
        // also used for other content.
        binding.lltSize.setVisibility( View.VISIBLE );
        togglePanel();
    }

    /**
     * bottomSheetDialog exists only once the size chart has loaded, which is also when this button
     * first becomes visible; isVisible prevents showing it a second time.
     */
    private void showSizeChart() {
        if( !bottomSheetDialog.isVisible() ) {
            bottomSheetDialog.show( getSupportFragmentManager(), null );
        }
    }

    /**
     * EXPANDED becomes COLLAPSED and every other state becomes EXPANDED, so the same call opens
     * the panel from the size row and closes it after a size is picked.
     */
    private void togglePanel() {
        binding.mainContainer.setPanelState( binding.mainContainer.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ? SlidingUpPanelLayout.PanelState.COLLAPSED :
                SlidingUpPanelLayout.PanelState.EXPANDED );
    }

    /**
     * Procede in un controllo se i prerequisiti per l'aggiunta ci siano tutti ed in caso permette la chiamata al server
     */
    private void checkAndAddToCart() {
        // Does nothing when check() fails; check() has already shown the size chooser or a dialog.
        if( !check() )
            return;

        if( Shared.isUserLogged( this ) ) {
            // The first press sends the selected variant's SKU; once the complete-order flag is
            // set the same button only navigates to the cart.
            if( !productDetailsViewModel.isCompleteOrder() ) {
                // Marked before the request is sent, regardless of how it ends.
                hasToReload = true;
                productDetailsViewModel.addProductToCart( selectedVariant.getSku() );
            } else {
                goToCart();
            }
        } else {
            // Without a login the user is sent to SignActivity; on RESULT_OK onActivityResult
            // calls this method again, which repeats check() with the current selection.
            startActivityForResult( SignActivity.getIntent( this ), ACTIVITY_LOGIN_FOR_ADD_TO_CART );
        }
    }

    /**
     * Controllo su taglia selezionata e connessione internet disponibile
     *
     * @return un booleano che riflette i controlli precedentemente effettuati.
     */
    private boolean check() {
        // The variant check comes before connectivity: no size yet opens the size chooser, and a
        // size without a single matching variant shows the "select variant" dialog.
        if( selectedVariant == null ) {
            if( selectedSize == null ) {
                showSizeChoice();
            } else {
                showSimpleDialog( R.string.dialog_alert, R.string.dialog_select_variant );
            }
            return false;
        }
        if( !Utils.isDeviceConnected( this ) ) {
            showSimpleDialog( R.string.no_internet_connection );
            return false;
        }

        return true;
    }

    /**
     * Accede al carrello
     */
    private void goToCart() {
        // When opened from the cart the page finishes with a result instead of opening a second
        // cart screen on top of the first.
        if( getIntent().getBooleanExtra( "from_cart", false ) ) {
            Intent i = new Intent();
            setResult( hasToReload ? RESULT_OK : RESULT_CANCELED, i );
            finish();
        } else {
            startActivity( CartActivity.getIntent( ProductDetailsActivity.this ) );
        }
    }

    /**
     * Clears and rebuilds every info section from scratch, so calling it again never duplicates
     * sections; a null product leaves the container empty. Expandable sections get the selected
     * variant's SKU or null, and the others get the shipping costs and the product's VAS images.
     */
    private void setProductSection( ProductDetails prod, ShippingCosts costs, ProductDetails.Variant selectedVariant ) {
        binding.contentItemDetails.expandableSections.removeAllViews();
        if( prod != null ) {
            View child;
            for( ProductInfoSection infoSection : prod.getInfoSections() ) {
                if( infoSection.isExpandable() ) {
                    if( selectedVariant != null ) {
                        child = new ExpandableSection( this, infoSection.getName(), infoSection.getBody(), infoSection.isExpanded(), selectedVariant.getSku() ).getView( binding.contentItemDetails.expandableSections );
                    } else {
                        child = new ExpandableSection( this, infoSection.getName(), infoSection.getBody(), infoSection.isExpanded(), null ).getView( binding.contentItemDetails.expandableSections );
                    }
                } else {
                    child = new ProductInfoSectionAdapter( this, infoSection.getName(), infoSection.getBody(), costs, prod.getVasImages() ).getView( binding.contentItemDetails.expandableSections );
                }
                binding.contentItemDetails.expandableSections.addView( child, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
            }
        }
    }

    /**
     * The cart item comes from the superclass's menu, so it is looked up after
     * super.onCreateOptionsMenu; from the cart its action view goes back instead of opening
     * another cart. The details menu with the share item is inflated afterwards.
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        boolean res = super.onCreateOptionsMenu(menu);
        View actionView = menu.findItem(R.id.mni_cart).getActionView();
        boolean fromCart = getIntent().getBooleanExtra( "from_cart", false );
        actionView.setOnClickListener( v -> {
            if( !fromCart ) {
                startActivity( CartActivity.getIntent( this ) );
            } else {
                onBackPressed();
            }
        } );
        getMenuInflater().inflate( R.menu.menu_item_details, menu );

        return res;
    }

    /**
     * Share works only after a successful load and with a non-empty share text; the item is always
     * passed on to the superclass as well.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        if( isProductDownloaded ) {
            switch( item.getItemId() ) {
                case R.id.share:
                    if( !TextUtils.isEmpty( shareText ) ) {
                        Utils.shareSimpleText( this, getString( R.string.label_condividi_title ), getString( R.string.share_text ) + shareText );
                        AnalyticsUtils.logShareProductEvent( this, productDetailsViewModel.getProductId() );
                    }
                    break;
            }
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Only RESULT_OK is handled, so a cancelled login or gallery leaves the page unchanged and the
     * pending action is dropped.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        switch( resultCode ) {
            case RESULT_OK:
                switch ( requestCode ) {
                    case ACTIVITY_LOGIN_FOR_ADD_TO_CART:
                        checkAndAddToCart();
                        break;
                    case ACTIVITY_LOGIN_FOR_TOGGLE_WISHLIST:
                        makeWishlistLiteCall( true );
                        break;
                    case ACTIVITY_FULL_SCREEN:
                        // Restores the page the user reached in the fullscreen gallery, defaulting
                        // to 0, without animating.
                        int index = data.getIntExtra( "current_pager_index", 0 );
                        binding.rltImageSlider.vpgImageSlider.setCurrentItem( index, false );
                        break;
                }
                break;
        }
    }

    /**
     * Back first closes an open or anchored panel, then, when opened from the cart, returns the
     * reload result, and only otherwise performs the normal back action.
     */
    @Override
    public void onBackPressed() {
        if( binding.mainContainer != null
                && ( binding.mainContainer.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || binding.mainContainer.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED ) ) {
            binding.mainContainer.setPanelState( SlidingUpPanelLayout.PanelState.COLLAPSED );
        } else if( getIntent().getBooleanExtra( "from_cart", false ) ) {
            Intent i = new Intent();
            setResult( hasToReload ? RESULT_OK : RESULT_CANCELED, i );
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stops video playback and the countdown so neither keeps working after the views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.rltImageSlider.vdvProdVideo.stopPlayback();
        if( countDownTimer != null ) countDownTimer.cancel();
    }

    /**
     * Sets RESULT_OK so the caller learns the wishlist may have changed, then requests the flip.
     */
    private void onWishlistClick() {
        setResult( RESULT_OK );
        changeWishlistActualState();
    }

    /**
     * Requests the opposite of the current favorite flag; the flag itself changes only when the
     * server response arrives.
     */
    public void changeWishlistActualState() {
        addOrRemoveToWishlist( !productDetailsViewModel.isFavorite() );
    }

    /**
     * A logged-out user goes to SignActivity; after login onActivityResult refreshes the wishlist
     * with toggleFavorite true, which adds the product if it is not already listed.
     */
    private void addOrRemoveToWishlist( boolean hasToAdd ) {
        if( Shared.isUserLogged( this ) ) {
            wishlistViewModel.manageProductWishlist( hasToAdd, productDetailsViewModel.getProductId() );
        } else {
            startActivityForResult( SignActivity.getIntent( this ), ACTIVITY_LOGIN_FOR_TOGGLE_WISHLIST );
        }
    }

    /**
     * Writes the flag into the view model as well as setting the icon; in this activity it is the
     * only place the favorite flag is changed, so icon and flag stay in step.
     */
    private void toggleWishlistIcon( boolean isFavorite ) {
        productDetailsViewModel.setFavorite( isFavorite );
        if( binding.contentItemDetails.imvWishlist != null ) {
            if( isFavorite ) {
                binding.contentItemDetails.imvWishlist.setImageDrawable( ContextCompat.getDrawable( this, R.drawable.ic_wishlist_filled ) );
            } else {
                binding.contentItemDetails.imvWishlist.setImageDrawable( ContextCompat.getDrawable( this, R.drawable.ic_wishlist ) );
            }
        }
    }

    /**
     * Switches between image pager and video: moving to video hides the pager and indicators and
     * resumes playback; moving back restores the indicator style chosen from imagesCount and
     * pauses the video.
     */
    private void changeGallery() {
        switch( state ) {
            case IMAGES:
                state = Gallery.VIDEO;
                binding.rltImageSlider.rltVideo.setVisibility( View.VISIBLE );
                binding.rltImageSlider.vpgImageSlider.setVisibility( View.INVISIBLE );
                binding.rltImageSlider.indicator.setVisibility( View.GONE );
                binding.rltImageSlider.txvIndicator.setVisibility( View.GONE );
                binding.rltImageSlider.imvVideo.setImageResource( R.drawable.ic_photo_library );
                binding.rltImageSlider.vdvProdVideo.resume();
                break;
            case VIDEO:
                state = Gallery.IMAGES;
                binding.rltImageSlider.rltVideo.setVisibility( View.INVISIBLE );
                if( imagesCount > 10 ) {
                    binding.rltImageSlider.indicator.setVisibility( View.GONE );
                    binding.rltImageSlider.txvIndicator.setVisibility( View.VISIBLE );
                } else {
                    binding.rltImageSlider.indicator.setVisibility( View.VISIBLE );
                    binding.rltImageSlider.txvIndicator.setVisibility( View.GONE );
                }
                binding.rltImageSlider.vpgImageSlider.setVisibility( View.VISIBLE );
                binding.rltImageSlider.imvVideo.setImageResource( R.drawable.ic_action_play );
                binding.rltImageSlider.vdvProdVideo.pause();
                break;
        }
    }

    /**
     * Called for a VIDEO attachment; it reveals the gallery switch and sets up a media controller
     * overlaid on the video area.
     */
    private void initializeVideo( String url ) {
        findViewById( R.id.change_gallery ).setVisibility( View.VISIBLE );
        findViewById( R.id.change_gallery ).setVisibility( View.VISIBLE );

        // The controller starts hidden and is shown only when the video is prepared while the
        // video gallery is showing.
        controller = new CustomMediaController( this, true );
        controller.hide();

        // move the controller's container next to the video so it overlays its bottom edge
        RelativeLayout parent = ( RelativeLayout ) binding.rltImageSlider.rltVideo.getParent();
        // The controller's FrameLayout container is detached from its current parent and re-added
        // to the video's RelativeLayout, aligned to the bottom, while the video view is centred.
        FrameLayout controllerParent = (FrameLayout) controller.getParent();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        params.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, binding.rltImageSlider.rltVideo.getId() );
        RelativeLayout.LayoutParams videoViewLayoutParams = ( RelativeLayout.LayoutParams ) binding.rltImageSlider.vdvProdVideo.getLayoutParams();
        videoViewLayoutParams.addRule( RelativeLayout.CENTER_IN_PARENT, binding.rltImageSlider.rltVideo.getId() );
        binding.rltImageSlider.vdvProdVideo.setLayoutParams( videoViewLayoutParams );

        ( ( ViewGroup ) controllerParent.getParent() ).removeView( controllerParent );
        parent.addView( controllerParent, params );

        controller.setAnchorView( binding.rltImageSlider.rltVideo );

        binding.rltImageSlider.vdvProdVideo.setMediaController( controller );
        binding.rltImageSlider.vdvProdVideo.setVideoURI( Uri.parse( url ) );
        // When playback completes the video is started and immediately paused.
        binding.rltImageSlider.vdvProdVideo.setOnCompletionListener( mp -> {
            binding.rltImageSlider.vdvProdVideo.start();
            binding.rltImageSlider.vdvProdVideo.pause();
        } );
        // Playback starts from the beginning on prepare only if the user has already switched to
        // the video gallery; otherwise changeGallery's resume takes over later.
        binding.rltImageSlider.vdvProdVideo.setOnPreparedListener( mp -> {
            if( state != null && state.equals( Gallery.VIDEO ) ) {
                controller.show();
                mp.seekTo( 0 );
                mp.start();
            }
        } );
    }

    /**
     * Counts down from now to endDate, ticking every second, and writes days, hours and minutes,
     * each padded to width 2 by "%2d". Example: 90061 seconds left gives 1 day (90061 / 86400), 1
     * hour (3661 / 3600) and 1 minute (61 / 60).
     */
    private CountDownTimer setUpCountdown( Date endDate, TextView txvDays, TextView txvHours, TextView txvMinutes, LinearLayout lltCountdown ) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.setTime( endDate );
        long now = start.getTimeInMillis();
        long future = end.getTimeInMillis();

        long diff = future - now;

        // A past end date gives a non-positive duration, for which CountDownTimer calls onFinish
        // straight away, hiding the row.
        return new CountDownTimer( diff, 1000 ) {
            @Override
            public void onTick( long millisUntilFinished ) {
                long seconds = millisUntilFinished / 1000;

                // Debug log of the whole-day value.
                Log.d( "MANUTAG", String.valueOf( Math.round( ( float ) ( seconds / ( 60 * 60 * 24 ) ) ) ) );

                // Integer division has already truncated to whole days, so the float round keeps
                // that value unchanged.
                String days = String.format( "%2d", Math.round( ( float ) ( seconds / ( 60 * 60 * 24 ) ) ) );
                String hours = String.format( "%2d", ( ( seconds % ( 60 * 60 * 24 ) ) / ( 60 * 60 ) ) );
                String minutes = String.format( "%2d", ( ( ( seconds % ( 60 * 60 * 24 ) ) % ( 60 * 60 ) ) / 60 ) );

                txvDays.setText( days );
                txvHours.setText( hours );
                txvMinutes.setText( minutes );
            }

            // Hides the countdown row when the time runs out.
            @Override
            public void onFinish() {
                lltCountdown.setVisibility( View.GONE );
            }
        };
    }

    /**
     * Tells BaseActivity to show the cart icon in the toolbar, whose action view
     * onCreateOptionsMenu wires up.
     */
    @Override
    public boolean hasToolbarCartIcon() {
        return true;
    }

    /**
     * The two gallery modes that changeGallery switches between.
     */
    public enum Gallery {
        IMAGES, VIDEO
    }

    /**
     * Used when an expiry is known; it always sets "from_cart" to false.
     */
    public static Intent getIntent( Context context, int productId, long expiryDate ) {
        return new Intent( context, ProductDetailsActivity.class )
                .putExtra( "id", productId )
                .putExtra( "from_cart", false )
                .putExtra( "expiry_date", expiryDate );
    }

    /**
     * Leaves out "expiry_date", so onCreate reads -1 and no countdown is shown.
     */
    public static Intent getIntent( Context context, int productId, boolean fromCart ) {
        return new Intent( context, ProductDetailsActivity.class )
                .putExtra( "id", productId )
                .putExtra( "from_cart", fromCart );
    }

    /**
     * Shortcut for a page not opened from the cart; related product taps use it.
     */
    public static Intent getIntent( Context context, int productId ) {
        return getIntent( context, productId, false );
    }

    /**
     * Callback through which ProductSizeAdapter reports the size the user tapped; populateVariants
     * implements it.
     */
    public interface OnSizeSelectionListener {
        void onSizeSelected( String size );
    }
}
