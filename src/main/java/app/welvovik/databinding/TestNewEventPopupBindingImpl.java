/*
 * Supplies the concrete binding for the popup layout; it binds no variables and evaluates no
 * expressions, so its update pass only clears state. The constructor maps the view tree into a
 * seventeen-slot array, passes slots 1 to 16 to the parent constructor as the named views and
 * keeps slot 0 as the root. It then tags the root and schedules a first rebind. The dirty flags
 * are a single bit, guarded by synchronizing on this binding.
 */
package app.welvovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.welvovik.R;

public class TestNewEventPopupBindingImpl extends TestNewEventPopupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is left for the
        // root, so the highest slot, 16, sets the array size of 17 used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_dismiss, 2);
        sViewsWithIds.put(R.id.event_title, 3);
        sViewsWithIds.put(R.id.tv_event_title, 4);
        sViewsWithIds.put(R.id.et_title, 5);
        sViewsWithIds.put(R.id.reminder_time, 6);
        sViewsWithIds.put(R.id.tv_reminder_time, 7);
        sViewsWithIds.put(R.id.tv_expiration_reminder, 8);
        sViewsWithIds.put(R.id.tv_select_time, 9);
        sViewsWithIds.put(R.id.content_details, 10);
        sViewsWithIds.put(R.id.tv_content_details, 11);
        sViewsWithIds.put(R.id.et_content_details, 12);
        sViewsWithIds.put(R.id.layout_edit, 13);
        sViewsWithIds.put(R.id.tv_cancel, 14);
        sViewsWithIds.put(R.id.tv_save, 15);
        sViewsWithIds.put(R.id.tv_back, 16);
    }
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;

    public TestNewEventPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each mapped view at its slot before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TestNewEventPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Slots are passed in the parent's field order: for example,
        // slot 10 (content_details) becomes contentDetails and slot 1 (tv_title) becomes tvTitle.
        super(bindingComponent, root, 0
            , (app.welvovik.widget.CustomTextView) bindings[10]
            , (app.welvovik.widget.CustomEditText) bindings[12]
            , (app.welvovik.widget.CustomEditText) bindings[5]
            , (app.welvovik.widget.CustomTextView) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (app.welvovik.widget.CustomTextView) bindings[6]
            , (app.welvovik.widget.CustomTextView) bindings[16]
            , (app.welvovik.widget.CustomTextView) bindings[14]
            , (app.welvovik.widget.CustomTextView) bindings[11]
            , (app.welvovik.widget.CustomTextView) bindings[4]
            , (app.welvovik.widget.CustomTextView) bindings[8]
            , (app.welvovik.widget.CustomTextView) bindings[7]
            , (app.welvovik.widget.CustomTextView) bindings[15]
            , (app.welvovik.widget.CustomTextView) bindings[9]
            , (app.welvovik.widget.CustomTextView) bindings[1]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        // Clearing the root view's tag and then calling setRootTag stores this binding on root, so
        // a later lookup of the binding for that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the root; requestRebind then schedules executeBindings rather
                // than running it at once.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call then narrows it to the root
     * bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): root
    */
}
