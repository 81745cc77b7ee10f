/*
 * Single-row RecyclerView adapter for a provider section. The row shows a shimmer until
 * setProviders is called, and it collapses to zero size if the list is empty. Otherwise it shows a
 * nested horizontal RecyclerView driven by one CategoryAdapter, which gets a copy of the up to ten
 * providers kept here. Each setProviders call refreshes both adapters.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import kim.funtime.app.R;
import kim.nested.recyclerview.Models.Provider;

public final class ProviderSectionAdapter extends RecyclerView.Adapter {

  public final ArrayList providers = new ArrayList<>();

  public final Context context;

  public final CategoryAdapter categoryAdapter;

  /**
   * False until the first setProviders call; while false, every bind shows the loading shimmer.
   */
  public boolean loaded = false;

  public ProviderSectionAdapter(Context context) {
    this.context = context;
    CategoryAdapter categoryAdapter = new CategoryAdapter();
    // The copy is taken while providers is still empty; setProviders later refills this list in
    // place rather than replacing it.
    categoryAdapter.providers = new ArrayList<>(this.providers);
    this.categoryAdapter = categoryAdapter;
  }

  public final void setProviders(ArrayList list) {
    this.loaded = true;
    ArrayList arrayList = this.providers;
    arrayList.clear();
    // Keeps at most the first ten entries: a 15-item list stores indices 0 to 9, and a 3-item list
    // stores all three.
    for (int i = 0; i < Math.min(list.size(), 10); i++) {
      arrayList.add((Provider) list.get(i));
    }
    CategoryAdapter categoryAdapter = this.categoryAdapter;
    ArrayList categoryProviders = categoryAdapter.providers;
    categoryProviders.clear();
    categoryProviders.addAll(arrayList);
    // The inner adapter is notified so its cards redraw, and this adapter is notified so the
    // single row rebinds and leaves the shimmer state.
    categoryAdapter.notifyDataSetChanged();
    notifyDataSetChanged();
  }

  public final int getItemCount() {
    // Always one row, whatever the provider count; its content is chosen in onBindViewHolder.
    return 1;
  }

  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ProviderHolder providerHolder = (ProviderHolder) viewHolder;
    // Full width and wrap-content height are restored here, because an earlier empty bind may have
    // shrunk the reused view to 0x0.
    if (!this.loaded) {
      providerHolder.itemView.setVisibility(View.VISIBLE);
      providerHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      providerHolder.shimmer.setVisibility(View.VISIBLE);
      providerHolder.shimmer.startShimmer();
      providerHolder.recyclerView.setVisibility(View.GONE);
      return;
    }
    ArrayList arrayList = this.providers;
    // Loaded but empty: GONE plus 0x0 layout params keep the row from taking any space in the
    // parent list.
    if (arrayList.isEmpty()) {
      ShimmerFrameLayout shimmerFrameLayout = providerHolder.shimmer;
      shimmerFrameLayout.stopShimmer();
      shimmerFrameLayout.setVisibility(View.GONE);
      providerHolder.recyclerView.setVisibility(View.GONE);
      providerHolder.itemView.setVisibility(View.GONE);
      providerHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
      return;
    }
    providerHolder.itemView.setVisibility(View.VISIBLE);
    providerHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    providerHolder.shimmer.stopShimmer();
    providerHolder.shimmer.setVisibility(View.GONE);
    RecyclerView recyclerView = providerHolder.recyclerView;
    recyclerView.setVisibility(View.VISIBLE);
    // The layout manager is set only once per nested RecyclerView, so rebinding a reused holder
    // keeps the existing one.
    if (recyclerView.getLayoutManager() == null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
      recyclerView.setHasFixedSize(true);
      recyclerView.setNestedScrollingEnabled(false);
    }
    // Skips setAdapter when this adapter is already attached, so repeated binds don't reattach the
    // same adapter.
    if (recyclerView.getAdapter() != this.categoryAdapter) {
      recyclerView.setAdapter(this.categoryAdapter);
    }
  }

  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new ProviderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_provider_section, viewGroup, false));
  }
}
