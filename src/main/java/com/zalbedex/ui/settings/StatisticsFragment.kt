/*
 * Shows a statistics list in a RecyclerView under a simple header with a back button. initViews
 * builds the adapter and asks the view model to load statistics. subscribeToViewModel collects
 * uiState while the view is resumed and passes the statistics from AfterInit states to the
 * adapter. If no adapter has been set yet, setItems is skipped.
 */
package com.zalbedex.ui.settings

import app.adapters.StatisticsAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ui.settings.StatisticsFragmentHiltBase as BaseBindingFragment
import com.zalbedex.dataClasses.HeaderItem
import app.databinding.FragmentStatisticsBinding
import com.zalbedex.ui.settings.StatisticsFragmentViewModel.UiState
import com.zalbedex.whatisit.R
import kotlinx.coroutines.launch
import helpers.StringResources

class StatisticsFragment : BaseBindingFragment<FragmentStatisticsBinding>() {

    private var adapter: StatisticsAdapter? = null

    override val navigationId get() = R.id.statisticsFragment

    override val headerItem: HeaderItem
        get() = HeaderItem.createSimpleHeaderWithBack(
            StringResources.getString("statistics")
        )

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts from uiState on each
            // resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        is UiState.AfterInit -> {
                            adapter?.setItems(uiState.statistics)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = StatisticsAdapter()
        getBinding().statisticsList.adapter = adapter
        // PREVENT_WHEN_EMPTY delays restoring the scroll position until the adapter has items,
        // which arrive later from the view model.
        getBinding().statisticsList.adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onDestroyView() {
        // This releases the list's hold on the adapter. The field keeps it until setupRecyclerView
        // replaces it.
        getBinding().statisticsList.adapter = null
        super.onDestroyView()
    }

    override fun initViews() {
        setupRecyclerView()
        viewModel.loadStatistics()
    }

    private val viewModel by viewModels<StatisticsFragmentViewModel>()

    override val createBindingInflater get() = FragmentStatisticsBinding::inflate
}
