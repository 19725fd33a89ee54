/*
 * Binds activity_math_levels, a RelativeLayout root holding a horizontal scroll view, a
 * LinearLayout row, a firstFrame image, a firstWagon container and wagons numbered one to twelve.
 * wagon1 through wagon5 are ImageViews, while wagon6 through wagon12 and firstWagon are
 * RelativeLayouts, so code that handles the wagons as a sequence must treat the two types
 * separately. bind resolves all sixteen children, throwing on the first that is missing. Once
 * built, the binding exposes each view through a final field and the root through getRoot.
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

public final class ActivityMathLevelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Capitalised to match the ID Linear_wagons, so callers write binding.LinearWagons.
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
   * The first of five wagons typed as ImageView. From wagon6 on, the fields are RelativeLayout.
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
  public final ImageView wagon2;

  @NonNull
  public final ImageView wagon3;

  @NonNull
  public final ImageView wagon4;

  @NonNull
  public final ImageView wagon5;

  /**
   * RelativeLayout, unlike wagon1 to wagon5. A loop over wagons 1 to 12 needs a common type such
   * as View to hold both kinds.
   */
  @NonNull
  public final RelativeLayout wagon6;

  @NonNull
  public final RelativeLayout wagon7;

  @NonNull
  public final RelativeLayout wagon8;

  @NonNull
  public final RelativeLayout wagon9;

  /**
   * Parameters follow the field order, in which wagon10 to wagon12 sit between wagon1 and wagon2.
   * The call in bind must keep the same order, since most arguments share one of two types and a
   * swap would still compile.
   */
  private ActivityMathLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearWagons, @NonNull ImageView firstFrame,
      @NonNull RelativeLayout firstWagon, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView wagon1, @NonNull RelativeLayout wagon10, @NonNull RelativeLayout wagon11,
      @NonNull RelativeLayout wagon12, @NonNull ImageView wagon2, @NonNull ImageView wagon3,
      @NonNull ImageView wagon4, @NonNull ImageView wagon5, @NonNull RelativeLayout wagon6,
      @NonNull RelativeLayout wagon7, @NonNull RelativeLayout wagon8,
      @NonNull RelativeLayout wagon9) {
    this.rootView = rootView;
    this.LinearWagons = LinearWagons;
    this.firstFrame = firstFrame;
    this.firstWagon = firstWagon;
    this.horizontalScrollView = horizontalScrollView;
    this.wagon1 = wagon1;
    this.wagon10 = wagon10;
    this.wagon11 = wagon11;
    this.wagon12 = wagon12;
    this.wagon2 = wagon2;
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
  public static ActivityMathLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMathLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is the explicit addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_math_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMathLevelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in text order of the IDs. id always holds the one being searched, so a break
    // carries the missing ID to the error below.
    missingId: {
      id = R.id.Linear_wagons;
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
      ImageView wagon1 = ViewBindings.findChildViewById(rootView, id);
      if (wagon1 == null) {
        break missingId;
      }

      // wagon_10 is checked right after wagon_1 because the order is by text. A layout missing
      // both wagon_2 and wagon_10 reports wagon_10.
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

      id = R.id.wagon_2;
      ImageView wagon2 = ViewBindings.findChildViewById(rootView, id);
      if (wagon2 == null) {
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

      // The root is cast to RelativeLayout. Another root type throws ClassCastException here after
      // all child lookups have succeeded.
      return new ActivityMathLevelsBinding((RelativeLayout) rootView, LinearWagons, firstFrame,
          firstWagon, horizontalScrollView, wagon1, wagon10, wagon11, wagon12, wagon2, wagon3,
          wagon4, wagon5, wagon6, wagon7, wagon8, wagon9);
    }
    // Reached only by a break, so id names a child whose lookup returned null. It is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
