/*
 * Binds the fragment_pay_qrcode layout to four typed fields. inflate creates the view tree and
 * passes its root to bind. bind searches for code_main, icon, name and qr_code in that order and
 * builds the binding only when all four are found. The root must be a ConstraintLayout, since bind
 * casts it for the constructor.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class FragmentPayQrcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout codeMain;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView qrCode;

    private FragmentPayQrcodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout codeMain, @NonNull ImageView icon, @NonNull TextView name,
            @NonNull ImageView qrCode) {
        this.rootView = rootView;
        this.codeMain = codeMain;
        this.icon = icon;
        this.name = name;
        this.qrCode = qrCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root. When
        // attachToParent is true, the root is added to parent just below, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_pay_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayQrcodeBinding bind(@NonNull View rootView) {
        // Holds the id being searched when the break fires. For example, if icon is absent, id
        // stays at icon's id and the exception names that resource, while name and qr_code are
        // never searched.
        int id;
        missingId: {
            id = R.id.code_main;
            ConstraintLayout codeMain = (ConstraintLayout) rootView.findViewById(id);
            if (codeMain == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.qr_code;
            ImageView qrCode = (ImageView) rootView.findViewById(id);
            if (qrCode == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a missing child is reported
            // before a wrong root type causes ClassCastException.
            return new FragmentPayQrcodeBinding((ConstraintLayout) rootView, codeMain, icon, name,
                    qrCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
