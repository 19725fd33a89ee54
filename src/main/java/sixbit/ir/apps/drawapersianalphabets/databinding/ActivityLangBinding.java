/*
 * Binds the views of the activity_lang layout into typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up the three CustomButton children by resource ID and
 * constructs the holder only once every one is found. Callers get the LinearLayout root through
 * getRoot and reach each button through its public final field, which stays fixed after
 * construction.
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

import sixbit.ir.apps.drawapersianalphabets.CustomButton;
import sixbit.ir.apps.drawapersianalphabets.R;

public final class ActivityLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnLangAr;

  @NonNull
  public final CustomButton btnLangEn;

  @NonNull
  public final CustomButton btnLangFa;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityLangBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnLangAr,
      @NonNull CustomButton btnLangEn, @NonNull CustomButton btnLangFa) {
    this.rootView = rootView;
    this.btnLangAr = btnLangAr;
    this.btnLangEn = btnLangEn;
    this.btnLangFa = btnLangFa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done on the next line instead, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so a break leaves it on the first button that was absent.
    // The check order is ar, en, fa.
    missingId: {
      id = R.id.btn_lang_ar;
      CustomButton btnLangAr = ViewBindings.findChildViewById(rootView, id);
      if (btnLangAr == null) {
        break missingId;
      }

      id = R.id.btn_lang_en;
      CustomButton btnLangEn = ViewBindings.findChildViewById(rootView, id);
      if (btnLangEn == null) {
        break missingId;
      }

      id = R.id.btn_lang_fa;
      CustomButton btnLangFa = ViewBindings.findChildViewById(rootView, id);
      if (btnLangFa == null) {
        break missingId;
      }

      return new ActivityLangBinding((LinearLayout) rootView, btnLangAr, btnLangEn, btnLangFa);
    }
    // Resolves the numeric ID to its full resource name so the error names the view. For example,
    // a layout lacking btn_lang_en reports btn_lang_en even if btn_lang_fa is also absent, because
    // the search stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
