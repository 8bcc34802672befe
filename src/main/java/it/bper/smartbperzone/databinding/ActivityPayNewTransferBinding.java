/*
 * Finds, once, the views of the activity_pay_new_transfer layout and keeps them in final fields,
 * so screen code can reach each widget directly. Callers get an instance from either inflate
 * overload, which builds the view tree and passes it to bind, or from bind on a tree that already
 * exists. bind checks the views in a fixed order and throws at the first id it cannot find, so an
 * instance exists only when every listed view is present. The keyboard and progressBar fields are
 * nested bindings for included layouts, not plain widgets.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bper.smartbperzone.R;

/**
 * Every field is set once in the private constructor, and bind is the only code that calls it, so
 * no field of a returned instance is null.
 */
public final class ActivityPayNewTransferBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountInputMain;

  @NonNull
  public final ConstraintLayout amountMain;

  @NonNull
  public final TextView amountSmall;

  @NonNull
  public final ConstraintLayout amountSmallMain;

  @NonNull
  public final TextView amountSmallText;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final TextView charactersCount;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView editIcon;

  /**
   * Guideline is an invisible positioning anchor of ConstraintLayout, so this field can move or
   * read the anchor but shows no content.
   */
  @NonNull
  public final Guideline horizontalGuide;

  /**
   * A nested binding object rather than a view: the included keypad layout's own widgets are
   * reached through it.
   */
  @NonNull
  public final PayNumbersKeyboardBinding keyboard;

  @NonNull
  public final AppCompatButton pay;

  /**
   * Also a nested binding, not a ProgressBar widget; the notifications and operators bindings
   * below hold the same PayProgressBinding type.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final ImageView radioPrivate;

  @NonNull
  public final ImageView radioPublic;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatButton request;

  @NonNull
  public final LinearLayout singleMain;

  @NonNull
  public final ConstraintLayout splitMain;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final ConstraintLayout textMain;

  @NonNull
  public final TextInputLayout tipMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNumber;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Only stores references and checks nothing, because bind has already confirmed each view
   * exists; the parameter order must match the argument order used in bind.
   */
  private ActivityPayNewTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull LinearLayout amountInputMain,
      @NonNull ConstraintLayout amountMain, @NonNull TextView amountSmall,
      @NonNull ConstraintLayout amountSmallMain, @NonNull TextView amountSmallText,
      @NonNull AppCompatButton btnNext, @NonNull TextView charactersCount, @NonNull TextView edit,
      @NonNull ImageView editIcon, @NonNull Guideline horizontalGuide,
      @NonNull PayNumbersKeyboardBinding keyboard, @NonNull AppCompatButton pay,
      @NonNull PayProgressBinding progressBar, @NonNull ImageView radioPrivate,
      @NonNull ImageView radioPublic, @NonNull RecyclerView recycler,
      @NonNull AppCompatButton request, @NonNull LinearLayout singleMain,
      @NonNull ConstraintLayout splitMain, @NonNull TextInputEditText textInput,
      @NonNull ConstraintLayout textMain, @NonNull TextInputLayout tipMessage,
      @NonNull Toolbar toolbar, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull TextView userNumber, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountInputMain = amountInputMain;
    this.amountMain = amountMain;
    this.amountSmall = amountSmall;
    this.amountSmallMain = amountSmallMain;
    this.amountSmallText = amountSmallText;
    this.btnNext = btnNext;
    this.charactersCount = charactersCount;
    this.edit = edit;
    this.editIcon = editIcon;
    this.horizontalGuide = horizontalGuide;
    this.keyboard = keyboard;
    this.pay = pay;
    this.progressBar = progressBar;
    this.radioPrivate = radioPrivate;
    this.radioPublic = radioPublic;
    this.recycler = recycler;
    this.request = request;
    this.singleMain = singleMain;
    this.splitMain = splitMain;
    this.textInput = textInput;
    this.textMain = textMain;
    this.tipMessage = tipMessage;
    this.toolbar = toolbar;
    this.userImage = userImage;
    this.userName = userName;
    this.userNumber = userNumber;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityPayNewTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayNewTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; parent is still used to build the root's LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_pay_new_transfer, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in turn and builds the instance only if all resolve;
   * for example, if user_name were absent, amount through user_image would be found, id would hold
   * R.id.user_name, and the exception message would name that resource.
   */
  @NonNull
  public static ActivityPayNewTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step assigns id before its lookup, so after a break id is exactly the one that failed;
    // the order of the steps is the order in which missing views are reported.
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_input_main;
      LinearLayout amountInputMain = rootView.findViewById(id);
      if (amountInputMain == null) {
        break missingId;
      }

      id = R.id.amount_main;
      ConstraintLayout amountMain = rootView.findViewById(id);
      if (amountMain == null) {
        break missingId;
      }

      id = R.id.amount_small;
      TextView amountSmall = rootView.findViewById(id);
      if (amountSmall == null) {
        break missingId;
      }

      id = R.id.amount_small_main;
      ConstraintLayout amountSmallMain = rootView.findViewById(id);
      if (amountSmallMain == null) {
        break missingId;
      }

      id = R.id.amount_small_text;
      TextView amountSmallText = rootView.findViewById(id);
      if (amountSmallText == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.characters_count;
      TextView charactersCount = rootView.findViewById(id);
      if (charactersCount == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.horizontal_guide;
      Guideline horizontalGuide = rootView.findViewById(id);
      if (horizontalGuide == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // Fetched as a plain View because the nested binding, not this class, decides how its root
      // is typed.
      View keyboard = rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }
      // The nested bind runs here, before pay and the later ids are checked.
      PayNumbersKeyboardBinding binding_keyboard = PayNumbersKeyboardBinding.bind(keyboard);

      id = R.id.pay;
      AppCompatButton pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Same nesting as keyboard: the found view is wrapped before radio_private is looked up.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.radio_private;
      ImageView radioPrivate = rootView.findViewById(id);
      if (radioPrivate == null) {
        break missingId;
      }

      id = R.id.radio_public;
      ImageView radioPublic = rootView.findViewById(id);
      if (radioPublic == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.request;
      AppCompatButton request = rootView.findViewById(id);
      if (request == null) {
        break missingId;
      }

      id = R.id.single_main;
      LinearLayout singleMain = rootView.findViewById(id);
      if (singleMain == null) {
        break missingId;
      }

      id = R.id.split_main;
      ConstraintLayout splitMain = rootView.findViewById(id);
      if (splitMain == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputEditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.text_main;
      ConstraintLayout textMain = rootView.findViewById(id);
      if (textMain == null) {
        break missingId;
      }

      id = R.id.tip_message;
      TextInputLayout tipMessage = rootView.findViewById(id);
      if (tipMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_number;
      TextView userNumber = rootView.findViewById(id);
      if (userNumber == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityPayNewTransferBinding((ConstraintLayout) rootView, amount,
          amountInputMain, amountMain, amountSmall, amountSmallMain, amountSmallText, btnNext,
          charactersCount, edit, editIcon, horizontalGuide, binding_keyboard, pay,
          binding_progressBar, radioPrivate, radioPublic, recycler, request, singleMain, splitMain,
          textInput, textMain, tipMessage, toolbar, userImage, userName, userNumber,
          verticalGuideline);
    }
    // getResourceName turns the numeric id into a readable package:type/name string, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException, so a caller that wants to handle it
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
