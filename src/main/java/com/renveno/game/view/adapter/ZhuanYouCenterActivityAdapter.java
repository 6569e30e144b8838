/*
 * RecyclerView adapter over TurnPlay rows, each inflated from the layout id given at construction.
 * replaceData swaps the whole list and redraws every row. Binding sets two click handlers per row,
 * on the row and on its jilulingqu child, which report the adapter, the tapped view and the row's
 * current position.
 */
package com.renveno.game.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renveno.game.R;
import com.renveno.game.bean.response.HomeTurnListResponse.TurnPlay;

import java.util.ArrayList;
import java.util.List;

public class ZhuanYouCenterActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public interface OnItemClickListener {
    void onItemClick(ZhuanYouCenterActivityAdapter adapter, View view, int position);
  }

  private final int layoutId;
  private final List<TurnPlay> data = new ArrayList<>();
  /**
   * Both listeners must be set before rows are tapped, as the handlers call them without a null
   * check.
   */
  private OnItemClickListener onItemClickListener, onItemChildClickListener;

  public ZhuanYouCenterActivityAdapter(int layoutId) {
    this.layoutId = layoutId;
  }

  /**
   * The live list; changing it directly needs a notify call before rows update.
   */
  public List<TurnPlay> getData() {
    return data;
  }

  public void replaceData(List<TurnPlay> list) {
    data.clear();
    data.addAll(list);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  public void setOnItemChildClickListener(OnItemClickListener listener) {
    onItemChildClickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Anonymous subclass because ViewHolder is abstract; attachToRoot is false, so RecyclerView
    // adds the row itself.
    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The position is read at tap time, so a row that moved since binding reports where it is now.
    holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getAdapterPosition()));
    // The row layout must contain a jilulingqu view, or findViewById returns null here.
    holder.itemView.findViewById(R.id.jilulingqu).setOnClickListener(
        v -> onItemChildClickListener.onItemClick(this, v, holder.getAdapterPosition()));
  }

  @Override
  public int getItemCount() {
    return data.size();
  }
}
