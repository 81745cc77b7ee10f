/*
 * One click listener class serves several screens, and kind decides how owner and arg are cast and
 * what runs. Database reads and writes go to the AppExecutors disk thread, and results come back
 * through the owning fragment's handler to be shown. owner and arg must fit the kind's expected
 * types, or the casts throw at click time.
 */
package unnamed;

import android.view.View;

import java.util.List;

import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.Favorite;
import kim.nested.recyclerview.Database.FavoriteDao;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;
import kim.nested.recyclerview.Models.Provider;
import kim.nested.recyclerview.Utils.AppExecutors;

/**
 * Click listener of several screens, picked by kind. 2: the title page's favourite button toggles
 * the favourite on disk and reports through DetailActionRunnable (2 removed, 5 added). 4 and 7:
 * the Movies / TV history button loads the watch history and shows the history sheet
 * (ThreeArgDispatchRunnable kind 11). 5: a provider chip reports to its CategoryAdapter's listener.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object arg;
    public final byte kind;

    public FavoriteClickListener(Object owner, Object arg, byte kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 2: {
                DetailFragment f = (DetailFragment) this.owner;
                FavoriteDao dao = (FavoriteDao) this.arg;
                // The loaded detail's title is preferred; before it loads, the title shown on
                // screen is used.
                String title = f.movieDetail != null ? f.movieDetail.title : f.titleText.getText().toString();
                // The Favorite is built on the UI thread from the fragment's current fields, so
                // later changes to them don't affect this toggle.
                Favorite favorite = new Favorite(f.movieId, title, f.posterUrl, f.contentType);
                AppExecutors.getInstance().diskIO().execute(() -> {
                    // The check and the write run in the same background task, so this click reads
                    // the state before it flips it.
                    boolean wasFavorite = dao.isFavorite(favorite.getId());
                    if (wasFavorite) {
                        dao.delete(favorite);
                    } else {
                        dao.insert(favorite);
                    }
                    // wasFavorite true means the entry was just removed, so 2 reports removal and
                    // 5 reports addition.
                    f.handler.post(new DetailActionRunnable(f, wasFavorite ? (byte) 2 : (byte) 5));
                });
                return;
            }
            case 4:
                // The read itself is left to DispatchRunnable2 kind 17, which gets owner and arg
                // and runs on the disk thread.
                AppExecutors.getInstance().diskIO().execute(new DispatchRunnable2(this.owner, this.arg, (byte) 17));
                return;
            case 5:
                ((CategoryAdapter) this.owner).listener.onProviderSelected((Provider) this.arg, v);
                return;
            // Every kind other than 2, 4 and 5, 7 included, reads the TV history here.
            default: {
                TvSeriesFragment f = (TvSeriesFragment) this.owner;
                View root = (View) this.arg;
                AppExecutors.getInstance().diskIO().execute(() -> {
                    // At most 30 TV history entries are requested, on the disk thread.
                    List<WatchHistory> history = AppDatabase.getDatabase(f.getContext()).watchHistoryDao().getTvHistory(30);
                    // The list and the root view are posted through mainHandler to
                    // ThreeArgDispatchRunnable kind 11.
                    f.mainHandler.post(new ThreeArgDispatchRunnable(f, history, root, (byte) 11));
                });
            }
        }
    }
}
