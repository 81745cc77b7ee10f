/*
 * Abstract counter whose increment reads getCount and stores one more through setCount.
 */
package unnamed;

public abstract class Counter {
  public abstract Object getRaw();

  public abstract void setCount(int count);

  public abstract int getCount();

  public static void increment(Counter counter) {
    counter.setCount(counter.getCount() + 1);
  }
}
