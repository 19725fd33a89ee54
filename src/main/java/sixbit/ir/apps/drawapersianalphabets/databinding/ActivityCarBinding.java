/*
 * Binds the views of the activity_car layout to typed fields so callers can reach them without
 * their own id lookups. Either inflate method builds the view tree from that layout and hands its
 * root to bind. bind finds each required child by id and then calls the private constructor, so a
 * binding exists only when every view was found. The root must be a LinearLayout holding an
 * AdView, a back ImageView, twelve GifTextViews and a CustomTextView. If any of these ids is
 * absent, bind throws instead of returning a partly filled binding.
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

public final class ActivityCarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the LinearLayout the
   * layout root must be.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final GifTextView imageView4;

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
   * Arguments are matched by position, and twelve of them share the GifTextView type, so swapping
   * two in the call from bind would still compile but would wire the wrong views to these fields.
   */
  private ActivityCarBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backBtn, @NonNull GifTextView imageView1, @NonNull GifTextView imageView10,
      @NonNull GifTextView imageView11, @NonNull GifTextView imageView12,
      @NonNull GifTextView imageView2, @NonNull GifTextView imageView3,
      @NonNull GifTextView imageView4, @NonNull GifTextView imageView5,
      @NonNull GifTextView imageView6, @NonNull GifTextView imageView7,
      @NonNull GifTextView imageView8, @NonNull GifTextView imageView9,
      @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.adView = adView;
    this.backBtn = backBtn;
    this.imageView1 = imageView1;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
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
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root gets no LayoutParams from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies the LayoutParams for the
    // root. Attaching is done by the explicit addView below, which lets this same root view be
    // passed on to bind.
    View root = inflater.inflate(R.layout.activity_car, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.adView;
      // findChildViewById is generic and its result type is taken from the variable, so a view
      // with this id but of another class fails with ClassCastException rather than giving null.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Lookups run in sorted name order, so imageView10 to imageView12 are checked before
      // imageView2. If imageView2 and imageView11 are both missing, imageView11 is the one named
      // in the exception.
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

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityCarBinding((LinearLayout) rootView, adView, backBtn, imageView1,
          imageView10, imageView11, imageView12, imageView2, imageView3, imageView4, imageView5,
          imageView6, imageView7, imageView8, imageView9, name);
    }
    // getResourceName gives the id's full package:type/entry name, so the message shows the layout
    // id, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
