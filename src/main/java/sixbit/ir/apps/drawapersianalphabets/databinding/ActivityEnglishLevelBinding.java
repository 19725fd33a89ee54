/*
 * Turns the activity_english_level layout into one object whose fields point straight at its 26
 * letter buttons, so callers avoid repeated id lookups. The inflate methods build the view tree
 * from the layout resource and pass its root to bind. bind looks up each button by id and hands
 * them all to the private constructor. The object is built only if every lookup succeeds; if one
 * fails, bind throws and names the missing resource. getRoot returns the same root view that bind
 * received, for the caller to show or attach.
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

/**
 * Holds a fixed snapshot of views: every field is final and set once in the constructor, so a
 * layout change after binding is not reflected here.
 */
public final class ActivityEnglishLevelBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; getRoot returns this exact object, so the
   * layout's top-level element must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the 25 button fields after it map one-to-one to ids of the same name in the layout;
   * each is non-null because bind never calls the constructor while any lookup is still null.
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

  @NonNull
  public final Button EnglishMActivity;

  @NonNull
  public final Button EnglishNActivity;

  @NonNull
  public final Button EnglishOActivity;

  @NonNull
  public final Button EnglishPActivity;

  @NonNull
  public final Button EnglishQActivity;

  @NonNull
  public final Button EnglishRActivity;

  @NonNull
  public final Button EnglishSActivity;

  @NonNull
  public final Button EnglishTActivity;

  @NonNull
  public final Button EnglishUActivity;

  @NonNull
  public final Button EnglishVActivity;

  @NonNull
  public final Button EnglishWActivity;

  @NonNull
  public final Button EnglishXActivity;

  @NonNull
  public final Button EnglishYActivity;

  @NonNull
  public final Button EnglishZActivity;

  /**
   * Private so that bind is the only way in, which keeps the all-views-found rule. All 26 button
   * parameters share one type, so passing them in the wrong order would still compile and silently
   * bind the wrong buttons.
   */
  private ActivityEnglishLevelBinding(@NonNull LinearLayout rootView,
      @NonNull Button EnglishAActivity, @NonNull Button EnglishBActivity,
      @NonNull Button EnglishCActivity, @NonNull Button EnglishDActivity,
      @NonNull Button EnglishEActivity, @NonNull Button EnglishFActivity,
      @NonNull Button EnglishGActivity, @NonNull Button EnglishHActivity,
      @NonNull Button EnglishIActivity, @NonNull Button EnglishJActivity,
      @NonNull Button EnglishKActivity, @NonNull Button EnglishLActivity,
      @NonNull Button EnglishMActivity, @NonNull Button EnglishNActivity,
      @NonNull Button EnglishOActivity, @NonNull Button EnglishPActivity,
      @NonNull Button EnglishQActivity, @NonNull Button EnglishRActivity,
      @NonNull Button EnglishSActivity, @NonNull Button EnglishTActivity,
      @NonNull Button EnglishUActivity, @NonNull Button EnglishVActivity,
      @NonNull Button EnglishWActivity, @NonNull Button EnglishXActivity,
      @NonNull Button EnglishYActivity, @NonNull Button EnglishZActivity) {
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
    this.EnglishMActivity = EnglishMActivity;
    this.EnglishNActivity = EnglishNActivity;
    this.EnglishOActivity = EnglishOActivity;
    this.EnglishPActivity = EnglishPActivity;
    this.EnglishQActivity = EnglishQActivity;
    this.EnglishRActivity = EnglishRActivity;
    this.EnglishSActivity = EnglishSActivity;
    this.EnglishTActivity = EnglishTActivity;
    this.EnglishUActivity = EnglishUActivity;
    this.EnglishVActivity = EnglishVActivity;
    this.EnglishWActivity = EnglishWActivity;
    this.EnglishXActivity = EnglishXActivity;
    this.EnglishYActivity = EnglishYActivity;
    this.EnglishZActivity = EnglishZActivity;
  }

  /**
   * Needs no lookup: it returns the root stored at construction, typed as LinearLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a binding with no parent: the layout is inflated without a parent to attach to or
   * take layout parameters from.
   */
  @NonNull
  public static ActivityEnglishLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityEnglishLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent; bind needs that root. Passing parent still lets the inflater build layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.activity_english_level, parent, false);
    // Attaching by hand after inflation gives the same result as letting the inflater attach,
    // while keeping the root reference in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree, not only one from inflate. rootView must be a
   * LinearLayout, or the cast at construction throws ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static ActivityEnglishLevelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup
    // and its id is reported in the exception below.
    int id;
    // id is reassigned just before each lookup, so when a break leaves this block it holds the id
    // of the lookup that failed. For example, if A through C are found but D is absent, the code
    // jumps out with id equal to R.id.EnglishDActivity and the later lookups never run.
    missingId: {
      id = R.id.EnglishAActivity;
      // The generic result is inferred as Button from the assignment; a view with this id of some
      // other class fails with ClassCastException here instead of reaching the missing-view path.
      Button EnglishAActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishAActivity == null) {
        break missingId;
      }

      // Repeats the same find-or-break step; adding a button to the layout means adding one such
      // step here, plus a field and a constructor parameter.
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

      id = R.id.EnglishMActivity;
      Button EnglishMActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishMActivity == null) {
        break missingId;
      }

      id = R.id.EnglishNActivity;
      Button EnglishNActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishNActivity == null) {
        break missingId;
      }

      id = R.id.EnglishOActivity;
      Button EnglishOActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishOActivity == null) {
        break missingId;
      }

      id = R.id.EnglishPActivity;
      Button EnglishPActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishPActivity == null) {
        break missingId;
      }

      id = R.id.EnglishQActivity;
      Button EnglishQActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishQActivity == null) {
        break missingId;
      }

      id = R.id.EnglishRActivity;
      Button EnglishRActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishRActivity == null) {
        break missingId;
      }

      id = R.id.EnglishSActivity;
      Button EnglishSActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishSActivity == null) {
        break missingId;
      }

      id = R.id.EnglishTActivity;
      Button EnglishTActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishTActivity == null) {
        break missingId;
      }

      id = R.id.EnglishUActivity;
      Button EnglishUActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishUActivity == null) {
        break missingId;
      }

      id = R.id.EnglishVActivity;
      Button EnglishVActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishVActivity == null) {
        break missingId;
      }

      id = R.id.EnglishWActivity;
      Button EnglishWActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishWActivity == null) {
        break missingId;
      }

      id = R.id.EnglishXActivity;
      Button EnglishXActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishXActivity == null) {
        break missingId;
      }

      id = R.id.EnglishYActivity;
      Button EnglishYActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishYActivity == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 26 locals are non-null, which is the
      // condition for the construction below.
      id = R.id.EnglishZActivity;
      Button EnglishZActivity = ViewBindings.findChildViewById(rootView, id);
      if (EnglishZActivity == null) {
        break missingId;
      }

      // Reached only when no break fired, so the constructor's non-null contract holds for every
      // argument.
      return new ActivityEnglishLevelBinding((LinearLayout) rootView, EnglishAActivity,
          EnglishBActivity, EnglishCActivity, EnglishDActivity, EnglishEActivity, EnglishFActivity,
          EnglishGActivity, EnglishHActivity, EnglishIActivity, EnglishJActivity, EnglishKActivity,
          EnglishLActivity, EnglishMActivity, EnglishNActivity, EnglishOActivity, EnglishPActivity,
          EnglishQActivity, EnglishRActivity, EnglishSActivity, EnglishTActivity, EnglishUActivity,
          EnglishVActivity, EnglishWActivity, EnglishXActivity, EnglishYActivity, EnglishZActivity);
    }
    // Reached only after a break. Turns the numeric id into its full resource name, in the
    // package:type/name form, so the error names the view rather than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a half-filled binding; the message
    // names exactly one id, the first missing in A-to-Z order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
