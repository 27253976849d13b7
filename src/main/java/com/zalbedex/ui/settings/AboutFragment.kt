/*
 * Shows the About screen as a list. The view model builds the rows and pushes them as events,
 * which this fragment collects while resumed and hands to the adapter. Row taps come back through
 * AboutListener and are forwarded to the view model. Items and token updates go through the
 * nullable adapter, so they do nothing if it has not been created yet.
 */
package com.zalbedex.ui.settings

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AboutAdapter
import app.ui.settings.AboutFragmentHiltBase as BaseFragment
import app.binding.AboutBinding as FragmentAboutBinding
import items.ListItem
import app.managers.SystemUtils
import helpers.StringResources
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.enums.EAboutRowType
import com.zalbedex.whatisit.R
import kotlinx.coroutines.launch

class AboutFragment : BaseFragment<FragmentAboutBinding>(), AboutAdapter.AboutListener {
    private val viewModel: AboutFragmentViewModel by viewModels()
    lateinit var systemUtils: SystemUtils
    private var aboutAdapter: AboutAdapter? = null

    override val createBindingInflater get() = FragmentAboutBinding::inflate

    override val navigationId get() = R.id.aboutFragment

    override fun initViews() {
        setupRecyclerView()
    }

    private fun showItems(list: List<ListItem>) {
        aboutAdapter?.setItems(list)

        getBinding().tvCopyRights.text  = StringResources.getString("copy_rights_text")
    }
    private fun setupRecyclerView() {
        aboutAdapter = AboutAdapter(this)

        getBinding().rvAbout.run {
            adapter = aboutAdapter
            // Restore the saved scroll state only once the adapter has items
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    override val headerItem: HeaderItem
        get() = HeaderItem.createSimpleHeaderWithBack(StringResources.getString("about"))

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and is cancelled on pause. The view
            // model's channel has no buffer, so an event sent in the meantime waits for collection
            // to restart instead of being dropped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AboutFragmentViewModel.UiEvent.InitComplete -> showItems(event.about)
                        is AboutFragmentViewModel.UiEvent.UpdateFirebaseToken -> aboutAdapter?.updateFirebaseToken(event.firebaseToken)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter, which holds this fragment as its listener, before the base class
        // tears the view down.
        getBinding().rvAbout.adapter = null
        super.onDestroyView()
    }

    override fun onRowClick(rowType: EAboutRowType) {
        // APP_VERSION and CREDIT rows, and any other row type, do nothing on tap.
        when(rowType) {
            EAboutRowType.PRIVACY_POLICY -> {viewModel.openPrivacyPolicy()}
            EAboutRowType.FIREBASE_TOKEN->{viewModel.copyFirebaseToken()}
            EAboutRowType.WRITE_US->{viewModel.writeUs()}
            else -> {}
        }
    }
}
