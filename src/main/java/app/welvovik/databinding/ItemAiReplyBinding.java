/*
 * Abstract data-binding holder for the item_ai_reply layout, exposing three CustomTextView fields
 * for the question, reasoning and reply text. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_ai_reply. When the caller gives no
 * component, DataBindingUtil's default one is supplied, and the library returns the concrete
 * generated subclass.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public abstract class ItemAiReplyBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView questionContentTv;

  @NonNull
  public final CustomTextView reasoningContentTv;

  @NonNull
  public final CustomTextView replyContentTv;

  public ItemAiReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView questionContentTv, CustomTextView reasoningContentTv,
      CustomTextView replyContentTv) {
    // _localFieldCount goes to the base class as the number of observable local fields this
    // binding tracks. The view fields are stored exactly as passed, already located by the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.questionContentTv = questionContentTv;
    this.reasoningContentTv = reasoningContentTv;
    this.replyContentTv = replyContentTv;
  }

  @NonNull
  public static ItemAiReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAiReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout params and receives it as a child only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemAiReplyBinding>inflateInternal(inflater, R.layout.item_ai_reply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAiReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAiReplyBinding>inflateInternal(inflater, R.layout.item_ai_reply, null, false, component);
  }

  public static ItemAiReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding registered for this layout id over the existing view, and the
    // cast relies on that being a subclass of this type.
    return (ItemAiReplyBinding)bind(component, view, R.layout.item_ai_reply);
  }
}
