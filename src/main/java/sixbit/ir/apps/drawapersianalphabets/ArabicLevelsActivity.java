package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level map of the 38 Arabic levels: a screen is named by its level's place in the alphabet, then
 * Z27, Z28 and the digits.
 */
public class ArabicLevelsActivity extends TrainLevelsActivity {
    public static final String[] ACTIVITIES = names("sixbit.ir.apps.drawapersianalphabets.arabic.Arabic",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "Z27", "Z28", "Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine");

    public ArabicLevelsActivity() {
        super(R.layout.activity_arabic_levels, "LEVEL_ARABIC", "lvar_", ACTIVITIES);
    }
}
