/*
 * Shows one VAS image for each entry of a string list, passing the string and the row's ImageView
 * to CustomViewUtils.loadVasImage. The list is fixed at construction and is never replaced.
 */
package it.bper.smartbperzone.adapter.deal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.CustomViewUtils;

import java.util.List;

public class DealVasImageAdapter extends RecyclerView.Adapter<DealVasImageAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView vasImage;

        public ViewHolder(View view) {
            super(view);
            vasImage = view.findViewById(R.id.imv_vas);
        }
    }

    /**
     * Held as given, and getItemCount follows its current size.
     */
    private final List<String> imagesUri;

    /**
     * The constructor is package-private, so only classes in this package can create the adapter.
     */
    DealVasImageAdapter(List<String> imagesUri) {
        this.imagesUri = imagesUri;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vas_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomViewUtils.loadVasImage(imagesUri.get(position), holder.vasImage);
    }

    @Override
    public int getItemCount() {
        return imagesUri.size();
    }
}
