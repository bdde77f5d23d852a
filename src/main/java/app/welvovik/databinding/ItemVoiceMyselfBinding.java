/*
 * Turns the item_voice_myself layout into one object that holds its ConstraintLayout root and a
 * typed reference to each of its sixteen named child views. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up every child by id in a fixed order and calls the private
 * constructor only once all of them are found. A caller therefore gets either a binding whose
 * fields are all non-null or an exception naming the first id that was absent. The fields are
 * final, so a binding stays tied to the tree it was built from.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.MusicSpectrumBar;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeView;

public final class ItemVoiceMyselfBinding implements ViewBinding {
  /**
   * The root the binding was built from, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView dot1;

  @NonNull
  public final ShapeView dot2;

  @NonNull
  public final ShapeView dot3;

  @NonNull
  public final ShapeImageView ivPlayAudio;

  @NonNull
  public final ImageView ivUploadFail;

  @NonNull
  public final ImageView ivUploadRetry;

  @NonNull
  public final FrameLayout layoutAnalyzeContainer;

  @NonNull
  public final ShapeConstraintLayout layoutAnalyzeResult;

  @NonNull
  public final ShapeLinearLayout layoutAnalyzing;

  @NonNull
  public final MusicSpectrumBar musicSpectrumBar;

  @NonNull
  public final CustomTextView tvAiGenerated;

  @NonNull
  public final TextView tvAnalyzing;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvSoothingMusic;

  @NonNull
  public final ShapeLinearLayout voiceBubbleContainer;

  /**
   * Private, so bind is the only way to create a binding, and it passes views that have already
   * been checked for null.
   */
  private ItemVoiceMyselfBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView dot1,
      @NonNull ShapeView dot2, @NonNull ShapeView dot3, @NonNull ShapeImageView ivPlayAudio,
      @NonNull ImageView ivUploadFail, @NonNull ImageView ivUploadRetry,
      @NonNull FrameLayout layoutAnalyzeContainer,
      @NonNull ShapeConstraintLayout layoutAnalyzeResult,
      @NonNull ShapeLinearLayout layoutAnalyzing, @NonNull MusicSpectrumBar musicSpectrumBar,
      @NonNull CustomTextView tvAiGenerated, @NonNull TextView tvAnalyzing,
      @NonNull TextView tvAudioDuration, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvSoothingMusic, @NonNull ShapeLinearLayout voiceBubbleContainer) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivPlayAudio = ivPlayAudio;
    this.ivUploadFail = ivUploadFail;
    this.ivUploadRetry = ivUploadRetry;
    this.layoutAnalyzeContainer = layoutAnalyzeContainer;
    this.layoutAnalyzeResult = layoutAnalyzeResult;
    this.layoutAnalyzing = layoutAnalyzing;
    this.musicSpectrumBar = musicSpectrumBar;
    this.tvAiGenerated = tvAiGenerated;
    this.tvAnalyzing = tvAnalyzing;
    this.tvAudioDuration = tvAudioDuration;
    this.tvContent = tvContent;
    this.tvSoothingMusic = tvSoothingMusic;
    this.voiceBubbleContainer = voiceBubbleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent, so its layout_* attributes
   * are not resolved against any container's LayoutParams, and the caller must add it somewhere.
   */
  @NonNull
  public static ItemVoiceMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from the parent's
    // type without attaching it. Attaching is left to the check below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_voice_myself, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so in both cases the returned binding's root is the freshly
    // inflated view.
    return bind(root);
  }

  @NonNull
  public static ItemVoiceMyselfBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so on break it still holds the id that failed. For example, if
    // dot1 and dot2 are found but dot3 is not, id equals R.id.dot3 when control leaves the block,
    // and the message names that resource.
    missingId: {
      // Lookups run in field order, so only the first missing view is reported even if several are
      // absent.
      id = R.id.dot1;
      ShapeView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ShapeView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ShapeView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ShapeImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_upload_fail;
      ImageView ivUploadFail = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadFail == null) {
        break missingId;
      }

      id = R.id.iv_upload_retry;
      ImageView ivUploadRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadRetry == null) {
        break missingId;
      }

      id = R.id.layout_analyze_container;
      FrameLayout layoutAnalyzeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyzeContainer == null) {
        break missingId;
      }

      id = R.id.layout_analyze_result;
      ShapeConstraintLayout layoutAnalyzeResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyzeResult == null) {
        break missingId;
      }

      id = R.id.layout_analyzing;
      ShapeLinearLayout layoutAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyzing == null) {
        break missingId;
      }

      id = R.id.musicSpectrumBar;
      MusicSpectrumBar musicSpectrumBar = ViewBindings.findChildViewById(rootView, id);
      if (musicSpectrumBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_generated;
      CustomTextView tvAiGenerated = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGenerated == null) {
        break missingId;
      }

      id = R.id.tv_analyzing;
      TextView tvAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzing == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_soothing_music;
      CustomTextView tvSoothingMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvSoothingMusic == null) {
        break missingId;
      }

      id = R.id.voice_bubble_container;
      ShapeLinearLayout voiceBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceBubbleContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The cast assumes the layout's root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemVoiceMyselfBinding((ConstraintLayout) rootView, dot1, dot2, dot3, ivPlayAudio,
          ivUploadFail, ivUploadRetry, layoutAnalyzeContainer, layoutAnalyzeResult, layoutAnalyzing,
          musicSpectrumBar, tvAiGenerated, tvAnalyzing, tvAudioDuration, tvContent, tvSoothingMusic,
          voiceBubbleContainer);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
