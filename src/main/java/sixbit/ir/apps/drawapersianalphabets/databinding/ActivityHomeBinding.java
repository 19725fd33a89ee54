/*
 * Builds a typed holder for the activity_home layout. It binds an AdView, a back button, one plain
 * ImageView, eight GifTextView items and a CustomTextView, all under a LinearLayout root. Both
 * inflate methods lead to bind, which looks up every child by id in a fixed order, throws for the
 * first one missing, and otherwise hands all twelve views to the private constructor. No
 * imageView6 is bound, so the numbered fields skip from imageView5 to imageView7.
 */
package sixbit.ir.apps.drawapersianalphabets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import pl.droidsonroids.gif.GifTextView;

import sixbit.ir.apps.drawapersianalphabets.CustomTextView;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Every field is final and guaranteed non-null by bind's checks, so holders of a binding can use
 * any view without null tests.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ad banner view is bound like any other child, so the layout must contain it or bind fails.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backBtn;

  /**
   * imageView1 is an ImageView, while the other numbered views are GifTextView. A type change in
   * the layout must be mirrored here and in bind.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final GifTextView imageView10;

  @NonNull
  public final GifTextView imageView2;

  @NonNull
  public final GifTextView imageView3;

  @NonNull
  public final GifTextView imageView4;

  @NonNull
  public final GifTextView imageView5;

  @NonNull
  public final GifTextView imageView7;

  @NonNull
  public final GifTextView imageView8;

  @NonNull
  public final GifTextView imageView9;

  @NonNull
  public final CustomTextView name;

  /**
   * Parameter order must match the single call in bind. Most parameters are GifTextView, so
   * swapping two of them would still compile and silently misassign the fields.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backBtn, @NonNull ImageView imageView1, @NonNull GifTextView imageView10,
      @NonNull GifTextView imageView2, @NonNull GifTextView imageView3,
      @NonNull GifTextView imageView4, @NonNull GifTextView imageView5,
      @NonNull GifTextView imageView7, @NonNull GifTextView imageView8,
      @NonNull GifTextView imageView9, @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.adView = adView;
    this.backBtn = backBtn;
    this.imageView1 = imageView1;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back and is passed to
    // bind. An explicit attach follows, and it requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root and searches it for the twelve ids, in the order of the fields.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id in place for the
    // error code after the block.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The names are in text order, so imageView10 is checked right after imageView1 and before
      // imageView2. If both were missing, imageView10 would be the one reported.
      id = R.id.imageView10;
      GifTextView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      GifTextView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      GifTextView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      GifTextView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      GifTextView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      GifTextView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      GifTextView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      GifTextView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.name;
      // name is the app's own CustomTextView. The lookup's cast requires the element with this id
      // to be that class or a subclass.
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all twelve views exist. The root cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, adView, backBtn, imageView1,
          imageView10, imageView2, imageView3, imageView4, imageView5, imageView7, imageView8,
          imageView9, name);
    }
    // Reached only via a break. getResourceName turns the integer id into a readable
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
