/*
 * Shows interstitial ads from AdMob, Facebook Audience Network or Unity Ads, picking the network
 * by comparing the string given to indicates with network keys read from the private
 * SharedPreferences file "handjobs". The same file also holds per-day counters of show requests
 * and clicks. sedan must run first, to load the keys, the date separator and the request code, and
 * indicates must run next. resistance loads an ad and shows it as soon as it loads, while hanoi
 * only preloads: hrithik then reports readiness and damon shows it, either directly through arthur
 * or after aminameen returns a result that the host forwards to crude. All state is static, so the
 * latest call to each method decides which activity, tag and ad object later callbacks use, and
 * astros releases the ad objects.
 */
package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class commute
{
	/**
	 * Both are set only by sedan, and every daily key is built with replace(dateSeparator, empty),
	 * so building those keys throws NullPointerException until sedan has run.
	 */
	private static String empty;
	private static String dateSeparator;
	/**
	 * Request code for launching aminameen, parsed in sedan; crude ignores results carrying any
	 * other code.
	 */
	private static int requestCode;
	
	/**
	 * Handle to the "handjobs" file, reassigned by nearly every method; the ad callbacks read and
	 * write through whichever handle was assigned last.
	 */
	private static SharedPreferences prefs;
	
	/**
	 * AdMob interstitial preloaded by hanoi; hrithik checks it and arthur shows it when
	 * loadedFromCallback is false.
	 */
	public static InterstitialAd buddies;
	/**
	 * AdMob interstitial created by resistance and shown through rehman once it loads.
	 */
	private static InterstitialAd googleInterstitialRef;
	/**
	 * Facebook interstitial preloaded by hanoi; facebookInterstitialRef below belongs to
	 * resistance, which shows it straight from its onAdLoaded.
	 */
	private static com.facebook.ads.InterstitialAd facebookInterstitial;
	private static com.facebook.ads.InterstitialAd facebookInterstitialRef;
	/**
	 * Unity IDs split from a "#"-separated argument: concierge (game ID) and cabo (placement) by
	 * resistance, vilas (game ID) and springer (placement) by hanoi; each pair is reset to empty
	 * before splitting.
	 */
	public static String cabo = "";
	public static String concierge = "";
	public static String springer = "";
	public static String vilas = "";
	private static AdRequest adRequest;

    /**
     * Activity from the latest resistance or hanoi call; damon and hrithik proceed only when their
     * caller has the same local class name, and rehman launches aminameen from it.
     */
    private static Activity mainActivity = null;
    private static Activity currentActivity = null;
    /**
     * Application context saved by damon and used for the toasts in hrithik and arthur; it stays
     * null until damon runs.
     */
    private static Context appContext = null;
    /**
     * Activity from the latest resistance or hanoi call, used for their toasts and as the Intent
     * context in rehman.
     */
    private static Context toastContext = null;
    /**
     * Ad type most recently counted by damon or rehman.
     */
    public static String responsive;
    /**
     * Set true by rehman and false by damon; arthur uses it to choose between resistance's ad
     * objects and hanoi's.
     */
    private static boolean loadedFromCallback;
    
    /**
     * Tags from the latest calls: defendant from either loader, pits from hanoi, reprinted from
     * resistance; each loader's click counters use pits or reprinted.
     */
    public static String defendant;
    public static String pits;
    public static String reprinted;
    /**
     * Pref value used as the default when "attach" is missing, so it must also parse as an int.
     */
    private static String attachFallback;
    /**
     * Appended to AdMob error codes and to log messages.
     */
    private static String errorSuffix;
    /**
     * These keys are matched against currentNetwork with equals; currentNetwork is lowercased, so
     * a key stored with capitals never matches.
     */
    private static String adMobNetworkKey;
    private static String facebookNetworkKey;
    private static String unityNetworkKey;
    private static String currentNetwork;
    
    /**
     * Counts resistance and hanoi calls and is reset to 0 only by the first sedan run; hrithik
     * reports not ready while it is 0.
     */
    private static int loadAttempts;

	
	/**
	 * Must run before the loaders, hrithik and arthur, which call currentNetwork.equals and
	 * otherwise throw into their catch blocks; a null argument throws here.
	 */
	public static void indicates(String network){currentNetwork = network.toLowerCase();}

	public static void sedan(Activity activity)
	{
        // The block runs once: afterwards facebookNetworkKey is non-null, because getString falls
        // back to the empty string.
        if (facebookNetworkKey == null)
        {
            prefs = activity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
            loadAttempts = 0;
            empty = "";
            errorSuffix = prefs.getString("additions", empty);
            attachFallback = prefs.getString("hemadri", empty);
            facebookNetworkKey = prefs.getString("likely", empty);
            adMobNetworkKey = prefs.getString("pleasant", empty);
            unityNetworkKey = prefs.getString("jboss", empty);
            // Integer.parseInt throws NumberFormatException out of sedan, which has no catch,
            // unless "attach" (or "hemadri" when "attach" is absent) holds an int string.
            requestCode = Integer.parseInt(prefs.getString("attach", attachFallback));
            dateSeparator = "-";
        }
	}

	public static long depot(Activity activity, String adType)
	{
		// The key is "saatatya" + the current date with its dashes removed (yyyymmdd) + adType, so
		// counts start over each day. damon and rehman increment it, and the method returns 0
		// before any show has been counted today.
		String key = "saatatya" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + adType;
		prefs = activity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		return prefs.getLong(key, 0);
	}
	
	public static long allison(Activity activity, String adType)
	{
		// Same daily key scheme with prefix "oops", incremented by the loaders' click,
		// left-application and Unity finish callbacks.
		String key = "oops" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + adType;
		prefs = activity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		return prefs.getLong(key, 0);
	}

	public static Boolean summer(Activity activity, String adType, Long minimum, Long interval, Long max)
	{
		prefs = activity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		Long current;
		Long sinceMinimum;

		SharedPreferences.Editor editor = prefs.edit();
		// Lifetime counter per adType, incremented on every call whether or not the method returns
		// true.
		String countKey = "sadhan" + adType;
		current = prefs.getLong(countKey, 0) + 1;
		editor.putLong(countKey, current);
		editor.apply();

		// Re-fetched after apply, which updates the in-memory values at once, so the read below
		// sees current data.
		prefs = activity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		// Count stored under "harrington" + adType, 0 when absent; it must stay below max for a
		// true result.
		Long harringtonCount = prefs.getLong("harrington" + adType, 0);
		// Example: with minimum 2 and interval 3, calls 1 and 2 give false, call 3 gives true
		// (sinceMinimum 0), calls 4 and 5 give false and call 6 gives true. An interval of 0 makes
		// % throw ArithmeticException, and null arguments throw on unboxing.
		sinceMinimum = (current - minimum - 1);
		if (current > minimum && sinceMinimum % interval == 0 && harringtonCount < max)
		{
			return true;
		}
		return false;
	}

	/**
	 * Loads an interstitial that is displayed as soon as it loads. AdMob goes through rehman,
	 * which counts the show and may first launch aminameen with timeoutMillis; Facebook calls show
	 * directly with no count; Unity shows from onUnityAdsReady. Exceptions, including one from a
	 * null currentNetwork, are printed and toasted.
	 */
	public static void resistance(final String placementIdCompound, final Activity activity, final Long timeoutMillis, final String adTag)
	{
		prefs = activity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		try
		{
			mainActivity = activity;
			toastContext = activity;
			reprinted = adTag;
			defendant = adTag;
			loadAttempts = loadAttempts + 1;
			
			if (currentNetwork.equals(adMobNetworkKey))
			{
				googleInterstitialRef = new InterstitialAd(activity);
				googleInterstitialRef.setAdUnitId(placementIdCompound);
				adRequest = new AdRequest.Builder().build();
				googleInterstitialRef.setAdListener(new AdListener()
				{
					@Override
					public void onAdLoaded() {if (googleInterstitialRef != null) {rehman(mainActivity, timeoutMillis, adTag);}}
					@Override
					public void onAdOpened() {}
					@Override
					public void onAdClosed() {}
					
					@Override
					public void onAdFailedToLoad(int errorCode) 
					{
						System.out.println(errorCode + errorSuffix);
						// Toasts appear only when the "sizeof" pref is true; the same check guards
						// every toast in this class.
						if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();}
					}
					
					@Override
					public void onAdLeftApplication()
					{
						// Counts a click for today twice: once under this call's tag and once
						// under the tag stored in "admissions", giving a per-tag total and an
						// overall total that allison reads back.
						SharedPreferences.Editor editor = prefs.edit();
						String nowKey = new Date(System.currentTimeMillis()).toString();
		
						String oopsKey = "oops" + nowKey.replace(dateSeparator, empty) + reprinted;
						long oopsValue = prefs.getLong(oopsKey, 0);
						editor.putLong(oopsKey, ++oopsValue);
						
						String superOopsKey = "oops" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
						long superOopsValue = prefs.getLong(superOopsKey, 0);
						editor.putLong(superOopsKey, ++superOopsValue);
						editor.apply();
						
						prefs = mainActivity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
						
					}
				});
				googleInterstitialRef.loadAd(adRequest);
			}
			else if (currentNetwork.equals(facebookNetworkKey))
			{
				facebookInterstitialRef = new com.facebook.ads.InterstitialAd(activity, placementIdCompound);
				facebookInterstitialRef.setAdListener(new InterstitialAdListener()
				{
					@Override
					public void onError(Ad ad,com.facebook.ads.AdError adError) 
					{
						System.out.println(adError.getErrorMessage());
						if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();}
					}

					@Override
					public void onAdLoaded(Ad ad) {if (facebookInterstitialRef != null) {facebookInterstitialRef.show();}}
					@Override
					public void onAdClicked(Ad ad)
					{
						// Same double increment as the AdMob onAdLeftApplication handler.
						SharedPreferences.Editor editor = prefs.edit();
						String nowKey = new Date(System.currentTimeMillis()).toString();
		
						String oopsKey = "oops" + nowKey.replace(dateSeparator, empty) + reprinted;
						long oopsValue = prefs.getLong(oopsKey, 0);
						editor.putLong(oopsKey, ++oopsValue);
						
						String superOopsKey = "oops" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
						long superOopsValue = prefs.getLong(superOopsKey, 0);
						editor.putLong(superOopsKey, ++superOopsValue);
						editor.apply();
						
						prefs = mainActivity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
						
					}
					@Override
					public void onLoggingImpression(Ad ad) {}
					@Override
					public void onInterstitialDisplayed(Ad ad) {}
					@Override
					public void onInterstitialDismissed(Ad ad) {}
				});
				facebookInterstitialRef.loadAd();
			}
			else if (currentNetwork.equals(unityNetworkKey))
			{
				// Expects "gameId#placementId": "123#video" gives concierge "123" and cabo
				// "video". Any other number of parts leaves both empty and only toasts the
				// "qualities" message.
				String[] placementIdCompoundSplit = placementIdCompound.split("#");
				concierge = "";
				cabo = "";
				if (placementIdCompoundSplit.length == 2)
				{
					concierge = placementIdCompoundSplit[0];
					cabo = placementIdCompoundSplit[1];
					// When the placement is already ready, nothing happens here and this call
					// triggers no show.
					if (!UnityAds.isReady(cabo))
					{
						UnityAds.initialize(mainActivity, concierge, new IUnityAdsListener()
						{
							  @Override
							  public void onUnityAdsReady(final String placementId) {if (placementId.equals(cabo)) {UnityAds.show(mainActivity, cabo);}}
							  @Override
							  public void onUnityAdsStart(final String placementId) {}

							  @Override
							  public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState result)
							  {
								  // Completed and errored plays both add to the daily "oops"
								  // counters; skipped plays change nothing.
								  if (result == UnityAds.FinishState.COMPLETED)
								  {
									  SharedPreferences.Editor editor = prefs.edit();
									  String nowKey = new Date(System.currentTimeMillis()).toString();
					
									  String oopsKey = "oops" + nowKey.replace(dateSeparator, empty) + reprinted;
									  long oopsValue = prefs.getLong(oopsKey, 0);
									  editor.putLong(oopsKey, ++oopsValue);
									  
									  String superOopsKey = "oops" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
									  long superOopsValue = prefs.getLong(superOopsKey, 0);
									  editor.putLong(superOopsKey, ++superOopsValue);
									  editor.apply();
									  
									  prefs = mainActivity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
								  }		
								  else if (result == UnityAds.FinishState.SKIPPED) {}					  
								  else if (result == UnityAds.FinishState.ERROR)
								  {
									  SharedPreferences.Editor editor = prefs.edit();
									  String nowKey = new Date(System.currentTimeMillis()).toString();
					
									  String oopsKey = "oops" + nowKey.replace(dateSeparator, empty) + reprinted;
									  long oopsValue = prefs.getLong(oopsKey, 0);
									  editor.putLong(oopsKey, ++oopsValue);
									  
									  String superOopsKey = "oops" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
									  long superOopsValue = prefs.getLong(superOopsKey, 0);
									  editor.putLong(superOopsKey, ++superOopsValue);
									  editor.apply();
									  
									  prefs = mainActivity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
								  }
							  }
							  @Override
							  public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message)
							  {    
								  System.out.println(message);
								  if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();}
							  }
						}, prefs.getBoolean("sizeof", false));
					}
				}
				else if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, prefs.getString("qualities", empty), Toast.LENGTH_LONG).show();}
			}
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
			if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();}
		}
	}
	
	/**
	 * Preloads an interstitial for later display, and its listeners never show the ad: hrithik
	 * reports readiness and damon shows it through arthur. Uses buddies, facebookInterstitial and
	 * vilas/springer, so it leaves an ad loaded by resistance untouched, and counts clicks under
	 * pits.
	 */
	public static void hanoi(final String placementIdCompound, final Activity activity, final String adTag)
	{
		prefs = activity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		try
		{
			mainActivity = activity;
			toastContext = activity;
			pits = adTag;
			defendant = adTag;
			loadAttempts = loadAttempts + 1;
			if (currentNetwork.equals(adMobNetworkKey))
			{
				buddies = new InterstitialAd(activity);
				buddies.setAdUnitId(placementIdCompound);
				adRequest = new AdRequest.Builder().build();
				buddies.setAdListener(new AdListener()
				{
					// Nothing happens on load; readiness is polled later through hrithik.
					@Override
					public void onAdLoaded() {}
					@Override
					public void onAdOpened() {}
					@Override
					public void onAdClosed() {}
					
					@Override
					public void onAdFailedToLoad(int errorCode) 
					{
						Log.e("clarion", errorCode + errorSuffix);
						if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();}
					}
					
					@Override
					public void onAdLeftApplication()
					{
						SharedPreferences.Editor editor = prefs.edit();
						String nowKey = new Date(System.currentTimeMillis()).toString();
		
						String oopsKey = "oops" + nowKey.replace(dateSeparator, empty) + pits;
						long oopsValue = prefs.getLong(oopsKey, 0);
						editor.putLong(oopsKey, ++oopsValue);
						
						String superOopsKey = "oops" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
						long superOopsValue = prefs.getLong(superOopsKey, 0);
						editor.putLong(superOopsKey, ++superOopsValue);
						editor.apply();
						
						prefs = mainActivity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
						
					}
				});
				buddies.loadAd(adRequest);
			}
			else if (currentNetwork.equals(facebookNetworkKey))
			{
				facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, placementIdCompound);
				facebookInterstitial.setAdListener(new InterstitialAdListener()
				{
					@Override
					public void onError(Ad ad,com.facebook.ads.AdError adError) 
					{
						Log.e("clarion", adError.getErrorMessage() + errorSuffix);
						if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();}
					}

					@Override
					public void onAdLoaded(Ad ad) {}
					@Override
					public void onAdClicked(Ad ad)
					{
						SharedPreferences.Editor editor = prefs.edit();
						String nowKey = new Date(System.currentTimeMillis()).toString();
		
						String oopsKey = "oops" + nowKey.replace(dateSeparator, empty) + pits;
						long oopsValue = prefs.getLong(oopsKey, 0);
						editor.putLong(oopsKey, ++oopsValue);
						
						String superOopsKey = "oops" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
						long superOopsValue = prefs.getLong(superOopsKey, 0);
						editor.putLong(superOopsKey, ++superOopsValue);
						editor.apply();
						
						prefs = mainActivity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
						
					}
					@Override
					public void onLoggingImpression(Ad ad) {}
					@Override
					public void onInterstitialDisplayed(Ad ad) {}
					@Override
					public void onInterstitialDismissed(Ad ad) {}
				});
				facebookInterstitial.loadAd();
			}
			else if (currentNetwork.equals(unityNetworkKey))
			{
				String[] placementIdCompoundSplit = placementIdCompound.split("#");
				vilas = "";
				springer = "";
				if (placementIdCompoundSplit.length == 2)
				{
					vilas = placementIdCompoundSplit[0];
					springer = placementIdCompoundSplit[1];
					if (!UnityAds.isReady(springer))
					{
						UnityAds.initialize(mainActivity, vilas, new IUnityAdsListener()
						{
							  @Override
							  public void onUnityAdsReady(final String placementId) {}
							  @Override
							  public void onUnityAdsStart(final String placementId) {}

							  @Override
							  public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState result)
							  {
								  if (result == UnityAds.FinishState.COMPLETED)
								  {
									  SharedPreferences.Editor editor = prefs.edit();
									  String nowKey = new Date(System.currentTimeMillis()).toString();
					
									  String oopsKey = "oops" + nowKey.replace(dateSeparator, empty) + pits;
									  long oopsValue = prefs.getLong(oopsKey, 0);
									  editor.putLong(oopsKey, ++oopsValue);
									  
									  String superOopsKey = "oops" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
									  long superOopsValue = prefs.getLong(superOopsKey, 0);
									  editor.putLong(superOopsKey, ++superOopsValue);
									  editor.apply();
									  
									  prefs = mainActivity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
								  }		
								  else if (result == UnityAds.FinishState.SKIPPED) {}					  
								  else if (result == UnityAds.FinishState.ERROR)
								  {
									  SharedPreferences.Editor editor = prefs.edit();
									  String nowKey = new Date(System.currentTimeMillis()).toString();
					
									  String oopsKey = "oops" + nowKey.replace(dateSeparator, empty) + pits;
									  long oopsValue = prefs.getLong(oopsKey, 0);
									  editor.putLong(oopsKey, ++oopsValue);
									  
									  String superOopsKey = "oops" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
									  long superOopsValue = prefs.getLong(superOopsKey, 0);
									  editor.putLong(superOopsKey, ++superOopsValue);
									  editor.apply();
									  
									  prefs = mainActivity.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
								  }
							  }
							  @Override
							  public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message)
							  {    
								  System.out.println(message);
								  if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();}
							  }
						}, prefs.getBoolean("sizeof", false));
					}
				}
			}
			else if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, toastContext.getSharedPreferences("handjobs", Context.MODE_PRIVATE).getString("qualities", empty), Toast.LENGTH_LONG).show();}
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
			Log.e("clarion", ex.getMessage() + errorSuffix);
			if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();}
		}
	}

	/**
	 * Reports whether hanoi's preloaded ad can be shown from activityReference. It returns false
	 * when no loader has run, when the activity class differs from the loader's, when loadAttempts
	 * is 0, when the network's ad object is null, or on any exception; otherwise the network's own
	 * readiness check decides.
	 */
	public static boolean hrithik(Activity activityReference)
	{
		if (mainActivity == null) {return false;}
		if (activityReference == null) {return false;}
		prefs = activityReference.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		if (!mainActivity.getLocalClassName().equals(activityReference.getLocalClassName())) {return false;}
		try
		{
			if (loadAttempts == 0) {return false;}
			if (currentNetwork.equals(adMobNetworkKey))
			{
				if (buddies == null) {return false;}
				return buddies.isLoaded();
			}
			else if (currentNetwork.equals(facebookNetworkKey))
			{
				if (facebookInterstitial == null) {return false;}
				return facebookInterstitial.isAdLoaded();
			}
			else if (currentNetwork.equals(unityNetworkKey))
			{
				// springer comes from hanoi and is empty if hanoi received a malformed ID.
				return UnityAds.isReady(springer);
			}
			else if (prefs.getBoolean("sizeof", false)) {Toast.makeText(appContext, prefs.getString("qualities", empty), Toast.LENGTH_LONG).show();}
		}
		catch (Exception ex)
		{
			Log.e("clarion", ex.getMessage() + errorSuffix);
			if (prefs.getBoolean("sizeof", false)) {Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();}
		}
		return false;
	}

	
	
	
	/**
	 * Counts and shows hanoi's preloaded ad. The caller's class must match mainActivity's;
	 * otherwise only the "dawn" message is toasted and nothing is counted.
	 */
	public static void damon(Activity activityReference, long timeoutMillis, String adType)
	{
		prefs = activityReference.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		// Cleared first, so arthur, whether reached now or later through crude, picks hanoi's ad
		// objects.
		loadedFromCallback = false;
		try
		{
			currentActivity = activityReference;
			appContext = activityReference.getApplicationContext();
			if (!mainActivity.getLocalClassName().equals(currentActivity.getLocalClassName()))
			{
				if (prefs.getBoolean("sizeof", false)) {Toast.makeText(appContext, prefs.getString("dawn", empty), Toast.LENGTH_LONG).show();}
				return;
			}
			responsive = adType;
			SharedPreferences.Editor editor = prefs.edit(); 
			String nowKey = new Date(System.currentTimeMillis()).toString();
			
			// Daily show count per adType plus an overall count under the "admissions" tag; depot
			// reads these back.
			String totalKey = "saatatya" + nowKey.replace(dateSeparator, empty) + adType;
			long totalValue = prefs.getLong(totalKey, 0);
			editor.putLong(totalKey, ++totalValue);
			
			String superTotalKey = "saatatya" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
			long superTotalValue = prefs.getLong(superTotalKey, 0);
			editor.putLong(superTotalKey, ++superTotalValue);
			editor.apply();
			prefs = activityReference.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
			// A nonzero timeoutMillis value first opens aminameen for a result, passing the value
			// as "neutral". The ad is then shown by crude only if that activity returns RESULT_OK.
			// Zero shows the ad immediately.
			if (timeoutMillis != 0)
			{
				Intent mainIntent = new Intent(appContext, aminameen.class);
				mainIntent.putExtra("neutral", timeoutMillis);
				mainIntent.putExtra("oscar", prefs.getString("oscar", empty));
				// The result returns to the host activity, which must forward it to crude for the
				// ad to appear.
				currentActivity.startActivityForResult(mainIntent, requestCode);
			}
			else {arthur();}
		}
		catch (Exception ex)
		{
			Log.e("clarion", ex.getMessage() + errorSuffix);
			if (prefs.getBoolean("sizeof", false)) {Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();}
		}
	}
	
	/**
	 * Counterpart of damon, called from resistance's AdMob onAdLoaded: counts the show the same
	 * way but skips the activity-class check and launches aminameen from mainActivity.
	 */
	public static void rehman(Activity activityReference, long timeoutMillis, String adType)
	{
		prefs = activityReference.getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		// Set first, so arthur shows googleInterstitialRef and the other objects created by
		// resistance.
		loadedFromCallback = true;
		try
		{
			responsive = adType;

			SharedPreferences.Editor editor = prefs.edit(); 
			String nowKey = new Date(System.currentTimeMillis()).toString();
			
			String totalKey = "saatatya" + nowKey.replace(dateSeparator, empty) + adType;
			long totalValue = prefs.getLong(totalKey, 0);
			editor.putLong(totalKey, ++totalValue);
			
			String superTotalKey = "saatatya" + nowKey.replace(dateSeparator, empty) + prefs.getString("admissions", empty);
			long superTotalValue = prefs.getLong(superTotalKey, 0);
			editor.putLong(superTotalKey, ++superTotalValue);
			editor.apply();
			prefs = activityReference.getSharedPreferences("handjobs", Context.MODE_PRIVATE);

			if (timeoutMillis != 0)
			{
				// Copies the "vertices" pref into "rhode" while aminameen runs; arthur overwrites
				// "rhode" with "columnist" when the ad is shown.
				prefs.edit().putString("rhode", prefs.getString("vertices", empty)).apply();
				Intent mainIntent = new Intent(toastContext, aminameen.class);
				mainIntent.putExtra("neutral", timeoutMillis);
				mainIntent.putExtra("oscar", prefs.getString("oscar", empty));
				mainActivity.startActivityForResult(mainIntent, requestCode);
			}
			else {arthur();}
		}
		catch (Exception ex)
		{
			if (prefs.getBoolean("sizeof", false)) {Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();}
		}
	}

	/**
	 * Releases the loaded ads for the current network: AdMob references are dropped, Facebook ones
	 * get destroy, and Unity needs nothing. Does nothing if indicates was never called.
	 */
	public static void astros(Activity activityReference)
	{
		try
		{
			if (currentNetwork != null)
			{
				if (currentNetwork.equals(adMobNetworkKey))
				{
					if (buddies != null) {buddies = null;}
					if (googleInterstitialRef != null) {googleInterstitialRef = null;}
				}
				else if (currentNetwork.equals(facebookNetworkKey)) 
				{
					if (facebookInterstitial != null) {facebookInterstitial.destroy();}
					if (facebookInterstitialRef != null) {facebookInterstitialRef.destroy();}
				}
				else if (currentNetwork.equals(unityNetworkKey)) {}
				else if (prefs.getBoolean("sizeof", false)) {Toast.makeText(activityReference, prefs.getString("qualities", empty), Toast.LENGTH_LONG).show();}
			}
		}
		catch (Exception ex)
		{
			Log.e("clarion", ex.getMessage());
			if (prefs.getBoolean("sizeof", false)) {Toast.makeText(activityReference, ex.getMessage(), Toast.LENGTH_LONG).show();}
		}
	}

	
	
	
	
	
	/**
	 * The host activity's onActivityResult should forward here. Any result other than
	 * Activity.RESULT_OK, or a different request code, skips the ad.
	 */
	static void crude(int requestCodeParam, int resultCode, Intent data)
	{
		// Handle the activity result
		if (requestCodeParam == requestCode)
		{
			// arthur picks the ad from loadedFromCallback, as set by whichever of damon or rehman
			// ran last.
			if (resultCode == Activity.RESULT_OK) {arthur();}
		}
	}
	
	/**
	 * Shows one ad for the current network. loadedFromCallback true picks resistance's objects
	 * (googleInterstitialRef, facebookInterstitialRef, cabo), false picks hanoi's (buddies,
	 * facebookInterstitial, springer). Before each show the "columnist" pref is copied into
	 * "rhode"; a null AdMob or Facebook object means no show and no write. Unity is shown without
	 * a readiness check.
	 */
	static void arthur()
	{
		// Show the ad, if it's ready.
		try
		{
			String columnValue = prefs.getString("columnist", empty);
			if (currentNetwork.equals(adMobNetworkKey))
			{
				if (loadedFromCallback)
				{
					if (googleInterstitialRef != null)
					{
						prefs.edit().putString("rhode", columnValue).apply();
						googleInterstitialRef.show();
					}
				}
				else if (buddies != null)
				{
					prefs.edit().putString("rhode", columnValue).apply();
					buddies.show();
				}
			}
			else if (currentNetwork.equals(facebookNetworkKey))
			{
				if (loadedFromCallback)
				{
					if (facebookInterstitialRef != null)
					{
						prefs.edit().putString("rhode", columnValue).apply();
						facebookInterstitialRef.show();
					}
				}
				else if (facebookInterstitial != null)
				{
					prefs.edit().putString("rhode", columnValue).apply();
					facebookInterstitial.show();
				}
			}
			else if (currentNetwork.equals(unityNetworkKey))
			{
				if (loadedFromCallback)
				{
					prefs.edit().putString("rhode", columnValue).apply();
					UnityAds.show(mainActivity, cabo);
				}
				else
				{
					prefs.edit().putString("rhode", columnValue).apply();
					UnityAds.show(mainActivity, springer);
				}
			}
			else if (prefs.getBoolean("sizeof", false)) {Toast.makeText(appContext, prefs.getString("qualities", empty), Toast.LENGTH_LONG).show();}
		}
		catch (Exception ex)
		{
			Log.e("clarion", ex.getMessage());
			if (prefs.getBoolean("sizeof", false)) {Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();}
		}
	}
}
