/*
 * Binds the firmware-upgrade screen's layout to typed references, one per required child view.
 * Callers use either inflate overload, which builds the view tree from the layout resource and
 * hands its root to bind, or call bind directly on a tree that is already inflated. bind resolves
 * every child by id and throws a NullPointerException naming the first one that is absent.
 * Otherwise it passes all the views to the private constructor, so each public field is set once
 * and is never null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeLog;

  @NonNull
  public final CustomTextView findNewVersion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CustomTextView tvChangeLog;

  @NonNull
  public final CustomTextView tvChangeLogContent;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUpgradeNotice;

  @NonNull
  public final CustomTextView tvUpgradeNoticeContent;

  @NonNull
  public final CustomTextView tvVersion;

  @NonNull
  public final ImageView upgradeNotice;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the parameter
   * order must match the constructor call at the end of bind.
   */
  private ActivityFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeLog, @NonNull CustomTextView findNewVersion,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull CustomTextView tvChangeLog,
      @NonNull CustomTextView tvChangeLogContent, @NonNull CustomTextView tvConfirm,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUpgradeNotice,
      @NonNull CustomTextView tvUpgradeNoticeContent, @NonNull CustomTextView tvVersion,
      @NonNull ImageView upgradeNotice) {
    this.rootView = rootView;
    this.changeLog = changeLog;
    this.findNewVersion = findNewVersion;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvChangeLog = tvChangeLog;
    this.tvChangeLogContent = tvChangeLogContent;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvUpgradeNotice = tvUpgradeNotice;
    this.tvUpgradeNoticeContent = tvUpgradeNoticeContent;
    this.tvVersion = tvVersion;
    this.upgradeNotice = upgradeNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflating with attach set would
    // return the parent rather than the layout root; the parent here only supplies layout params,
    // and the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id for the error.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path,
    // with id still holding the id it just tried. For example, if change_log is found but
    // find_new_version is not, the exception names find_new_version and the later ids are never
    // looked up.
    missingId: {
      id = R.id.change_log;
      ImageView changeLog = ViewBindings.findChildViewById(rootView, id);
      if (changeLog == null) {
        break missingId;
      }

      id = R.id.find_new_version;
      CustomTextView findNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (findNewVersion == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_change_log;
      CustomTextView tvChangeLog = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLog == null) {
        break missingId;
      }

      id = R.id.tv_change_log_content;
      CustomTextView tvChangeLogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLogContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_notice;
      CustomTextView tvUpgradeNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNotice == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_notice_content;
      CustomTextView tvUpgradeNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      CustomTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.upgrade_notice;
      ImageView upgradeNotice = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNotice == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded; the cast requires the root view
      // itself to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityFirmwareUpgradeBinding((ConstraintLayout) rootView, changeLog,
          findNewVersion, ivBack, ivLogo, tvChangeLog, tvChangeLogContent, tvConfirm, tvTitle,
          tvUpgradeNotice, tvUpgradeNoticeContent, tvVersion, upgradeNotice);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
