/*
 * Drives the app's main screen. initViews asks the view model to initialize, and its InitComplete
 * event then sets up the database-type switcher and the click listeners. Those listeners report
 * taps back to the view model, whose UI events are collected here and turned into navigation, a
 * premium purchase flow or view updates. Premium purchase events from purchaseManager also refresh
 * the premium icon through the view model. A back-press callback turns the first press into a
 * toast and lets a quick second press through.
 */
package com.zalbedex.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.managers.PurchaseManager
import constants.AppLinkProvider as General
import app.ext.navigateSafeDirections
import app.ext.playAnimation
import app.ext.setOnSafeClickListener as setSafeClickListener
import com.bumptech.glide.Glide
import app.databinding.MainBinding as FragmentMainBinding
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.enums.getImageForDbTypeCode
import com.zalbedex.whatisit.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainFragment : MainFragmentBase<FragmentMainBinding>() {

    override val headerItem: HeaderItem?
        get() = null

    private val viewModel: MainFragmentViewModel by viewModels()

    private val binding get() = getBinding()

    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainBinding =
        FragmentMainBinding::inflate

    override fun initViews() {
        viewModel.initialize()
    }

    override val navigationId: Int
        get() = R.id.mainFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is registered before super.onCreate and tied to this fragment's lifecycle,
        // so it is removed when the fragment is destroyed. While it is enabled, it takes every
        // back press. While it is disabled, the dispatcher passes the press to the next handler.
        // For example, a press at 0 s shows the toast, a press at 1.5 s goes on to the next
        // handler, and a press at 2.5 s shows the toast again.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Toast.makeText(
                        context,
                        getString(R.string.click_again_to_exit_toast_message),
                        Toast.LENGTH_LONG
                    ).show()

                    // Ignore further back presses for a short while so a second press exits
                    lifecycleScope.launch {
                        // Inside the callback object, isEnabled is the callback's own property,
                        // not anything on the fragment.
                        isEnabled = false
                        delay(2000)
                        isEnabled = true
                    }
                }
            }
        )

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFragmentResumed()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least RESUMED. It is cancelled on pause
            // and started again on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                purchaseManager.events.collect { event ->
                    if (event is PurchaseManager.PurchaseEvent.OnPremiumPurchased) {
                        viewModel.showPremiumIcon()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // UI events are handled while the view is at least STARTED, so events are only
            // collected while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is MainFragmentViewModel.UiEvent.Navigate -> navigateSafeDirections(event.action, R.id.mainFragment)
                        MainFragmentViewModel.UiEvent.OpenSearch -> {
                            purchaseManager.purchasePremium(requireActivity(), "main_screen")
                        }
                        is MainFragmentViewModel.UiEvent.InitPremiumIcon -> {
                            updatePremiumIcon(event.isPremium)
                        }
                        MainFragmentViewModel.UiEvent.OpenProfile -> navigateToMarket()
                        MainFragmentViewModel.UiEvent.OpenCoins -> navigateToLuckyWheel()
                        is MainFragmentViewModel.UiEvent.InitComplete -> {
                            // The listeners are attached only when initialization reports
                            // completion, so taps that come earlier reach no view-model handler.
                            setupMainViews(event.dbTypeCode, event.flagsImagesUrl)
                        }
                    }
                }
            }
        }
    }

    private fun setupMainViews(dbTypeCode: String, flagsImagesUrl: String ) {
        updateDbTypeIcon(dbTypeCode,flagsImagesUrl)
        binding.layoutLuckyWheel.visibility = View.VISIBLE
        binding.layoutLuckyWheel.setSafeClickListener { viewModel.onTopicsClicked() }
        binding.ivPremium.setSafeClickListener { viewModel.onBackClicked() }
        binding.layoutStart.setSafeClickListener { viewModel.onStartClicked() }
        binding.ivSettings.setSafeClickListener { viewModel.onSettingsClicked() }
        binding.layoutGetCoins.setSafeClickListener { viewModel.onProfileClicked() }
        binding.ivCoins.setSafeClickListener { viewModel.onProfileClicked() }
        binding.layoutChangeDbType.setSafeClickListener { viewModel.onChangeDbTypeClicked() }
        binding.ivDbType.setSafeClickListener { viewModel.onChangeDbTypeClicked() }
        // The long-click handler on the coins icon is added only when this flag is on. Otherwise
        // no long-click listener is set here.
        if (General.isEnabled) {
            binding.ivCoins.setOnLongClickListener {
                viewModel.onCoinsLongClicked()
                true
            }
        }
    }

    private fun updateDbTypeIcon(dbTypeCode: String, flagsImagesUrl: String) {
        // The switcher appears only when there is more than one database type. With a count of 1,
        // both views are hidden. The flag image URL is the base URL with the suffix mapped from
        // dbTypeCode appended to it.
        if (General.getDbTypeCount() > 1) {
            binding.layoutChangeDbType.visibility = View.VISIBLE
            binding.ivDbType.visibility = View.VISIBLE
            binding.layoutChangeDbType.setText(getString(General.DB_TYPE_CATEGORY.changeRes))
            Glide.with(requireContext())
                .load(flagsImagesUrl + dbTypeCode.getImageForDbTypeCode())
                .into(binding.ivDbType)
        } else {
            binding.layoutChangeDbType.visibility = View.GONE
            binding.ivDbType.visibility = View.GONE
        }
    }

    private fun updatePremiumIcon(premium: Boolean) {
        if (premium) {
            binding.ivPremium.clearAnimation()
            binding.ivPremium.visibility = View.GONE
        } else {
            binding.ivPremium.visibility = View.VISIBLE
            // doOnLayout starts the animation once the icon has been laid out. If it is already
            // laid out, the animation starts at once.
            binding.ivPremium.doOnLayout {
                playAnimation(binding.ivPremium, R.anim.premium_main_animation)
            }
        }
        // The placeholder icon's word goes with it.
        binding.root.findViewById<View>(R.id.tv_premium).visibility = binding.ivPremium.visibility
    }
}
