/*
 * Binds the activity_cake layout to typed fields under a LinearLayout root: an AdView, a backBtn
 * ImageView, three GifTextView views and an imageView1 ImageView. Both inflate methods lead to
 * bind, which looks up the six ids in order and throws, naming the first missing one. A built
 * binding therefore holds every view.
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

import sixbit.ir.apps.drawapersianalphabets.R;

public final class ActivityCakeBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final GifTextView cakeGif1;

  @NonNull
  public final GifTextView cakeGif2;

  @NonNull
  public final GifTextView cakeGif3;

  @NonNull
  public final ImageView imageView1;

  /**
   * Private, so only bind creates instances. The three GifTextView parameters share a type, so
   * swapping them in bind's call would still compile.
   */
  private ActivityCakeBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backBtn, @NonNull GifTextView cakeGif1, @NonNull GifTextView cakeGif2,
      @NonNull GifTextView cakeGif3, @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.adView = adView;
    this.backBtn = backBtn;
    this.cakeGif1 = cakeGif1;
    this.cakeGif2 = cakeGif2;
    this.cakeGif3 = cakeGif3;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the returned root as the layout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_cake, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so a break here leaves it naming the missing view.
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

      id = R.id.cakeGif1;
      // Expects a GifTextView; a view of another class under this id makes the assignment throw
      // ClassCastException.
      GifTextView cakeGif1 = ViewBindings.findChildViewById(rootView, id);
      if (cakeGif1 == null) {
        break missingId;
      }

      id = R.id.cakeGif2;
      GifTextView cakeGif2 = ViewBindings.findChildViewById(rootView, id);
      if (cakeGif2 == null) {
        break missingId;
      }

      id = R.id.cakeGif3;
      GifTextView cakeGif3 = ViewBindings.findChildViewById(rootView, id);
      if (cakeGif3 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      return new ActivityCakeBinding((LinearLayout) rootView, adView, backBtn, cakeGif1, cakeGif2,
          cakeGif3, imageView1);
    }
    // For example, if cakeGif2 is absent, id equals R.id.cakeGif2 and the message ends in
    // package:id/cakeGif2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
