/*
 * One method, take, gives a ValueSequence for a requested count.
 */
package unnamed;

public interface SubSequenceSource {
    ValueSequence take(int count);
}
