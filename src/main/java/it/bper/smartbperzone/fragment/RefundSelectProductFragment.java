/*
 * Lists the products of a refund so the user can mark which ones to include, then tells a listener
 * that the choice is confirmed. getInstance copies the product list and sets the listener before
 * the fragment is shown. onCreateView binds the views and fills a RecyclerView, whose selection
 * callback stores each product's selected flag in the fragment's list. The confirm button calls
 * the listener without arguments. If the system recreated the fragment without these values, it
 * pops itself instead of showing an empty list.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.Refund;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.refund.RefundProductAdapter;

import java.util.ArrayList;
import java.util.List;

public class RefundSelectProductFragment extends BaseFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView; null before that.
     */
    @BindView(R.id.btn_confirm) Button btnConfirm;
    @BindView(R.id.rcv_list) RecyclerView rcvList;

    private static final String TAG = "RefundSelectProductFragment";

    /**
     * Filled only through setProducts, so it is null when the system recreates the fragment
     * without getInstance.
     */
    private List<Refund.Product> products;

    private OnProductsConfirmedListener listener;

    public static Fragment getInstance(List<Refund.Product> products, OnProductsConfirmedListener listener)
    {
        RefundSelectProductFragment fragment = new RefundSelectProductFragment();
        fragment.setProducts(products);
        fragment.setListener(listener);
        return fragment;
    }

    public interface OnProductsConfirmedListener {
        void onProductsConfirm();
    }

    public void setListener(OnProductsConfirmedListener listener) {
        this.listener = listener;
    }

    public void setProducts(List<Refund.Product> products) {
        // The new ArrayList keeps index changes made here out of the caller's list, while the
        // Product objects are shared; a null argument throws.
        this.products = new ArrayList<>(products);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_refund_select_product, container, false);

        ButterKnife.bind(this, view);

        // Restored by the system, the fragment has neither its products nor its listener. It then
        // closes, and the request form that loads the order again shows.
        if (products == null) {
            getParentFragmentManager().popBackStack();
            return view;
        }

        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        RefundProductAdapter refundProductAdapter = new RefundProductAdapter((selected, product) -> {
            product.setSelected(selected);
            // Finds the product by equals and writes it back at the same index.
            products.set(products.indexOf(product), product);
        }, products);

        rcvList.setAdapter(refundProductAdapter);

        // Confirmation carries no data; the listener relies on the selected flags already stored
        // on the products.
        btnConfirm.setOnClickListener(view1 -> listener.onProductsConfirm());

        return view;
    }
}
