/*
 * Gives typed access to the views of the fragment_life layout, so callers need no lookups of their
 * own. inflate builds the view tree from R.layout.fragment_life, optionally adds it to a parent,
 * and passes the root to bind. bind looks up 24 child ids under that root in a fixed order and
 * calls the private constructor only once every one is found. The first missing id ends the search
 * with a NullPointerException naming it. Every field is final and set once, so a binding holds the
 * views found at bind time.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.BubbleLayout;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.DanMuView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class FragmentLifeBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout before it gets here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final DanMuView danMuView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivEmoticonCommunity;

  @NonNull
  public final ImageView ivExoticPetIdentification;

  @NonNull
  public final ImageView ivPetOutfits;

  @NonNull
  public final ImageView ivPopularQuestions;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVarietyIdentification;

  @NonNull
  public final ShapeConstraintLayout layoutSentimentAnalysis;

  @NonNull
  public final ShapeConstraintLayout layoutVarietyIdentification;

  @NonNull
  public final LinearLayout linAnalyze;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final HorizontalScrollView popularTools;

  @NonNull
  public final ShapeConstraintLayout slPetOutfits;

  @NonNull
  public final ShapeConstraintLayout slPopularQuestions;

  @NonNull
  public final ConstraintLayout slPopularTools;

  @NonNull
  public final CustomTextView tvCatAndDogIdentification;

  @NonNull
  public final CustomTextView tvEmoticonCommunity;

  @NonNull
  public final CustomTextView tvExoticPetBreedIdentification;

  @NonNull
  public final CustomTextView tvExoticPetIdentification;

  @NonNull
  public final CustomTextView tvPetOutfits;

  @NonNull
  public final CustomTextView tvPopularQuestions;

  @NonNull
  public final CustomTextView tvVarietyIdentification;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all 24
   * lookups returned non-null; that is what keeps the NonNull annotations true.
   */
  private FragmentLifeBinding(@NonNull ConstraintLayout rootView, @NonNull BubbleLayout bubbleLayout,
      @NonNull DanMuView danMuView, @NonNull EditText etContent,
      @NonNull ImageView ivEmoticonCommunity, @NonNull ImageView ivExoticPetIdentification,
      @NonNull ImageView ivPetOutfits, @NonNull ImageView ivPopularQuestions,
      @NonNull ImageView ivSend, @NonNull ImageView ivVarietyIdentification,
      @NonNull ShapeConstraintLayout layoutSentimentAnalysis,
      @NonNull ShapeConstraintLayout layoutVarietyIdentification, @NonNull LinearLayout linAnalyze,
      @NonNull LinearLayout linTitle, @NonNull HorizontalScrollView popularTools,
      @NonNull ShapeConstraintLayout slPetOutfits,
      @NonNull ShapeConstraintLayout slPopularQuestions, @NonNull ConstraintLayout slPopularTools,
      @NonNull CustomTextView tvCatAndDogIdentification,
      @NonNull CustomTextView tvEmoticonCommunity,
      @NonNull CustomTextView tvExoticPetBreedIdentification,
      @NonNull CustomTextView tvExoticPetIdentification, @NonNull CustomTextView tvPetOutfits,
      @NonNull CustomTextView tvPopularQuestions,
      @NonNull CustomTextView tvVarietyIdentification) {
    // Plain assignments with no checks; the argument order in bind must match this parameter list,
    // since many parameters share a type and a swapped pair would still compile.
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.danMuView = danMuView;
    this.etContent = etContent;
    this.ivEmoticonCommunity = ivEmoticonCommunity;
    this.ivExoticPetIdentification = ivExoticPetIdentification;
    this.ivPetOutfits = ivPetOutfits;
    this.ivPopularQuestions = ivPopularQuestions;
    this.ivSend = ivSend;
    this.ivVarietyIdentification = ivVarietyIdentification;
    this.layoutSentimentAnalysis = layoutSentimentAnalysis;
    this.layoutVarietyIdentification = layoutVarietyIdentification;
    this.linAnalyze = linAnalyze;
    this.linTitle = linTitle;
    this.popularTools = popularTools;
    this.slPetOutfits = slPetOutfits;
    this.slPopularQuestions = slPopularQuestions;
    this.slPopularTools = slPopularTools;
    this.tvCatAndDogIdentification = tvCatAndDogIdentification;
    this.tvEmoticonCommunity = tvEmoticonCommunity;
    this.tvExoticPetBreedIdentification = tvExoticPetBreedIdentification;
    this.tvExoticPetIdentification = tvExoticPetIdentification;
    this.tvPetOutfits = tvPetOutfits;
    this.tvPopularQuestions = tvPopularQuestions;
    this.tvVarietyIdentification = tvVarietyIdentification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; after inflate this is the inflated layout root, not the
    // parent.
    return rootView;
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from its XML until some container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the layout's own root instead of parent; parent,
    // when given, only lets the inflater build LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_life, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the returned binding refers to the same
    // views either way.
    return bind(root);
  }

  @NonNull
  public static FragmentLifeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Nothing is bound until all lookups pass; locals found before a break are dropped with the
    // block.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // e.g. if bubbleLayout is found but danMuView is not, id is R.id.danMuView when the throw
      // runs.
      id = R.id.bubbleLayout;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when the id is absent; its generic result is an unchecked cast,
      // so a view of another class under this id fails with ClassCastException at this assignment
      // rather than taking the break.
      BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.danMuView;
      DanMuView danMuView = ViewBindings.findChildViewById(rootView, id);
      if (danMuView == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_emoticon_community;
      ImageView ivEmoticonCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticonCommunity == null) {
        break missingId;
      }

      id = R.id.iv_exotic_pet_identification;
      ImageView ivExoticPetIdentification = ViewBindings.findChildViewById(rootView, id);
      if (ivExoticPetIdentification == null) {
        break missingId;
      }

      id = R.id.iv_pet_outfits;
      ImageView ivPetOutfits = ViewBindings.findChildViewById(rootView, id);
      if (ivPetOutfits == null) {
        break missingId;
      }

      id = R.id.iv_popular_questions;
      ImageView ivPopularQuestions = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularQuestions == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_variety_identification;
      ImageView ivVarietyIdentification = ViewBindings.findChildViewById(rootView, id);
      if (ivVarietyIdentification == null) {
        break missingId;
      }

      id = R.id.layout_sentiment_analysis;
      ShapeConstraintLayout layoutSentimentAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutSentimentAnalysis == null) {
        break missingId;
      }

      id = R.id.layout_variety_identification;
      ShapeConstraintLayout layoutVarietyIdentification = ViewBindings.findChildViewById(rootView, id);
      if (layoutVarietyIdentification == null) {
        break missingId;
      }

      id = R.id.lin_analyze;
      LinearLayout linAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (linAnalyze == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.popular_tools;
      HorizontalScrollView popularTools = ViewBindings.findChildViewById(rootView, id);
      if (popularTools == null) {
        break missingId;
      }

      id = R.id.sl_pet_outfits;
      ShapeConstraintLayout slPetOutfits = ViewBindings.findChildViewById(rootView, id);
      if (slPetOutfits == null) {
        break missingId;
      }

      id = R.id.sl_popular_questions;
      ShapeConstraintLayout slPopularQuestions = ViewBindings.findChildViewById(rootView, id);
      if (slPopularQuestions == null) {
        break missingId;
      }

      // Unlike the other sl_ entries this one is typed as a plain ConstraintLayout, so the view
      // under sl_popular_tools must be a ConstraintLayout or a subclass of it.
      id = R.id.sl_popular_tools;
      ConstraintLayout slPopularTools = ViewBindings.findChildViewById(rootView, id);
      if (slPopularTools == null) {
        break missingId;
      }

      id = R.id.tv_cat_and_dog_Identification;
      CustomTextView tvCatAndDogIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvCatAndDogIdentification == null) {
        break missingId;
      }

      id = R.id.tv_emoticon_community;
      CustomTextView tvEmoticonCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoticonCommunity == null) {
        break missingId;
      }

      id = R.id.tv_exotic_pet_breed_identification;
      CustomTextView tvExoticPetBreedIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvExoticPetBreedIdentification == null) {
        break missingId;
      }

      id = R.id.tv_exotic_pet_identification;
      CustomTextView tvExoticPetIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvExoticPetIdentification == null) {
        break missingId;
      }

      id = R.id.tv_pet_outfits;
      CustomTextView tvPetOutfits = ViewBindings.findChildViewById(rootView, id);
      if (tvPetOutfits == null) {
        break missingId;
      }

      id = R.id.tv_popular_questions;
      CustomTextView tvPopularQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularQuestions == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, control falls through to the constructor call and never
      // reaches the throw.
      id = R.id.tv_variety_identification;
      CustomTextView tvVarietyIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvVarietyIdentification == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing view is reported before a
      // root of the wrong class would raise ClassCastException.
      return new FragmentLifeBinding((ConstraintLayout) rootView, bubbleLayout, danMuView,
          etContent, ivEmoticonCommunity, ivExoticPetIdentification, ivPetOutfits,
          ivPopularQuestions, ivSend, ivVarietyIdentification, layoutSentimentAnalysis,
          layoutVarietyIdentification, linAnalyze, linTitle, popularTools, slPetOutfits,
          slPopularQuestions, slPopularTools, tvCatAndDogIdentification, tvEmoticonCommunity,
          tvExoticPetBreedIdentification, tvExoticPetIdentification, tvPetOutfits,
          tvPopularQuestions, tvVarietyIdentification);
    }
    // Reached only through a break. getResourceName returns the "package:type/entry" form, e.g.
    // "app.welvovik:id/iv_send". It throws Resources.NotFoundException for an id the resources
    // do not hold.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, only the earliest in the lookup order is named, starting
    // with bubbleLayout, so fixing one can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
