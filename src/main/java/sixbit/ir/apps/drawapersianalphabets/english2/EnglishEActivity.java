/*
 * Supplies lowercase level 5's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 5: the small letter e, in 1 stroke.
 */
public class EnglishEActivity extends EnglishLowercaseTracingActivity {
    public EnglishEActivity() {
        // Seven points cross the bar at y=290 from x=140 to 329, then the curve climbs at
        // (337,270) and sweeps counterclockwise to (327,330) with no jump.
        super(5, R.drawable.en_c_e1, R.drawable.en_c_e2, R.raw.en_e, new int[][]{
                {140, 290, 0}, {171, 290, 0}, {203, 290, 0}, {234, 290, 0}, {266, 290, 0}, {297, 290, 0}, {329, 290, 0}, {337, 270, 0},
                {321, 243, 0}, {296, 224, 0}, {267, 213, 0}, {235, 210, 0}, {204, 215, 0}, {176, 229, 0}, {153, 250, 0}, {141, 279, 0},
                {143, 310, 0}, {159, 337, 0}, {184, 356, 0}, {213, 367, 0}, {244, 370, 0}, {275, 365, 0}, {304, 352, 0}, {327, 330, 0}});
    }
}
