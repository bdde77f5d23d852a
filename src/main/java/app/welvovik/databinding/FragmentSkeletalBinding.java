/*
 * Binds the fragment_skeletal layout, whose FrameLayout root carries two parallel view sets. One
 * set is catLayoutInternal, ivSkeletal and six CustomTextView labels; the other is
 * dogLayoutInternal, ivSkeletalDog and six labels named with a Dog suffix. bind looks up all
 * sixteen children in declaration order, pairing each plain view with its Dog counterpart, and
 * returns a binding only if none is missing. Both inflate overloads create the tree and finish in
 * bind, so a layout lacking any one of the sixteen ids cannot produce a binding.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class FragmentSkeletalBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot returns that type and bind casts to it; a root of
   * any other class fails that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both container layouts are required together; binding fails if either is absent, even though
   * each set of views is stored separately.
   */
  @NonNull
  public final ConstraintLayout catLayoutInternal;

  @NonNull
  public final ConstraintLayout dogLayoutInternal;

  @NonNull
  public final ImageView ivSkeletal;

  @NonNull
  public final ImageView ivSkeletalDog;

  /**
   * Labels are kept in plain/Dog pairs; five pairs share a base name, while tvSpine pairs by
   * position with tvVertebraeDog.
   */
  @NonNull
  public final CustomTextView tvJoints;

  @NonNull
  public final CustomTextView tvJointsDog;

  @NonNull
  public final CustomTextView tvLimbBones;

  @NonNull
  public final CustomTextView tvLimbBonesDog;

  @NonNull
  public final CustomTextView tvPelvis;

  @NonNull
  public final CustomTextView tvPelvisDog;

  @NonNull
  public final CustomTextView tvRibs;

  @NonNull
  public final CustomTextView tvRibsDog;

  @NonNull
  public final CustomTextView tvSkull;

  @NonNull
  public final CustomTextView tvSkullDog;

  @NonNull
  public final CustomTextView tvSpine;

  /**
   * There is no tvSpineDog; this is the sixth Dog label and the last view bind looks up.
   */
  @NonNull
  public final CustomTextView tvVertebraeDog;

  /**
   * Private, so instances only come from bind, which has already verified that all sixteen views
   * are non-null before calling it.
   */
  private FragmentSkeletalBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout catLayoutInternal, @NonNull ConstraintLayout dogLayoutInternal,
      @NonNull ImageView ivSkeletal, @NonNull ImageView ivSkeletalDog,
      @NonNull CustomTextView tvJoints, @NonNull CustomTextView tvJointsDog,
      @NonNull CustomTextView tvLimbBones, @NonNull CustomTextView tvLimbBonesDog,
      @NonNull CustomTextView tvPelvis, @NonNull CustomTextView tvPelvisDog,
      @NonNull CustomTextView tvRibs, @NonNull CustomTextView tvRibsDog,
      @NonNull CustomTextView tvSkull, @NonNull CustomTextView tvSkullDog,
      @NonNull CustomTextView tvSpine, @NonNull CustomTextView tvVertebraeDog) {
    this.rootView = rootView;
    this.catLayoutInternal = catLayoutInternal;
    this.dogLayoutInternal = dogLayoutInternal;
    this.ivSkeletal = ivSkeletal;
    this.ivSkeletalDog = ivSkeletalDog;
    this.tvJoints = tvJoints;
    this.tvJointsDog = tvJointsDog;
    this.tvLimbBones = tvLimbBones;
    this.tvLimbBonesDog = tvLimbBonesDog;
    this.tvPelvis = tvPelvis;
    this.tvPelvisDog = tvPelvisDog;
    this.tvRibs = tvRibs;
    this.tvRibsDog = tvRibsDog;
    this.tvSkull = tvSkull;
    this.tvSkullDog = tvSkullDog;
    this.tvSpine = tvSpine;
    this.tvVertebraeDog = tvVertebraeDog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkeletalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the returned root detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkeletalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the FrameLayout root, while
    // attaching waits for addView below; attachToParent true with a null parent makes that call
    // throw.
    View root = inflater.inflate(R.layout.fragment_skeletal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkeletalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Sixteen checks follow, each assigning id before its lookup, so a break leaves id on the view
    // that was not found.
    missingId: {
      id = R.id.catLayoutInternal;
      ConstraintLayout catLayoutInternal = ViewBindings.findChildViewById(rootView, id);
      if (catLayoutInternal == null) {
        break missingId;
      }

      id = R.id.dogLayoutInternal;
      ConstraintLayout dogLayoutInternal = ViewBindings.findChildViewById(rootView, id);
      if (dogLayoutInternal == null) {
        break missingId;
      }

      id = R.id.iv_skeletal;
      ImageView ivSkeletal = ViewBindings.findChildViewById(rootView, id);
      if (ivSkeletal == null) {
        break missingId;
      }

      id = R.id.iv_skeletal_dog;
      ImageView ivSkeletalDog = ViewBindings.findChildViewById(rootView, id);
      if (ivSkeletalDog == null) {
        break missingId;
      }

      // The labels are found the same way as the layouts and images; a view with a matching id
      // that is not a CustomTextView throws ClassCastException at this assignment rather than
      // breaking out.
      id = R.id.tv_joints;
      CustomTextView tvJoints = ViewBindings.findChildViewById(rootView, id);
      if (tvJoints == null) {
        break missingId;
      }

      id = R.id.tv_joints_dog;
      CustomTextView tvJointsDog = ViewBindings.findChildViewById(rootView, id);
      if (tvJointsDog == null) {
        break missingId;
      }

      id = R.id.tv_limbBones;
      CustomTextView tvLimbBones = ViewBindings.findChildViewById(rootView, id);
      if (tvLimbBones == null) {
        break missingId;
      }

      id = R.id.tv_limbBones_dog;
      CustomTextView tvLimbBonesDog = ViewBindings.findChildViewById(rootView, id);
      if (tvLimbBonesDog == null) {
        break missingId;
      }

      id = R.id.tv_pelvis;
      CustomTextView tvPelvis = ViewBindings.findChildViewById(rootView, id);
      if (tvPelvis == null) {
        break missingId;
      }

      id = R.id.tv_pelvis_dog;
      CustomTextView tvPelvisDog = ViewBindings.findChildViewById(rootView, id);
      if (tvPelvisDog == null) {
        break missingId;
      }

      id = R.id.tv_ribs;
      CustomTextView tvRibs = ViewBindings.findChildViewById(rootView, id);
      if (tvRibs == null) {
        break missingId;
      }

      id = R.id.tv_ribs_dog;
      CustomTextView tvRibsDog = ViewBindings.findChildViewById(rootView, id);
      if (tvRibsDog == null) {
        break missingId;
      }

      id = R.id.tv_skull;
      CustomTextView tvSkull = ViewBindings.findChildViewById(rootView, id);
      if (tvSkull == null) {
        break missingId;
      }

      id = R.id.tv_skull_dog;
      CustomTextView tvSkullDog = ViewBindings.findChildViewById(rootView, id);
      if (tvSkullDog == null) {
        break missingId;
      }

      id = R.id.tv_spine;
      CustomTextView tvSpine = ViewBindings.findChildViewById(rootView, id);
      if (tvSpine == null) {
        break missingId;
      }

      // Last check: reaching the return below means every one of the sixteen lookups produced a
      // view.
      id = R.id.tv_vertebrae_dog;
      CustomTextView tvVertebraeDog = ViewBindings.findChildViewById(rootView, id);
      if (tvVertebraeDog == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; since several share a type, swapping two
      // of the same class would compile yet bind the wrong views.
      return new FragmentSkeletalBinding((FrameLayout) rootView, catLayoutInternal,
          dogLayoutInternal, ivSkeletal, ivSkeletalDog, tvJoints, tvJointsDog, tvLimbBones,
          tvLimbBonesDog, tvPelvis, tvPelvisDog, tvRibs, tvRibsDog, tvSkull, tvSkullDog, tvSpine,
          tvVertebraeDog);
    }
    // Example: with tv_ribs absent, the block is left at its check and the message reports that
    // view as package:id/tv_ribs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
