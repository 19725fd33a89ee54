/*
 * Builds a typed holder for the activity_main layout, whose RelativeLayout root also serves as the
 * background field. Inflation hands the root to bind, which looks up seven ImageViews in a fixed
 * order. bind either returns a fully populated binding or throws naming the first missing ID.
 * Because every field is final and non-null once built, a caller can keep one instance and reach
 * each view directly.
 */
package sixbit.ir.apps.drawapersianalphabets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sixbit.ir.apps.drawapersianalphabets.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animImageView;

  @NonNull
  public final ImageView animImageView2;

  /**
   * Holds the same object as rootView, so background and getRoot refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewGuide;

  @NonNull
  public final ImageView mainAnim;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView animImageView,
      @NonNull ImageView animImageView2, @NonNull RelativeLayout background,
      @NonNull ImageView frame, @NonNull ImageView imageView, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewGuide, @NonNull ImageView mainAnim) {
    this.rootView = rootView;
    this.animImageView = animImageView;
    this.animImageView2 = animImageView2;
    this.background = background;
    this.frame = frame;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.imageViewGuide = imageViewGuide;
    this.mainAnim = mainAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. Attaching happens through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID currently being searched. Leaving the block early keeps that value for the
    // error message after it.
    missingId: {
      id = R.id.animImageView;
      ImageView animImageView = ViewBindings.findChildViewById(rootView, id);
      if (animImageView == null) {
        break missingId;
      }

      id = R.id.animImageView2;
      ImageView animImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (animImageView2 == null) {
        break missingId;
      }

      // No lookup or null check here, because the root view itself is the background and cannot be
      // missing. This step leaves id unchanged, so a later miss still reports the correct ID.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewGuide;
      ImageView imageViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuide == null) {
        break missingId;
      }

      // The lookup uses the ID main_anim while the field is mainAnim. Searching the layout for the
      // field name will not find it.
      id = R.id.main_anim;
      ImageView mainAnim = ViewBindings.findChildViewById(rootView, id);
      if (mainAnim == null) {
        break missingId;
      }

      // rootView and background are passed as the same reference, cast once each to
      // RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, animImageView, animImageView2,
          background, frame, imageView, imageViewBack, imageViewGuide, mainAnim);
    }
    // Only runs after a break. For example, if imageViewBack is absent, id still holds
    // R.id.imageViewBack, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
