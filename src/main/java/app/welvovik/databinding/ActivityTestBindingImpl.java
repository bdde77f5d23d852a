/*
 * Concrete data binding for activity_test that wires views only and has no variables or
 * expressions to evaluate. A static table gives seven view ids their slots in the array that
 * mapBindings fills from the view tree, with slot 0 holding the root. The private constructor
 * reads those slots and passes them to the parent in the order the parent declares. A single dirty
 * bit is set on construction and by invalidateAll, and cleared by executeBindings.
 */
package app.welvovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.welvovik.R;

public class ActivityTestBindingImpl extends ActivityTestBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the indices the private constructor reads: for example,
        // send_tv goes to slot 4, which becomes sendTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.drawer_iv, 2);
        sViewsWithIds.put(R.id.input_bg_view, 3);
        sViewsWithIds.put(R.id.send_tv, 4);
        sViewsWithIds.put(R.id.input_et, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.scroll_bottom_iv, 7);
    }

    public ActivityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: slot 0 for the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the slots are reordered below to follow the parent's parameter
        // list, not their numbering.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // mainLayout is slot 0, the root layout; its tag is cleared before setRootTag records this
        // binding on root.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the single bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no variables whose changes need to be told
                // apart.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for every variableId without storing anything, as there are no fields to
        // hold a value.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can require a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no expressions exist to apply; after
            // this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
