/*
 * Builds the cues of a timed-text tree at a given time by walking the nodes recursively.
 * collectEventTimes gathers every set start and end time of the subtree into a sorted set.
 * collectImageRegions lists (region, image id) pairs of active image nodes, and collectTextCues
 * appends active text into one CueBuilder per region. applyStyles must follow collectTextCues for
 * the same time and output map, because it spans the text ranges that call stored in each node. A
 * node's region passes down to children that name none.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A node of a timed text document: text leaf, paragraph, image or container. A node is active at
 * t when it has started and not yet ended; an inactive node hides its subtree.
 */
public final class CueNode {
    /**
     * Marks a start or end as open: an unset start counts as already begun and an unset end as
     * never reached.
     */
    public static final long TIME_UNSET = Long.MIN_VALUE;

    public final long startTimeUs;
    public final long endTimeUs;
    // "" means the parent's region.
    public final String regionId;
    public final CharSequence text;
    public final boolean paragraph;
    public final String imageId;
    public final String[] styleIds;
    /**
     * Kept in insertion order, which is the order text is appended and styles are applied.
     */
    public final List<CueNode> children = new ArrayList<>();
    // This node's text range in each region's text, from the last collectTextCues.
    private final Map<Object, int[]> ranges = new HashMap<>();

    public CueNode(long startTimeUs, long endTimeUs, String regionId, CharSequence text, boolean paragraph, String imageId, String... styleIds) {
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.regionId = regionId;
        this.text = text;
        this.paragraph = paragraph;
        this.imageId = imageId;
        this.styleIds = styleIds;
    }

    public CueNode add(CueNode child) {
        children.add(child);
        return this;
    }

    /**
     * Start is inclusive and end exclusive: a node from 1000 to 2000 is active at 1000 but not at
     * 2000.
     */
    private boolean isActive(long timeUs) {
        return (startTimeUs == TIME_UNSET || startTimeUs <= timeUs) && (endTimeUs == TIME_UNSET || timeUs < endTimeUs);
    }

    private String resolveRegion(String parentRegion) {
        return regionId.isEmpty() ? parentRegion : regionId;
    }

    /**
     * Visits inactive nodes too. The TreeSet drops duplicates, so a parent from 0 to 5000 with a
     * child from 0 to 2000 adds 0, 2000 and 5000.
     */
    public void collectEventTimes(TreeSet<Long> out, boolean flag) {
        if (startTimeUs != TIME_UNSET) {
            out.add(startTimeUs);
        }
        if (endTimeUs != TIME_UNSET) {
            out.add(endTimeUs);
        }
        for (CueNode child : children) {
            child.collectEventTimes(out, flag);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void collectImageRegions(long timeUs, String parentRegion, List out) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = resolveRegion(parentRegion);
        // An image node adds its pair and stops, so children below an image are never visited.
        if (imageId != null) {
            out.add(Pair.create(region, imageId));
            return;
        }
        for (CueNode child : children) {
            child.collectImageRegions(timeUs, region, out);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void collectTextCues(long timeUs, boolean flag, String parentRegion, Map out) {
        // Cleared first, so ranges from an earlier call never survive into applyStyles.
        ranges.clear();
        if (!isActive(timeUs)) {
            return;
        }
        String region = resolveRegion(parentRegion);
        // Each region's text length before this subtree appends anything, used as the start of its
        // range.
        Map<Object, Integer> before = new HashMap<>();
        for (Object key : out.keySet()) {
            before.put(key, ((CueBuilder) out.get(key)).text.length());
        }
        // A region's builder is created on its first text, so regions with no active text get no
        // cue.
        if (text != null) {
            CueBuilder builder = (CueBuilder) out.get(region);
            if (builder == null) {
                builder = new CueBuilder();
                builder.text = new SpannableStringBuilder();
                out.put(region, builder);
            }
            ((SpannableStringBuilder) builder.text).append(text);
        }
        for (CueNode child : children) {
            child.collectTextCues(timeUs, flag, region, out);
        }
        // Records a range for every region now in the map, including ones this subtree left alone;
        // those get start equal to end. A region first created inside the subtree has no entry in
        // before, so its range starts at 0. For example, a region holding 5 characters before a
        // subtree that adds 3 gets the range [5, 8].
        for (Object key : out.keySet()) {
            Integer start = before.get(key);
            ranges.put(key, new int[] {start == null ? 0 : start, ((CueBuilder) out.get(key)).text.length()});
        }
        CueBuilder own = (CueBuilder) out.get(region);
        // A paragraph ends its region's text with one newline unless the text is empty or already
        // ends in one. The newline is added after the ranges are recorded, so styles never cover
        // it.
        if (paragraph && own != null && own.text.length() > 0 && own.text.charAt(own.text.length() - 1) != '\n') {
            ((SpannableStringBuilder) own.text).append('\n');
        }
    }

    @SuppressWarnings("rawtypes")
    public void applyStyles(long timeUs, Map styles, Map regions, String parentRegion, Map out) {
        if (!isActive(timeUs)) {
            return;
        }
        // A style id missing from styles gives null, which matches neither branch below and is
        // ignored.
        for (String id : styleIds) {
            Object style = styles.get(id);
            for (Map.Entry<Object, int[]> range : ranges.entrySet()) {
                int start = range.getValue()[0];
                int end = range.getValue()[1];
                // Skips regions this node added no text to.
                if (start >= end) {
                    continue;
                }
                SpannableStringBuilder text = (SpannableStringBuilder) ((CueBuilder) out.get(range.getKey())).text;
                // Wrapping gives each range its own span object; setting one object again would
                // move its existing span rather than add a second.
                if (style instanceof CharacterStyle) {
                    text.setSpan(CharacterStyle.wrap((CharacterStyle) style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (style instanceof RemovedTextSpan && !isRemoved(text, start, end)) {
                    text.setSpan(new RemovedTextSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        String region = resolveRegion(parentRegion);
        for (CueNode child : children) {
            child.applyStyles(timeUs, styles, regions, region, out);
        }
    }

    // A removed range inside another would lose its span when the outer one is deleted.
    private static boolean isRemoved(Spanned text, int start, int end) {
        for (RemovedTextSpan span : text.getSpans(start, end, RemovedTextSpan.class)) {
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                return true;
            }
        }
        return false;
    }
}
