/*
 * Lets layouts declare the app's button; inflation calls this two-argument constructor, passing
 * attributes straight to Button.
 */
package sixbit.ir.apps.drawapersianalphabets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button type for layouts.
 */
public class CustomButton extends Button {
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
