/*
 * Wraps the layout_rehabilitation_sidebar layout, whose root is a LinearLayout, and exposes its
 * voice checkbox, empty state, edit and title bars, new-conversation button, session list and text
 * labels as final typed fields. inflate builds the view tree and hands its root to bind. bind
 * finds each of the 14 required views by id and then calls the private constructor. If any id is
 * missing it throws, so a returned binding never holds a null view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeCheckBox;

/**
 * Used the same way as the bottom view binding: create it through inflate or bind, then read its
 * fields and attach getRoot.
 */
public final class LayoutRehabilitationSidebarBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this binding accepts only a hierarchy whose root
   * is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeCheckBox cbVoice;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ShapeLinearLayout linNewConversation;

  /**
   * Declared as a plain View, so any view class placed under the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView sidebarSessionRecyclerView;

  @NonNull
  public final CustomTextView tvClearAll;

  @NonNull
  public final CustomTextView tvConversationHistory;

  @NonNull
  public final CustomTextView tvDeleteSize;

  @NonNull
  public final CustomTextView tvEdit;

  @NonNull
  public final CustomTextView tvUnit;

  /**
   * Reached only from bind, once every lookup has found a view.
   */
  private LayoutRehabilitationSidebarBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeCheckBox cbVoice, @NonNull ImageView ivEmpty,
      @NonNull FrameLayout layoutBottom, @NonNull ConstraintLayout layoutEdit,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutTitle,
      @NonNull ShapeLinearLayout linNewConversation, @NonNull View line,
      @NonNull RecyclerView sidebarSessionRecyclerView, @NonNull CustomTextView tvClearAll,
      @NonNull CustomTextView tvConversationHistory, @NonNull CustomTextView tvDeleteSize,
      @NonNull CustomTextView tvEdit, @NonNull CustomTextView tvUnit) {
    this.rootView = rootView;
    this.cbVoice = cbVoice;
    this.ivEmpty = ivEmpty;
    this.layoutBottom = layoutBottom;
    this.layoutEdit = layoutEdit;
    this.layoutEmpty = layoutEmpty;
    this.layoutTitle = layoutTitle;
    this.linNewConversation = linNewConversation;
    this.line = line;
    this.sidebarSessionRecyclerView = sidebarSessionRecyclerView;
    this.tvClearAll = tvClearAll;
    this.tvConversationHistory = tvConversationHistory;
    this.tvDeleteSize = tvDeleteSize;
    this.tvEdit = tvEdit;
    this.tvUnit = tvUnit;
  }

  /**
   * Returns the LinearLayout given to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static LayoutRehabilitationSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static LayoutRehabilitationSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attachment happens separately
    // below.
    View root = inflater.inflate(R.layout.layout_rehabilitation_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any of the 14 ids is absent, even when the inflate itself succeeded.
    return bind(root);
  }

  /**
   * Checks ids in the order below and reports only the first one missing. For example, with
   * cb_voice through layout_bottom present but no layout_edit, it throws "Missing required view
   * with ID: app.welvovik:id/layout_edit".
   */
  @NonNull
  public static LayoutRehabilitationSidebarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break exits with the id that could not be found.
    missingId: {
      id = R.id.cb_voice;
      ShapeCheckBox cbVoice = ViewBindings.findChildViewById(rootView, id);
      if (cbVoice == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.lin_new_conversation;
      ShapeLinearLayout linNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (linNewConversation == null) {
        break missingId;
      }

      // The id line maps to a field of the same name because it has no underscore to convert.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sidebarSessionRecyclerView;
      RecyclerView sidebarSessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sidebarSessionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      CustomTextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_conversation_history;
      CustomTextView tvConversationHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationHistory == null) {
        break missingId;
      }

      id = R.id.tv_delete_size;
      CustomTextView tvDeleteSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSize == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      CustomTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Last of the 14 checks; after it the constructor runs with all found views.
      id = R.id.tv_unit;
      CustomTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which matches the lookup order above.
      return new LayoutRehabilitationSidebarBinding((LinearLayout) rootView, cbVoice, ivEmpty,
          layoutBottom, layoutEdit, layoutEmpty, layoutTitle, linNewConversation, line,
          sidebarSessionRecyclerView, tvClearAll, tvConversationHistory, tvDeleteSize, tvEdit,
          tvUnit);
    }
    // Runs only after a break, with id still holding the missing view's id, which is turned into
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
