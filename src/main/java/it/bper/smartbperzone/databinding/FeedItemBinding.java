/*
 * Holds typed references to the views of the feed_item layout, so callers can reach the user
 * photo, name, time, message and transfer text, and the like and share controls, without repeating
 * lookups. An instance comes either from inflate, which builds the layout and hands its root to
 * bind, or from bind called directly on a root that is already inflated. bind finds all twelve
 * child views by id and throws a NullPointerException naming the first one not found. On success
 * it wraps the root, which must be a ConstraintLayout, together with the found views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class FeedItemBinding implements ViewBinding {
  /**
   * The layout root is reached only through getRoot, while the child views are public final fields
   * set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View devider;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeMain;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout shareMain;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView transferText;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  private FeedItemBinding(@NonNull ConstraintLayout rootView, @NonNull View devider,
      @NonNull ImageView likeIcon, @NonNull LinearLayout likeMain, @NonNull TextView likeText,
      @NonNull TextView message, @NonNull ImageView shareIcon, @NonNull LinearLayout shareMain,
      @NonNull TextView shareText, @NonNull TextView time, @NonNull TextView transferText,
      @NonNull TextView userName, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.devider = devider;
    this.likeIcon = likeIcon;
    this.likeMain = likeMain;
    this.likeText = likeText;
    this.message = message;
    this.shareIcon = shareIcon;
    this.shareMain = shareMain;
    this.shareText = shareText;
    this.time = time;
    this.transferText = transferText;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and does not attach it, so
    // the caller must add the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching is always left off here and is done by the explicit addView below instead.
    View root = inflater.inflate(R.layout.feed_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break the variable holds exactly the
    // id that came back null. For example, if like_text is missing, the devider, like_icon and
    // like_main checks pass, id stays at R.id.like_text, and no later view is looked up.
    missingId: {
      id = R.id.devider;
      View devider = rootView.findViewById(id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_main;
      LinearLayout likeMain = rootView.findViewById(id);
      if (likeMain == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_main;
      LinearLayout shareMain = rootView.findViewById(id);
      if (shareMain == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.transfer_text;
      TextView transferText = rootView.findViewById(id);
      if (transferText == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = rootView.findViewById(id);
      if (userPhoto == null) {
        break missingId;
      }

      // This line runs only when every lookup succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FeedItemBinding((ConstraintLayout) rootView, devider, likeIcon, likeMain, likeText,
          message, shareIcon, shareMain, shareText, time, transferText, userName, userPhoto);
    }
    // Turns the numeric id into its resource name, which ends in id/like_text in the like_text
    // case, so the message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
