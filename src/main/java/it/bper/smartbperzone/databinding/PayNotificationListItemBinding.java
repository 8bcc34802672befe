/*
 * Holds typed references into pay_notification_list_item. The root ConstraintLayout is also
 * exposed as mainView. The children are a plain View named devider, dot, type_icon and user_photo
 * images, and text and time labels. inflate builds the tree and bind resolves the six children
 * once, so holders of the binding read fields instead of searching the tree. Any missing child
 * stops binding with an exception naming its id.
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

public final class PayNotificationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View devider;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView userPhoto;

  private PayNotificationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View devider, @NonNull ImageView dot, @NonNull ConstraintLayout mainView,
      @NonNull TextView text, @NonNull TextView time, @NonNull ImageView typeIcon,
      @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.devider = devider;
    this.dot = dot;
    this.mainView = mainView;
    this.text = text;
    this.time = time;
    this.typeIcon = typeIcon;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params, then attaching by hand when the flag is set, means a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayNotificationListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups run devider, dot, text, time, type_icon, user_photo. For example, if type_icon is
    // missing, the first four succeed, user_photo is never searched, and the message names
    // type_icon.
    missingId: {
      id = R.id.devider;
      // devider is typed as View, so a view of any class with this id satisfies the lookup and no
      // cast can fail for it.
      View devider = rootView.findViewById(id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      // mainView is the root itself, not a child. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = rootView.findViewById(id);
      if (userPhoto == null) {
        break missingId;
      }

      return new PayNotificationListItemBinding((ConstraintLayout) rootView, devider, dot,
          mainView, text, time, typeIcon, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
