/*
 * Binds the activity_arabic_levels layout, whose root is a RelativeLayout, to typed fields: a
 * LinearLayout, a HorizontalScrollView, the first_frame ImageView, the firstWagon RelativeLayout
 * and the wagon views numbered 1 to 38. wagon1 to wagon4 are typed ImageView and wagon5 to wagon38
 * RelativeLayout, so code that reaches into them must use those types. Both inflate methods lead
 * into bind, which checks all 42 ids one by one and throws on the first missing one, so a binding
 * either holds every view or is never built.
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

public final class ActivityArabicLevelsBinding implements ViewBinding {
  /**
   * Root handed out by getRoot; bind casts the view it receives to RelativeLayout, so the layout's
   * top element must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id Linear_wagons. Field names differ in spelling from the ids they
   * come from, as with first_frame and firstFrame, so search by id when tracing a field back to
   * the layout.
   */
  @NonNull
  public final LinearLayout LinearWagons;

  @NonNull
  public final ImageView firstFrame;

  @NonNull
  public final RelativeLayout firstWagon;

  /**
   * Filled from id horizontal_scroll_view and checked like every other field; a layout without it
   * cannot be bound at all.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Typed ImageView, as are wagon2 to wagon4. If the layout changes a view's class without a
   * matching change here, bind throws ClassCastException at that lookup.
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
  public final RelativeLayout wagon37;

  @NonNull
  public final RelativeLayout wagon38;

  @NonNull
  public final ImageView wagon4;

  /**
   * First of the numbered wagons typed RelativeLayout; this holds for every number from 5 to 38.
   */
  @NonNull
  public final RelativeLayout wagon5;

  @NonNull
  public final RelativeLayout wagon6;

  @NonNull
  public final RelativeLayout wagon7;

  @NonNull
  public final RelativeLayout wagon8;

  @NonNull
  public final RelativeLayout wagon9;

  /**
   * Private, so only bind creates instances, and only after all 42 lookups succeeded. Most
   * parameters share the type RelativeLayout, so a reordering here or in bind's call still
   * compiles but puts the wrong view in a field.
   */
  private ActivityArabicLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearWagons, @NonNull ImageView firstFrame,
      @NonNull RelativeLayout firstWagon, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView wagon1, @NonNull RelativeLayout wagon10, @NonNull RelativeLayout wagon11,
      @NonNull RelativeLayout wagon12, @NonNull RelativeLayout wagon13,
      @NonNull RelativeLayout wagon14, @NonNull RelativeLayout wagon15,
      @NonNull RelativeLayout wagon16, @NonNull RelativeLayout wagon17,
      @NonNull RelativeLayout wagon18, @NonNull RelativeLayout wagon19, @NonNull ImageView wagon2,
      @NonNull RelativeLayout wagon20, @NonNull RelativeLayout wagon21,
      @NonNull RelativeLayout wagon22, @NonNull RelativeLayout wagon23,
      @NonNull RelativeLayout wagon24, @NonNull RelativeLayout wagon25,
      @NonNull RelativeLayout wagon26, @NonNull RelativeLayout wagon27,
      @NonNull RelativeLayout wagon28, @NonNull RelativeLayout wagon29, @NonNull ImageView wagon3,
      @NonNull RelativeLayout wagon30, @NonNull RelativeLayout wagon31,
      @NonNull RelativeLayout wagon32, @NonNull RelativeLayout wagon33,
      @NonNull RelativeLayout wagon34, @NonNull RelativeLayout wagon35,
      @NonNull RelativeLayout wagon36, @NonNull RelativeLayout wagon37,
      @NonNull RelativeLayout wagon38, @NonNull ImageView wagon4, @NonNull RelativeLayout wagon5,
      @NonNull RelativeLayout wagon6, @NonNull RelativeLayout wagon7,
      @NonNull RelativeLayout wagon8, @NonNull RelativeLayout wagon9) {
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
    this.wagon37 = wagon37;
    this.wagon38 = wagon38;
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
    // Returns the exact view bind was given, typed as RelativeLayout through the covariant
    // override of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityArabicLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArabicLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of its type. Attaching is
    // done by addView below, because inflating with true would return the parent instead of the
    // layout root that bind must cast.
    View root = inflater.inflate(R.layout.activity_arabic_levels, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Throws NullPointerException if any required view is absent, so a returned binding has every
    // field set.
    return bind(root);
  }

  @NonNull
  public static ActivityArabicLevelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id just tried, letting the error after
    // this block name the first missing view.
    missingId: {
      id = R.id.Linear_wagons;
      // findChildViewById searches below rootView and returns null if no view has the id; a view
      // of a different class with this id makes the assignment throw ClassCastException.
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

      id = R.id.wagon_1;
      // Expects an ImageView, unlike firstWagon and the wagons from 5 upward.
      ImageView wagon1 = ViewBindings.findChildViewById(rootView, id);
      if (wagon1 == null) {
        break missingId;
      }

      // Checks follow the string order of the id names: wagon_1, then wagon_10 to wagon_19, then
      // wagon_2, then wagon_20 and so on. So wagon_10 is checked before wagon_2.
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
      // Second of the four wagons expected as ImageView.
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

      id = R.id.wagon_37;
      RelativeLayout wagon37 = ViewBindings.findChildViewById(rootView, id);
      if (wagon37 == null) {
        break missingId;
      }

      id = R.id.wagon_38;
      RelativeLayout wagon38 = ViewBindings.findChildViewById(rootView, id);
      if (wagon38 == null) {
        break missingId;
      }

      id = R.id.wagon_4;
      ImageView wagon4 = ViewBindings.findChildViewById(rootView, id);
      if (wagon4 == null) {
        break missingId;
      }

      id = R.id.wagon_5;
      // From here to the end, every wagon is expected as RelativeLayout.
      RelativeLayout wagon5 = ViewBindings.findChildViewById(rootView, id);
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

      // Casts the root to RelativeLayout. The argument order must line up with the constructor's
      // parameters one for one.
      return new ActivityArabicLevelsBinding((RelativeLayout) rootView, LinearWagons, firstFrame,
          firstWagon, horizontalScrollView, wagon1, wagon10, wagon11, wagon12, wagon13, wagon14,
          wagon15, wagon16, wagon17, wagon18, wagon19, wagon2, wagon20, wagon21, wagon22, wagon23,
          wagon24, wagon25, wagon26, wagon27, wagon28, wagon29, wagon3, wagon30, wagon31, wagon32,
          wagon33, wagon34, wagon35, wagon36, wagon37, wagon38, wagon4, wagon5, wagon6, wagon7,
          wagon8, wagon9);
    }
    // For example, if both wagon_10 and wagon_2 are absent, wagon_10 is reported, since it is
    // checked first. The message then ends with its resource name in package:id/wagon_10 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
