/*
 * Binds the fragment_products_list layout, whose root is a SwipeRefreshLayout, to a
 * DownloadOptionsLayout, a floating action button and a RecyclerView. bind checks dol,
 * fab_swipe_up and rcv_products in that order and throws an exception naming the first missing id.
 * The swipe container is not searched for; bind takes it as the root itself.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentProductsListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final DownloadOptionsLayout dol;

    @NonNull
    public final FloatingActionButton fabSwipeUp;

    @NonNull
    public final RecyclerView rcvProducts;

    /**
     * Same object as rootView and getRoot(), since bind assigns the root to it.
     */
    @NonNull
    public final SwipeRefreshLayout srlSwipeContainer;

    private FragmentProductsListBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull DownloadOptionsLayout dol, @NonNull FloatingActionButton fabSwipeUp,
            @NonNull RecyclerView rcvProducts, @NonNull SwipeRefreshLayout srlSwipeContainer) {
        this.rootView = rootView;
        this.dol = dol;
        this.fabSwipeUp = fabSwipeUp;
        this.rcvProducts = rcvProducts;
        this.srlSwipeContainer = srlSwipeContainer;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching manually keeps the returned view the layout root. bind
        // needs this because it casts that view to SwipeRefreshLayout.
        View root = inflater.inflate(R.layout.fragment_products_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dol;
            // The cast throws ClassCastException if the view found under dol is of another type,
            // which is reported differently from a missing view.
            DownloadOptionsLayout dol = (DownloadOptionsLayout) rootView.findViewById(id);
            if (dol == null) {
                break missingId;
            }

            id = R.id.fab_swipe_up;
            FloatingActionButton fabSwipeUp = (FloatingActionButton) rootView.findViewById(id);
            if (fabSwipeUp == null) {
                break missingId;
            }

            id = R.id.rcv_products;
            RecyclerView rcvProducts = (RecyclerView) rootView.findViewById(id);
            if (rcvProducts == null) {
                break missingId;
            }

            // No lookup here: a root that is not a SwipeRefreshLayout throws ClassCastException at
            // this cast, after the three child lookups have passed.
            SwipeRefreshLayout srlSwipeContainer = (SwipeRefreshLayout) rootView;

            return new FragmentProductsListBinding((SwipeRefreshLayout) rootView, dol, fabSwipeUp,
                    rcvProducts, srlSwipeContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
