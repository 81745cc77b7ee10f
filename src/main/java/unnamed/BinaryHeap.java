/*
 * Keeps QueuedTask nodes in an array-backed binary min-heap ordered by compareTo, with the
 * smallest node at slot 0. The element count lives in a volatile int that is read and written only
 * through Unsafe at sizeOffset, so size() sees the latest write from any thread. add and removeAt
 * both finish by restoring heap order, through siftUp or an inline sift-down. Every move goes
 * through swap, which keeps each node's index field equal to its slot. Nodes are attached to the
 * owning queue when added and detached, with index -1, when removed.
 */
package unnamed;

import java.util.Arrays;

public abstract class BinaryHeap {
   private volatile int _size$volatile;
   public QueuedTask[] items;
   /**
    * Memory offset of _size$volatile inside a BinaryHeap, resolved once at class load and used by
    * every size read and write.
    */
   public static final long sizeOffset;
   
   static {
      try {
         sizeOffset = UnsafeHolder.unsafe.objectFieldOffset(BinaryHeap.class.getDeclaredField("_size$volatile"));
      } catch (Throwable error) {
         // Any lookup failure, such as a missing field, is rethrown unchanged and makes class
         // initialization fail.
         throw sneakyThrow(error);
      }
   }
   
   public final void add(QueuedTask node) {
      // The cast throws ClassCastException unless this heap is a TaskQueue.
      node.attachTo((TaskQueue) this);
      QueuedTask[] heapArray = items;
      if (heapArray == null) {
         heapArray = new QueuedTask[4];
         items = heapArray;
      } else if (size() >= heapArray.length) {
         // The array starts at 4 slots and doubles when full, so a full array of 4 is copied into
         // one of 8.
         heapArray = Arrays.copyOf(heapArray, size() * 2);
         items = heapArray;
      }
      
      int index = size();

      // The new count is written before the node is stored and sifted up.
      UnsafeHolder.unsafe.putIntVolatile(this, BinaryHeap.sizeOffset, index + 1);
      heapArray[index] = node;
      node.index = index;
      this.siftUp(index);
   }
   
   public final int size() {
      return UnsafeHolder.unsafe.getIntVolatile(this, BinaryHeap.sizeOffset);
   }
   
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }
   
   public final QueuedTask removeAt(int index) {
      QueuedTask[] heapArray = items;
      heapArray.getClass();
      // After the decrement, size() names the old last slot. With 5 nodes, removeAt(1) sets size
      // to 4, swaps slots 1 and 4, reorders slot 1 and finally takes the node from slot 4.
      UnsafeHolder.unsafe.putIntVolatile(this, BinaryHeap.sizeOffset, size() - 1);
      // Removing the last slot itself needs no reordering.
      if (index < size()) {
        // Move the last element into the freed slot, then restore heap order
        this.swap(index, size());
        int parent = (index - 1) / 2;
        label81: {
            if (index > 0) {
               QueuedTask current = heapArray[index];
               current.getClass();
               QueuedTask parentNode = heapArray[parent];
               parentNode.getClass();
               // A moved node smaller than its parent can only need to go up; otherwise it sifts
               // down in the loop below.
               if (current.compareTo(parentNode) < 0) {
                  this.swap(index, parent);
                  this.siftUp(parent);
                  break label81;
               }
            }
            
            while(true) {
               // The children of slot i sit at 2i+1 and 2i+2, and temp becomes the right child
               // after the += 2.
               int temp = index * 2;
               int leftChild = temp + 1;
               int nextNodeIndex;
               if (leftChild >= this.size()) {
                  break;
               }
               
               QueuedTask[] currentArray = this.items;
               currentArray.getClass();
               nextNodeIndex = leftChild;
               temp += 2;
               if (temp < this.size()) {
                  QueuedTask rightNode = currentArray[temp];
                  rightNode.getClass();
                  QueuedTask leftNode = currentArray[leftChild];
                  leftNode.getClass();
                  // The smaller child is chosen, and on a tie the left one is kept.
                  nextNodeIndex = rightNode.compareTo(leftNode) >= 0 ? leftChild : temp;
               }
               
               QueuedTask node = currentArray[index];
               node.getClass();
               QueuedTask child = currentArray[nextNodeIndex];
               child.getClass();
               // Sifting stops once the node is no larger than its smaller child, or when it has
               // no child inside size.
               if (node.compareTo(child) <= 0) {
                  break;
               }
               
               this.swap(index, nextNodeIndex);
               index = nextNodeIndex;
            }
         }
      }
      
      // The removed node now sits in the slot just past the new size, and that slot is then
      // cleared.
      QueuedTask removed = heapArray[this.size()];
      removed.getClass();
      removed.attachTo(null);
      // -1 marks a node that is no longer in any heap.
      removed.index = -1;
      heapArray[this.size()] = null;
      return removed;
   }
   
   public final void siftUp(int index) {
      int current = index;
      while (current > 0) {
         QueuedTask[] heapArray = this.items;
         
         heapArray.getClass();
         int parent = (current - 1) / 2;
         Comparable parentNode = heapArray[parent];
         parentNode.getClass();
         QueuedTask node = heapArray[current];
         node.getClass();
         // The strict greater-than means equal keys never swap, so sifting stops at the first
         // parent that is not larger.
         if (parentNode.compareTo(node) > 0) {
            this.swap(current, parent);
            current = parent;
         } else {
            break;
         }
      }
   }
   
   /**
    * Both index fields are updated, so each node's index always names its current slot. Each
    * getClass() call throws NullPointerException on an empty slot.
    */
   public final void swap(int i, int j) {
      QueuedTask[] heapArray = this.items;
      
      heapArray.getClass();
      QueuedTask second = heapArray[j];
      second.getClass();
      QueuedTask first = heapArray[i];
      first.getClass();
      heapArray[i] = second;
      heapArray[j] = first;
      second.index = i;
      first.index = j;
   }
}
