/*
 * Binds the report-banner item layout, whose only looked-up child is the content text view.
 * inflate builds R.layout.item_personality_test_report_banner and calls bind. bind returns a
 * binding holding the ConstraintLayout root and tvContent, or throws a NullPointerException naming
 * tv_content if it is absent.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

/**
 * ui类
 */
public final class ItemPersonalityTestReportBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvContent;

  private ItemPersonalityTestReportBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalityTestReportBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalityTestReportBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the banner's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_personality_test_report_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalityTestReportBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemPersonalityTestReportBannerBinding((ConstraintLayout) rootView, tvContent);
    }
    // With a single lookup, id here can only be R.id.tv_content, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
