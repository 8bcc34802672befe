/*
 * Holds direct references to the views of the refund request screen, so callers need no further
 * lookups. A caller gets an instance either from inflate, which builds the activity_refund_request
 * layout, or from bind on a view tree that already exists. Both paths end in bind, which finds
 * each id in a fixed order and passes the results to the private constructor. The refund order row
 * and the toolbar are wrapped in their own binding objects rather than kept as raw views. Every
 * field is required, so when any id is absent bind throws instead of returning a partial binding.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityRefundRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateRequest;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imvSelectAttachment;

  /**
   * Not a plain view but a nested binding over the row found at R.id.llt_refund_order, so that
   * row's children are reached through this object.
   */
  @NonNull
  public final ListItemRefundOrderBinding lltRefundOrder;

  @NonNull
  public final LinearLayout lltSelectAttachment;

  @NonNull
  public final LinearLayout lltSelectProduct;

  @NonNull
  public final TextInputEditText metEmail;

  @NonNull
  public final TextInputEditText metName;

  @NonNull
  public final TextInputEditText metNote;

  @NonNull
  public final TextInputEditText metPhone;

  @NonNull
  public final TextInputEditText metSurname;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spinnerCategoryChoice;

  @NonNull
  public final Spinner spinnerCausalChoice;

  /**
   * Nested binding built by ToolbarBinding.bind from the view at R.id.toolbar, not the toolbar
   * view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvModifyProducts;

  @NonNull
  public final TextView txvMotivation;

  @NonNull
  public final TextView txvSeeAttachment;

  @NonNull
  public final TextView txvSelectAttachment;

  @NonNull
  public final TextView txvSelectProduct;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found; the constructor itself checks nothing.
   */
  private ActivityRefundRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCreateRequest, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imvSelectAttachment, @NonNull ListItemRefundOrderBinding lltRefundOrder,
      @NonNull LinearLayout lltSelectAttachment, @NonNull LinearLayout lltSelectProduct,
      @NonNull TextInputEditText metEmail, @NonNull TextInputEditText metName,
      @NonNull TextInputEditText metNote, @NonNull TextInputEditText metPhone,
      @NonNull TextInputEditText metSurname, @NonNull RecyclerView rcvProducts,
      @NonNull NestedScrollView scrollView, @NonNull Spinner spinnerCategoryChoice,
      @NonNull Spinner spinnerCausalChoice, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvModifyProducts, @NonNull TextView txvMotivation,
      @NonNull TextView txvSeeAttachment, @NonNull TextView txvSelectAttachment,
      @NonNull TextView txvSelectProduct) {
    this.rootView = rootView;
    this.btnCreateRequest = btnCreateRequest;
    this.coordinator = coordinator;
    this.dol = dol;
    this.fragmentContainer = fragmentContainer;
    this.imvSelectAttachment = imvSelectAttachment;
    this.lltRefundOrder = lltRefundOrder;
    this.lltSelectAttachment = lltSelectAttachment;
    this.lltSelectProduct = lltSelectProduct;
    this.metEmail = metEmail;
    this.metName = metName;
    this.metNote = metNote;
    this.metPhone = metPhone;
    this.metSurname = metSurname;
    this.rcvProducts = rcvProducts;
    this.scrollView = scrollView;
    this.spinnerCategoryChoice = spinnerCategoryChoice;
    this.spinnerCausalChoice = spinnerCausalChoice;
    this.toolbar = toolbar;
    this.txvModifyProducts = txvModifyProducts;
    this.txvMotivation = txvMotivation;
    this.txvSeeAttachment = txvSeeAttachment;
    this.txvSelectAttachment = txvSelectAttachment;
    this.txvSelectProduct = txvSelectProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true and attaches afterwards with addView, because
    // inflating with attach set to true would return the parent rather than the layout root that
    // bind needs; the parent is still passed so the inflater can build matching layout parameters.
    View root = inflater.inflate(R.layout.activity_refund_request, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so a parent
    // must be given whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundRequestBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Any break out of this labeled block skips the return, so reaching the code after the block
    // means a lookup failed and id holds the resource that was not found.
    missingId: {
      id = R.id.btn_create_request;
      AppCompatButton btnCreateRequest = rootView.findViewById(id);
      if (btnCreateRequest == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imv_select_attachment;
      ImageView imvSelectAttachment = rootView.findViewById(id);
      if (imvSelectAttachment == null) {
        break missingId;
      }

      id = R.id.llt_refund_order;
      // Fetched as a plain View and wrapped only after the null check, so
      // ListItemRefundOrderBinding.bind never receives null.
      View lltRefundOrder = rootView.findViewById(id);
      if (lltRefundOrder == null) {
        break missingId;
      }
      ListItemRefundOrderBinding binding_lltRefundOrder = ListItemRefundOrderBinding.bind(lltRefundOrder);

      id = R.id.llt_select_attachment;
      LinearLayout lltSelectAttachment = rootView.findViewById(id);
      if (lltSelectAttachment == null) {
        break missingId;
      }

      id = R.id.llt_select_product;
      LinearLayout lltSelectProduct = rootView.findViewById(id);
      if (lltSelectProduct == null) {
        break missingId;
      }

      id = R.id.met_email;
      TextInputEditText metEmail = rootView.findViewById(id);
      if (metEmail == null) {
        break missingId;
      }

      id = R.id.met_name;
      TextInputEditText metName = rootView.findViewById(id);
      if (metName == null) {
        break missingId;
      }

      id = R.id.met_note;
      TextInputEditText metNote = rootView.findViewById(id);
      if (metNote == null) {
        break missingId;
      }

      id = R.id.met_phone;
      TextInputEditText metPhone = rootView.findViewById(id);
      if (metPhone == null) {
        break missingId;
      }

      id = R.id.met_surname;
      TextInputEditText metSurname = rootView.findViewById(id);
      if (metSurname == null) {
        break missingId;
      }

      id = R.id.rcv_products;
      RecyclerView rcvProducts = rootView.findViewById(id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_category_choice;
      Spinner spinnerCategoryChoice = rootView.findViewById(id);
      if (spinnerCategoryChoice == null) {
        break missingId;
      }

      id = R.id.spinner_causal_choice;
      Spinner spinnerCausalChoice = rootView.findViewById(id);
      if (spinnerCausalChoice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as the order row: null check on the raw view first, then the nested
      // ToolbarBinding is built from it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_modify_products;
      TextView txvModifyProducts = rootView.findViewById(id);
      if (txvModifyProducts == null) {
        break missingId;
      }

      id = R.id.txv_motivation;
      TextView txvMotivation = rootView.findViewById(id);
      if (txvMotivation == null) {
        break missingId;
      }

      id = R.id.txv_see_attachment;
      TextView txvSeeAttachment = rootView.findViewById(id);
      if (txvSeeAttachment == null) {
        break missingId;
      }

      id = R.id.txv_select_attachment;
      TextView txvSelectAttachment = rootView.findViewById(id);
      if (txvSelectAttachment == null) {
        break missingId;
      }

      id = R.id.txv_select_product;
      TextView txvSelectProduct = rootView.findViewById(id);
      if (txvSelectProduct == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root throws
      // ClassCastException, and only after every lookup has succeeded.
      return new ActivityRefundRequestBinding((RelativeLayout) rootView, btnCreateRequest,
          coordinator, dol, fragmentContainer, imvSelectAttachment, binding_lltRefundOrder,
          lltSelectAttachment, lltSelectProduct, metEmail, metName, metNote, metPhone, metSurname,
          rcvProducts, scrollView, spinnerCategoryChoice, spinnerCausalChoice, binding_toolbar,
          txvModifyProducts, txvMotivation, txvSeeAttachment, txvSelectAttachment,
          txvSelectProduct);
    }
    // Turns the numeric id into its full resource name in package:type/entry form; for example, if
    // the txv_motivation view were absent, id would still hold R.id.txv_motivation here and the
    // message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers cannot tell a missing view from
    // other null errors by exception type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
