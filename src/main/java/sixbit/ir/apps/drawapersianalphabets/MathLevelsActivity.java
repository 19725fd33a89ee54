/*
 * Feeds TrainLevelsActivity the math layout, its preference keys and twelve screen names.
 */
package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level map of the 12 math levels, math.EnglishAActivity to math.EnglishLActivity.
 */
public class MathLevelsActivity extends TrainLevelsActivity {
    public static final String[] ACTIVITIES = names("sixbit.ir.apps.drawapersianalphabets.math.English",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L");

    public MathLevelsActivity() {
        // Level 3's stars are read from "lvmath_3_stars"; the layout needs a tagged wagon per
        // name.
        super(R.layout.activity_math_levels, "LEVEL_MATH", "lvmath_", ACTIVITIES);
    }
}
