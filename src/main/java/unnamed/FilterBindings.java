/*
 * One-method callback that receives the finished filter key when filters are applied.
 */
package unnamed;

/**
 * Receives the filter key built by FilterBottomSheet's Apply button.
 */
public interface FilterBindings {
    void onFilterApplied(String filterKey);
}
