package it.bper.smartbperzone.shared;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is a custom ItemDecoration that draw a divider between
 * the views of the RecyclerView when they are in vertical orientation.
 * No divider is drawn after the last visible child.
 */

public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public CustomDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list width inside its horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // The loop ends at index childCount - 2, so zero or one visible child draws nothing.
        for (int i = 0; i <= childCount - 2; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // No getItemOffsets override reserves room, so the divider is drawn over whatever sits
            // below this child's bottom margin.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
