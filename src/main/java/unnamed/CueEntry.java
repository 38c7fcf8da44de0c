/*
 * Immutable cue: every field is final and set once by the constructor without checks. A cue with
 * both text and bitmap, or with neither, is therefore accepted as given. CueBuilder builds text
 * cues and passes null for both alignments and the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/** One cue: text or a bitmap, with its layout. */
public final class CueEntry {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment lineAlignment;
    /**
     * Null for text cues built by CueBuilder.
     */
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    /**
     * CueBuilder always passes the same constant here, so every text cue it builds has one height.
     */
    public final float height;
    /**
     * windowColor is stored whether or not this is true; CueBuilder passes false.
     */
    public final boolean hasWindowColor;
    public final int windowColor;
    public final int verticalType;
    public final float shear;
    public final int zIndex;

    /**
     * Arguments come in field order. References are stored as given, so a mutable text passed in
     * still changes if its builder is changed later.
     */
    public CueEntry(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment lineAlignment, Bitmap bitmap, float line, int lineType, int lineAnchor, float position,
            int positionAnchor, int textSizeType, float textSize, float size, float height, boolean hasWindowColor, int windowColor, int verticalType, float shear, int zIndex) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.lineAlignment = lineAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.height = height;
        this.hasWindowColor = hasWindowColor;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shear = shear;
        this.zIndex = zIndex;
    }
}
