package unnamed;

/** One region's text cue while it is being collected; the layout fields are set before build. */
public final class CueBuilder {
    public CharSequence text;
    public float line;
    public float position;
    public float size;
    public float textSize;
    public int lineType;
    public int lineAnchor;
    public int textSizeType;
    public int verticalType;

    public CueEntry build() {
        return new CueEntry(text, null, null, null, line, lineType, lineAnchor, position, 0, textSizeType, textSize, size, -3.4028235E38f, false,
                -16777216, verticalType, 0.0f, 0);
    }
}
