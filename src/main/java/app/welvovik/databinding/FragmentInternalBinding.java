/*
 * Binds the views of the fragment_internal layout to typed fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * hand the new tree to bind, or passes an already inflated tree straight to bind. bind looks up
 * twenty-eight child views by id in a fixed order and builds the object only when every one is
 * found; otherwise it throws with the resource name of the first missing id. The object holds no
 * other state and its fields are final, so a binding keeps pointing at the tree it was built from.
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

/**
 * 宠物内部医学背景资料
 */
public final class FragmentInternalBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and exposed through getRoot, which is typed as
     * FrameLayout so callers get the concrete class without a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Paired containers, catLayoutInternal and dogLayoutInternal; this class only stores them and
     * never changes their state.
     */
    @NonNull
    public final ConstraintLayout catLayoutInternal;

    @NonNull
    public final ConstraintLayout dogLayoutInternal;

    /**
     * Image views, again paired: ivInternal and ivInternalDog come from separate ids, iv_internal
     * and iv_internal_dog.
     */
    @NonNull
    public final ImageView ivInternal;

    @NonNull
    public final ImageView ivInternalDog;

    /**
     * The text views from here on come in twelve pairs, each unsuffixed field matched by one
     * ending in Dog whose id adds the suffix _dog, for example tv_bladder and tv_bladder_dog.
     */
    @NonNull
    public final CustomTextView tvBladder;

    @NonNull
    public final CustomTextView tvBladderDog;

    @NonNull
    public final CustomTextView tvBrain;

    @NonNull
    public final CustomTextView tvBrainDog;

    @NonNull
    public final CustomTextView tvGenitalSystem;

    @NonNull
    public final CustomTextView tvGenitalSystemDog;

    @NonNull
    public final CustomTextView tvHeart;

    @NonNull
    public final CustomTextView tvHeartDog;

    @NonNull
    public final CustomTextView tvIntestines;

    @NonNull
    public final CustomTextView tvIntestinesDog;

    @NonNull
    public final CustomTextView tvKidneys;

    @NonNull
    public final CustomTextView tvKidneysDog;

    @NonNull
    public final CustomTextView tvLiver;

    @NonNull
    public final CustomTextView tvLiverDog;

    @NonNull
    public final CustomTextView tvLungs;

    @NonNull
    public final CustomTextView tvLungsDog;

    @NonNull
    public final CustomTextView tvPancreas;

    @NonNull
    public final CustomTextView tvPancreasDog;

    @NonNull
    public final CustomTextView tvSpleen;

    @NonNull
    public final CustomTextView tvSpleenDog;

    @NonNull
    public final CustomTextView tvStomach;

    @NonNull
    public final CustomTextView tvStomachDog;

    @NonNull
    public final CustomTextView tvTrachea;

    @NonNull
    public final CustomTextView tvTracheaDog;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the constructor itself does no checking and only stores the references.
     */
    private FragmentInternalBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout catLayoutInternal,
            @NonNull ConstraintLayout dogLayoutInternal, @NonNull ImageView ivInternal,
            @NonNull ImageView ivInternalDog, @NonNull CustomTextView tvBladder,
            @NonNull CustomTextView tvBladderDog, @NonNull CustomTextView tvBrain,
            @NonNull CustomTextView tvBrainDog, @NonNull CustomTextView tvGenitalSystem,
            @NonNull CustomTextView tvGenitalSystemDog, @NonNull CustomTextView tvHeart,
            @NonNull CustomTextView tvHeartDog, @NonNull CustomTextView tvIntestines,
            @NonNull CustomTextView tvIntestinesDog, @NonNull CustomTextView tvKidneys,
            @NonNull CustomTextView tvKidneysDog, @NonNull CustomTextView tvLiver,
            @NonNull CustomTextView tvLiverDog, @NonNull CustomTextView tvLungs,
            @NonNull CustomTextView tvLungsDog, @NonNull CustomTextView tvPancreas,
            @NonNull CustomTextView tvPancreasDog, @NonNull CustomTextView tvSpleen,
            @NonNull CustomTextView tvSpleenDog, @NonNull CustomTextView tvStomach,
            @NonNull CustomTextView tvStomachDog, @NonNull CustomTextView tvTrachea,
            @NonNull CustomTextView tvTracheaDog) {
        this.rootView = rootView;
        this.catLayoutInternal = catLayoutInternal;
        this.dogLayoutInternal = dogLayoutInternal;
        this.ivInternal = ivInternal;
        this.ivInternalDog = ivInternalDog;
        this.tvBladder = tvBladder;
        this.tvBladderDog = tvBladderDog;
        this.tvBrain = tvBrain;
        this.tvBrainDog = tvBrainDog;
        this.tvGenitalSystem = tvGenitalSystem;
        this.tvGenitalSystemDog = tvGenitalSystemDog;
        this.tvHeart = tvHeart;
        this.tvHeartDog = tvHeartDog;
        this.tvIntestines = tvIntestines;
        this.tvIntestinesDog = tvIntestinesDog;
        this.tvKidneys = tvKidneys;
        this.tvKidneysDog = tvKidneysDog;
        this.tvLiver = tvLiver;
        this.tvLiverDog = tvLiverDog;
        this.tvLungs = tvLungs;
        this.tvLungsDog = tvLungsDog;
        this.tvPancreas = tvPancreas;
        this.tvPancreasDog = tvPancreasDog;
        this.tvSpleen = tvSpleen;
        this.tvSpleenDog = tvSpleenDog;
        this.tvStomach = tvStomach;
        this.tvStomachDog = tvStomachDog;
        this.tvTrachea = tvTrachea;
        this.tvTracheaDog = tvTracheaDog;
    }

    /**
     * The ViewBinding interface declares a View return, narrowed here to FrameLayout because bind
     * casts the root to that type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInternalBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout attributes are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInternalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when attachToParent is true, so the
        // parent is used only to build layout params for the root; attaching is then done by hand
        // on the next lines.
        View root = inflater.inflate(R.layout.fragment_internal, parent, false);
        // attachToParent true requires a non-null parent, which receives the root as its last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Hands the fresh tree to bind, so a layout that lacks any required id fails here with the
        // exception built at the end of bind.
        return bind(root);
    }

    @NonNull
    public static FragmentInternalBinding bind(@NonNull View rootView) {
        // Leaves the labeled block with the id of the first missing view.
        int id;
        missingId: {
            // Each step first stores the id it is about to search for, so whichever lookup breaks
            // out leaves id pointing at that view; the order below, containers, then images, then
            // text views alternating unsuffixed and Dog, decides which name is reported when
            // several views are missing.
            id = R.id.catLayoutInternal;
            // findChildViewById searches beneath rootView and returns null on no match; its
            // generic return is inferred from the local's type, so a view of another class under
            // this id would surface as ClassCastException, not as a missing view.
            ConstraintLayout catLayoutInternal = ViewBindings.findChildViewById(rootView, id);
            if (catLayoutInternal == null) {
                break missingId;
            }

            id = R.id.dogLayoutInternal;
            ConstraintLayout dogLayoutInternal = ViewBindings.findChildViewById(rootView, id);
            if (dogLayoutInternal == null) {
                break missingId;
            }

            id = R.id.iv_internal;
            ImageView ivInternal = ViewBindings.findChildViewById(rootView, id);
            if (ivInternal == null) {
                break missingId;
            }

            id = R.id.iv_internal_dog;
            ImageView ivInternalDog = ViewBindings.findChildViewById(rootView, id);
            if (ivInternalDog == null) {
                break missingId;
            }

            // Example: if tv_bladder exists but tv_bladder_dog does not, the walk passes this
            // check, breaks at the next lookup with id set to R.id.tv_bladder_dog, and no later
            // view is looked up.
            id = R.id.tv_bladder;
            CustomTextView tvBladder = ViewBindings.findChildViewById(rootView, id);
            if (tvBladder == null) {
                break missingId;
            }

            id = R.id.tv_bladder_dog;
            CustomTextView tvBladderDog = ViewBindings.findChildViewById(rootView, id);
            if (tvBladderDog == null) {
                break missingId;
            }

            id = R.id.tv_brain;
            CustomTextView tvBrain = ViewBindings.findChildViewById(rootView, id);
            if (tvBrain == null) {
                break missingId;
            }

            id = R.id.tv_brain_dog;
            CustomTextView tvBrainDog = ViewBindings.findChildViewById(rootView, id);
            if (tvBrainDog == null) {
                break missingId;
            }

            id = R.id.tv_genital_system;
            CustomTextView tvGenitalSystem = ViewBindings.findChildViewById(rootView, id);
            if (tvGenitalSystem == null) {
                break missingId;
            }

            id = R.id.tv_genital_system_dog;
            CustomTextView tvGenitalSystemDog = ViewBindings.findChildViewById(rootView, id);
            if (tvGenitalSystemDog == null) {
                break missingId;
            }

            id = R.id.tv_heart;
            CustomTextView tvHeart = ViewBindings.findChildViewById(rootView, id);
            if (tvHeart == null) {
                break missingId;
            }

            id = R.id.tv_heart_dog;
            CustomTextView tvHeartDog = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartDog == null) {
                break missingId;
            }

            id = R.id.tv_intestines;
            CustomTextView tvIntestines = ViewBindings.findChildViewById(rootView, id);
            if (tvIntestines == null) {
                break missingId;
            }

            id = R.id.tv_intestines_dog;
            CustomTextView tvIntestinesDog = ViewBindings.findChildViewById(rootView, id);
            if (tvIntestinesDog == null) {
                break missingId;
            }

            id = R.id.tv_kidneys;
            CustomTextView tvKidneys = ViewBindings.findChildViewById(rootView, id);
            if (tvKidneys == null) {
                break missingId;
            }

            id = R.id.tv_kidneys_dog;
            CustomTextView tvKidneysDog = ViewBindings.findChildViewById(rootView, id);
            if (tvKidneysDog == null) {
                break missingId;
            }

            id = R.id.tv_liver;
            CustomTextView tvLiver = ViewBindings.findChildViewById(rootView, id);
            if (tvLiver == null) {
                break missingId;
            }

            id = R.id.tv_liver_dog;
            CustomTextView tvLiverDog = ViewBindings.findChildViewById(rootView, id);
            if (tvLiverDog == null) {
                break missingId;
            }

            id = R.id.tv_lungs;
            CustomTextView tvLungs = ViewBindings.findChildViewById(rootView, id);
            if (tvLungs == null) {
                break missingId;
            }

            id = R.id.tv_lungs_dog;
            CustomTextView tvLungsDog = ViewBindings.findChildViewById(rootView, id);
            if (tvLungsDog == null) {
                break missingId;
            }

            id = R.id.tv_pancreas;
            CustomTextView tvPancreas = ViewBindings.findChildViewById(rootView, id);
            if (tvPancreas == null) {
                break missingId;
            }

            id = R.id.tv_pancreas_dog;
            CustomTextView tvPancreasDog = ViewBindings.findChildViewById(rootView, id);
            if (tvPancreasDog == null) {
                break missingId;
            }

            id = R.id.tv_spleen;
            CustomTextView tvSpleen = ViewBindings.findChildViewById(rootView, id);
            if (tvSpleen == null) {
                break missingId;
            }

            id = R.id.tv_spleen_dog;
            CustomTextView tvSpleenDog = ViewBindings.findChildViewById(rootView, id);
            if (tvSpleenDog == null) {
                break missingId;
            }

            id = R.id.tv_stomach;
            CustomTextView tvStomach = ViewBindings.findChildViewById(rootView, id);
            if (tvStomach == null) {
                break missingId;
            }

            id = R.id.tv_stomach_dog;
            CustomTextView tvStomachDog = ViewBindings.findChildViewById(rootView, id);
            if (tvStomachDog == null) {
                break missingId;
            }

            id = R.id.tv_trachea;
            CustomTextView tvTrachea = ViewBindings.findChildViewById(rootView, id);
            if (tvTrachea == null) {
                break missingId;
            }

            // Last lookup; the binding is created only after it succeeds, so a partially found
            // tree never yields an object.
            id = R.id.tv_trachea_dog;
            CustomTextView tvTracheaDog = ViewBindings.findChildViewById(rootView, id);
            if (tvTracheaDog == null) {
                break missingId;
            }

            // The cast requires the layout's root view to be a FrameLayout; binding any other root
            // type throws ClassCastException here, after all child lookups have passed.
            return new FragmentInternalBinding((FrameLayout) rootView, catLayoutInternal,
                    dogLayoutInternal, ivInternal, ivInternalDog, tvBladder, tvBladderDog, tvBrain,
                    tvBrainDog, tvGenitalSystem, tvGenitalSystemDog, tvHeart, tvHeartDog,
                    tvIntestines, tvIntestinesDog, tvKidneys, tvKidneysDog, tvLiver, tvLiverDog,
                    tvLungs, tvLungsDog, tvPancreas, tvPancreasDog, tvSpleen, tvSpleenDog,
                    tvStomach, tvStomachDog, tvTrachea, tvTracheaDog);
        }
        // Turns the int id into its full resource name so the message names the view, for example
        // "app.welvovik:id/tv_bladder_dog".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException rather than returned as null, so
        // callers never receive a binding with absent fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
