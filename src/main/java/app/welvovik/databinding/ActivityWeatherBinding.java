/*
 * Binds the weather screen's layout, whose root is a SwipeRefreshLayout, to typed fields. inflate
 * inflates the resource and hands the root to bind. bind finds the forecast list and the city text
 * by id and uses the root itself as the refresh layout, so two fields refer to one object.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvDailyForecast;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCity;

  private ActivityWeatherBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvDailyForecast, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.rvDailyForecast = rvDailyForecast;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand so that bind receives the layout
    // root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    missingId: {
      id = R.id.rvDailyForecast;
      RecyclerView rvDailyForecast = ViewBindings.findChildViewById(rootView, id);
      if (rvDailyForecast == null) {
        break missingId;
      }

      // No lookup is made because the refresh layout is the root itself; the unchecked cast throws
      // ClassCastException if the root is any other type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // rootView and swipeRefreshLayout are passed the same object, so getRoot() and the
      // swipeRefreshLayout field return the same instance.
      return new ActivityWeatherBinding((SwipeRefreshLayout) rootView, rvDailyForecast,
          swipeRefreshLayout, tvCity);
    }
    // id still holds rvDailyForecast or tvCity, whichever lookup failed, because the root cast
    // never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
