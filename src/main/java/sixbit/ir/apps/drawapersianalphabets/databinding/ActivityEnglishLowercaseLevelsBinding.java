/*
 * Binds the views of the activity_english_lowercase_levels layout to typed fields. The layout is a
 * RelativeLayout holding a horizontal scroll view, a LinearLayout of wagons, a first frame and
 * first wagon, an emitter view, and twenty-six numbered wagons. The inflate methods build the view
 * tree and pass its root to bind. bind looks up all thirty-one required children by id before
 * calling the private constructor, so every field of a returned binding is non-null. A missing id
 * stops bind with an exception that names the id, and no binding is produced. The only state is
 * the set of final view references, fixed at construction.
 */
package sixbit.ir.apps.drawapersianalphabets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Immutable holder: every field is final and assigned once by the constructor, which only bind
 * calls.
 */
public final class ActivityEnglishLowercaseLevelsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as the RelativeLayout that bind casts the
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names drop the underscores of their ids, so this one is bound from Linear_wagons and
   * wagon1 from wagon_1. The capital L follows the id as it stands.
   */
  @NonNull
  public final LinearLayout LinearWagons;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with the emitter id.
   */
  @NonNull
  public final View emitter;

  @NonNull
  public final ImageView firstFrame;

  /**
   * Declared as a RelativeLayout, so the view with the firstWagon id must be a RelativeLayout or
   * one of its subclasses.
   */
  @NonNull
  public final RelativeLayout firstWagon;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * wagon1 through wagon5 are ImageViews, while wagon6 through wagon26 are RelativeLayouts.
   * Changing a wagon's view type in the layout means changing the matching field, parameter and
   * local variable here too.
   */
  @NonNull
  public final ImageView wagon1;

  @NonNull
  public final RelativeLayout wagon10;

  @NonNull
  public final RelativeLayout wagon11;

  @NonNull
  public final RelativeLayout wagon12;

  @NonNull
  public final RelativeLayout wagon13;

  @NonNull
  public final RelativeLayout wagon14;

  @NonNull
  public final RelativeLayout wagon15;

  @NonNull
  public final RelativeLayout wagon16;

  @NonNull
  public final RelativeLayout wagon17;

  @NonNull
  public final RelativeLayout wagon18;

  @NonNull
  public final RelativeLayout wagon19;

  @NonNull
  public final ImageView wagon2;

  @NonNull
  public final RelativeLayout wagon20;

  @NonNull
  public final RelativeLayout wagon21;

  @NonNull
  public final RelativeLayout wagon22;

  @NonNull
  public final RelativeLayout wagon23;

  @NonNull
  public final RelativeLayout wagon24;

  @NonNull
  public final RelativeLayout wagon25;

  @NonNull
  public final RelativeLayout wagon26;

  @NonNull
  public final ImageView wagon3;

  @NonNull
  public final ImageView wagon4;

  @NonNull
  public final ImageView wagon5;

  @NonNull
  public final RelativeLayout wagon6;

  @NonNull
  public final RelativeLayout wagon7;

  @NonNull
  public final RelativeLayout wagon8;

  @NonNull
  public final RelativeLayout wagon9;

  /**
   * All thirty-one views are passed by position, and many share the RelativeLayout or ImageView
   * type. Reordering arguments in the call from bind would still compile but would assign the
   * wrong wagons to these fields.
   */
  private ActivityEnglishLowercaseLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearWagons, @NonNull View emitter, @NonNull ImageView firstFrame,
      @NonNull RelativeLayout firstWagon, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView wagon1, @NonNull RelativeLayout wagon10, @NonNull RelativeLayout wagon11,
      @NonNull RelativeLayout wagon12, @NonNull RelativeLayout wagon13,
      @NonNull RelativeLayout wagon14, @NonNull RelativeLayout wagon15,
      @NonNull RelativeLayout wagon16, @NonNull RelativeLayout wagon17,
      @NonNull RelativeLayout wagon18, @NonNull RelativeLayout wagon19, @NonNull ImageView wagon2,
      @NonNull RelativeLayout wagon20, @NonNull RelativeLayout wagon21,
      @NonNull RelativeLayout wagon22, @NonNull RelativeLayout wagon23,
      @NonNull RelativeLayout wagon24, @NonNull RelativeLayout wagon25,
      @NonNull RelativeLayout wagon26, @NonNull ImageView wagon3, @NonNull ImageView wagon4,
      @NonNull ImageView wagon5, @NonNull RelativeLayout wagon6, @NonNull RelativeLayout wagon7,
      @NonNull RelativeLayout wagon8, @NonNull RelativeLayout wagon9) {
    this.rootView = rootView;
    this.LinearWagons = LinearWagons;
    this.emitter = emitter;
    this.firstFrame = firstFrame;
    this.firstWagon = firstWagon;
    this.horizontalScrollView = horizontalScrollView;
    this.wagon1 = wagon1;
    this.wagon10 = wagon10;
    this.wagon11 = wagon11;
    this.wagon12 = wagon12;
    this.wagon13 = wagon13;
    this.wagon14 = wagon14;
    this.wagon15 = wagon15;
    this.wagon16 = wagon16;
    this.wagon17 = wagon17;
    this.wagon18 = wagon18;
    this.wagon19 = wagon19;
    this.wagon2 = wagon2;
    this.wagon20 = wagon20;
    this.wagon21 = wagon21;
    this.wagon22 = wagon22;
    this.wagon23 = wagon23;
    this.wagon24 = wagon24;
    this.wagon25 = wagon25;
    this.wagon26 = wagon26;
    this.wagon3 = wagon3;
    this.wagon4 = wagon4;
    this.wagon5 = wagon5;
    this.wagon6 = wagon6;
    this.wagon7 = wagon7;
    this.wagon8 = wagon8;
    this.wagon9 = wagon9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnglishLowercaseLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root gets no container LayoutParams and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnglishLowercaseLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build LayoutParams for the root; attachToRoot is
    // always false. Attaching happens in the branch below, which keeps the root that bind receives
    // the same whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_english_lowercase_levels, parent, false);
    // Passing true with a null parent throws NullPointerException at addView. Callers that want
    // attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnglishLowercaseLevelsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.Linear_wagons;
      // findChildViewById is generic, and the variable's type fixes the cast. A view with this id
      // that is not a LinearLayout throws ClassCastException here instead of reaching the null
      // check.
      LinearLayout LinearWagons = ViewBindings.findChildViewById(rootView, id);
      if (LinearWagons == null) {
        break missingId;
      }

      id = R.id.emitter;
      View emitter = ViewBindings.findChildViewById(rootView, id);
      if (emitter == null) {
        break missingId;
      }

      id = R.id.first_frame;
      ImageView firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.firstWagon;
      RelativeLayout firstWagon = ViewBindings.findChildViewById(rootView, id);
      if (firstWagon == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // Wagons are looked up in sorted id order: wagon_1, wagon_10 to wagon_19, wagon_2, wagon_20
      // to wagon_26, then wagon_3 to wagon_9. For example, if wagon_2 and wagon_15 are both
      // missing, the exception names wagon_15 because it is checked first.
      id = R.id.wagon_1;
      ImageView wagon1 = ViewBindings.findChildViewById(rootView, id);
      if (wagon1 == null) {
        break missingId;
      }

      id = R.id.wagon_10;
      RelativeLayout wagon10 = ViewBindings.findChildViewById(rootView, id);
      if (wagon10 == null) {
        break missingId;
      }

      id = R.id.wagon_11;
      RelativeLayout wagon11 = ViewBindings.findChildViewById(rootView, id);
      if (wagon11 == null) {
        break missingId;
      }

      id = R.id.wagon_12;
      RelativeLayout wagon12 = ViewBindings.findChildViewById(rootView, id);
      if (wagon12 == null) {
        break missingId;
      }

      id = R.id.wagon_13;
      RelativeLayout wagon13 = ViewBindings.findChildViewById(rootView, id);
      if (wagon13 == null) {
        break missingId;
      }

      id = R.id.wagon_14;
      RelativeLayout wagon14 = ViewBindings.findChildViewById(rootView, id);
      if (wagon14 == null) {
        break missingId;
      }

      id = R.id.wagon_15;
      RelativeLayout wagon15 = ViewBindings.findChildViewById(rootView, id);
      if (wagon15 == null) {
        break missingId;
      }

      id = R.id.wagon_16;
      RelativeLayout wagon16 = ViewBindings.findChildViewById(rootView, id);
      if (wagon16 == null) {
        break missingId;
      }

      id = R.id.wagon_17;
      RelativeLayout wagon17 = ViewBindings.findChildViewById(rootView, id);
      if (wagon17 == null) {
        break missingId;
      }

      id = R.id.wagon_18;
      RelativeLayout wagon18 = ViewBindings.findChildViewById(rootView, id);
      if (wagon18 == null) {
        break missingId;
      }

      id = R.id.wagon_19;
      RelativeLayout wagon19 = ViewBindings.findChildViewById(rootView, id);
      if (wagon19 == null) {
        break missingId;
      }

      id = R.id.wagon_2;
      ImageView wagon2 = ViewBindings.findChildViewById(rootView, id);
      if (wagon2 == null) {
        break missingId;
      }

      id = R.id.wagon_20;
      RelativeLayout wagon20 = ViewBindings.findChildViewById(rootView, id);
      if (wagon20 == null) {
        break missingId;
      }

      id = R.id.wagon_21;
      RelativeLayout wagon21 = ViewBindings.findChildViewById(rootView, id);
      if (wagon21 == null) {
        break missingId;
      }

      id = R.id.wagon_22;
      RelativeLayout wagon22 = ViewBindings.findChildViewById(rootView, id);
      if (wagon22 == null) {
        break missingId;
      }

      id = R.id.wagon_23;
      RelativeLayout wagon23 = ViewBindings.findChildViewById(rootView, id);
      if (wagon23 == null) {
        break missingId;
      }

      id = R.id.wagon_24;
      RelativeLayout wagon24 = ViewBindings.findChildViewById(rootView, id);
      if (wagon24 == null) {
        break missingId;
      }

      id = R.id.wagon_25;
      RelativeLayout wagon25 = ViewBindings.findChildViewById(rootView, id);
      if (wagon25 == null) {
        break missingId;
      }

      id = R.id.wagon_26;
      RelativeLayout wagon26 = ViewBindings.findChildViewById(rootView, id);
      if (wagon26 == null) {
        break missingId;
      }

      id = R.id.wagon_3;
      ImageView wagon3 = ViewBindings.findChildViewById(rootView, id);
      if (wagon3 == null) {
        break missingId;
      }

      id = R.id.wagon_4;
      ImageView wagon4 = ViewBindings.findChildViewById(rootView, id);
      if (wagon4 == null) {
        break missingId;
      }

      id = R.id.wagon_5;
      ImageView wagon5 = ViewBindings.findChildViewById(rootView, id);
      if (wagon5 == null) {
        break missingId;
      }

      id = R.id.wagon_6;
      RelativeLayout wagon6 = ViewBindings.findChildViewById(rootView, id);
      if (wagon6 == null) {
        break missingId;
      }

      id = R.id.wagon_7;
      RelativeLayout wagon7 = ViewBindings.findChildViewById(rootView, id);
      if (wagon7 == null) {
        break missingId;
      }

      id = R.id.wagon_8;
      RelativeLayout wagon8 = ViewBindings.findChildViewById(rootView, id);
      if (wagon8 == null) {
        break missingId;
      }

      id = R.id.wagon_9;
      RelativeLayout wagon9 = ViewBindings.findChildViewById(rootView, id);
      if (wagon9 == null) {
        break missingId;
      }

      // Runs only after all thirty-one lookups find their views. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout, even when every child was
      // found.
      return new ActivityEnglishLowercaseLevelsBinding((RelativeLayout) rootView, LinearWagons,
          emitter, firstFrame, firstWagon, horizontalScrollView, wagon1, wagon10, wagon11, wagon12,
          wagon13, wagon14, wagon15, wagon16, wagon17, wagon18, wagon19, wagon2, wagon20, wagon21,
          wagon22, wagon23, wagon24, wagon25, wagon26, wagon3, wagon4, wagon5, wagon6, wagon7,
          wagon8, wagon9);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns that id
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException with the missing id's name. No partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
