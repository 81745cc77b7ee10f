/*
 * Shows a three-column grid for the type given in the arguments, alongside an empty-state text
 * view. Loading runs as a DispatchRunnable on the disk I/O executor. It starts once when the view
 * is created and again on every resume. The adapter is given the fragment's own items list.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Utils.AppExecutors;

public class SimpleListFragment extends Fragment {
    public String type;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public RecommendationAdapter adapter;
    public final ArrayList items = new ArrayList();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, type stays null and is passed to the adapter as null.
        if (getArguments() != null) {
            this.type = getArguments().getString("arg_type");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_simple_list, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getContext() == null) {
            return;
        }
        AppDatabase appDatabase = AppDatabase.getDatabase(getContext());
        AppExecutors.getInstance().diskIO().execute(new DispatchRunnable(this, appDatabase, (byte) 29));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // onViewCreated runs before onResume, so the first display queues two loads, one from each
        // method.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.emptyView = (TextView) view.findViewById(R.id.text_empty);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        getContext();
        // onCreate has already run, so type has been read from the arguments before the adapter
        // gets it.
        this.adapter = new RecommendationAdapter(this.items, this.type);
        this.recyclerView.setAdapter(this.adapter);
        if (getContext() == null) {
            return;
        }
        AppDatabase appDatabase = AppDatabase.getDatabase(getContext());
        AppExecutors.getInstance().diskIO().execute(new DispatchRunnable(this, appDatabase, (byte) 29));
    }
}
