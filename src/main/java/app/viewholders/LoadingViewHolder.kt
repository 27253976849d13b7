package app.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecyclerLoadingBinding
import items.ListItem

/** The list's loading row: its spinner shows while the row's state is loading. */
class LoadingViewHolder(private val binding: ItemRecyclerLoadingBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(loadingItem: ListItem.LoadingListItem) {
        binding.pbLoader.visibility = if (loadingItem.item.isLoading) View.VISIBLE else View.GONE
    }
}
