/*
 * Feeds ArabicTracingActivity level 21's images, sound and qaf's traced points as {x, y, touched}
 * triples.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 21: qaf (ق), with GHAFActivity's points, as it shows the same image, in 3 strokes.
 */
public class ArabicUActivity extends ArabicTracingActivity {
    public ArabicUActivity() {
        // The body runs from (336, 277) to (134, 272). The two dots at (345, 83) and (257, 83) lie
        // 88 units apart, beyond the 60-unit split, so each dot is its own stroke, giving three in
        // all.
        super(21, R.drawable.ghaf, R.drawable.ghaf2, R.raw.arabic_qaf, new int[][]{
                {336, 277, 0}, {314, 283, 0}, {294, 283, 0}, {276, 272, 0}, {267, 255, 0}, {269, 231, 0}, {279, 208, 0}, {295, 193, 0},
                {316, 188, 0}, {336, 197, 0}, {351, 211, 0}, {364, 226, 0}, {371, 246, 0}, {371, 268, 0}, {373, 298, 0}, {372, 324, 0},
                {366, 348, 0}, {356, 364, 0}, {343, 377, 0}, {323, 392, 0}, {305, 402, 0}, {285, 409, 0}, {263, 415, 0}, {242, 416, 0},
                {219, 416, 0}, {199, 413, 0}, {181, 404, 0}, {164, 390, 0}, {149, 375, 0}, {137, 360, 0}, {129, 338, 0}, {128, 313, 0},
                {129, 292, 0}, {134, 272, 0}, {345, 83, 0}, {257, 83, 0}});
    }
}
