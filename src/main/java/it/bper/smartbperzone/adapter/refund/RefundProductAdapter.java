/*
 * Shows the products of a refund either read-only or with a checkbox per row, depending on which
 * constructor is used. In selectable mode each product's checked state is kept in checkedStates,
 * and every change is reported to an OnCheckboxSelectListener. A tap on the row toggles the
 * checkbox and so goes through the same path. Products the model marks as selected start checked
 * the first time they are bound, unless the user has already changed them.
 */
package it.bper.smartbperzone.adapter.refund;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import it.bper.model.server.Refund;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundProductAdapter extends RecyclerView.Adapter<RefundProductAdapter.MyViewHolder> {

    private List<Refund.Product> products;
    /**
     * Fixed at construction: the no-argument constructor gives a read-only list, and the listener
     * constructor gives a selectable one.
     */
    private final boolean isSelectList;
    private OnCheckboxSelectListener listener;
    /**
     * Keeps the checked state outside the recycled CheckBox views, so it survives scrolling.
     * Because the keys are Product objects, lookups depend on Product's equals and hashCode.
     */
    private final Map<Refund.Product, Boolean> checkedStates = new HashMap<>();

    /**
     * listener stays null here; it is used only in the selectable branch, which this constructor
     * turns off.
     */
    public RefundProductAdapter() {
        super();
        this.products = new ArrayList<>();
        this.isSelectList = false;
    }

    public RefundProductAdapter(OnCheckboxSelectListener listener, List<Refund.Product> products) {
        super();
        this.products = new ArrayList<>(products);
        this.listener = listener;
        this.isSelectList = true;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_refund_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Refund.Product product = products.get(position);

        // Only the last row hides its divider, so there is no trailing line. Both branches set
        // visibility because holders are reused.
        if(position == products.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if(isSelectList) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Removes the listener before restoring the state. Otherwise setChecked would fire the
            // lambda left from the holder's previous row, storing a state for that other product
            // and reporting it.
            holder.checkBox.setOnCheckedChangeListener(null);
            // A product never toggled has no entry, so get returns null and Boolean.TRUE.equals
            // yields false instead of failing on unboxing.
            holder.checkBox.setChecked(Boolean.TRUE.equals(checkedStates.get(product)));
            holder.checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                checkedStates.put(product, isChecked);
                listener.onSelect(isChecked, product);
            });
            holder.view.setOnClickListener(v -> {
                // Toggling through setChecked triggers the listener above, so a row tap updates
                // checkedStates and notifies the listener just as a checkbox tap does.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            });
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.txvPrice.setText(Utils.getFormattedPrice(product.getPrice(), null));
        holder.txvProductName.setText(product.getProductName());
        Picasso.get()
                .load(product.getImage())
                .placeholder(R.drawable.placeholder_bw)
                .into(holder.imvProduct);
        // Runs after the listener is attached, so for a model-selected product bound for the first
        // time, setChecked stores true in checkedStates and calls onSelect(true, product). Once
        // that entry exists this branch is skipped, which keeps a later uncheck by the user. In
        // read-only mode the checkbox is hidden and has no listener.
        if(product.isSelected() && !checkedStates.containsKey(product)) {
            holder.checkBox.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * checkedStates is not cleared, so products equal to ones seen before keep their stored state
     * after a swap.
     */
    public void swap(List<Refund.Product> products){
        this.products = new ArrayList<>(products);
        notifyDataSetChanged();
    }

    /**
     * Clears the adapter's own list in place; both constructors and swap store copies, so no
     * caller's list is affected.
     */
    public void emptyList(){
        products.clear();
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final ImageView imvProduct;
        private final TextView txvProductName;
        private final TextView txvPrice;
        private final CheckBox checkBox;
        private final View divider;

        MyViewHolder(View view)
        {
            super(view);
            this.view = view;
            imvProduct = view.findViewById(R.id.imv_product);
            txvProductName = view.findViewById(R.id.txv_product_name);
            txvPrice = view.findViewById(R.id.txv_price);
            checkBox = view.findViewById(R.id.checkbox);
            divider = view.findViewById(R.id.divider);
        }
    }

    /**
     * Called with the new state on every checked change in selectable mode, including the
     * automatic check of model-selected products on their first bind.
     */
    public interface OnCheckboxSelectListener{
        void onSelect(boolean isSelected, Refund.Product product);
    }
}
