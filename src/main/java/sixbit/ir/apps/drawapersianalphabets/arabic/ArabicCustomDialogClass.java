package sixbit.ir.apps.drawapersianalphabets.arabic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import sixbit.ir.apps.drawapersianalphabets.ArabicLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Result dialog of an Arabic level, as english.EnglishCustomDialogClass: 0 to 3 stars, and buttons
 * to replay, go back to the level map, or open the screen at index level of activityName, which
 * wraps to the first past the end. Every button finishes the host.
 */
public class ArabicCustomDialogClass extends Dialog implements View.OnClickListener {

    public Activity c;
    public Button yes, no, next;
    int stars;
    int level;
    final String[] activityName;
    final Class<?> levelsActivity;

    public ArabicCustomDialogClass(Activity a, int stars, int level) {
        this(a, stars, level, ArabicLevelsActivity.ACTIVITIES, ArabicLevelsActivity.class);
    }

    protected ArabicCustomDialogClass(Activity a, int stars, int level, String[] activityName, Class<?> levelsActivity) {
        super(a, R.style.MyDialog);
        this.c = a;
        this.stars = stars;
        this.level = level;
        this.activityName = activityName;
        this.levelsActivity = levelsActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.custom_dialog);

        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        next = (Button) findViewById(R.id.btn_next);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        next.setOnClickListener(this);

        int[] starImages = {R.drawable.stars_0, R.drawable.stars_1, R.drawable.stars_2, R.drawable.stars_3};
        if (stars >= 0 && stars < starImages.length) {
            findViewById(R.id.stars).setBackgroundResource(starImages[stars]);
        }
        // With no stars Next is hidden, leaving only retry or back to the map.
        if (stars == 0) {
            next.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_yes) {
            c.startActivity(c.getIntent());
        } else if (v.getId() == R.id.btn_no) {
            c.startActivity(new Intent(c, levelsActivity));
        } else if (v.getId() == R.id.btn_next) {
            if (level >= activityName.length) {
                level = 0;
            }
            try {
                c.startActivity(new Intent(c, Class.forName(activityName[level])));
            } catch (ClassNotFoundException e) {
            }
        }
        c.finish();
    }
}
