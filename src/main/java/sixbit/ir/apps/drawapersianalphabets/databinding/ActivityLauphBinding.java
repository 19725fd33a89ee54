/*
 * Wires the activity_lauph layout into a typed holder. Inflation produces a LinearLayout root, and
 * bind resolves an AdView, two ImageViews and a GifTextView beneath it. If any of these is absent,
 * bind fails at once with a NullPointerException naming the first absent ID. The private
 * constructor sets each field once and the fields are final, so code holding a binding can read
 * them without null checks.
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

public final class ActivityLauphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final GifTextView lauphgif;

  private ActivityLauphBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backBtn, @NonNull ImageView imageView, @NonNull GifTextView lauphgif) {
    this.rootView = rootView;
    this.adView = adView;
    this.backBtn = backBtn;
    this.imageView = imageView;
    this.lauphgif = lauphgif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauphBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent. The root therefore gets no layout params
    // from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The actual attach is the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lauph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order adView, backBtn, imageView, lauphgif. id is updated before
    // each lookup so the failure path can name whichever one broke out of the block.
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lauphgif;
      GifTextView lauphgif = ViewBindings.findChildViewById(rootView, id);
      if (lauphgif == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new ActivityLauphBinding((LinearLayout) rootView, adView, backBtn, imageView, lauphgif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the ID of a lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
