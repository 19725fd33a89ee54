/*
 * Binds the activity_animale layout to typed view fields: an AdView, an ImageView, eleven
 * GifTextView views and a CustomTextView, all under a LinearLayout root. Both inflate methods end
 * in bind, and a caller that already has an inflated root can call bind directly. bind looks up
 * every required view by id in a fixed order and throws before any object exists if one is absent.
 * A built binding holds only these final references, so its fields never change.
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

public final class ActivityAnimaleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out through getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup that bind has already checked
   * for null, so callers can use the fields without null checks.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final GifTextView imageView1;

  @NonNull
  public final GifTextView imageView10;

  @NonNull
  public final GifTextView imageView11;

  @NonNull
  public final GifTextView imageView12;

  @NonNull
  public final GifTextView imageView2;

  @NonNull
  public final GifTextView imageView3;

  @NonNull
  public final GifTextView imageView5;

  @NonNull
  public final GifTextView imageView6;

  @NonNull
  public final GifTextView imageView7;

  @NonNull
  public final GifTextView imageView8;

  @NonNull
  public final GifTextView imageView9;

  @NonNull
  public final CustomTextView name;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind,
   * because eleven parameters share the type GifTextView and a swap would still compile.
   */
  private ActivityAnimaleBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backBtn, @NonNull GifTextView imageView1, @NonNull GifTextView imageView10,
      @NonNull GifTextView imageView11, @NonNull GifTextView imageView12,
      @NonNull GifTextView imageView2, @NonNull GifTextView imageView3,
      @NonNull GifTextView imageView5, @NonNull GifTextView imageView6,
      @NonNull GifTextView imageView7, @NonNull GifTextView imageView8,
      @NonNull GifTextView imageView9, @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.adView = adView;
    this.backBtn = backBtn;
    this.imageView1 = imageView1;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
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
  public static ActivityAnimaleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view; with no parent, the inflater does not turn
    // the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params of the parent's type.
    // Attaching is left to addView below, because inflating with true would return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_animale, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id it just tried, so
    // the code after the block can name the first missing view.
    missingId: {
      id = R.id.adView;
      // findChildViewById searches below rootView and returns null when no view carries the id; if
      // a view of another type carries it, this assignment throws ClassCastException.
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
      GifTextView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      GifTextView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      GifTextView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      GifTextView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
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

      id = R.id.imageView5;
      GifTextView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      GifTextView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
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
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ActivityAnimaleBinding((LinearLayout) rootView, adView, backBtn, imageView1,
          imageView10, imageView11, imageView12, imageView2, imageView3, imageView5, imageView6,
          imageView7, imageView8, imageView9, name);
    }
    // For example, if backBtn is absent the checks stop right after adView, id equals
    // R.id.backBtn, and the message ends with the full resource name in package:id/backBtn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
