/*
 * Builds a typed holder for the views of the activity_english_uppercase_levels layout, either by
 * inflating that layout or by wrapping a view tree that already exists. Both inflate methods end
 * in bind, and bind is the only caller of the private constructor. bind looks up each required
 * child by resource id and stops at the first one it cannot find, throwing an exception that names
 * it. The root must be a RelativeLayout. The numbered wagon views are mixed: wagon_1 to wagon_5
 * are ImageView and wagon_6 to wagon_36 are RelativeLayout, so each field's type must match the
 * layout element with that id.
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
 * Instances are immutable: every field is final and is set once in the constructor from views that
 * bind has already found. A caller therefore never sees a half-filled binding.
 */
public final class ActivityEnglishUppercaseLevelsBinding implements ViewBinding {
  /**
   * The view bind received, already cast to RelativeLayout. getRoot returns it, and every other
   * field is a descendant found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.Linear_wagons. The field name comes from that id with the underscore removed, so
   * the capital L is kept.
   */
  @NonNull
  public final LinearLayout LinearWagons;

  @NonNull
  public final ImageView firstFrame;

  @NonNull
  public final RelativeLayout firstWagon;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * The first five wagons are declared as ImageView, unlike wagon6 to wagon36. If a wagon's
   * element type changes in the layout, change both this field and its lookup in bind, or the
   * lookup's cast fails.
   */
  @NonNull
  public final ImageView wagon1;

  /**
   * Fields follow the text order of their names, so wagon10 to wagon19 come before wagon2. The
   * constructor parameters and the lookups in bind use the same order.
   */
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
  public final RelativeLayout wagon27;

  @NonNull
  public final RelativeLayout wagon28;

  @NonNull
  public final RelativeLayout wagon29;

  @NonNull
  public final ImageView wagon3;

  @NonNull
  public final RelativeLayout wagon30;

  @NonNull
  public final RelativeLayout wagon31;

  @NonNull
  public final RelativeLayout wagon32;

  @NonNull
  public final RelativeLayout wagon33;

  @NonNull
  public final RelativeLayout wagon34;

  @NonNull
  public final RelativeLayout wagon35;

