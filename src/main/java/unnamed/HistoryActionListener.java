/*
 * Callback receiving the WatchHistory entry the user tapped.
 */
package unnamed;

import kim.nested.recyclerview.Database.WatchHistory;

/**
 * A pick in the watch-history sheet.
 */
public interface HistoryActionListener {
    void onHistorySelected(WatchHistory history);
}
