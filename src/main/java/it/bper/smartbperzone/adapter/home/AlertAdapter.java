/*
 * Lists alerts in a RecyclerView, rendering each body as HTML and forwarding clicks to a listener.
 * Data enters only through swap, which empties the list and then inserts the new alerts from
 * position 0. Inactive alerts keep their position, but their row is hidden.
 */
package it.bper.smartbperzone.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.Alert;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter utilizzato per gli alert
 */
public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.ViewHolder> {

    private final List<Alert> alerts = new ArrayList<>();
    /**
     * Called without a null check when a clickable alert is tapped, so it must be non-null if any
     * alert has a URL.
     */
    private final OnAlertClickListener listener;

    /**
     * Costruttore
     *
     * @param listener listener notificato al click su un alert
     */
    public AlertAdapter(OnAlertClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_alert, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Alert alert = alerts.get(position);

        // Inactive alerts still count in getItemCount; their row is just set to GONE.
        if (alert.isActive()) {
            holder.view.setVisibility(View.VISIBLE);
            holder.body.setText(HtmlCompat.fromHtml(alert.getBody(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Only alerts with a non-empty URL are clickable; the else branch clears any listener
            // a recycled holder carried from another alert.
            if (alert.getUrl() != null && !alert.getUrl().isEmpty()) {
                holder.view.setOnClickListener(v -> listener.onAlertClick(alert));
            } else {
                holder.view.setOnClickListener(null);
            }
        } else {
            holder.view.setVisibility(View.GONE);
        }
    }

    /**
     * Metodo utilizzato per effettuare lo swap dei dati all'interno dell'adapter
     *
     * @param data nuovi dati da mostrare
     */
    public void swap(List<Alert> data) {
        List<Alert> freshData = data;
        if (freshData == null)
            freshData = new ArrayList<>();

        alerts.clear();
        notifyDataSetChanged();
        if (!freshData.isEmpty()) {
            alerts.addAll(freshData);
            notifyItemRangeInserted(0, freshData.size());
        }
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View view;
        public final TextView body;

        /**
         * Costruttore
         *
         * @param view view contenente l'item
         */
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            body = view.findViewById(R.id.txv_body);
        }
    }

    /**
     * Interfaccia con cui notificare il click dell'utente su un alert
     */
    public interface OnAlertClickListener {
        void onAlertClick(Alert alert);
    }
}
