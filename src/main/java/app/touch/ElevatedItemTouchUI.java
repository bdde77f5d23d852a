/*
 * Lifts an actively dragged or swiped RecyclerView item above all its siblings and restores its
 * elevation afterwards. On the first active draw, onDraw stores the view's current elevation in a
 * view tag and sets the elevation to one above the highest sibling. clearView reads that tag back,
 * sets the tag to null and then clears the translation through the base class. Because onDraw
 * checks for a null tag first, the elevation does not climb again on every frame.
 */
package app.touch;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ElevatedItemTouchUI extends BaseItemTouchUI {

    public final float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        // Starting at 0 means a list with no other children, or only non-positive elevations,
        // gives 0. Siblings at 2 and 4 give 4, so the dragged view goes to 5.
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void clearView(View view) {
        int item_touch_helper_previous_elevation = ViewIds.item_touch_helper_previous_elevation;
        final Object tag = view.getTag(item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, (Float) tag);
        }
        view.setTag(item_touch_helper_previous_elevation, null);
        super.clearView(view);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            // 升高View，并记住原来的高度
            int item_touch_helper_previous_elevation = ViewIds.item_touch_helper_previous_elevation;
            if(view.getTag(item_touch_helper_previous_elevation) == null){
                final Float currentElevation = ViewCompat.getElevation(view);
                float newElevation = findMaxElevation(recyclerView, view) + 1f;
                ViewCompat.setElevation(view, newElevation);
                view.setTag(item_touch_helper_previous_elevation, currentElevation);
            }
        }
        super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
    }
}
