/*
 * A themed dialog that makes its window background transparent, inflates lang_dialog and looks up
 * its three language buttons.
 */
package sixbit.ir.apps.drawapersianalphabets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class LangDialogClass extends Dialog implements View.OnClickListener {
    public Activity c;
    public Dialog d;
    private Bundle bundle;

    public Button btn_fa, btn_en, btn_ar;


    /**
     * Applies the MyDialog theme and keeps the owning activity in c.
     */
    public LangDialogClass(Activity activity) {
        super(activity, R.style.MyDialog);
        c = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lang_dialog);

        btn_fa = findViewById(R.id.btn_fa);
        btn_en = findViewById(R.id.btn_en);
        btn_ar = findViewById(R.id.btn_ar);

    }

    @Override
    public void onClick(View v) {
    }
}
