/*
 * Holds typed references into pay_numbers_keyboard, a LinearLayout root that is also exposed as
 * numbers. It contains ten TextView keys code0 to code9, a TextView dot and an ImageView del.
 * inflate builds the tree and passes it to bind. bind resolves the twelve children in a fixed
 * order and returns them as fields, so each key can be reached by name. getRoot and numbers return
 * the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class PayNumbersKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ten keys are separate fields rather than an array, so code that handles them alike must
   * name each one.
   */
  @NonNull
  public final TextView code0;

  @NonNull
  public final TextView code1;

  @NonNull
  public final TextView code2;

  @NonNull
  public final TextView code3;

  @NonNull
  public final TextView code4;

  @NonNull
  public final TextView code5;

  @NonNull
  public final TextView code6;

  @NonNull
  public final TextView code7;

  @NonNull
  public final TextView code8;

  @NonNull
  public final TextView code9;

  @NonNull
  public final ImageView del;

  /**
   * dot is a TextView while del is an ImageView, so only dot can carry text.
   */
  @NonNull
  public final TextView dot;

  @NonNull
  public final LinearLayout numbers;

  private PayNumbersKeyboardBinding(@NonNull LinearLayout rootView, @NonNull TextView code0,
      @NonNull TextView code1, @NonNull TextView code2, @NonNull TextView code3,
      @NonNull TextView code4, @NonNull TextView code5, @NonNull TextView code6,
      @NonNull TextView code7, @NonNull TextView code8, @NonNull TextView code9,
      @NonNull ImageView del, @NonNull TextView dot, @NonNull LinearLayout numbers) {
    this.rootView = rootView;
    this.code0 = code0;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.code6 = code6;
    this.code7 = code7;
    this.code8 = code8;
    this.code9 = code9;
    this.del = del;
    this.dot = dot;
    this.numbers = numbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayNumbersKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayNumbersKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the flag decides the separate addView.
    // Because of that, a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_numbers_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayNumbersKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups run code0 through code9, then del, then dot, and the first null ends the block. For
    // example, if code3 is absent, code0 to code2 resolve and id stays R.id.code3. The message
    // then names code3, whatever else is missing.
    missingId: {
      id = R.id.code0;
      TextView code0 = rootView.findViewById(id);
      if (code0 == null) {
        break missingId;
      }

      id = R.id.code1;
      TextView code1 = rootView.findViewById(id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      TextView code2 = rootView.findViewById(id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      TextView code3 = rootView.findViewById(id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      TextView code4 = rootView.findViewById(id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code5;
      TextView code5 = rootView.findViewById(id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code6;
      TextView code6 = rootView.findViewById(id);
      if (code6 == null) {
        break missingId;
      }

      id = R.id.code7;
      TextView code7 = rootView.findViewById(id);
      if (code7 == null) {
        break missingId;
      }

      id = R.id.code8;
      TextView code8 = rootView.findViewById(id);
      if (code8 == null) {
        break missingId;
      }

      id = R.id.code9;
      TextView code9 = rootView.findViewById(id);
      if (code9 == null) {
        break missingId;
      }

      id = R.id.del;
      ImageView del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      // This cast comes after every lookup. A root of the wrong type therefore throws
      // ClassCastException only once all twelve children were found.
      LinearLayout numbers = (LinearLayout) rootView;

      // The ten code arguments share one type, so passing them out of order would still compile.
      // This argument order is what maps each key view to its field.
      return new PayNumbersKeyboardBinding((LinearLayout) rootView, code0, code1, code2, code3,
          code4, code5, code6, code7, code8, code9, del, dot, numbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
