/*
 * Holds the attribute ids of the CornerLabelView styleable, together with each attribute's index
 * in that array, for reading values from a TypedArray.
 */
package com.cyrano.tvlauncher;

public final class CornerLabelViewStyleable {
    /**
     * The array order must match the constants below; for example, text_color sits at index 5.
     */
    public static final int[] CornerLabelView = new int[]{R.attr.bg_color, R.attr.margin_lean_side, R.attr.position, R.attr.side_length, R.attr.text, R.attr.text_color, R.attr.text_size};
    public static final int CornerLabelView_bg_color = 0;
    public static final int CornerLabelView_margin_lean_side = 1;
    public static final int CornerLabelView_position = 2;
    public static final int CornerLabelView_side_length = 3;
    public static final int CornerLabelView_text = 4;
    public static final int CornerLabelView_text_color = 5;
    public static final int CornerLabelView_text_size = 6;
}
