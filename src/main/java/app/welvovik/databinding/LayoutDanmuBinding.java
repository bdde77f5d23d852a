/*
 * Binds the layout_danmu layout, whose root is itself a single TextView. The root and tvContent
 * are the same view, so text set through either one changes the one view on screen.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.welvovik.R;

public final class LayoutDanmuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private LayoutDanmuBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent lends LayoutParams only. Attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmuBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so a null root is caught by this check rather than by a
    // missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the content view, so no id search is made. A root that is not a TextView
    // fails here with ClassCastException.
    TextView tvContent = (TextView) rootView;

    return new LayoutDanmuBinding((TextView) rootView, tvContent);
  }
}
