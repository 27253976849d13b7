package com.zalbedex.ui.main;

import com.zalbedex.managers.adsManager.AdsManager;

import app.managers.PurchaseManager;

/**
 * Writes MainActivity fields directly, so they must not be private. injectAdsRepository sets
 * the PurchaseManager field, remoteConfig.
 */
public final class MainActivityMembersInjector {
  public static void injectAdsManager(MainActivity activity, AdsManager manager) {
    activity.adsManager = manager;
  }

  public static void injectAdsRepository(MainActivity activity, PurchaseManager purchaseManager) {
    activity.remoteConfig = purchaseManager;
  }
}
