/*
 * Binds the action_notification layout, whose RelativeLayout root holds one required badge
 * container. inflate builds the layout, optionally adds it to a parent, and hands it to bind. bind
 * returns the binding or throws with the missing id's name.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActionNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rltBadge;

  private ActionNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rltBadge) {
    this.rootView = rootView;
    this.rltBadge = rltBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.action_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rlt_badge;
      RelativeLayout rltBadge = rootView.findViewById(id);
      if (rltBadge == null) {
        break missingId;
      }

      // Passing a root that is not a RelativeLayout makes this cast throw.
      return new ActionNotificationBinding((RelativeLayout) rootView, rltBadge);
    }
    // Reached only through the break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
