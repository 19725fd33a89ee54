/*
 * Persian level map; its "LEVEL" and "lv_" keys are the ones PersianTracingActivity writes.
 */
package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level map of the 42 Persian levels, in the order of CustomDialogClass.activityName.
 */
public class PersianLevelsActivity extends TrainLevelsActivity {
    /**
     * Wagon N opens entry N - 1, so "KAF", 25th, matches KAFActivity's level 25; the trailing dot
     * gives names like AActivity in this package.
     */
    public static final String[] ACTIVITIES = names("sixbit.ir.apps.drawapersianalphabets.",
            "A", "B", "P", "T", "TH", "J", "CH", "H", "KH", "D", "ZD", "R", "ZR", "JU", "S", "SH", "SAD", "ZAL", "TA", "ZA", "EIN",
            "GHAIN", "F", "GHAF", "KAF", "GAF", "LAM", "MIM", "NOON", "VAV", "HE", "E", "ZERO", "ONE", "TWO", "THREE", "FOUR",
            "FIVE", "SIX", "SEVEN", "EIGHT", "NINE");

    public PersianLevelsActivity() {
        super(R.layout.activity_persian_levels, "LEVEL", "lv_", ACTIVITIES);
    }
}
