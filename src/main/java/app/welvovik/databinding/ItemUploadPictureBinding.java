/*
 * Binds the item_upload_picture layout, a LinearLayout root holding two ShapeLinearLayouts, two
 * CustomTextViews and a plain View, to final fields. inflate turns the layout resource into a tree
 * and always ends in bind. bind is also the entry point for a view that was inflated elsewhere. It
 * checks the five ids in turn and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemUploadPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout linNoPhotos;

  @NonNull
  public final ShapeLinearLayout linUploadPhotos;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView uploadCorrespondingPicturesAsRequired;

  @NonNull
  public final View view;

  @NonNull
  public static ItemUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. With attachToParent true, a null parent would throw
    // at addView, so that combination needs a real container.
    View root = inflater.inflate(R.layout.item_upload_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemUploadPictureBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout linNoPhotos, @NonNull ShapeLinearLayout linUploadPhotos,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView uploadCorrespondingPicturesAsRequired,
      @NonNull View view) {
    this.rootView = rootView;
    this.linNoPhotos = linNoPhotos;
    this.linUploadPhotos = linUploadPhotos;
    this.tvContent = tvContent;
    this.uploadCorrespondingPicturesAsRequired = uploadCorrespondingPicturesAsRequired;
    this.view = view;
  }

  @NonNull
  public static ItemUploadPictureBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every missing view a single exit. Each failed lookup breaks out
    // with id still set to the view just tried, and only a run that finds all five reaches the
    // return inside.
    missingId: {
      id = R.id.lin_no_photos;
      ShapeLinearLayout linNoPhotos = ViewBindings.findChildViewById(rootView, id);
      if (linNoPhotos == null) {
        break missingId;
      }

      id = R.id.lin_upload_photos;
      ShapeLinearLayout linUploadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (linUploadPhotos == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.upload_corresponding_pictures_as_required;
      CustomTextView uploadCorrespondingPicturesAsRequired = ViewBindings.findChildViewById(rootView, id);
      if (uploadCorrespondingPicturesAsRequired == null) {
        break missingId;
      }

      id = R.id.view;
      // findChildViewById searches only beneath rootView, so if the root itself carried the id
      // view, it would not be found here and would be reported as missing.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemUploadPictureBinding((LinearLayout) rootView, linNoPhotos, linUploadPhotos,
          tvContent, uploadCorrespondingPicturesAsRequired, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
