/*
 * Declares the typed view fields of the activity_test layout for the data binding library, leaving
 * the binding behaviour to a concrete subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the activity_test layout id. Both bind overloads end in the
 * library's static bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so they behave according to whatever default component is
 * set process-wide.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.welvovik.R;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

/**
 * Abstract because it holds only view references; dirty tracking, variables and executeBindings
 * are supplied by the subclass the library creates.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView drawerIv;

  @NonNull
  public final ShapeView inputBgView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView scrollBottomIv;

  @NonNull
  public final ShapeTextView sendTv;

  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields; the
   * activity_test subclass passes 0.
   */
  public ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView drawerIv, ShapeView inputBgView, EditText inputEt,
      ConstraintLayout mainLayout, RecyclerView recyclerView, AppCompatImageView scrollBottomIv,
      ShapeTextView sendTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerIv = drawerIv;
    this.inputBgView = inputBgView;
    this.inputEt = inputEt;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.scrollBottomIv = scrollBottomIv;
    this.sendTv = sendTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, so both routes share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes in this package, attachToRoot is handed straight to the
    // library rather than handled by a manual addView.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test,
      root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified three-argument bind resolves to ViewDataBinding's static bind, not to the
    // overloads here, because their arity differs. The cast is needed because that method returns
    // the base type.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
