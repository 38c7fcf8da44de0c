package unnamed;

/** A media period: its uid and the sequence number that identifies it. */
public final class PeriodId {
    public final Object uid;
    public final long sequence;

    public PeriodId(Object uid, long sequence) {
        this.uid = uid;
        this.sequence = sequence;
    }

    public PeriodId withUid(Object newUid) {
        return new PeriodId(newUid, sequence);
    }
}
