package unnamed;

public final class SearchUtils {
    private SearchUtils() {
    }

    /**
     * Returns the first index whose value is above v (or equal to it when inclusive), or a.length
     * when there is none. The array must be sorted.
     */
    public static int binarySearchCeil(long[] a, long v, boolean inclusive) {
        int low = 0;
        int high = a.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (a[mid] > v || (inclusive && a[mid] == v)) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return low;
    }
}
