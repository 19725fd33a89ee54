/*
 * Gives typed access to the twelve Buttons of the activity_math layout together with its
 * LinearLayout root. inflate builds the tree from R.layout.activity_math and hands it to bind.
 * bind finds each Button by the id that shares its field's name, and only then calls the private
 * constructor. If any of the twelve ids is absent, bind throws and no binding is created.
 */
package sixbit.ir.apps.drawapersianalphabets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sixbit.ir.apps.drawapersianalphabets.R;

public final class ActivityMathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These are plain android.widget.Button fields. Each holds the view that bind found under the id
   * of the same name, here R.id.EnglishAActivity.
   */
  @NonNull
  public final Button EnglishAActivity;

  @NonNull
  public final Button EnglishBActivity;

  @NonNull
  public final Button EnglishCActivity;

  @NonNull
  public final Button EnglishDActivity;

  @NonNull
  public final Button EnglishEActivity;

  @NonNull
  public final Button EnglishFActivity;

  @NonNull
  public final Button EnglishGActivity;

  @NonNull
  public final Button EnglishHActivity;

  @NonNull
  public final Button EnglishIActivity;

  @NonNull
  public final Button EnglishJActivity;

  @NonNull
  public final Button EnglishKActivity;

  @NonNull
  public final Button EnglishLActivity;

  /**
   * Private and reached only from bind, which has already checked every argument for null.
   */
  private ActivityMathBinding(@NonNull LinearLayout rootView, @NonNull Button EnglishAActivity,
      @NonNull Button EnglishBActivity, @NonNull Button EnglishCActivity,
      @NonNull Button EnglishDActivity, @NonNull Button EnglishEActivity,
      @NonNull Button EnglishFActivity, @NonNull Button EnglishGActivity,
      @NonNull Button EnglishHActivity, @NonNull Button EnglishIActivity,
      @NonNull Button EnglishJActivity, @NonNull Button EnglishKActivity,
      @NonNull Button EnglishLActivity) {
    this.rootView = rootView;
    this.EnglishAActivity = EnglishAActivity;
    this.EnglishBActivity = EnglishBActivity;
    this.EnglishCActivity = EnglishCActivity;
    this.EnglishDActivity = EnglishDActivity;
    this.EnglishEActivity = EnglishEActivity;
    this.EnglishFActivity = EnglishFActivity;
    this.EnglishGActivity = EnglishGActivity;
    this.EnglishHActivity = EnglishHActivity;
    this.EnglishIActivity = EnglishIActivity;
    this.EnglishJActivity = EnglishJActivity;
    this.EnglishKActivity = EnglishKActivity;
    this.EnglishLActivity = EnglishLActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMathBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's own root. When
    // attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.activity_math, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMathBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // As in the level binding, id tracks the lookup in progress, so a break leaves it naming the
    // view that was missing.
    missingId: {
      id = R.id.EnglishAActivity;
      Button EnglishAActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishAActivity == null) {
        break missingId;
      }

      id = R.id.EnglishBActivity;
      Button EnglishBActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishBActivity == null) {
        break missingId;
      }

      id = R.id.EnglishCActivity;
      Button EnglishCActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishCActivity == null) {
        break missingId;
      }

      id = R.id.EnglishDActivity;
      Button EnglishDActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishDActivity == null) {
        break missingId;
      }

      id = R.id.EnglishEActivity;
      Button EnglishEActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishEActivity == null) {
        break missingId;
      }

      id = R.id.EnglishFActivity;
      Button EnglishFActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishFActivity == null) {
        break missingId;
      }

      id = R.id.EnglishGActivity;
      Button EnglishGActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishGActivity == null) {
        break missingId;
      }

      id = R.id.EnglishHActivity;
      Button EnglishHActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishHActivity == null) {
        break missingId;
      }

      id = R.id.EnglishIActivity;
      Button EnglishIActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishIActivity == null) {
        break missingId;
      }

      id = R.id.EnglishJActivity;
      Button EnglishJActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishJActivity == null) {
        break missingId;
      }

      id = R.id.EnglishKActivity;
      Button EnglishKActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishKActivity == null) {
        break missingId;
      }

      id = R.id.EnglishLActivity;
      Button EnglishLActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishLActivity == null) {
        break missingId;
      }

      // Runs only after all twelve lookups are non-null. rootView must be a LinearLayout for this
      // cast to succeed.
      return new ActivityMathBinding((LinearLayout) rootView, EnglishAActivity, EnglishBActivity,
          EnglishCActivity, EnglishDActivity, EnglishEActivity, EnglishFActivity, EnglishGActivity,
          EnglishHActivity, EnglishIActivity, EnglishJActivity, EnglishKActivity,
          EnglishLActivity);
    }
    // For example, if EnglishAActivity through EnglishFActivity are present and EnglishGActivity
    // is missing, id is R.id.EnglishGActivity. The exception message then ends with that entry's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
