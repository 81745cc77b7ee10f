/*
 * Single-method callback invoked with the WatchHistory row that was tapped.
 */
package unnamed;

import kim.nested.recyclerview.Database.WatchHistory;

/**
 * A tap on a continue-watching item.
 */
public interface ContinueWatchingCallback {
    void onItemClick(WatchHistory history);
}
