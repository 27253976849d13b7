/*
 * Builds the market screen's list and reacts to taps on it. The list holds headers, purchase
 * items, a rewarded-video row, an optional rate-us item and a social row for each installed social
 * app. Every result reaches the fragment only through the events channel. Most work runs in
 * viewModelScope coroutines on Dispatchers.Default. Social rewards take two steps: a private
 * handler credits 200 coins, persists a done flag and sets an in-memory pending flag, and
 * claimPendingReward later plays the sound, marks the row and animates the coins.
 */
package com.zalbedex.ui.market

import android.app.Application
import android.graphics.Color
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.MarketHeaderItem
import com.zalbedex.dataClasses.MarketNormalRowItem
import com.zalbedex.dataClasses.MarketUi
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.GameModel
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.enums.ESocialNetwork
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.whatisit.R
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import app.util2.DeviceInfo as DeviceUtils
import common.Logger
import items.ListItem
import constants.AppLinkProvider
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.PollManager
import app.managers.PurchaseManager
import app.managers.SoundManager
import helpers.MarketItemFactory
import helpers.NavigationHelper
import helpers.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarketFragmentViewModel(
    private val application: Application,
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsEvents,
    private val adsManager: AdsManager,
    private val soundManager: SoundManager,
    private val purchaseManager: PurchaseManager,
    private var pollManager: PollManager,
    kingimDb: KingimDatabase
) : BaseViewModel(dataSyncManager) {
    companion object {}

    /**
     * Events the fragment reacts to, each carrying what the UI needs: InitComplete holds the whole
     * built list, and OnNormalRowRewarded names the row to mark as done.
     */
    sealed class MarketEvent{
        data class InitComplete(val marketData: List<ListItem>) :
            MarketEvent()

        object OnPremiumLongClick:MarketEvent()
        object OnRankUsRequested: MarketEvent()

        data class OnNormalRowRewarded(val marketNormalRowType: EMarketNormalRowType): MarketEvent()
        data class PurchaseCoins(val productId: String): MarketEvent()
        data class ShowRewardedAd(val rewardVideoData: RewardVideoData): MarketEvent()
        data class OnKingimGameDownloaded(val index: Int): MarketEvent()
        object OnRewardFinished: MarketEvent()
    }


    /**
     * A Channel() with default capacity is a rendezvous channel, so each send suspends until the
     * fragment receives it. receiveAsFlow hands each event to exactly one collector.
     */
    private val _eventFlow = Channel<MarketEvent>()
    val events: Flow<MarketEvent> = _eventFlow.receiveAsFlow()

    /**
     * DAO used only to insert the id of a claimed game in onOurGameClaimed.
     */
    private val kingimGameRepository = kingimDb.levelDao()

    /**
     * Set by the private social handlers after the coins are credited and cleared by
     * claimPendingReward. They are plain fields of this instance, not persisted.
     */
    private var pendingFacebookReward = false
    private var pendingInstagramReward = false
    private var pendingTiktokReward = false
    private var pendingWhatsappReward = false

    /**
     * Builds the list in display order: the "purchases" header, the purchase items, the
     * "free_coins" header, the rewarded-video row, then rate-us and the social rows when their
     * conditions hold. For example, with all four social apps installed and rate-us shown, the
     * list is 2 headers, the purchase items, and 6 further items.
     */
    fun init(){
        viewModelScope.launch(Dispatchers.Default) {
            Logger.logMessage("MarketFragmentViewModel-> init-> Whatsapp Share Url: ${AppLinkProvider.getWhatsappShareUrl()}")
            // Runs before any item is built.
            purchaseManager.queryPurchasedItems()
            val marketItems = mutableListOf<ListItem>()

            val purchasesText = StringResources.getString("purchases")
            marketItems.add(ListItem.MarketHeaderModel(MarketHeaderItem(purchasesText)))

            // Passed to the factory as its isAdsEnabled flag, but the value comes from
            // hasRestoredPurchases.
            val isAdsEnabled = dataSyncManager.hasRestoredPurchases()

            val purchaseItems = MarketItemFactory.buildMarketItems(application, dataSyncManager, isAdsEnabled)
            marketItems.addAll(purchaseItems)

            val freeCoinsText = StringResources.getString("free_coins")
            marketItems.add(ListItem.MarketHeaderModel(MarketHeaderItem(freeCoinsText)))
            val watchVideoText = StringResources.getString("watch_video_text")

            val market = MarketUi(
                watchVideoText,
                ContextCompat.getColor(application, R.color.market_item_text_color),
                backgroundColor = ContextCompat.getColor(application, R.color.market_item_background_color),
                imageRes = R.drawable.ic_video,
                imageColor = -1
            )
            // 60 matches the amount in the RewardVideoData that onNormalRowClicked builds for this
            // row type.
            val marketNormalRowItem = MarketNormalRowItem(EMarketNormalRowType.REWARDED_VIDEO, 60, marketUi = market)
            marketItems.add(ListItem.MarketNormalRowModel(marketNormalRowItem))

            // The rate-us item appears only while this flag is false. onInstagramClicked sets it
            // to true, which drops the item the next time init runs.
            val isRewardedAdWatched = dataSyncManager.isRewardedAdWatched()
            if (!isRewardedAdWatched){
                marketItems.add(ListItem.RateUsModel)
            }

            if (DeviceUtils.isPackageInstalled(application,ESocialNetwork.WHATSAPP.packageName)){
                val caption = StringResources.getString("share_on_whatsapp")
                val ui = MarketUi(caption, Color.WHITE, backgroundColor = ContextCompat.getColor(application, R.color.dark_green), imageRes = R.drawable.ic_whatsapp)

                // The row's done state comes from the same check that onWhatsappClicked uses to
                // refuse a second reward.
                val isShared = dataSyncManager.isNotificationsShown()
                val model = MarketNormalRowItem(EMarketNormalRowType.WHATSAPP, 200,isShared, ui)
                marketItems.add(ListItem.MarketNormalRowModel(model))
            }

            if (DeviceUtils.isPackageInstalled(application, ESocialNetwork.FACEBOOK.packageName)){
                val caption = StringResources.getString("like_on_facebook")
                val ui = MarketUi(caption, Color.WHITE, backgroundColor = ContextCompat.getColor(application, R.color.facebook_color), imageRes = R.drawable.ic_facebook)
                // Read through isLevelUnlocked, the same check onFacebookClicked uses as its gate.
                val isFacebookReward = dataSyncManager.isLevelUnlocked()

                val model = MarketNormalRowItem(EMarketNormalRowType.FACEBOOK, 200, isFacebookReward, ui)
                marketItems.add(ListItem.MarketNormalRowModel(model))
            }

            if (DeviceUtils.isPackageInstalled(application, ESocialNetwork.INSTAGRAM.packageName)){
                val caption = StringResources.getString("follow_on_instagram")
                val ui = MarketUi(caption, Color.WHITE, backgroundColor = ContextCompat.getColor(application, R.color.instagram_color), imageRes = R.drawable.ic_instagram)
                // Read through isLuckyWheelEnabled, the same check onInstagramClicked uses as its
                // gate.
                val isInstagramRewarded = dataSyncManager.isLuckyWheelEnabled()

                val model = MarketNormalRowItem(EMarketNormalRowType.INSTAGRAM, 200, isInstagramRewarded, ui)
                marketItems.add(ListItem.MarketNormalRowModel(model))
            }

            // Either the full or the lite TikTok app is enough. onNormalRowClicked repeats this
            // same test.
            if (DeviceUtils.isPackageInstalled(application, ESocialNetwork.TIKTOK.packageName) ||
                DeviceUtils.isPackageInstalled(application,ESocialNetwork.TIKTOK_LITE.packageName)){
                val caption = StringResources.getString("follow_on_tiktok")
                val ui = MarketUi(caption, Color.WHITE, backgroundColor = Color.BLACK, imageRes = R.drawable.ic_tiktok)
                // Read through isDailyBonusClaimed, the same check onTiktokClicked uses as its
                // gate.
                val isTiktokRewarded = dataSyncManager.isDailyBonusClaimed()

                val model = MarketNormalRowItem(EMarketNormalRowType.TIKTOK, 200, isTiktokRewarded, ui)
                marketItems.add(ListItem.MarketNormalRowModel(model))
            }


            // Sent once, after every row is added, and suspends until the fragment collects it.
            sendEvent(_eventFlow, MarketEvent.InitComplete(marketItems))
        }
    }

    /**
     * Only forwards the product id to the UI; no purchase is started here.
     */
    fun onPurchaseCoinsClicked(productId: String) {
        viewModelScope.sendEvent(_eventFlow, MarketEvent.PurchaseCoins(productId))
    }

    fun onCoinsAnimated(amount: Int) {
        sendShowCoinsAnimationEvent(amount, ECountAnimAction.INCREASE)
    }

    /**
     * Each social branch checks again that the app is installed, then opens it. Whether it opened
     * is passed as canReward, and the handler credits coins only on true. whatsappShareText is
     * used only by the WHATSAPP branch. POLL delegates to pollManager, and any other type does
     * nothing.
     */
    fun onNormalRowClicked(normalRowType: EMarketNormalRowType, whatsappShareText: String) {
        viewModelScope.launch(Dispatchers.Default) {
            when (normalRowType) {
                EMarketNormalRowType.FACEBOOK -> {
                    if (DeviceUtils.isPackageInstalled(application, ESocialNetwork.FACEBOOK.packageName)) {
                        val isOpened = NavigationHelper.openFacebookPage(application, dataSyncManager.getUserId())
                        onFacebookClicked(isOpened)
                    }
                }

                EMarketNormalRowType.INSTAGRAM -> {
                    if (DeviceUtils.isPackageInstalled(application, ESocialNetwork.INSTAGRAM.packageName)) {
                        val isOpened = NavigationHelper.openInstagramPage(application, dataSyncManager.getLastPurchaseCode())
                        onInstagramClicked(isOpened)
                    }
                }

                EMarketNormalRowType.TIKTOK ->{
                    if (DeviceUtils.isPackageInstalled(application, ESocialNetwork.TIKTOK.packageName) ||
                        DeviceUtils.isPackageInstalled(application, ESocialNetwork.TIKTOK_LITE.packageName)) {
                        val isOpened = NavigationHelper.openTiktokPage(application, dataSyncManager.getUserEmail())
                        onTiktokClicked(isOpened)
                    }
                }

                EMarketNormalRowType.WHATSAPP -> {
                    if (DeviceUtils.isPackageInstalled(application, ESocialNetwork.WHATSAPP.packageName)) {
                        val isShared = NavigationHelper.openWhatsappShare(application, whatsappShareText)
                        onWhatsappClicked(isShared)
                    }
                }

                EMarketNormalRowType.REWARDED_VIDEO -> {
                    // Asks the UI to show an EXTRA_COINS ad worth 60 under the
                    // "extra_coins_market" label. No coins are credited here.
                    val rewardedVideoData = RewardVideoData(ERewardedAdType.EXTRA_COINS, 60, "extra_coins_market")
                    sendEvent(_eventFlow, MarketEvent.ShowRewardedAd(rewardedVideoData))
                }
                EMarketNormalRowType.POLL -> pollManager.showAd()
                else -> {}
            }
        }
    }

    /**
     * Opens the store listing synchronously. The coroutine then persists two flags, logs the
     * "market" rating and emits OnRankUsRequested.
     */
    fun onRankUsClicked(){
        NavigationHelper.openAppInPlayStore(application, "com.zalbedex.whatisit")
        viewModelScope.launch(Dispatchers.Default) {
            dataSyncManager.setNotificationShown(true)
            dataSyncManager.setInterstitialShown(true)
            analyticsEventsManager.logRating("market")
            sendEvent(_eventFlow, MarketEvent.OnRankUsRequested)
        }
    }

    /**
     * An amount of 0 or less skips the animation but still emits OnRewardFinished.
     * onPremiumPurchaseLongClicked calls this with 0 for exactly that effect.
     */
    fun onCoinsRewarded(amount: Int){
        if (amount >0){
            sendShowCoinsAnimationEvent(amount, ECountAnimAction.INCREASE)
        }
        viewModelScope.sendEvent(_eventFlow, MarketEvent.OnRewardFinished)
    }

    /**
     * Only emits OnPremiumLongClick for the fragment to handle.
     */
    fun onRewardedVideoRequested(){
        viewModelScope.sendEvent(_eventFlow, MarketEvent.OnPremiumLongClick)
    }

    fun onCoinsAnimationRequested(amount: Int) {
        sendShowCoinsAnimationEvent(amount,ECountAnimAction.INCREASE)
    }


    /**
     * The database insert and the reward run in separate coroutines, so neither waits for the
     * other and their order is not fixed.
     */
    fun onOurGameClaimed(gameModel: GameModel) {
        viewModelScope.launch(Dispatchers.Default) {
            kingimGameRepository.insert(gameModel.id)
        }
        viewModelScope.launch(Dispatchers.Default) {
            soundManager.playSound("reward")
            analyticsEventsManager.logDownloadRewardedGame(gameModel.id)
            // Credits the coins before animating the same rewardAmount.
            dataSyncManager.increaseCoinsAmount(gameModel.rewardAmount)
            sendShowCoinsAnimationEvent(gameModel.rewardAmount, ECountAnimAction.INCREASE)
        }
    }

    /**
     * Persists isEnabled as the ads-enabled flag first, then lets adsManager react to the change.
     * Enabling also emits OnRewardFinished through onCoinsRewarded(0).
     */
    fun onPremiumPurchaseLongClicked(isEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            dataSyncManager.setAdsEnabled(isEnabled)
            val message = if (!isEnabled) {
                adsManager.onPremiumCancelled()
                "Sorry! you are no longer a premium user!"
            } else {
                adsManager.onPremiumPurchased()
                onCoinsRewarded(0)

                "Boom - you are premium!"
            }
            // A Toast has to be shown from a thread with a Looper, so the code switches to Main.
            // The rest of the work stays on Default.
            withContext(Dispatchers.Main) {
                Toast.makeText(application, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Launches the app if the package is installed; otherwise opens its store page.
     */
    fun openOrInstallApp(packageName: String) {
        if (DeviceUtils.isPackageInstalled(application, packageName)) {
            NavigationHelper.navigateToApp(application, packageName)
        } else {
            NavigationHelper.openAppInPlayStore(application, packageName)
        }
    }

    // Hands out the social reward that was stored while the user was away in the other app
    fun claimPendingReward() {
        // The when takes only the first true flag, in the order Facebook, Instagram, TikTok,
        // WhatsApp, and any other flags stay pending. With Facebook and WhatsApp both pending, the
        // first call handles Facebook and a second call handles WhatsApp. The coins were already
        // credited by the handler, so this branch only plays the sound, marks the row and animates
        // 200.
        when{
            pendingFacebookReward -> {
                soundManager.playSound("reward")
                viewModelScope.sendEvent(_eventFlow, MarketEvent.OnNormalRowRewarded(EMarketNormalRowType.FACEBOOK))
                sendShowCoinsAnimationEvent(200, ECountAnimAction.INCREASE)
                pendingFacebookReward = false
            }

            pendingInstagramReward -> {
                soundManager.playSound("reward")
                viewModelScope.sendEvent(_eventFlow, MarketEvent.OnNormalRowRewarded(EMarketNormalRowType.INSTAGRAM))
                sendShowCoinsAnimationEvent(200, ECountAnimAction.INCREASE)
                pendingInstagramReward = false
            }

            pendingTiktokReward -> {
                soundManager.playSound("reward")
                viewModelScope.sendEvent(_eventFlow, MarketEvent.OnNormalRowRewarded(EMarketNormalRowType.TIKTOK))
                sendShowCoinsAnimationEvent(200, ECountAnimAction.INCREASE)
                pendingTiktokReward = false
            }

            pendingWhatsappReward -> {
                soundManager.playSound("reward")
                viewModelScope.sendEvent(_eventFlow, MarketEvent.OnNormalRowRewarded(EMarketNormalRowType.WHATSAPP))
                sendShowCoinsAnimationEvent(200, ECountAnimAction.INCREASE)
                pendingWhatsappReward = false
            }
        }
    }

    // Rewards only the first successful visit
    private suspend fun onFacebookClicked(canReward: Boolean) {
        // The reward is refused once isLevelUnlocked returns true, or when the page did not open.
        // Otherwise the pending flag is set, setTutorialShown(true) is persisted and 200 coins are
        // credited.
        val isLevelUnlocked = dataSyncManager.isLevelUnlocked()
        if (isLevelUnlocked || !canReward) return

        pendingFacebookReward = true
        dataSyncManager.setTutorialShown(true)
        dataSyncManager.increaseCoinsAmount(200)
        analyticsEventsManager.logSocialSupport("facebook")
    }

    /**
     * Gated by isLuckyWheelEnabled. On success it persists setRewardedAdWatched(true), which also
     * hides the rate-us item the next time init runs, then credits 200 coins.
     */
    private suspend fun onInstagramClicked(canReward: Boolean) {
        val isLuckyWheelEnabled = dataSyncManager.isLuckyWheelEnabled()
        if (isLuckyWheelEnabled || !canReward) return

        pendingInstagramReward = true
        dataSyncManager.setRewardedAdWatched(true)
        dataSyncManager.increaseCoinsAmount(200)
        analyticsEventsManager.logSocialSupport("instagram")
    }

    /**
     * Gated by isDailyBonusClaimed. On success it persists setAdsEnabled(true) and credits 200
     * coins.
     */
    private suspend fun onTiktokClicked(canReward: Boolean) {
        val isDailyBonusClaimed = dataSyncManager.isDailyBonusClaimed()
        if (isDailyBonusClaimed || !canReward) return

        pendingTiktokReward = true
        dataSyncManager.setAdsEnabled(true)
        dataSyncManager.increaseCoinsAmount(200)
        analyticsEventsManager.logSocialSupport("tiktok")
    }

    /**
     * Gated by isNotificationsShown. On success it persists setNotificationsEnabled(true) and
     * credits 200 coins. Unlike the other three handlers, it logs through logShareGame rather than
     * logSocialSupport.
     */
    private suspend fun onWhatsappClicked(canReward: Boolean) {
        val canProceed = dataSyncManager.isNotificationsShown()
        if (canProceed || !canReward) return

        pendingWhatsappReward = true
        dataSyncManager.setNotificationsEnabled(true)
        dataSyncManager.increaseCoinsAmount(200)
        analyticsEventsManager.logShareGame("whatsapp")
    }
}
