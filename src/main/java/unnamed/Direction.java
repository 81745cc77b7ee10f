/*
 * Enumerates two directions, top-down and bottom-up, with no extra state.
 */
package unnamed;

public enum Direction {
    TOP_DOWN,
    BOTTOM_UP
}
