package it.bper.smartbperzone.shared;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is a custom onScroll listener that fires hide and show methods
 * based on the scrolling direction and the scrolled distance.
 */

public abstract class CustomRecyclerScrollListener extends RecyclerView.OnScrollListener {

    private static final int MINIMUM = 25;

    private int scrollValue = 0;
    private boolean areOptionsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The check runs before this event's dy is added. With steps of 10 the total goes 10, 20,
        // 30, and hide() fires on the fourth event.
        if (areOptionsVisible && scrollValue > MINIMUM) {
            hide();
            scrollValue = 0;
            areOptionsVisible = false;
        } else if (!areOptionsVisible && scrollValue < -MINIMUM) {
            show();
            scrollValue = 0;
            areOptionsVisible = true;
        }
        // Only scrolling toward the other state is summed; scrolling back leaves the total as it
        // was.
        if ((areOptionsVisible && dy > 0) || (!areOptionsVisible && dy < 0)) {
            scrollValue += dy;
        }
    }

    public abstract void show();

    public abstract void hide();

}
