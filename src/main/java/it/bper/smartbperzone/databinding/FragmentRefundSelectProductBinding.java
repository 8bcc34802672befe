/*
 * Binds the fragment_refund_select_product layout, rooted in a RelativeLayout, to its confirm
 * button and its RecyclerView. inflate produces the tree and bind finds btn_confirm and then
 * rcv_list. bind returns a binding only when both exist; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class FragmentRefundSelectProductBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final RecyclerView rcvList;

    private FragmentRefundSelectProductBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnConfirm, @NonNull RecyclerView rcvList) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.rcvList = rcvList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRefundSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRefundSelectProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so bind receives the layout root, not parent. Attaching, if
        // requested, is done by addView just below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_refund_select_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRefundSelectProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = (AppCompatButton) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.rcv_list;
            RecyclerView rcvList = (RecyclerView) rootView.findViewById(id);
            if (rcvList == null) {
                break missingId;
            }

            return new FragmentRefundSelectProductBinding((RelativeLayout) rootView, btnConfirm,
                    rcvList);
        }
        // Reached only through a break, when id holds the last id searched. For example, a layout
        // missing rcv_list gives a message ending in id/rcv_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
