/*
 * Connects the activity_persian_levels layout to typed view references. inflate builds the view
 * tree from that layout resource and passes its root to bind, which looks up each required child
 * by ID and hands them all to the private constructor. Construction happens only after every
 * lookup succeeds, so each public field of a returned object holds a non-null view from that same
 * tree, and getRoot returns the outer RelativeLayout. If the layout lacks any of the forty-six
 * looked-up IDs, bind throws NullPointerException naming the first absent one in its lookup order.
 */
package sixbit.ir.apps.drawapersianalphabets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one tree
 * it was built from; inflating again gives a new object with new views.
 */
public final class ActivityPersianLevelsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found under R.id.Linear_wagons. Each field name is its ID with underscores removed and the
     * following letter upper-cased, so wagon_10 becomes wagon10 and Linear_wagons becomes
     * LinearWagons.
     */
    @NonNull
    public final LinearLayout LinearWagons;

    /**
     * Looked up under R.id.first_frame as an ImageView.
     */
    @NonNull
    public final ImageView firstFrame;

    /**
     * Looked up under R.id.firstWagon, which already has no underscore, so the field name matches
     * the ID unchanged.
     */
    @NonNull
    public final RelativeLayout firstWagon;

    /**
     * Looked up under R.id.horizontal_scroll_view.
     */
    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * wagon1 through wagon5 are ImageView fields, while wagon6 through wagon42 are RelativeLayout
     * fields, so code that handles all wagons in one loop or array has to use a common supertype
     * such as View.
     */
    @NonNull
    public final ImageView wagon1;

    /**
     * Fields are declared in string order of their names, so wagon10 to wagon19 sit between wagon1
     * and wagon2; the constructor and bind use the same order.
     */
    @NonNull
    public final RelativeLayout wagon10;

    @NonNull
    public final RelativeLayout wagon11;

    @NonNull
    public final RelativeLayout wagon12;

    @NonNull
    public final RelativeLayout wagon13;

    @NonNull
    public final RelativeLayout wagon14;

    @NonNull
    public final RelativeLayout wagon15;

    @NonNull
    public final RelativeLayout wagon16;

    @NonNull
    public final RelativeLayout wagon17;

    @NonNull
    public final RelativeLayout wagon18;

    @NonNull
    public final RelativeLayout wagon19;

    @NonNull
    public final ImageView wagon2;

    @NonNull
    public final RelativeLayout wagon20;

    @NonNull
    public final RelativeLayout wagon21;

    @NonNull
    public final RelativeLayout wagon22;

    @NonNull
    public final RelativeLayout wagon23;

    @NonNull
    public final RelativeLayout wagon24;

    @NonNull
    public final RelativeLayout wagon25;

    @NonNull
    public final RelativeLayout wagon26;

    @NonNull
    public final RelativeLayout wagon27;

    @NonNull
    public final RelativeLayout wagon28;

    @NonNull
    public final RelativeLayout wagon29;

    @NonNull
    public final ImageView wagon3;

    @NonNull
    public final RelativeLayout wagon30;

    @NonNull
    public final RelativeLayout wagon31;

    @NonNull
    public final RelativeLayout wagon32;

    @NonNull
    public final RelativeLayout wagon33;

    @NonNull
    public final RelativeLayout wagon34;

    @NonNull
    public final RelativeLayout wagon35;

    @NonNull
    public final RelativeLayout wagon36;

    @NonNull
    public final RelativeLayout wagon37;

    @NonNull
    public final RelativeLayout wagon38;

    @NonNull
    public final RelativeLayout wagon39;

    @NonNull
    public final ImageView wagon4;

    @NonNull
    public final RelativeLayout wagon40;

    @NonNull
    public final RelativeLayout wagon41;

    @NonNull
    public final RelativeLayout wagon42;

    /**
     * Last ImageView wagon; the ImageView fields are wagon1 to wagon5.
     */
    @NonNull
    public final ImageView wagon5;

    /**
     * First of the RelativeLayout wagons; wagon6 to wagon9 follow wagon5 only because of the
     * string ordering.
     */
    @NonNull
    public final RelativeLayout wagon6;

    @NonNull
    public final RelativeLayout wagon7;

    @NonNull
    public final RelativeLayout wagon8;

    @NonNull
    public final RelativeLayout wagon9;

    /**
     * Private so that only bind can create instances, after it has found every view. Arguments are
     * positional and many share the RelativeLayout type, so if bind passed wagon10 and wagon11 in
     * swapped order it would still compile and each field would hold the other view.
     */
    private ActivityPersianLevelsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout LinearWagons, @NonNull ImageView firstFrame,
            @NonNull RelativeLayout firstWagon, @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull ImageView wagon1, @NonNull RelativeLayout wagon10,
            @NonNull RelativeLayout wagon11, @NonNull RelativeLayout wagon12,
            @NonNull RelativeLayout wagon13, @NonNull RelativeLayout wagon14,
            @NonNull RelativeLayout wagon15, @NonNull RelativeLayout wagon16,
            @NonNull RelativeLayout wagon17, @NonNull RelativeLayout wagon18,
            @NonNull RelativeLayout wagon19, @NonNull ImageView wagon2,
            @NonNull RelativeLayout wagon20, @NonNull RelativeLayout wagon21,
            @NonNull RelativeLayout wagon22, @NonNull RelativeLayout wagon23,
            @NonNull RelativeLayout wagon24, @NonNull RelativeLayout wagon25,
            @NonNull RelativeLayout wagon26, @NonNull RelativeLayout wagon27,
            @NonNull RelativeLayout wagon28, @NonNull RelativeLayout wagon29,
            @NonNull ImageView wagon3, @NonNull RelativeLayout wagon30,
            @NonNull RelativeLayout wagon31, @NonNull RelativeLayout wagon32,
            @NonNull RelativeLayout wagon33, @NonNull RelativeLayout wagon34,
            @NonNull RelativeLayout wagon35, @NonNull RelativeLayout wagon36,
            @NonNull RelativeLayout wagon37, @NonNull RelativeLayout wagon38,
            @NonNull RelativeLayout wagon39, @NonNull ImageView wagon4,
            @NonNull RelativeLayout wagon40, @NonNull RelativeLayout wagon41,
            @NonNull RelativeLayout wagon42, @NonNull ImageView wagon5,
            @NonNull RelativeLayout wagon6, @NonNull RelativeLayout wagon7,
            @NonNull RelativeLayout wagon8, @NonNull RelativeLayout wagon9) {
        // Stores each argument in the field of the same name with no checks; non-null values are
        // guaranteed by bind, not here.
        this.rootView = rootView;
        this.LinearWagons = LinearWagons;
        this.firstFrame = firstFrame;
        this.firstWagon = firstWagon;
        this.horizontalScrollView = horizontalScrollView;
        this.wagon1 = wagon1;
        this.wagon10 = wagon10;
        this.wagon11 = wagon11;
        this.wagon12 = wagon12;
        this.wagon13 = wagon13;
        this.wagon14 = wagon14;
        this.wagon15 = wagon15;
        this.wagon16 = wagon16;
        this.wagon17 = wagon17;
        this.wagon18 = wagon18;
        this.wagon19 = wagon19;
        this.wagon2 = wagon2;
        this.wagon20 = wagon20;
        this.wagon21 = wagon21;
        this.wagon22 = wagon22;
        this.wagon23 = wagon23;
        this.wagon24 = wagon24;
        this.wagon25 = wagon25;
        this.wagon26 = wagon26;
        this.wagon27 = wagon27;
        this.wagon28 = wagon28;
        this.wagon29 = wagon29;
        this.wagon3 = wagon3;
        this.wagon30 = wagon30;
        this.wagon31 = wagon31;
        this.wagon32 = wagon32;
        this.wagon33 = wagon33;
        this.wagon34 = wagon34;
        this.wagon35 = wagon35;
        this.wagon36 = wagon36;
        this.wagon37 = wagon37;
        this.wagon38 = wagon38;
        this.wagon39 = wagon39;
        this.wagon4 = wagon4;
        this.wagon40 = wagon40;
        this.wagon41 = wagon41;
        this.wagon42 = wagon42;
        this.wagon5 = wagon5;
        this.wagon6 = wagon6;
        this.wagon7 = wagon7;
        this.wagon8 = wagon8;
        this.wagon9 = wagon9;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the exact view passed to bind, which after inflate is the root of the inflated
        // layout.
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment, which is the usual form when the
     * root becomes an activity's content view.
     */
    @NonNull
    public static ActivityPersianLevelsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's own layout_ attributes are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because parent.addView is called on it.
     */
    @NonNull
    public static ActivityPersianLevelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that LayoutInflater returns the layout's own root; with true it
        // would return parent, and bind would then search the wrong view. A non-null parent is
        // still used here to create matching LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_persian_levels, parent, false);
        if (attachToParent) {
            // Attaches the root as the last child of parent, using the LayoutParams created during
            // inflation.
            parent.addView(root);
        }
        // Binding runs after any attachment, so a missing view throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Accepts an already inflated tree, such as one from setContentView or from a layout include,
     * and returns a holder only if every required ID is present.
     */
    @NonNull
    public static ActivityPersianLevelsBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // The block ends in a return, so execution reaches the code after it only through one of
        // the breaks, and id then holds the ID of the view that was not found.
        missingId: {
            // Lookups follow field-name order. For example, if both wagon_15 and wagon_2 are
            // missing, wagon_15 is checked first, so the exception names wagon_15.
            id = R.id.Linear_wagons;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees
            // and returns null when nothing matches. The result type is inferred from the
            // variable, so a view of another class under this ID throws ClassCastException here
            // instead of being reported as missing.
            LinearLayout LinearWagons = ViewBindings.findChildViewById(rootView, id);
            if (LinearWagons == null) {
                break missingId;
            }

            id = R.id.first_frame;
            ImageView firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.firstWagon;
            RelativeLayout firstWagon = ViewBindings.findChildViewById(rootView, id);
            if (firstWagon == null) {
                break missingId;
            }

            id = R.id.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            // wagon_1 must be an ImageView in the layout, unlike wagon_6 and higher, which must be
            // RelativeLayouts.
            id = R.id.wagon_1;
            ImageView wagon1 = ViewBindings.findChildViewById(rootView, id);
            if (wagon1 == null) {
                break missingId;
            }

            id = R.id.wagon_10;
            RelativeLayout wagon10 = ViewBindings.findChildViewById(rootView, id);
            if (wagon10 == null) {
                break missingId;
            }

            id = R.id.wagon_11;
            RelativeLayout wagon11 = ViewBindings.findChildViewById(rootView, id);
            if (wagon11 == null) {
                break missingId;
            }

            id = R.id.wagon_12;
            RelativeLayout wagon12 = ViewBindings.findChildViewById(rootView, id);
            if (wagon12 == null) {
                break missingId;
            }

            id = R.id.wagon_13;
            RelativeLayout wagon13 = ViewBindings.findChildViewById(rootView, id);
            if (wagon13 == null) {
                break missingId;
            }

            id = R.id.wagon_14;
            RelativeLayout wagon14 = ViewBindings.findChildViewById(rootView, id);
            if (wagon14 == null) {
                break missingId;
            }

            id = R.id.wagon_15;
            RelativeLayout wagon15 = ViewBindings.findChildViewById(rootView, id);
            if (wagon15 == null) {
                break missingId;
            }

            id = R.id.wagon_16;
            RelativeLayout wagon16 = ViewBindings.findChildViewById(rootView, id);
            if (wagon16 == null) {
                break missingId;
            }

            id = R.id.wagon_17;
            RelativeLayout wagon17 = ViewBindings.findChildViewById(rootView, id);
            if (wagon17 == null) {
                break missingId;
            }

            id = R.id.wagon_18;
            RelativeLayout wagon18 = ViewBindings.findChildViewById(rootView, id);
            if (wagon18 == null) {
                break missingId;
            }

            id = R.id.wagon_19;
            RelativeLayout wagon19 = ViewBindings.findChildViewById(rootView, id);
            if (wagon19 == null) {
                break missingId;
            }

            // wagon_2 is checked only after wagon_10 to wagon_19 have all been found.
            id = R.id.wagon_2;
            ImageView wagon2 = ViewBindings.findChildViewById(rootView, id);
            if (wagon2 == null) {
                break missingId;
            }

            id = R.id.wagon_20;
            RelativeLayout wagon20 = ViewBindings.findChildViewById(rootView, id);
            if (wagon20 == null) {
                break missingId;
            }

            id = R.id.wagon_21;
            RelativeLayout wagon21 = ViewBindings.findChildViewById(rootView, id);
            if (wagon21 == null) {
                break missingId;
            }

            id = R.id.wagon_22;
            RelativeLayout wagon22 = ViewBindings.findChildViewById(rootView, id);
            if (wagon22 == null) {
                break missingId;
            }

            id = R.id.wagon_23;
            RelativeLayout wagon23 = ViewBindings.findChildViewById(rootView, id);
            if (wagon23 == null) {
                break missingId;
            }

            id = R.id.wagon_24;
            RelativeLayout wagon24 = ViewBindings.findChildViewById(rootView, id);
            if (wagon24 == null) {
                break missingId;
            }

            id = R.id.wagon_25;
            RelativeLayout wagon25 = ViewBindings.findChildViewById(rootView, id);
            if (wagon25 == null) {
                break missingId;
            }

            id = R.id.wagon_26;
            RelativeLayout wagon26 = ViewBindings.findChildViewById(rootView, id);
            if (wagon26 == null) {
                break missingId;
            }

            id = R.id.wagon_27;
            RelativeLayout wagon27 = ViewBindings.findChildViewById(rootView, id);
            if (wagon27 == null) {
                break missingId;
            }

            id = R.id.wagon_28;
            RelativeLayout wagon28 = ViewBindings.findChildViewById(rootView, id);
            if (wagon28 == null) {
                break missingId;
            }

            id = R.id.wagon_29;
            RelativeLayout wagon29 = ViewBindings.findChildViewById(rootView, id);
            if (wagon29 == null) {
                break missingId;
            }

            // The ImageView pattern repeats for wagon_3, checked after wagon_20 to wagon_29.
            id = R.id.wagon_3;
            ImageView wagon3 = ViewBindings.findChildViewById(rootView, id);
            if (wagon3 == null) {
                break missingId;
            }

            id = R.id.wagon_30;
            RelativeLayout wagon30 = ViewBindings.findChildViewById(rootView, id);
            if (wagon30 == null) {
                break missingId;
            }

            id = R.id.wagon_31;
            RelativeLayout wagon31 = ViewBindings.findChildViewById(rootView, id);
            if (wagon31 == null) {
                break missingId;
            }

            id = R.id.wagon_32;
            RelativeLayout wagon32 = ViewBindings.findChildViewById(rootView, id);
            if (wagon32 == null) {
                break missingId;
            }

            id = R.id.wagon_33;
            RelativeLayout wagon33 = ViewBindings.findChildViewById(rootView, id);
            if (wagon33 == null) {
                break missingId;
            }

            id = R.id.wagon_34;
            RelativeLayout wagon34 = ViewBindings.findChildViewById(rootView, id);
            if (wagon34 == null) {
                break missingId;
            }

            id = R.id.wagon_35;
            RelativeLayout wagon35 = ViewBindings.findChildViewById(rootView, id);
            if (wagon35 == null) {
                break missingId;
            }

            id = R.id.wagon_36;
            RelativeLayout wagon36 = ViewBindings.findChildViewById(rootView, id);
            if (wagon36 == null) {
                break missingId;
            }

            id = R.id.wagon_37;
            RelativeLayout wagon37 = ViewBindings.findChildViewById(rootView, id);
            if (wagon37 == null) {
                break missingId;
            }

            id = R.id.wagon_38;
            RelativeLayout wagon38 = ViewBindings.findChildViewById(rootView, id);
            if (wagon38 == null) {
                break missingId;
            }

            id = R.id.wagon_39;
            RelativeLayout wagon39 = ViewBindings.findChildViewById(rootView, id);
            if (wagon39 == null) {
                break missingId;
            }

            // wagon_4, another ImageView, is checked after wagon_30 to wagon_39.
            id = R.id.wagon_4;
            ImageView wagon4 = ViewBindings.findChildViewById(rootView, id);
            if (wagon4 == null) {
                break missingId;
            }

            id = R.id.wagon_40;
            RelativeLayout wagon40 = ViewBindings.findChildViewById(rootView, id);
            if (wagon40 == null) {
                break missingId;
            }

            id = R.id.wagon_41;
            RelativeLayout wagon41 = ViewBindings.findChildViewById(rootView, id);
            if (wagon41 == null) {
                break missingId;
            }

            // wagon_42 is the highest-numbered wagon; the single-digit IDs wagon_5 to wagon_9 are
            // still checked after it.
            id = R.id.wagon_42;
            RelativeLayout wagon42 = ViewBindings.findChildViewById(rootView, id);
            if (wagon42 == null) {
                break missingId;
            }

            id = R.id.wagon_5;
            ImageView wagon5 = ViewBindings.findChildViewById(rootView, id);
            if (wagon5 == null) {
                break missingId;
            }

            id = R.id.wagon_6;
            RelativeLayout wagon6 = ViewBindings.findChildViewById(rootView, id);
            if (wagon6 == null) {
                break missingId;
            }

            id = R.id.wagon_7;
            RelativeLayout wagon7 = ViewBindings.findChildViewById(rootView, id);
            if (wagon7 == null) {
                break missingId;
            }

            id = R.id.wagon_8;
            RelativeLayout wagon8 = ViewBindings.findChildViewById(rootView, id);
            if (wagon8 == null) {
                break missingId;
            }

            // Last lookup; getting past this check means all forty-six views were found.
            id = R.id.wagon_9;
            RelativeLayout wagon9 = ViewBindings.findChildViewById(rootView, id);
            if (wagon9 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException even if every child was found.
            return new ActivityPersianLevelsBinding((RelativeLayout) rootView, LinearWagons,
                    firstFrame, firstWagon, horizontalScrollView, wagon1, wagon10, wagon11, wagon12,
                    wagon13, wagon14, wagon15, wagon16, wagon17, wagon18, wagon19, wagon2, wagon20,
                    wagon21, wagon22, wagon23, wagon24, wagon25, wagon26, wagon27, wagon28, wagon29,
                    wagon3, wagon30, wagon31, wagon32, wagon33, wagon34, wagon35, wagon36, wagon37,
                    wagon38, wagon39, wagon4, wagon40, wagon41, wagon42, wagon5, wagon6, wagon7,
                    wagon8, wagon9);
        }
        // Turns the numeric ID into its full resource name in the form package:id/entry, for
        // example a name ending in id/wagon_2, so the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time with the ID in the message, instead of leaving a null field that
        // would fail later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
