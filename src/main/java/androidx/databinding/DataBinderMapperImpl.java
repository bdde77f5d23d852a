package androidx.databinding;

import android.view.View;

import app.welvovik.R;
import app.welvovik.databinding.ActivityTestBindingImpl;
import app.welvovik.databinding.ItemAiReplyBindingImpl;
import app.welvovik.databinding.TestNewEventPopupBindingImpl;

/**
 * The mapper DataBindingUtil creates in its static initialiser: turns a data-binding layout id into
 * its *BindingImpl, as the data-binding compiler would generate it for the app's three data-binding
 * layouts. Any other id is not a data-binding layout and gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_test) {
            return new ActivityTestBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_ai_reply) {
            return new ItemAiReplyBindingImpl(component, view);
        }
        if (layoutId == R.layout.test_new_event_popup) {
            return new TestNewEventPopupBindingImpl(component, view);
        }
        return null;
    }

    /**
     * Only merge layouts bind several root views; none of the three is one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * tag is a root view's "layout/<name>_0" tag.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_test_0":
                return R.layout.activity_test;
            case "layout/item_ai_reply_0":
                return R.layout.item_ai_reply;
            case "layout/test_new_event_popup_0":
                return R.layout.test_new_event_popup;
            default:
                return 0;
        }
    }

    /**
     * The layouts declare no variables, so BR has only _all (0).
     */
    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
