package app.battery;

import android.view.View;

/**
 * Finds children whose decorated edges stand in a given relation to the parent's padded edges. One
 * checker is reused by every call, so its bounds and flags are overwritten each time.
 */
public class ViewSearcher {
    public final ChildAccessor accessor;

    public ViewBoundsCheck checker;

    /**
     * Supplies the children and the parent bounds that are searched.
     */
    public interface ChildAccessor {
        View getChildAt(int index);

        int getStartAfterPadding();

        int getDecoratedStart(View view);

        int getEndAfterPadding();

        int getDecoratedEnd(View view);
    }

    public static class ViewBoundsCheck {

        public int flags = 0;

        public int left;

        public int top;

        public int right;

        public int bottom;

        /**
         * Order is parent start, parent end, child start, child end: left and top hold the parent
         * edges, right and bottom the child edges, and matches relies on this.
         */
        public void setBounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /**
         * Adds the given flags to the ones that are checked.
         *
         * @param flags flag values to check for
         */
        public void addFlags(int flags) {
            // Flags accumulate, so callers clear them before switching to another set.
            this.flags |= flags;
        }

        /**
         * Removes all flags.
         */
        public void clearFlags() {
            this.flags = 0;
        }

        /**
         * Checks the child bounds against the parent bounds for every group of flags set by
         * {@link #addFlags(int)}: bits 0-2 compare child start with parent start, bits 4-6 child
         * start with parent end, bits 8-10 child end with parent start, bits 12-14 child end with
         * parent end.
         *
         * @return true if every flagged group matches
         */
        public boolean matches() {
            // A group with no bits set is skipped, so zero flags match every child.
            if ((flags & 0x7)
                    != 0) {
                if ((flags & (compareBounds(right, left) << 0)) == 0) {
                    return false;
                }
            }

            if ((flags & 0x70)
                    != 0) {
                if ((flags & (compareBounds(right, top) << 4)) == 0) {
                    return false;
                }
            }

            if ((flags & 0x700)
                    != 0) {
                if ((flags & (compareBounds(bottom, left) << 8)) == 0) {
                    return false;
                }
            }

            return ((flags & 0x7000)
                    == 0)

                    || (flags & (compareBounds(bottom, top) << 12)) != 0;
        }

        /**
         * Compares two edges.
         *
         * @param childStart
         * @param parentEnd
         * @return 1 if the first is greater, 2 if both are equal, 4 if the first is smaller
         */
        public int compareBounds(int childStart, int parentEnd) {
            // Example: a child start of 0 against a parent start of 0 gives 2, so flag 0x2 alone
            // matches a child flush with the parent start.
            if (childStart > parentEnd) {
                return 1;
            } else if (childStart == parentEnd) {
                return 2;
            } else {
                return 4;
            }
        }
    }

    public ViewSearcher(ChildAccessor accessor) {
        this.accessor = accessor;
        this.checker = new ViewBoundsCheck();
    }

    /**
     * Returns the first child in the index range whose bounds match {@code preferredBoundsFlags}.
     * Otherwise returns the last child that matches {@code acceptableBoundsFlags}, or null.
     *
     * @param fromIndex             The starting index to search from
     * @param toIndex               The exclusive end index to search to
     * @param preferredBoundsFlags  Flags a child must match to be returned at once, 0 to skip
     * @param acceptableBoundsFlags Flags a child must match to be the fallback, 0 to skip
     * @return The child if found, null otherwise
     */
    public View findChildInRange(int fromIndex, int toIndex, int preferredBoundsFlags,
                          int acceptableBoundsFlags) {
        final int start = accessor.getStartAfterPadding();
        final int end = accessor.getEndAfterPadding();
        // Walks backwards when toIndex is below fromIndex. Equal indices search nothing and return
        // null.
        final int next = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = accessor.getChildAt(i);
            final int childStart = accessor.getDecoratedStart(child);
            final int childEnd = accessor.getDecoratedEnd(child);
            // Parent edges go first, then child edges, as setBounds expects.
            checker.setBounds(start, end, childStart, childEnd);
            if (preferredBoundsFlags != 0) {
                // Cleared before each addFlags, since addFlags ORs into whatever is already set.
                checker.clearFlags();
                checker.addFlags(preferredBoundsFlags);

                if (checker.matches()) {
                    return child;
                }
            }
            if (acceptableBoundsFlags != 0) {
                checker.clearFlags();
                checker.addFlags(acceptableBoundsFlags);
                if (checker.matches()) {
                    // Keeps overwriting, so the fallback is the last acceptable child in walk
                    // order.
                    acceptableMatch = child;
                }
            }
        }
        return acceptableMatch;
    }

    /**
     * Convenience method to find if a given child view satisfies bound conditions.
     *
     * @param child      The child view to check bounds of
     * @param boundsFlags The flags to specify the relationship of bounds between child and parent
     * @return True if the bounds flags satisfy. False otherwise.
     */
    public boolean matchesChild(View child, int boundsFlags) {
        checker.setBounds(accessor.getStartAfterPadding(), accessor.getEndAfterPadding(),
                accessor.getDecoratedStart(child), accessor.getDecoratedEnd(child));
        // Zero flags never match here, although matches() itself accepts zero flags.
        if (boundsFlags != 0) {
            checker.clearFlags();
            checker.addFlags(boundsFlags);

            if (checker.matches()) {
                return true;
            }
        }
        return false;
    }
}
