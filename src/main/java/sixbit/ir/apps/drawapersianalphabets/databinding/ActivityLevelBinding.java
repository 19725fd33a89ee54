/*
 * Holds typed references to the views of the activity_level layout so callers can reach them
 * without looking each one up. Either inflate overload builds the view tree from
 * R.layout.activity_level and passes its root to bind. A caller can also call bind directly on a
 * tree it already has. bind finds each required child by id and, only once all are found, calls
 * the private constructor. The result exposes 42 CustomButton fields and one AdView as public
 * final fields, plus the LinearLayout root through getRoot. A layout lacking any of these ids
 * makes bind throw rather than return a partly filled object.
 */
package sixbit.ir.apps.drawapersianalphabets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import sixbit.ir.apps.drawapersianalphabets.CustomButton;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Instances do not change after construction: each field is assigned once in the constructor.
 * Every reference is non-null because bind refuses to build an instance when any view is missing.
 */
public final class ActivityLevelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. bind casts the view it is
   * given to LinearLayout, so the layout's top element has to be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field holds the view that bind found under the id of the same name; this one comes
   * from R.id.AActivity. The binding only keeps the reference and adds no behavior of its own.
   */
  @NonNull
  public final CustomButton AActivity;

  @NonNull
  public final CustomButton BActivity;

  @NonNull
  public final CustomButton CHActivity;

  @NonNull
  public final CustomButton DActivity;

  @NonNull
  public final CustomButton EActivity;

  @NonNull
  public final CustomButton EIGHTActivity;

  @NonNull
  public final CustomButton EINActivity;

  @NonNull
  public final CustomButton FActivity;

  @NonNull
  public final CustomButton FIVEActivity;

  @NonNull
  public final CustomButton FOURActivity;

  @NonNull
  public final CustomButton GAFActivity;

  @NonNull
  public final CustomButton GHAFActivity;

  @NonNull
  public final CustomButton GHAINActivity;

  @NonNull
  public final CustomButton HActivity;

  @NonNull
  public final CustomButton HEActivity;

  @NonNull
  public final CustomButton JActivity;

  @NonNull
  public final CustomButton JUActivity;

  @NonNull
  public final CustomButton KAFActivity;

  @NonNull
  public final CustomButton KHActivity;

  @NonNull
  public final CustomButton LAMActivity;

  @NonNull
  public final CustomButton MIMActivity;

  @NonNull
  public final CustomButton NINEActivity;

  @NonNull
  public final CustomButton NOONActivity;

  @NonNull
  public final CustomButton ONEActivity;

  @NonNull
  public final CustomButton PActivity;

  @NonNull
  public final CustomButton RActivity;

  @NonNull
  public final CustomButton SADActivity;

  @NonNull
  public final CustomButton SActivity;

  @NonNull
  public final CustomButton SEVENActivity;

  @NonNull
  public final CustomButton SHActivity;

  @NonNull
  public final CustomButton SIXActivity;

  @NonNull
  public final CustomButton TAActivity;

  @NonNull
  public final CustomButton TActivity;

  @NonNull
  public final CustomButton THActivity;

  @NonNull
  public final CustomButton THREEActivity;

  @NonNull
  public final CustomButton TWOActivity;

  @NonNull
  public final CustomButton VAVActivity;

  @NonNull
  public final CustomButton ZAActivity;

  @NonNull
  public final CustomButton ZALActivity;

  @NonNull
  public final CustomButton ZDActivity;

  @NonNull
  public final CustomButton ZEROActivity;

  @NonNull
  public final CustomButton ZRActivity;

  /**
   * The ad view found under R.id.adView. It is required just like the buttons, so a layout without
   * it fails in bind.
   */
  @NonNull
  public final AdView adView;

  /**
   * Private, so bind is the only way to get an instance. It takes the root and every view in the
   * same order the fields are declared, and it checks nothing itself, relying on bind having ruled
   * out nulls.
   */
  private ActivityLevelBinding(@NonNull LinearLayout rootView, @NonNull CustomButton AActivity,
      @NonNull CustomButton BActivity, @NonNull CustomButton CHActivity,
      @NonNull CustomButton DActivity, @NonNull CustomButton EActivity,
      @NonNull CustomButton EIGHTActivity, @NonNull CustomButton EINActivity,
      @NonNull CustomButton FActivity, @NonNull CustomButton FIVEActivity,
      @NonNull CustomButton FOURActivity, @NonNull CustomButton GAFActivity,
      @NonNull CustomButton GHAFActivity, @NonNull CustomButton GHAINActivity,
      @NonNull CustomButton HActivity, @NonNull CustomButton HEActivity,
      @NonNull CustomButton JActivity, @NonNull CustomButton JUActivity,
      @NonNull CustomButton KAFActivity, @NonNull CustomButton KHActivity,
      @NonNull CustomButton LAMActivity, @NonNull CustomButton MIMActivity,
      @NonNull CustomButton NINEActivity, @NonNull CustomButton NOONActivity,
      @NonNull CustomButton ONEActivity, @NonNull CustomButton PActivity,
      @NonNull CustomButton RActivity, @NonNull CustomButton SADActivity,
      @NonNull CustomButton SActivity, @NonNull CustomButton SEVENActivity,
      @NonNull CustomButton SHActivity, @NonNull CustomButton SIXActivity,
      @NonNull CustomButton TAActivity, @NonNull CustomButton TActivity,
      @NonNull CustomButton THActivity, @NonNull CustomButton THREEActivity,
      @NonNull CustomButton TWOActivity, @NonNull CustomButton VAVActivity,
      @NonNull CustomButton ZAActivity, @NonNull CustomButton ZALActivity,
      @NonNull CustomButton ZDActivity, @NonNull CustomButton ZEROActivity,
      @NonNull CustomButton ZRActivity, @NonNull AdView adView) {
    // Plain assignments with nothing wrapped, so each field refers to the very view object inside
    // the inflated tree.
    this.rootView = rootView;
    this.AActivity = AActivity;
    this.BActivity = BActivity;
    this.CHActivity = CHActivity;
    this.DActivity = DActivity;
    this.EActivity = EActivity;
    this.EIGHTActivity = EIGHTActivity;
    this.EINActivity = EINActivity;
    this.FActivity = FActivity;
    this.FIVEActivity = FIVEActivity;
    this.FOURActivity = FOURActivity;
    this.GAFActivity = GAFActivity;
    this.GHAFActivity = GHAFActivity;
    this.GHAINActivity = GHAINActivity;
    this.HActivity = HActivity;
    this.HEActivity = HEActivity;
    this.JActivity = JActivity;
    this.JUActivity = JUActivity;
    this.KAFActivity = KAFActivity;
    this.KHActivity = KHActivity;
    this.LAMActivity = LAMActivity;
    this.MIMActivity = MIMActivity;
    this.NINEActivity = NINEActivity;
    this.NOONActivity = NOONActivity;
    this.ONEActivity = ONEActivity;
    this.PActivity = PActivity;
    this.RActivity = RActivity;
    this.SADActivity = SADActivity;
    this.SActivity = SActivity;
    this.SEVENActivity = SEVENActivity;
    this.SHActivity = SHActivity;
    this.SIXActivity = SIXActivity;
    this.TAActivity = TAActivity;
    this.TActivity = TActivity;
    this.THActivity = THActivity;
    this.THREEActivity = THREEActivity;
    this.TWOActivity = TWOActivity;
    this.VAVActivity = VAVActivity;
    this.ZAActivity = ZAActivity;
    this.ZALActivity = ZALActivity;
    this.ZDActivity = ZDActivity;
    this.ZEROActivity = ZEROActivity;
    this.ZRActivity = ZRActivity;
    this.adView = adView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params from it, but attachToRoot is
    // always false here. Attaching is done by hand below so that the returned view is the inflated
    // root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    // Calling with attachToParent true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the id lookups on the fresh tree. If an id is missing, the throw happens after the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break. id is
    // set before each lookup so that, after a break, it still holds the id that was not found.
    missingId: {
      id = R.id.AActivity;
      // findChildViewById returns null when no view with this id exists under rootView. The null
      // test that follows turns that into a break, and no later ids are searched.
      CustomButton AActivity = ViewBindings.findChildViewById(rootView, id);
      if (AActivity == null) {
        break missingId;
      }

      id = R.id.BActivity;
      CustomButton BActivity = ViewBindings.findChildViewById(rootView, id);
      if (BActivity == null) {
        break missingId;
      }

      id = R.id.CHActivity;
      CustomButton CHActivity = ViewBindings.findChildViewById(rootView, id);
      if (CHActivity == null) {
        break missingId;
      }

      id = R.id.DActivity;
      CustomButton DActivity = ViewBindings.findChildViewById(rootView, id);
      if (DActivity == null) {
        break missingId;
      }

      id = R.id.EActivity;
      CustomButton EActivity = ViewBindings.findChildViewById(rootView, id);
      if (EActivity == null) {
        break missingId;
      }

      id = R.id.EIGHTActivity;
      CustomButton EIGHTActivity = ViewBindings.findChildViewById(rootView, id);
      if (EIGHTActivity == null) {
        break missingId;
      }

      id = R.id.EINActivity;
      CustomButton EINActivity = ViewBindings.findChildViewById(rootView, id);
      if (EINActivity == null) {
        break missingId;
      }

      id = R.id.FActivity;
      CustomButton FActivity = ViewBindings.findChildViewById(rootView, id);
      if (FActivity == null) {
        break missingId;
      }

      id = R.id.FIVEActivity;
      CustomButton FIVEActivity = ViewBindings.findChildViewById(rootView, id);
      if (FIVEActivity == null) {
        break missingId;
      }

      id = R.id.FOURActivity;
      CustomButton FOURActivity = ViewBindings.findChildViewById(rootView, id);
      if (FOURActivity == null) {
        break missingId;
      }

      id = R.id.GAFActivity;
      CustomButton GAFActivity = ViewBindings.findChildViewById(rootView, id);
      if (GAFActivity == null) {
        break missingId;
      }

      id = R.id.GHAFActivity;
      CustomButton GHAFActivity = ViewBindings.findChildViewById(rootView, id);
      if (GHAFActivity == null) {
        break missingId;
      }

      id = R.id.GHAINActivity;
      CustomButton GHAINActivity = ViewBindings.findChildViewById(rootView, id);
      if (GHAINActivity == null) {
        break missingId;
      }

      id = R.id.HActivity;
      CustomButton HActivity = ViewBindings.findChildViewById(rootView, id);
      if (HActivity == null) {
        break missingId;
      }

      id = R.id.HEActivity;
      CustomButton HEActivity = ViewBindings.findChildViewById(rootView, id);
      if (HEActivity == null) {
        break missingId;
      }

      id = R.id.JActivity;
      CustomButton JActivity = ViewBindings.findChildViewById(rootView, id);
      if (JActivity == null) {
        break missingId;
      }

      id = R.id.JUActivity;
      CustomButton JUActivity = ViewBindings.findChildViewById(rootView, id);
      if (JUActivity == null) {
        break missingId;
      }

      id = R.id.KAFActivity;
      CustomButton KAFActivity = ViewBindings.findChildViewById(rootView, id);
      if (KAFActivity == null) {
        break missingId;
      }

      id = R.id.KHActivity;
      CustomButton KHActivity = ViewBindings.findChildViewById(rootView, id);
      if (KHActivity == null) {
        break missingId;
      }

      id = R.id.LAMActivity;
      CustomButton LAMActivity = ViewBindings.findChildViewById(rootView, id);
      if (LAMActivity == null) {
        break missingId;
      }

      id = R.id.MIMActivity;
      CustomButton MIMActivity = ViewBindings.findChildViewById(rootView, id);
      if (MIMActivity == null) {
        break missingId;
      }

      id = R.id.NINEActivity;
      CustomButton NINEActivity = ViewBindings.findChildViewById(rootView, id);
      if (NINEActivity == null) {
        break missingId;
      }

      id = R.id.NOONActivity;
      CustomButton NOONActivity = ViewBindings.findChildViewById(rootView, id);
      if (NOONActivity == null) {
        break missingId;
      }

      id = R.id.ONEActivity;
      CustomButton ONEActivity = ViewBindings.findChildViewById(rootView, id);
      if (ONEActivity == null) {
        break missingId;
      }

      id = R.id.PActivity;
      CustomButton PActivity = ViewBindings.findChildViewById(rootView, id);
      if (PActivity == null) {
        break missingId;
      }

      id = R.id.RActivity;
      CustomButton RActivity = ViewBindings.findChildViewById(rootView, id);
      if (RActivity == null) {
        break missingId;
      }

      id = R.id.SADActivity;
      CustomButton SADActivity = ViewBindings.findChildViewById(rootView, id);
      if (SADActivity == null) {
        break missingId;
      }

      id = R.id.SActivity;
      CustomButton SActivity = ViewBindings.findChildViewById(rootView, id);
      if (SActivity == null) {
        break missingId;
      }

      id = R.id.SEVENActivity;
      CustomButton SEVENActivity = ViewBindings.findChildViewById(rootView, id);
      if (SEVENActivity == null) {
        break missingId;
      }

      id = R.id.SHActivity;
      CustomButton SHActivity = ViewBindings.findChildViewById(rootView, id);
      if (SHActivity == null) {
        break missingId;
      }

      id = R.id.SIXActivity;
      CustomButton SIXActivity = ViewBindings.findChildViewById(rootView, id);
      if (SIXActivity == null) {
        break missingId;
      }

      id = R.id.TAActivity;
      CustomButton TAActivity = ViewBindings.findChildViewById(rootView, id);
      if (TAActivity == null) {
        break missingId;
      }

      id = R.id.TActivity;
      CustomButton TActivity = ViewBindings.findChildViewById(rootView, id);
      if (TActivity == null) {
        break missingId;
      }

      id = R.id.THActivity;
      CustomButton THActivity = ViewBindings.findChildViewById(rootView, id);
      if (THActivity == null) {
        break missingId;
      }

      id = R.id.THREEActivity;
      CustomButton THREEActivity = ViewBindings.findChildViewById(rootView, id);
      if (THREEActivity == null) {
        break missingId;
      }

      id = R.id.TWOActivity;
      CustomButton TWOActivity = ViewBindings.findChildViewById(rootView, id);
      if (TWOActivity == null) {
        break missingId;
      }

      id = R.id.VAVActivity;
      CustomButton VAVActivity = ViewBindings.findChildViewById(rootView, id);
      if (VAVActivity == null) {
        break missingId;
      }

      id = R.id.ZAActivity;
      CustomButton ZAActivity = ViewBindings.findChildViewById(rootView, id);
      if (ZAActivity == null) {
        break missingId;
      }

      id = R.id.ZALActivity;
      CustomButton ZALActivity = ViewBindings.findChildViewById(rootView, id);
      if (ZALActivity == null) {
        break missingId;
      }

      id = R.id.ZDActivity;
      CustomButton ZDActivity = ViewBindings.findChildViewById(rootView, id);
      if (ZDActivity == null) {
        break missingId;
      }

      id = R.id.ZEROActivity;
      CustomButton ZEROActivity = ViewBindings.findChildViewById(rootView, id);
      if (ZEROActivity == null) {
        break missingId;
      }

      id = R.id.ZRActivity;
      CustomButton ZRActivity = ViewBindings.findChildViewById(rootView, id);
      if (ZRActivity == null) {
        break missingId;
      }

      // The AdView is checked last, so a layout that has all the buttons but no adView still ends
      // in the exception.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Reached only when all 43 lookups have succeeded. The cast to LinearLayout happens only
      // here, after the lookups, so a wrong root type shows up as ClassCastException rather than
      // as the missing-view error.
      return new ActivityLevelBinding((LinearLayout) rootView, AActivity, BActivity, CHActivity,
          DActivity, EActivity, EIGHTActivity, EINActivity, FActivity, FIVEActivity, FOURActivity,
          GAFActivity, GHAFActivity, GHAINActivity, HActivity, HEActivity, JActivity, JUActivity,
          KAFActivity, KHActivity, LAMActivity, MIMActivity, NINEActivity, NOONActivity,
          ONEActivity, PActivity, RActivity, SADActivity, SActivity, SEVENActivity, SHActivity,
          SIXActivity, TAActivity, TActivity, THActivity, THREEActivity, TWOActivity, VAVActivity,
          ZAActivity, ZALActivity, ZDActivity, ZEROActivity, ZRActivity, adView);
    }
    // Reached only through a break. For example, if AActivity and BActivity are found but
    // CHActivity is not, id still equals R.id.CHActivity, and getResourceName returns a name of
    // the form package:id/CHActivity.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with that resource name appended, so the
    // message names the exact id the layout lacks. No binding object is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
