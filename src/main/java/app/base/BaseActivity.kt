/*
 * A generic base activity inflates a subclass-supplied ViewBinding, applies the current locale and
 * keeps phone-size screens in portrait. It links an optional header view to navigation and to coin
 * animations. onCreate runs the subclass hooks in a fixed order: extras, views, header callbacks,
 * navigation, then view-model subscriptions. Two view models send events that are collected only
 * while the activity is resumed. The shared model drives header content, coin counts, animations
 * and the premium dialog, and the other model controls touch blocking.
 */
package app.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import constants.AppLinkProvider
import app.extensions.ensureBundle
import app.extensions.fadeAndFlyAway
import app.extensions.getLocationInGroup
import app.extensions.moveToCenterThenHeader
import extensions.navigateSafely
import app.ui2.LocaleUtils
import app.util2.AppLogger
import app.util2.DeviceInfo
import com.ironsource.mediationsdk.IronSource
import com.zalbedex.base.BaseActivitySharedViewModel
import com.zalbedex.base.BaseActivityViewModel
import com.zalbedex.customViews.CustomHeaderView
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.dataClasses.Point
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.ECountAnimAction
import helpers.StringResources
import com.zalbedex.whatisit.R
import kotlinx.coroutines.launch
import kotlin.random.Random

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Events from this model update the header, play coin animations and open the premium dialog,
     * and a block event is forwarded to viewModel.
     */
    private val sharedViewModel: BaseActivitySharedViewModel by viewModels()
    /**
     * Holds the blocked flag read by onBackPressed, the timer started and stopped with visibility,
     * the coin sound and its own touch-blocking events.
     */
    private val viewModel: BaseActivityViewModel by viewModels()

    /**
     * Every header operation runs inside headerView?.apply, so a null header skips it.
     */
    abstract val headerView: CustomHeaderView?
    abstract val bindingInflater: (LayoutInflater) -> VB

    abstract fun initViews()
    abstract fun initNavigation()
    abstract fun handleIntentExtras(intentExtras: Bundle)
    abstract fun restorePurchases()

    @get:IdRes
    abstract val navHostId: Int

    /**
     * Falls back to 0 when the controller has no current destination yet; passed to each
     * navigateSafely call here.
     */
    protected val startDestinationId get() = navHostFragment.navController.currentDestination?.id ?: 0
    /**
     * The cast fails if navHostId does not name a NavHostFragment in the current layout, so use
     * this only after setContentView.
     */
    protected val navHostFragment get() = supportFragmentManager.findFragmentById(navHostId) as NavHostFragment

    private var _binding: VB? = null
    /**
     * Valid only after onCreate assigns _binding; before that the unchecked cast yields null.
     */
    protected val binding: VB get() = _binding as VB

    /**
     * The base context is wrapped with the current language before super, so the activity's
     * resources resolve in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        AppLogger.log2("${javaClass.simpleName}-> attachBaseContext")
        val context = LocaleUtils.applyCurrentLanguage(newBase)
        super.attachBaseContext(context)
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touch input. Passing it as both value and mask
     * sets only that bit, and clearFlags removes it.
     */
    private fun setWindowFlag(isBlocked: Boolean) {
        if (isBlocked)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    protected fun setHeaderVisible(visible: Boolean) {
        headerView?.apply {
            if (visible) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

    }

    /**
     * While blocked, back presses are swallowed, and so is the header back button, which calls
     * this method.
     */
    override fun onBackPressed() {
        if (viewModel.blocked) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log2("${javaClass.simpleName}-> onCreate")
        // Set before the binding is inflated so the inflated views use AppTheme.
        setTheme(R.style.AppTheme)
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
        // Masking keeps only the size bucket (small, normal, large, xlarge) from screenLayout.
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // Small and normal screens are locked to portrait unless AppLinkProvider.isEnabled.
        if ((screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) && !AppLinkProvider.isEnabled)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // phones
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Extras may be null; the result of ensureBundle is what subclasses receive.
        val extras = intent.extras.ensureBundle()
        handleIntentExtras(extras)
        // Subclass views exist before header callbacks are bound, and subscriptions start last, so
        // early events find the header and navigation ready.
        initViews()
        bindHeaderCallbacks()
        initNavigation()
        subscribeViewModels()
    }

    private fun navigateToMarket() {
        // Uses the fixed R.id.nav_host_fragment rather than navHostId.
        navigateSafely(
            R.id.nav_host_fragment,
            R.id.action_global_marketFragment,
            startDestinationId
        )
    }

    private fun bindHeaderCallbacks() {
        headerView?.setCallback(object : CustomHeaderView.HeaderCallback {
            override fun onBackClick() {
                onBackPressed()
            }

            override fun onCoinsClick() {
                navigateToMarket()
            }

            // The topics list's header shows the settings button: the main menu's settings.
            override fun onSettingsClick() {
                navigateSafely(R.id.nav_host_fragment, R.id.nav_settings, startDestinationId)
            }
        })
    }

    private fun setHeaderCoins(coins: Int) {
        headerView?.apply {
            setCoins(coins)
        }
    }

    private fun setHeaderItem(headerItem: HeaderItem?) {
        headerView?.apply {
            setHeaderItem(headerItem)
        }
    }

    /**
     * Sets the final coin count, starts the header's counter animation and finds the coin icon's
     * position relative to the root. INCREASE makes coins fly from the screen centre to that icon;
     * any other action sends coins out from the icon.
     */
    private fun animateHeaderCoins(amount: Int, action: ECountAnimAction, coinsAmount: Int) {
        headerView?.apply {
            setCoins(coinsAmount)
            animateCoins(amount, action, coinsAmount)
            val parent = binding.root as ViewGroup
            val coinLoc = parent.getLocationInGroup(getCoinIv())
            val point = Point(coinLoc[0].toFloat(), coinLoc[1].toFloat())
            if (action == ECountAnimAction.INCREASE) animateCoinsFromCenter(point) else animateCoinsToHeader(point)
        }
    }

    private fun animateCoinsToHeader(point: Point) {
        val parent = binding.root as ViewGroup
        val size = resources.getDimensionPixelSize(R.dimen.header_coin_size)
        // Adds 21 coin views at the icon's position; each is animated and passed the parent by
        // fadeAndFlyAway.
        repeat(21) {
            ImageView(this).apply {
                layoutParams = RelativeLayout.LayoutParams(size, size)
                setImageResource(R.drawable.ic_coin)
                x = point.x
                y = point.y
                parent.addView(this)
                fadeAndFlyAway(this, parent)
            }
        }
    }

    /**
     * Coins start at the screen centre and move through a random point near it. For example, with
     * width 1080 and range 100, x is 540 - 50 + nextInt(100), so 490 to 589, before heading to the
     * header point.
     */
    private fun animateCoinsFromCenter(point: Point) {
        val parent = binding.root as ViewGroup
        val size = resources.getDimensionPixelSize(R.dimen.header_coin_size)
        val range = resources.getDimensionPixelOffset(R.dimen.header_coins_animation_range)
        val maxRandomX = DeviceInfo.screenWidth() / 2
        val maxRandomY = DeviceInfo.screenHeight() / 2
        val point2 = Point(maxRandomX.toFloat(), maxRandomY.toFloat())

        var counter = 0
        // Adds 51 coin views, each with its own random intermediate point.
        repeat(51) {
            ImageView(this).apply {
                layoutParams = RelativeLayout.LayoutParams(size, size)
                setImageResource(R.drawable.ic_coin)
                x = point2.x
                y = point2.y
                parent.addView(this)
                moveToCenterThenHeader(this, parent, Point(
                    (maxRandomX - (range / 2) + Random.nextInt(range)).toFloat(),
                    (maxRandomY - (range / 2) + Random.nextInt(range)).toFloat()
                ), point){
                    // The callback may run for every coin; counter lets only the first call play
                    // the sound.
                    if (counter == 0) {
                        viewModel.playCoinsSound()
                        counter += 1
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The timer runs only between onStart and onStop.
        viewModel.startTimer()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTimer()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log2("${javaClass.simpleName}-> onResume")
        IronSource.onResume(this)
        // Runs on every resume, including a return from the background.
        restorePurchases()
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log2("${javaClass.simpleName}-> onPause")
        IronSource.onPause(this)
    }


    /**
     * Both collectors restart each time the activity reaches RESUMED and are cancelled when it
     * drops below that state.
     */
    private fun subscribeViewModels() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                sharedViewModel.eventFlow.collect {
                    when (it) {
                        is BaseActivitySharedViewModel.UiEvent.BlockScreen -> {
                            // This records the flag read by onBackPressed; touch blocking
                            // follows the view model's own BlockScreen, collected below.
                            viewModel.setBlocked(it.isBlocked)
                        }
                        is BaseActivitySharedViewModel.UiEvent.UpdateHeaderContent -> {
                            setHeaderItem(it.headerItem)
                        }
                        is BaseActivitySharedViewModel.UiEvent.UpdateCoinsAmount -> {
                            setHeaderCoins(it.coinsAmount)
                        }
                        is BaseActivitySharedViewModel.UiEvent.ShowCoinsAnimation -> {
                            animateHeaderCoins(it.amount, it.countAnimAction, it.coinsAmount)
                        }
                        // The premium offer after an interstitial; the screen under it handles the answer.
                        is BaseActivitySharedViewModel.UiEvent.ShowPremiumDialog -> navigateSafely(
                            R.id.nav_host_fragment,
                            R.id.action_global_alertDialogFragment,
                            startDestinationId,
                            bundleOf(
                                "title" to StringResources.getString("become_premium"),
                                "message" to it.price,
                                "positiveButton" to StringResources.getString("purchase_now"),
                                "negativeButton" to null,
                                "dialogType" to EAlertDialogType.BECOME_PREMIUM
                            )
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventFlow.collect {
                    when (it) {
                        is BaseActivityViewModel.UiEvent.BlockScreen -> {
                            // The view model's own BlockScreen event is the one that turns touch
                            // input off or back on.
                            setWindowFlag(it.isBlocked)
                        }
                    }
                }
            }
        }
    }
}
