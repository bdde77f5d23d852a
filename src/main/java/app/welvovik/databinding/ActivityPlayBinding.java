/*
 * Binds the play screen layout to thirteen typed views, twelve buttons and one text field, so
 * screen code can reach them without its own lookups. inflate builds the tree from the layout and
 * hands the root to bind. bind looks up each id in turn and either builds the binding with every
 * view or throws at the first one that is absent. The resulting fields are final and never change
 * after construction.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the layout ids: api, extension, list, orientation and play come from ids of
   * the same names, while snake_case ids such as btn_fullscreen become camelCase fields.
   */
  @NonNull
  public final Button api;

  @NonNull
  public final Button btnFullscreen;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final Button btnTiny;

  /**
   * The single text input; its id is already camelCase, so R.id.edUrl and the field share one
   * spelling.
   */
  @NonNull
  public final EditText edUrl;

  @NonNull
  public final Button extension;

  /**
   * A separate view from btnFullscreen with its own id; both must be present for bind to succeed.
   */
  @NonNull
  public final Button fullWindow;

  @NonNull
  public final Button list;

  @NonNull
  public final Button orientation;

  @NonNull
  public final Button play;

  /**
   * A separate view from btnTiny with its own id; both must be present for bind to succeed.
   */
  @NonNull
  public final Button tinyWindow;

  /**
   * Twelve parameters share the Button type, so the argument order in bind must match this order
   * exactly; a swap would still compile but could wire btnStart to the stop view.
   */
  private ActivityPlayBinding(@NonNull ConstraintLayout rootView, @NonNull Button api,
      @NonNull Button btnFullscreen, @NonNull Button btnPause, @NonNull Button btnStart,
      @NonNull Button btnStop, @NonNull Button btnTiny, @NonNull EditText edUrl,
      @NonNull Button extension, @NonNull Button fullWindow, @NonNull Button list,
      @NonNull Button orientation, @NonNull Button play, @NonNull Button tinyWindow) {
    this.rootView = rootView;
    this.api = api;
    this.btnFullscreen = btnFullscreen;
    this.btnPause = btnPause;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.btnTiny = btnTiny;
    this.edUrl = edUrl;
    this.extension = extension;
    this.fullWindow = fullWindow;
    this.list = list;
    this.orientation = orientation;
    this.play = play;
    this.tinyWindow = tinyWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned, not the parent, because attach is false; the parent only
    // shapes layout params, and attaching happens by hand when requested.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are tried from api through tinyWindow; if edUrl and play are both absent, the error
    // names edUrl because it is tried earlier.
    missingId: {
      id = R.id.api;
      Button api = ViewBindings.findChildViewById(rootView, id);
      if (api == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      Button btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btn_tiny;
      Button btnTiny = ViewBindings.findChildViewById(rootView, id);
      if (btnTiny == null) {
        break missingId;
      }

      // Ids written in camelCase in the layout, such as edUrl and fullWindow, appear in R as
      // written, so a failure message ends with that same spelling.
      id = R.id.edUrl;
      EditText edUrl = ViewBindings.findChildViewById(rootView, id);
      if (edUrl == null) {
        break missingId;
      }

      id = R.id.extension;
      Button extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.fullWindow;
      Button fullWindow = ViewBindings.findChildViewById(rootView, id);
      if (fullWindow == null) {
        break missingId;
      }

      id = R.id.list;
      Button list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.orientation;
      Button orientation = ViewBindings.findChildViewById(rootView, id);
      if (orientation == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tinyWindow;
      Button tinyWindow = ViewBindings.findChildViewById(rootView, id);
      if (tinyWindow == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned a view; a root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new ActivityPlayBinding((ConstraintLayout) rootView, api, btnFullscreen, btnPause,
          btnStart, btnStop, btnTiny, edUrl, extension, fullWindow, list, orientation, play,
          tinyWindow);
    }
    // Builds the message from the id left by the failed lookup; getResourceName gives a
    // package:id/entry name such as app.welvovik:id/btn_stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
