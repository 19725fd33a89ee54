/*
 * Maps the activity_main_first layout to a holder with nineteen typed child views under a
 * LinearLayout root. These are five ImageViews, ten ImageButtons, three LinearLayouts and one
 * RelativeLayout. Inflation passes the root to bind, which resolves the children one at a time in
 * text order of their IDs. bind throws on the first child that is absent, so a binding either
 * exists with every view present or not at all. All fields are final and assigned once in the
 * private constructor.
 */
package sixbit.ir.apps.drawapersianalphabets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sixbit.ir.apps.drawapersianalphabets.R;

public final class ActivityMainFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView cakeImg;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final ImageView homeImg;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final ImageButton imageButton10;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final ImageButton imageButton4;

  @NonNull
  public final ImageButton imageButton5;

  @NonNull
  public final ImageButton imageButton8;

  @NonNull
  public final ImageButton imageButtonAlef;

  @NonNull
  public final ImageButton imageButtonAlefArabic;

  @NonNull
  public final ImageButton imageButtonEnglish;

  @NonNull
  public final ImageButton imageButtonEnglishCapital;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Typed as a LinearLayout, not a button. Only LinearLayout members are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout showAdsAppBtn;

  /**
   * A RelativeLayout found under the root, not the root itself. Its type is checked only by the
   * assignment in bind.
   */
  @NonNull
  public final RelativeLayout standardBanner;

  @NonNull
  public final ImageView tigerImg;

  /**
   * Several arguments share a type, for example ten ImageButtons in a row. A swapped argument here
   * or in bind's call would compile and silently bind the wrong view, so the order must match the
   * call at the end of bind.
   */
  private ActivityMainFirstBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView cakeImg, @NonNull ImageView carImg, @NonNull ImageView homeImg,
      @NonNull ImageButton imageButton1, @NonNull ImageButton imageButton10,
      @NonNull ImageButton imageButton3, @NonNull ImageButton imageButton4,
      @NonNull ImageButton imageButton5, @NonNull ImageButton imageButton8,
      @NonNull ImageButton imageButtonAlef, @NonNull ImageButton imageButtonAlefArabic,
      @NonNull ImageButton imageButtonEnglish, @NonNull ImageButton imageButtonEnglishCapital,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout showAdsAppBtn, @NonNull RelativeLayout standardBanner,
      @NonNull ImageView tigerImg) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cakeImg = cakeImg;
    this.carImg = carImg;
    this.homeImg = homeImg;
    this.imageButton1 = imageButton1;
    this.imageButton10 = imageButton10;
    this.imageButton3 = imageButton3;
    this.imageButton4 = imageButton4;
    this.imageButton5 = imageButton5;
    this.imageButton8 = imageButton8;
    this.imageButtonAlef = imageButtonAlef;
    this.imageButtonAlefArabic = imageButtonAlefArabic;
    this.imageButtonEnglish = imageButtonEnglish;
    this.imageButtonEnglishCapital = imageButtonEnglishCapital;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.showAdsAppBtn = showAdsAppBtn;
    this.standardBanner = standardBanner;
    this.tigerImg = tigerImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root,
    // typically by passing getRoot to the activity.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the following addView does the attach.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup. When a break leaves the block, id names the first
    // child that was not found.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cake_img;
      ImageView cakeImg = ViewBindings.findChildViewById(rootView, id);
      if (cakeImg == null) {
        break missingId;
      }

      id = R.id.car_img;
      ImageView carImg = ViewBindings.findChildViewById(rootView, id);
      if (carImg == null) {
        break missingId;
      }

      id = R.id.home_img;
      ImageView homeImg = ViewBindings.findChildViewById(rootView, id);
      if (homeImg == null) {
        break missingId;
      }

      id = R.id.imageButton1;
      ImageButton imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      // Checked right after imageButton1 and before imageButton3 because the order follows the ID
      // text, not the number. A layout missing both imageButton3 and imageButton10 reports
      // imageButton10.
      id = R.id.imageButton10;
      ImageButton imageButton10 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton10 == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      ImageButton imageButton3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      ImageButton imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.imageButton5;
      ImageButton imageButton5 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton5 == null) {
        break missingId;
      }

      id = R.id.imageButton8;
      ImageButton imageButton8 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton8 == null) {
        break missingId;
      }

      id = R.id.imageButtonAlef;
      ImageButton imageButtonAlef = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAlef == null) {
        break missingId;
      }

      id = R.id.imageButtonAlefArabic;
      ImageButton imageButtonAlefArabic = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAlefArabic == null) {
        break missingId;
      }

      id = R.id.imageButtonEnglish;
      ImageButton imageButtonEnglish = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonEnglish == null) {
        break missingId;
      }

      id = R.id.imageButtonEnglishCapital;
      ImageButton imageButtonEnglishCapital = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonEnglishCapital == null) {
        break missingId;
      }

      // The three LinearLayout children come after the ImageButtons in this order. Each is
      // resolved by the same null-checked lookup.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.showAdsAppBtn;
      LinearLayout showAdsAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAdsAppBtn == null) {
        break missingId;
      }

      id = R.id.standardBanner;
      RelativeLayout standardBanner = ViewBindings.findChildViewById(rootView, id);
      if (standardBanner == null) {
        break missingId;
      }

      id = R.id.tiger_img;
      ImageView tigerImg = ViewBindings.findChildViewById(rootView, id);
      if (tigerImg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is another type throws
      // ClassCastException here even when every child was found.
      return new ActivityMainFirstBinding((LinearLayout) rootView, backBtn, cakeImg, carImg,
          homeImg, imageButton1, imageButton10, imageButton3, imageButton4, imageButton5,
          imageButton8, imageButtonAlef, imageButtonAlefArabic, imageButtonEnglish,
          imageButtonEnglishCapital, linearLayout, linearLayout2, showAdsAppBtn, standardBanner,
          tigerImg);
    }
    // Converts the stored ID to its resource name so the exception message identifies the missing
    // child in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
