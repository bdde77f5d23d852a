/*
 * Binds the views of the fragment_home layout, whose root is a ConstraintLayout, to typed public
 * fields. Creating the binding follows one path: inflate builds the layout from
 * R.layout.fragment_home and, when asked, attaches it to the parent, then bind locates every
 * required child by ID in a fixed order. Only once all of them are found is the root cast and the
 * private constructor called. If any required view is absent, bind reports the first missing ID
 * through a NullPointerException instead of returning a partly filled binding.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeView;

/**
 * All references are final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class FragmentHomeBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; it is the view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clHealthAssessment;

  @NonNull
  public final ShapeConstraintLayout clMyPet;

  @NonNull
  public final ShapeConstraintLayout clOperate;

  @NonNull
  public final AppCompatImageView ivAppName;

  @NonNull
  public final ShapeImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivHomeBgPetFaq;

  @NonNull
  public final AppCompatImageView ivSwitch;

  /**
   * The field keeps the layut spelling of its layout ID, layut_my_pet, so renaming one means
   * renaming the other.
   */
  @NonNull
  public final ConstraintLayout layutMyPet;

  @NonNull
  public final LinearLayout llCatDogConsultation;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final AppCompatTextView tvAccuratelyAssessYourPet;

  @NonNull
  public final AppCompatTextView tvAiDataSource;

  @NonNull
  public final AppCompatTextView tvHealthAssessment;

  @NonNull
  public final AppCompatTextView tvMyPet;

  @NonNull
  public final AppCompatTextView tvPetDetail;

  @NonNull
  public final AppCompatTextView tvPetFaq;

  @NonNull
  public final AppCompatTextView tvPetHealthManagementAssistant;

  @NonNull
  public final AppCompatTextView tvPetName;

  @NonNull
  public final AppCompatTextView tvProfessionalPetKnowledge;

  /**
   * Convenience form for callers without a container: no parent, no attaching.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is wanted, so the call returns the inflated
    // root itself; the parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that already exists, such as a view the fragment inflated itself, as well as
   * on the root from inflate.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path after the block can name the ID that failed.
    int id;
    // A break from any check jumps past the return to the throw; because checks run in sequence, a
    // layout missing both cl_my_pet and tv_pet_name reports only cl_my_pet.
    missingId: {
      id = R.id.cl_health_assessment;
      // findChildViewById returns its result as the declared type, so a view with this ID but of
      // another class fails here with ClassCastException rather than at later use.
      LinearLayout clHealthAssessment = ViewBindings.findChildViewById(rootView, id);
      if (clHealthAssessment == null) {
        break missingId;
      }

      id = R.id.cl_my_pet;
      ShapeConstraintLayout clMyPet = ViewBindings.findChildViewById(rootView, id);
      if (clMyPet == null) {
        break missingId;
      }

      id = R.id.cl_operate;
      ShapeConstraintLayout clOperate = ViewBindings.findChildViewById(rootView, id);
      if (clOperate == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      AppCompatImageView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_home_bg_pet_faq;
      AppCompatImageView ivHomeBgPetFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBgPetFaq == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layut_my_pet;
      ConstraintLayout layutMyPet = ViewBindings.findChildViewById(rootView, id);
      if (layutMyPet == null) {
        break missingId;
      }

      id = R.id.ll_cat_dog_consultation;
      LinearLayout llCatDogConsultation = ViewBindings.findChildViewById(rootView, id);
      if (llCatDogConsultation == null) {
        break missingId;
      }

      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.text_view_phone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.tv_accurately_assess_your_pet;
      AppCompatTextView tvAccuratelyAssessYourPet = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuratelyAssessYourPet == null) {
        break missingId;
      }

      id = R.id.tv_ai_data_source;
      AppCompatTextView tvAiDataSource = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDataSource == null) {
        break missingId;
      }

      id = R.id.tv_health_assessment;
      AppCompatTextView tvHealthAssessment = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthAssessment == null) {
        break missingId;
      }

      id = R.id.tv_my_pet;
      AppCompatTextView tvMyPet = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPet == null) {
        break missingId;
      }

      id = R.id.tv_pet_detail;
      AppCompatTextView tvPetDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPetDetail == null) {
        break missingId;
      }

      id = R.id.tv_pet_faq;
      AppCompatTextView tvPetFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvPetFaq == null) {
        break missingId;
      }

      id = R.id.tv_pet_health_management_assistant;
      AppCompatTextView tvPetHealthManagementAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvPetHealthManagementAssistant == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      AppCompatTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_professional_pet_knowledge;
      AppCompatTextView tvProfessionalPetKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionalPetKnowledge == null) {
        break missingId;
      }

      // The cast of the root runs only after all lookups succeed, so a missing child is reported
      // before a root of the wrong type would cause a ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, clHealthAssessment, clMyPet,
          clOperate, ivAppName, ivAvatar, ivHomeBgPetFaq, ivSwitch, layutMyPet, llCatDogConsultation,
          shapeView, textViewPhone, tvAccuratelyAssessYourPet, tvAiDataSource, tvHealthAssessment,
          tvMyPet, tvPetDetail, tvPetFaq, tvPetHealthManagementAssistant, tvPetName,
          tvProfessionalPetKnowledge);
    }
    // Resolves the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Plain assignment of each located view; ordering of parameters must match the call in bind,
   * since several share the same type and a swap would not be caught by the compiler.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clHealthAssessment, @NonNull ShapeConstraintLayout clMyPet,
      @NonNull ShapeConstraintLayout clOperate, @NonNull AppCompatImageView ivAppName,
      @NonNull ShapeImageView ivAvatar, @NonNull AppCompatImageView ivHomeBgPetFaq,
      @NonNull AppCompatImageView ivSwitch, @NonNull ConstraintLayout layutMyPet,
      @NonNull LinearLayout llCatDogConsultation, @NonNull ShapeView shapeView,
      @NonNull TextView textViewPhone, @NonNull AppCompatTextView tvAccuratelyAssessYourPet,
      @NonNull AppCompatTextView tvAiDataSource, @NonNull AppCompatTextView tvHealthAssessment,
      @NonNull AppCompatTextView tvMyPet, @NonNull AppCompatTextView tvPetDetail,
      @NonNull AppCompatTextView tvPetFaq,
      @NonNull AppCompatTextView tvPetHealthManagementAssistant,
      @NonNull AppCompatTextView tvPetName,
      @NonNull AppCompatTextView tvProfessionalPetKnowledge) {
    this.rootView = rootView;
    this.clHealthAssessment = clHealthAssessment;
    this.clMyPet = clMyPet;
    this.clOperate = clOperate;
    this.ivAppName = ivAppName;
    this.ivAvatar = ivAvatar;
    this.ivHomeBgPetFaq = ivHomeBgPetFaq;
    this.ivSwitch = ivSwitch;
    this.layutMyPet = layutMyPet;
    this.llCatDogConsultation = llCatDogConsultation;
    this.shapeView = shapeView;
    this.textViewPhone = textViewPhone;
    this.tvAccuratelyAssessYourPet = tvAccuratelyAssessYourPet;
    this.tvAiDataSource = tvAiDataSource;
    this.tvHealthAssessment = tvHealthAssessment;
    this.tvMyPet = tvMyPet;
    this.tvPetDetail = tvPetDetail;
    this.tvPetFaq = tvPetFaq;
    this.tvPetHealthManagementAssistant = tvPetHealthManagementAssistant;
    this.tvPetName = tvPetName;
    this.tvProfessionalPetKnowledge = tvProfessionalPetKnowledge;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which lets callers use it without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
