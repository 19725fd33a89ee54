/*
 * Connects the activity_shake_toy layout, whose root is a LinearLayout, to typed references for an
 * ad view, backBtn and imageView1. inflate builds the tree and passes its root to bind. bind
 * returns a holder only when all three views are found and otherwise throws with the first absent
 * ID.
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

import sixbit.ir.apps.drawapersianalphabets.R;

public final class ActivityShakeToyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the Google Mobile Ads AdView, so the layout's view with this ID must be that class
     * or the lookup assignment throws ClassCastException.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ImageView imageView1;

    private ActivityShakeToyBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
            @NonNull ImageView backBtn, @NonNull ImageView imageView1) {
        this.rootView = rootView;
        this.adView = adView;
        this.backBtn = backBtn;
        this.imageView1 = imageView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShakeToyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShakeToyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the inflater returns the layout's root, not parent;
        // attaching happens in the next step, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_shake_toy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShakeToyBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // Checks run in the order adView, backBtn, imageView1, and the first missing one is the
        // one named in the exception.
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

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws even though all three
            // children were found.
            return new ActivityShakeToyBinding((LinearLayout) rootView, adView, backBtn,
                    imageView1);
        }
        // Only reached through a break; id still holds the missing view's ID, which is turned into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
