package textscale;

/**
 * The font scale a view's text follows and its text size at a font scale of 1.0.
 */
public class TextScaleState {
    public float fontScale;
    public float baseTextSize;
}
