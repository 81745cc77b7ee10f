/*
 * Meant to run off the main thread: it queries the favourite DAO, then posts the icon change to
 * the fragment's handler, so the view is touched only there.
 */
package unnamed;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.FavoriteDao;
import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * Reads on the disk thread whether the title is a favourite and shows the matching heart icon.
 */
public final class FavoriteToggleTask implements Runnable {
    public final byte kind;
    public final DetailFragment fragment;
    public final FavoriteDao dao;

    public FavoriteToggleTask(DetailFragment fragment, FavoriteDao dao, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dao = dao;
    }

    @Override
    public final void run() {
        DetailFragment f = this.fragment;
        // A missing movieId counts as not a favourite and skips the query.
        boolean isFavorite = f.movieId != null && dao.isFavorite(f.movieId);
        f.handler.post(() -> {
            // The view may be gone by the time the post runs, so a null icon skips the update.
            if (f.favoriteIcon != null) {
                f.favoriteIcon.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
            }
        });
    }
}
