package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A child source: its uid, the owner's index of its first window, and its live periods. */
public final class SourceInfo {
    public final Object uid;
    public final int indexOffset;
    public final List<PeriodId> periodIds = new ArrayList<>();

    public SourceInfo(Object uid, int indexOffset) {
        this.uid = uid;
        this.indexOffset = indexOffset;
    }
}
