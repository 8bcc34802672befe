/*
 * A section header view that inflates a layout holding a title TextView. When built from XML, it
 * fills the title from the TrendSectionTitle styleable attributes.
 */
package it.bper.smartbperzone.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import it.bper.smartbperzone.R;

public class TrendSectionTitle extends FrameLayout {

    /**
     * Built from code there are no attributes, so the title keeps whatever the inflated layout
     * gives it.
     */
    public TrendSectionTitle(Context context) {
        super(context);
        init(context);
    }

    public TrendSectionTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public TrendSectionTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    /**
     * Inflating with this view as root attaches the layout to the FrameLayout, so the lookup finds
     * the title inside it.
     */
    private TextView init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.section_title, this);
        return view.findViewById(R.id.title_text);
    }

    private void init(AttributeSet attrs, Context context) {
        TextView title = init(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TrendSectionTitle);
        // index 1: title text, index 0: all-caps flag
        String titleText = a.getString(1);
        boolean allCaps = a.getBoolean(0, false);
        // A missing or empty title is hidden with INVISIBLE, which keeps its space in the layout.
        // The caps flag is applied only when there is text.
        if (titleText != null && !titleText.isEmpty()) {
            title.setText(titleText);
            title.setAllCaps(allCaps);
        } else {
            title.setVisibility(INVISIBLE);
        }
        // The TypedArray has to be recycled once its values are read.
        a.recycle();
    }
}
