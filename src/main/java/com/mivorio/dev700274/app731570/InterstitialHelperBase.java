/*
 * Serves as a base for interstitial helpers: subclasses supply the ad state, readiness, show and
 * load, and this class decides when a deferred action runs. The action stored by showWithCallback
 * runs at the point getAdState selects: at once, after the canShow check, when the ad loads or
 * when it has been shown. Each of these paths notifies AdManager. Static fields and a receiver
 * also keep a paused audio item while capturePending is set.
 */
package com.mivorio.dev700274.app731570;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
	boolean adsEnabled = true;

	protected abstract int getAdState();
	protected abstract boolean isReady();
	protected abstract boolean canShow();
	protected abstract boolean showAd(Activity currentActivity);
	protected abstract void loadAd();

	/**
	 * The action runs here only in the ON_LOADED_OR_SHOWN state, but AdManager is notified in
	 * every state.
	 */
	protected final void onAdShown()
	{
		if (getAdState() == AdState.ON_LOADED_OR_SHOWN)
		{
			runPendingAction();
		}
		AdManager.onInterstitialDone();
	}

	protected void onAdClosed()
	{
	}

	protected final void onAdLoaded()
	{
		if (getAdState() == AdState.ON_LOADED ||
			getAdState() == AdState.ON_LOADED_OR_SHOWN)
		{
			runPendingAction();
		}
		AdManager.onInterstitialDone();
	}

	// Stores the action and returns whether the ad can be shown. The action
	// runs right away when the ad can't be shown.
	public final boolean showWithCallback(Runnable pendingAction)
	{
		this.pendingAction = pendingAction;

		// With IMMEDIATE the action runs before canShow is asked; since runPendingAction clears
		// it, the second run below does nothing, though AdManager is notified twice.
		if (getAdState() == AdState.IMMEDIATE)
		{
			runPendingAction();
			AdManager.onInterstitialDone();
		}

		boolean shouldShow = canShow();

		if (!shouldShow ||
			getAdState() == AdState.AFTER_CHECK)
		{
			runPendingAction();
			AdManager.onInterstitialDone();
		}

		return shouldShow;
	}

	/**
	 * Clears the action after running it, so each stored action runs at most once.
	 */
	private void runPendingAction()
	{
		if (pendingAction != null)
		{
			pendingAction.run();
			pendingAction = null;
		}
	}

	private Runnable pendingAction;

	static boolean capturePending = false;
	static AudioItem pausedItem = null;

	static Context  appContext = null;

	static AudioServiceReceiver audioReceiver; 

	public static class AudioServiceReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent != null && "".equals(intent.getAction()))
			{
				
				String stateString = intent.getStringExtra("");
				Playback.PlayerState state =  Playback.PlayerState.valueOf(stateString); 
				switch (state)
				{
					case Paused:
						if (capturePending)
						{
							pausedItem = intent.getParcelableExtra("");
							capturePending = false;
						}
						break;

				}
			}
		}
	}
}
