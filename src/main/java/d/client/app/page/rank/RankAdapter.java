/*
 * Keeps its own copy of the rank rows, which setRanks replaces whole before redrawing. Each row is
 * bound through data binding, and its place marks come from the adapter position alone, so the
 * order of the given list is the order of places.
 */
package d.client.app.page.rank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.db.entity.RankEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RankItemBinding;

/**
 * The rank rows, each a layout_rank_item bound by RankItemBinding: the first three show a medal
 * (the first a crown too), the others their place number.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.Holder> {
    public final List<RankEntity> ranks = new ArrayList<>();

    /**
     * Copies the given list rather than keeping it, so later changes to the caller's list show
     * only after another setRanks call; a null list throws in addAll.
     */
    public void setRanks(List<RankEntity> list) {
        ranks.clear();
        ranks.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        RankItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_rank_item, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RankItemBinding binding = holder.binding;
        binding.bindRankEntity(ranks.get(position));
        // Runs the entity's bound expressions now, before the place marks below are set on the
        // same row.
        binding.executePendingBindings();
        boolean top = position < 3;
        binding.ivMedal.setVisibility(top ? View.VISIBLE : View.GONE);
        binding.ivCrown.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The first three rows leave the number empty because their medal marks the place;
        // position 3 shows "4".
        binding.tvRankNumber.setText(top ? "" : String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RankItemBinding binding;

        Holder(RankItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
