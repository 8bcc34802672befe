/*
 * MediaController variant that keeps its own showing flag and, on each show or hide, also makes
 * its parent ViewGroup visible or gone, so the container appears and disappears with the
 * controller.
 */
package it.bper.smartbperzone.view_item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

public class CustomMediaController extends MediaController {

    private boolean _isShowing = false;

    public CustomMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public CustomMediaController(Context context) {
        super(context);
    }

    @Override
    public boolean isShowing() {
        return _isShowing;
    }

    @Override
    public void show() {
        super.show();
        _isShowing = true;
        // getParent is cast without a check, so the controller must be attached to a ViewGroup
        // before show or hide is called.
        ViewGroup p = ((ViewGroup)getParent());
        p.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        super.hide();
        _isShowing = false;
        ViewGroup p = ((ViewGroup)getParent());
        p.setVisibility(View.GONE);
    }
}
