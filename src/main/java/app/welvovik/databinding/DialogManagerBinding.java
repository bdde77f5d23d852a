/*
 * Binds the dialog_manager layout, a RelativeLayout root holding two RelativeLayout containers and
 * two TextViews. Both inflate overloads end in bind, which resolves every child by id before it
 * builds the binding. As a result each public field is non-null once an instance exists, and any
 * absent child raises a NullPointerException that names it.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

public final class DialogManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dmRlBg;

  @NonNull
  public final RelativeLayout dmRlBg2;

  @NonNull
  public final TextView dmTvTxt;

  @NonNull
  public final TextView dmTvTxt2;

  @NonNull
  public static DialogManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view, it would return the parent instead of the inflated root.
    // Attaching separately with addView keeps root pointing at the layout's own top view for bind,
    // and with attachToParent true the parent cannot be null.
    View root = inflater.inflate(R.layout.dialog_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogManagerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dmRlBg,
      @NonNull RelativeLayout dmRlBg2, @NonNull TextView dmTvTxt, @NonNull TextView dmTvTxt2) {
    this.rootView = rootView;
    this.dmRlBg = dmRlBg;
    this.dmRlBg2 = dmRlBg2;
    this.dmTvTxt = dmTvTxt;
    this.dmTvTxt2 = dmTvTxt2;
  }

  @NonNull
  public static DialogManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The children are checked in the order dm_rl_bg, dm_rl_bg2, dm_tv_txt, dm_tv_txt2. The first
    // null breaks out with id still set to that child.
    missingId: {
      id = R.id.dm_rl_bg;
      RelativeLayout dmRlBg = ViewBindings.findChildViewById(rootView, id);
      if (dmRlBg == null) {
        break missingId;
      }

      id = R.id.dm_rl_bg2;
      RelativeLayout dmRlBg2 = ViewBindings.findChildViewById(rootView, id);
      if (dmRlBg2 == null) {
        break missingId;
      }

      id = R.id.dm_tv_txt;
      TextView dmTvTxt = ViewBindings.findChildViewById(rootView, id);
      if (dmTvTxt == null) {
        break missingId;
      }

      id = R.id.dm_tv_txt2;
      TextView dmTvTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (dmTvTxt2 == null) {
        break missingId;
      }

      return new DialogManagerBinding((RelativeLayout) rootView, dmRlBg, dmRlBg2, dmTvTxt,
          dmTvTxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
