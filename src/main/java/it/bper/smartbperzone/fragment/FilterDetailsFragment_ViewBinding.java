/*
 * Wires FilterDetailsFragment's six view fields to an inflated layout and clears them again. The
 * constructor throws IllegalStateException if any id is missing from source or has the wrong type,
 * so either all the fields are set or construction stops. No click listeners are installed, so
 * unbind only nulls fields.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class FilterDetailsFragment_ViewBinding implements Unbinder {
    private FilterDetailsFragment target;

    public FilterDetailsFragment_ViewBinding(FilterDetailsFragment target, View source) {
        this.target = target;

        target.rcvCategories = Utils.findRequiredViewAsType(source, R.id.rcv_categories, "field 'rcvCategories'", RecyclerView.class);
        target.rcvCharacteristics = Utils.findRequiredViewAsType(source, R.id.rcv_characteristics, "field 'rcvCharacteristics'", RecyclerView.class);
        target.rcvDetails = Utils.findRequiredViewAsType(source, R.id.rcv_details, "field 'rcvDetails'", RecyclerView.class);
        target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
        target.txvFilterDetailTitle = Utils.findRequiredViewAsType(source, R.id.txv_filter_detail_title, "field 'txvFilterDetailTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterDetailsFragment target = this.target;
        // unbind may run once; the nulled target marks it as done, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvCategories = null;
        target.rcvCharacteristics = null;
        target.rcvDetails = null;
        target.imvBack = null;
        target.dol = null;
        target.txvFilterDetailTitle = null;
    }
}
