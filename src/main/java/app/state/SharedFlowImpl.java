/*
 * Keeps values in a circular array addressed by absolute long positions; resizeBuffer moves the
 * live span into a new array, starting at the head.
 */
package app.state;

public final class SharedFlowImpl<T> extends AbstractSharedFlow {
    public Object[] buffer;
    public final int maxSize;
    public long readIndex;
    public int size;
    public long writeIndex;

    public SharedFlowImpl(int maxSize, int capacity, int flags) {
        this.maxSize = maxSize;
    }

    // The new size must be a power of two, positions are masked with (size - 1).
    public final Object[] resizeBuffer(int copyCount, int newSize, Object[] oldBuffer) {
        if (newSize <= 0) {
            throw new IllegalStateException("Buffer size overflow");
        }
        Object[] newBuffer = new Object[newSize];
        this.buffer = newBuffer;
        // A first allocation has nothing to copy, so the new empty array is returned once it
        // becomes the buffer.
        if (oldBuffer == null) {
            return newBuffer;
        }
        long head = getHead();
        if (copyCount > 0) {
            int index = 0;
            do {
                int next = index + 1;
                long offset = index;
                // Positions are masked, not divided: with old length 4, head 6 and copyCount 3,
                // positions 6, 7 and 8 come from old slots 2, 3 and 0 and land in slots 6, 7 and 0
                // of a new array of 8.
                newBuffer[((int) (head + offset)) & (newSize - 1)] = oldBuffer[((int) (offset + head)) & (oldBuffer.length - 1)];
                index = next;
            } while (index < copyCount);
        }
        return newBuffer;
    }

    public final long getHead() {
        // The head is the lower of the two positions, where copying begins.
        return Math.min(this.writeIndex, this.readIndex);
    }
}
