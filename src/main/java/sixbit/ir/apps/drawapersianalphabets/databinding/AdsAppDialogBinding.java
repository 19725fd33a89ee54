/*
 * Connects the ads_app_dialog layout, whose root is a RelativeLayout, to btn0 and six Buttons,
 * btn1 to btn6. inflate builds the tree and hands its root to bind. bind looks up the seven IDs in
 * order and either returns a holder with all of them non-null or throws naming the first absent
 * ID.
 */
package sixbit.ir.apps.drawapersianalphabets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sixbit.ir.apps.drawapersianalphabets.R;

public final class AdsAppDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * btn0 is typed LinearLayout while btn1 to btn6 are Button, so code that treats all seven
     * alike must work through View, for example when setting click listeners.
     */
    @NonNull
    public final LinearLayout btn0;

    @NonNull
    public final Button btn1;

    @NonNull
    public final Button btn2;

    @NonNull
    public final Button btn3;

    @NonNull
    public final Button btn4;

    @NonNull
    public final Button btn5;

    @NonNull
    public final Button btn6;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private AdsAppDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btn0,
            @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
            @NonNull Button btn5, @NonNull Button btn6) {
        this.rootView = rootView;
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
    }

    /**
     * Returns the RelativeLayout passed to bind, which is the view to use as the dialog's content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdsAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdsAppDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the dialog layout's root rather than parent; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.ads_app_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdsAppDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // Checks run from btn0 to btn6; if btn3 and btn5 are both absent, btn3 is reported. A view
        // of the wrong class under one of these IDs throws ClassCastException at its assignment
        // instead.
        missingId: {
            id = R.id.btn0;
            LinearLayout btn0 = ViewBindings.findChildViewById(rootView, id);
            if (btn0 == null) {
                break missingId;
            }

            id = R.id.btn1;
            Button btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn2;
            Button btn2 = ViewBindings.findChildViewById(rootView, id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.btn3;
            Button btn3 = ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.btn4;
            Button btn4 = ViewBindings.findChildViewById(rootView, id);
            if (btn4 == null) {
                break missingId;
            }

            id = R.id.btn5;
            Button btn5 = ViewBindings.findChildViewById(rootView, id);
            if (btn5 == null) {
                break missingId;
            }

            id = R.id.btn6;
            Button btn6 = ViewBindings.findChildViewById(rootView, id);
            if (btn6 == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a RelativeLayout, or it throws
            // even when all seven children exist.
            return new AdsAppDialogBinding((RelativeLayout) rootView, btn0, btn1, btn2, btn3, btn4,
                    btn5, btn6);
        }
        // Reached only after a break; the resource name of the missing ID goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
