/*
 * Shows shipping addresses as radio-button rows where checking one unchecks the previous one and
 * expands the checked row to reveal its edit and delete actions. swap loads and sorts the data,
 * and onBindViewHolder fills each row. The listener's getActualAddressSelected decides which row
 * is drawn checked on each bind, and onAddressSelect is told whenever the selection changes.
 * lastChecked links binds and clicks by remembering which radio button must be unchecked when
 * another one is checked.
 */
package it.bper.smartbperzone.adapter.shipping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.Shipping;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.CheckoutUtils;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private static final String TAG = "AddressAdapter";

    /**
     * Radio button of the row most recently checked, either at bind time or by the user; the
     * checked-change handler unchecks it before recording the new one, and swap resets it to null.
     */
    private RadioButton lastChecked;
    private final List<Shipping.ShippingAddressOrdered> shippingAddresses = new ArrayList<>();
    private final ShippingAddressListener listener;
    boolean isHandleRequest;

    public AddressAdapter(ShippingAddressListener listener, boolean isHandleRequest) {
        this.listener = listener;
        this.isHandleRequest = isHandleRequest;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The stored elements are ShippingAddressOrdered, read here through the Shipping type the
        // rest of the method and the listener use.
        final Shipping shipping = this.shippingAddresses.get(position);
        // An empty error string flags the name with the error state but no message; the else
        // branch clears it with null, because a reused holder may still carry the flag from
        // another address.
        if (!CheckoutUtils.isShippingOk(shipping)) {
            holder.name.setError("");
        } else {
            holder.name.setError(null);

        }

        // The old listener must go before the checked state is reset, or setChecked here and below
        // would run the previous row's handler, reporting its address to onAddressSelect and
        // unchecking lastChecked.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(false);
        // Passing false as the second argument collapses the row without animation, so recycled
        // rows appear closed at once.
        holder.expandable.setExpanded(false, false);

        String name;
        if (!Utils.isNullOrEmpty(shipping.getCareOf())) {
            name = shipping.getName() + " " + shipping.getSurname() + " c/o " + shipping.getCareOf();
        } else {
            name = shipping.getName() + " " + shipping.getSurname();
        }
        holder.name.setText(name);
        String address = shipping.getAddress() + " " + shipping.getHouseNumber();
        holder.avenue.setText(address);
        holder.cityCapProvince.setText(holder.itemView
                .getContext().getString(R.string.address_city_cap_and_province, shipping.getCity(), shipping.getCap(), shipping.getProvince()));

        //Se è la prima volta che si aprono lo spedizioni e quindi non c'è alcun shipping selezionato
        if (position == 0 && listener.getActualAddressSelected() == null) {
            // With no selection yet, the first row becomes the default and is reported through
            // onAddressSelect. Later binds then see a selection and use the id match below
            // instead, so the default is reported only once per empty selection.
            holder.radioButton.setChecked(true);
            holder.expandable.setExpanded(true, false);
            listener.onAddressSelect(shipping);
            lastChecked = holder.radioButton;
            //Se si hanno già degli spedizioni selezionati ed è uno di quelli farlo comparire selezionato
        } else if (listener.getActualAddressSelected() != null && listener.getActualAddressSelected().getId() == shipping.getId()) {
            // A row whose id equals the selected address's id is drawn checked and expanded, so
            // the selection survives scrolling and swaps. onAddressSelect is not called because
            // nothing changed.
            holder.radioButton.setChecked(true);
            holder.expandable.setExpanded(true, false);
            lastChecked = holder.radioButton;
        }

        // Attached only after the bind-time state is set, so just user actions reach it.
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (lastChecked != null) {
                    // Unchecking the previous button runs its own handler with isChecked false,
                    // which collapses that row's expandable.
                    lastChecked.setChecked(false);
                }
                holder.expandable.expand();
                lastChecked = holder.radioButton;
                listener.onAddressSelect(shipping);
            }
            else holder.expandable.collapse();
        });

        // Tapping anywhere on the row checks its radio button; on an already checked button
        // setChecked does not fire the handler again.
        holder.view.setOnClickListener(v -> holder.radioButton.setChecked(true));

        holder.edit.setOnClickListener(v -> listener.onEditClick());

        holder.delete.setOnClickListener(v -> listener.onDeleteClick(shipping.getId()));

    }

    @Override
    public int getItemCount() {
        return this.shippingAddresses.size();
    }

    /**
     * Sorts the passed list in place by ascending getOrder, then copies it into the adapter's own
     * list. A null element compares equal to anything, so it stays unordered relative to its
     * neighbours.
     */
    public void swap(final List<Shipping.ShippingAddressOrdered> list) {
        this.shippingAddresses.clear();
        Collections.sort(list, (a, b) -> {
            if (a == null || b == null)
                return 0;
            return Integer.compare(a.getOrder(), b.getOrder());
        });
        this.shippingAddresses.addAll(list);
        // The previous button belonged to the old data; binding the new rows sets it again for
        // whichever row is checked.
        this.lastChecked = null;
        notifyDataSetChanged();
    }

    /**
     * getActualAddressSelected is read on every bind to decide the checked row, so the host must
     * update it whenever onAddressSelect is called.
     */
    public interface ShippingAddressListener {
        void onAddressSelect(Shipping shipping);

        void onEditClick();

        void onDeleteClick(int id);

        Shipping getActualAddressSelected();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final RadioButton radioButton;
        private final TextView name;
        private final TextView avenue;
        private final TextView cityCapProvince;
        private final ExpandableLayout expandable;
        private final TextView edit;
        private final TextView delete;
        private final TextView setDefault;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            this.radioButton = itemView.findViewById(R.id.rdb_shipping);
            this.name = itemView.findViewById(R.id.txv_name);
            this.avenue = itemView.findViewById(R.id.txv_avenue);
            this.cityCapProvince = itemView.findViewById(R.id.txv_city_cap_province);
            this.expandable = itemView.findViewById(R.id.expandable);
            this.edit = itemView.findViewById(R.id.txv_edit);
            this.delete = itemView.findViewById(R.id.txv_delete);
            this.setDefault = itemView.findViewById(R.id.txv_set_default);
        }
    }
}
