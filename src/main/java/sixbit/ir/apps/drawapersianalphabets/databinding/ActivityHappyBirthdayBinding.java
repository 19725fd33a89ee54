/*
 * Builds a typed holder for the activity_happy_birthday layout. It has one back button and four
 * numbered images under a LinearLayout root. Both inflate methods go through bind, which fails on
 * the first id it cannot find and passes every found view to the private constructor.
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

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * All fields are final and non-null, filled once from bind's lookups.
 */
public final class ActivityHappyBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  private ActivityHappyBirthdayBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHappyBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHappyBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself rather than the
    // parent. Attaching happens on the next lines, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_happy_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks backBtn and then imageView1 to imageView4 in that order. The rootView argument must
   * itself be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivityHappyBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break carries the failing id out of the block. The return at its end skips the error code
    // on success.
    missingId: {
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityHappyBirthdayBinding((LinearLayout) rootView, backBtn, imageView1,
          imageView2, imageView3, imageView4);
    }
    // Runs only after a break and reports the first missing view by its full resource name, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