  @NonNull
  public final RelativeLayout wagon36;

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
   * Private, so a binding can only come from bind, which passes a non-null view for every
   * parameter. The argument order must match the call at the end of bind exactly, because most
   * parameters share a type and a swap would still compile.
   */
  private ActivityEnglishUppercaseLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearWagons, @NonNull ImageView firstFrame,
      @NonNull RelativeLayout firstWagon, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView wagon1, @NonNull RelativeLayout wagon10,
      @NonNull RelativeLayout wagon11, @NonNull RelativeLayout wagon12,
      @NonNull RelativeLayout wagon13, @NonNull RelativeLayout wagon14,
      @NonNull RelativeLayout wagon15, @NonNull RelativeLayout wagon16,
      @NonNull RelativeLayout wagon17, @NonNull RelativeLayout wagon18,
      @NonNull RelativeLayout wagon19, @NonNull ImageView wagon2,
      @NonNull RelativeLayout wagon20, @NonNull RelativeLayout wagon21,
      @NonNull RelativeLayout wagon22, @NonNull RelativeLayout wagon23,
      @NonNull RelativeLayout wagon24, @NonNull RelativeLayout wagon25,
      @NonNull RelativeLayout wagon26, @NonNull RelativeLayout wagon27,
      @NonNull RelativeLayout wagon28, @NonNull RelativeLayout wagon29, @NonNull ImageView wagon3,
      @NonNull RelativeLayout wagon30, @NonNull RelativeLayout wagon31,
      @NonNull RelativeLayout wagon32, @NonNull RelativeLayout wagon33,
      @NonNull RelativeLayout wagon34, @NonNull RelativeLayout wagon35,
      @NonNull RelativeLayout wagon36, @NonNull ImageView wagon4, @NonNull ImageView wagon5,
      @NonNull RelativeLayout wagon6, @NonNull RelativeLayout wagon7,
      @NonNull RelativeLayout wagon8, @NonNull RelativeLayout wagon9) {
    // Plain assignments with no checks of their own; the non-null guarantee comes from bind.
    this.rootView = rootView;
    this.LinearWagons = LinearWagons;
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
    this.wagon27 = wagon27;
    this.wagon28 = wagon28;
    this.wagon29 = wagon29;
    this.wagon3 = wagon3;
    this.wagon30 = wagon30;
    this.wagon31 = wagon31;
    this.wagon32 = wagon32;
    this.wagon33 = wagon33;
    this.wagon34 = wagon34;
    this.wagon35 = wagon35;
    this.wagon36 = wagon36;
    this.wagon4 = wagon4;
    this.wagon5 = wagon5;
    this.wagon6 = wagon6;
    this.wagon7 = wagon7;
    this.wagon8 = wagon8;
    this.wagon9 = wagon9;
  }

  /**
   * Returns the same root instance on every call, so it can be given to setContentView or added to
   * a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflated tree is returned
   * unattached.
   */
  @NonNull
  public static ActivityEnglishUppercaseLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnglishUppercaseLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search and cast the wrong view. The parent, when given, is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_english_uppercase_levels, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, and it needs a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts either a freshly inflated root or one that already exists. The lookups run in a fixed
   * order and the first missing id ends the search, so only one missing view is reported even if
   * several are absent.
   */
  @NonNull
  public static ActivityEnglishUppercaseLevelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block serves as a single failure exit. Any break leaves the block with id still
    // holding the lookup that failed. The return statement at its end skips the error code below,
    // which runs only after a break.
    missingId: {
      id = R.id.Linear_wagons;
      // findChildViewById is generic, so the returned view is cast to the declared local type. It
      // returns null when no child under rootView has the id. A view with the right id but a
      // different class fails with ClassCastException instead of taking the null path.
      LinearLayout LinearWagons = ViewBindings.findChildViewById(rootView, id);
      if (LinearWagons == null) {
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

      // wagon_1 is looked up as an ImageView, as are wagon_2 to wagon_5 further down.
      id = R.id.wagon_1;
      ImageView wagon1 = ViewBindings.findChildViewById(rootView, id);
      if (wagon1 == null) {
        break missingId;
      }

      // Lookups follow the text order of the field names. If both wagon_2 and wagon_10 were
      // missing, wagon_10 is checked first and is the one named in the exception.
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

      id = R.id.wagon_27;
      RelativeLayout wagon27 = ViewBindings.findChildViewById(rootView, id);
      if (wagon27 == null) {
        break missingId;
      }

      id = R.id.wagon_28;
      RelativeLayout wagon28 = ViewBindings.findChildViewById(rootView, id);
      if (wagon28 == null) {
        break missingId;
      }

      id = R.id.wagon_29;
      RelativeLayout wagon29 = ViewBindings.findChildViewById(rootView, id);
      if (wagon29 == null) {
        break missingId;
      }

      id = R.id.wagon_3;
      ImageView wagon3 = ViewBindings.findChildViewById(rootView, id);
      if (wagon3 == null) {
        break missingId;
      }

      id = R.id.wagon_30;
      RelativeLayout wagon30 = ViewBindings.findChildViewById(rootView, id);
      if (wagon30 == null) {
        break missingId;
      }

      id = R.id.wagon_31;
      RelativeLayout wagon31 = ViewBindings.findChildViewById(rootView, id);
      if (wagon31 == null) {
        break missingId;
      }

      id = R.id.wagon_32;
      RelativeLayout wagon32 = ViewBindings.findChildViewById(rootView, id);
      if (wagon32 == null) {
        break missingId;
      }

      id = R.id.wagon_33;
      RelativeLayout wagon33 = ViewBindings.findChildViewById(rootView, id);
      if (wagon33 == null) {
        break missingId;
      }

      id = R.id.wagon_34;
      RelativeLayout wagon34 = ViewBindings.findChildViewById(rootView, id);
      if (wagon34 == null) {
        break missingId;
      }

      id = R.id.wagon_35;
      RelativeLayout wagon35 = ViewBindings.findChildViewById(rootView, id);
      if (wagon35 == null) {
        break missingId;
      }

      id = R.id.wagon_36;
      RelativeLayout wagon36 = ViewBindings.findChildViewById(rootView, id);
      if (wagon36 == null) {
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
      // wagon_6 is the first numbered wagon looked up as a RelativeLayout.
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

      // Reached only when all 41 lookups succeed. The cast requires the root itself to be a
      // RelativeLayout, otherwise it throws ClassCastException even though every child was found.
      return new ActivityEnglishUppercaseLevelsBinding((RelativeLayout) rootView, LinearWagons,
          firstFrame, firstWagon, horizontalScrollView, wagon1, wagon10, wagon11, wagon12, wagon13,
          wagon14, wagon15, wagon16, wagon17, wagon18, wagon19, wagon2, wagon20, wagon21, wagon22,
          wagon23, wagon24, wagon25, wagon26, wagon27, wagon28, wagon29, wagon3, wagon30, wagon31,
          wagon32, wagon33, wagon34, wagon35, wagon36, wagon4, wagon5, wagon6, wagon7, wagon8,
          wagon9);
    }
    // getResourceName turns the failing integer id into its full name in the form
    // package:id/entry, for example ending in id/wagon_7 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message carries the missing id's name. Code that
    // treats a binding failure as recoverable must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
