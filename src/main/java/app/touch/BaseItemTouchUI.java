/*
 * Moves a RecyclerView item by the drag or swipe offset, setting its translation on each draw, and
 * resets the translation to zero when the interaction ends. The selection and draw-over steps do
 * nothing.
 */
package app.touch;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemTouchUI implements ItemTouchUIUtil {
    @Override
    public void clearView(View view) {
        // Both axes are reset because onDraw may have moved the view along either one.
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setTranslationY(view, 0F);
    }

    @Override
    public void onSelected(View view) {

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {

    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewCompat.setTranslationX(view, dX);
        ViewCompat.setTranslationY(view, dY);
    }
}
