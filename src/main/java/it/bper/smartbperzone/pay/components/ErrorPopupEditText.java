/*
 * EditText that, when a tap is released over its right-hand compound drawable, shows the field's
 * current error text in a long Toast with a rounded white background, even if the field has no
 * focus. Such a tap skips the default touch handling, while every other touch goes to the normal
 * EditText behaviour.
 */
package it.bper.smartbperzone.pay.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import it.bper.smartbperzone.R;

public class ErrorPopupEditText extends AppCompatEditText {

    public ErrorPopupEditText(Context context) {
        super(context);
    }

    public ErrorPopupEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorPopupEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //In order to show an Error Toast in a non-focused EditText on icon click

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:

                if (this.getCompoundDrawables().length >= 2) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. Without one
                    // there is no icon to hit, and the touch is handled normally.
                    if (this.getCompoundDrawables()[2] != null) {
                        // The hit area is the right strip as wide as the drawable: with a width of
                        // 300 and a drawable 48 wide, x of 252 or more counts.
                        if (event.getX() >= (this.getWidth() - this.getCompoundDrawables()[2].getBounds().width())) {
                            Toast toast = Toast.makeText(getContext(), getError(), Toast.LENGTH_LONG);
                            View toastView = toast.getView(); //This'll return the default View of the Toast.

                            //Replaces the default background of the Toast
                            if (toastView != null) {
                                toastView.setBackground(this.getResources().getDrawable(R.drawable.pay_shape_rounded_white));
                            }

                            toast.show(); //Show the toast
                            // Returns before super.onTouchEvent, so a tap on the icon does not run
                            // the field's usual touch handling.
                            return false;
                        }
                    }
                }
        }
        return super.onTouchEvent(event);
    }
}
