/*
 * Walks the leaves of a rope-shaped ByteString from left to right, keeping the leaf to return next
 * in current and, on a stack, the ropes whose right side is still unvisited. The constructor
 * descends the left spine of the root; each next call hands back current and then looks ahead for
 * the following non-empty leaf.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

/** Iterates over the leaf pieces of a ByteString, descending ropes left first. */
public final class ByteStringIterator implements Iterator {

    /**
     * Null once every leaf has been handed out, which is what hasNext reports.
     */
    public ByteString.LeafByteString current;
    public final ArrayDeque stack;

    public ByteString.LeafByteString next() {
        ByteString.LeafByteString result;
        ByteString.LeafByteString leaf = this.current;
        if (leaf != null) {
            while (true) {
                ArrayDeque stack = this.stack;
                if (stack == null || stack.isEmpty()) {
                    result = null;
                    break;
                }
                // Left-descending walker to find the next non-empty leaf
                ByteString node = ((RopeByteString)stack.pop()).right;

                while (node instanceof RopeByteString) {
                    RopeByteString rope = (RopeByteString)node;
                    stack.push(rope);

                    node = rope.left;
                }

                result = (ByteString.LeafByteString)node;
                // Empty leaves are skipped here, so the search keeps popping until it finds a leaf
                // with bytes or the stack runs out.
                if (!result.isEmpty()) {
                    break;
                }
            }

            this.current = result;
            // Return the previous current leaf
            return leaf;
        }

        // No more leaves
        Failures.noSuchElement();
        return null;
    }

    public boolean hasNext() {
        return this.current != null;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public ByteStringIterator(ByteString byteString) {
        if (byteString instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString)byteString;
            ArrayDeque stack = new ArrayDeque(rope.treeDepth);
            this.stack = stack;

            stack.push(rope);
            ByteString node = rope.left;

            while (node instanceof RopeByteString) {
                RopeByteString deeperRope = (RopeByteString)node;
                this.stack.push(deeperRope);

                node = deeperRope.left;
            }

            this.current = (ByteString.LeafByteString)node;
        } else {
            // A plain leaf needs no stack; the first next call returns it and then finds the stack
            // null.
            this.stack = null;
            this.current = (ByteString.LeafByteString)byteString;
        }

    }
}
