/*
 * Binds the item_daily_forecast layout, whose CardView root holds the text views tvDate,
 * tvDayWeather and tvNightWeather. inflate passes the new tree to bind, which finds the three
 * views in that order and throws on the first one missing.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

public final class ItemDailyForecastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayWeather;

  @NonNull
  public final TextView tvNightWeather;

  @NonNull
  public static ItemDailyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach off and then adds the root to parent only if asked, so parent may be null
   * only while attachToParent is false.
   */
  @NonNull
  public static ItemDailyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Each field is assigned once here from views bind has already found, so none of them is null
   * afterwards.
   */
  private ItemDailyForecastBinding(@NonNull CardView rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDayWeather, @NonNull TextView tvNightWeather) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDayWeather = tvDayWeather;
    this.tvNightWeather = tvNightWeather;
  }

  @NonNull
  public static ItemDailyForecastBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // For example, a layout lacking only tvNightWeather passes the first two checks and breaks
      // with id set to R.id.tvNightWeather, so the exception names that entry.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayWeather;
      TextView tvDayWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWeather == null) {
        break missingId;
      }

      id = R.id.tvNightWeather;
      TextView tvNightWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvNightWeather == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws ClassCastException.
      return new ItemDailyForecastBinding((CardView) rootView, tvDate, tvDayWeather,
          tvNightWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
