/*
 * Drives commute directly against the AdMob, Facebook and Unity ad listeners and checks the
 * aminameen message screen those calls start. Before each test, setUp clears commute's static
 * fields and the Unity listener state, loads the default preferences and builds a host aminameen
 * for commute.sedan. Assertions read the daily counters through depot and allison, the "rhode"
 * mark in preferences, and hrithik, which tells whether an ad is preloaded for a given activity.
 * commute keeps its state in static fields that outlive a test, so the reset must run before any
 * activity is built.
 */
package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper.Helpers.prefs;
import static com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper.Helpers.today;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad helper commute on each network, and the message screen aminameen that it starts. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    /**
     * The activity every test hands to commute; a preloaded ad only serves an activity of this
     * class, as the preload test below shows.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Must run first: a network, preload or counter left in commute's static fields by an
        // earlier test would change every count asserted here.
        Helpers.resetAds();
        // Writes the shipped defaults into the same "handjobs" file that Helpers.prefs() reads, so
        // any key a test does not set keeps its shipped value.
        PreferenceManager.setDefaultValues(RuntimeEnvironment.getApplication(), "handjobs", Context.MODE_PRIVATE, R.xml.handjobs, false);
        host = Robolectric.buildActivity(aminameen.class).setup().get();
        commute.sedan(host);
    }

    /**
     * Reads an ad object's private "listener" field by reflection, so a test can fire the
     * library's callbacks itself, such as a click or leaving the app.
     */
    private static Object listener(Object ad) throws Exception {
        return Helpers.get(ad.getClass(), ad, "listener");
    }

    @Test
    public void adMobLoadsShowsPreloadsCountsAndReleases() throws Exception {
        // The name is mixed case here and lower case in later tests, and both lead to a loaded ad.
        commute.indicates("AdMob");
        // With tag "open", resistance shows an ad at once: the test expects one depot count on
        // both "open" and "all", and "rhode" set to "advert".
        commute.resistance("unit", host, 0L, "open");
        assertEquals(1, commute.depot(host, "open"));
        assertEquals(1, commute.depot(host, "all"));
        assertEquals("advert", prefs().getString("rhode", null));

        // hanoi only preloads for "exit": hrithik turns true while depot for "exit" stays
        // untouched until damon.
        commute.hanoi("unit", host, "exit");
        assertTrue(commute.hrithik(host));
        ((AdListener) listener(commute.buddies)).onAdLeftApplication();
        assertEquals(1, commute.allison(host, "exit"));
        assertEquals(1, commute.allison(host, "all"));
        // With a zero delay, damon shows the preload directly: depot for "exit" reaches 1 and
        // hrithik falls back to false because the preload is used up.
        commute.damon(host, 0, "exit");
        assertEquals(1, commute.depot(host, "exit"));
        assertFalse(commute.hrithik(host));

        commute.hanoi("unit", host, "exit");
        // astros drops a fresh preload without showing it, so hrithik reads false and no count
        // changes.
        commute.astros(host);
        assertFalse(commute.hrithik(host));
    }

    @Test
    public void facebookLoadsShowsPreloadsCountsAndReleases() throws Exception {
        commute.indicates("FaceBook");
        commute.resistance("placement", host, 0L, "open");
        // The opening interstitial sits in commute's private static "facebookInterstitialRef"; it
        // reports not loaded, yet its click callback still counts one allison on "open".
        com.facebook.ads.InterstitialAd opening = (com.facebook.ads.InterstitialAd) Helpers.get(commute.class, null, "facebookInterstitialRef");
        assertFalse(opening.isAdLoaded());
        ((InterstitialAdListener) listener(opening)).onAdClicked(opening);
        assertEquals(1, commute.allison(host, "open"));

        commute.hanoi("placement", host, "exit");
        assertTrue(commute.hrithik(host));
        // A 1500 ms delay makes damon count the show in depot at once but start the message screen
        // for a result instead; the intent carries the delay as "neutral" and "Loading ad..." as
        // "oscar".
        commute.damon(host, 1500, "exit");
        assertEquals(1, commute.depot(host, "exit"));
        Intent message = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(1500, message.getLongExtra("neutral", 0));
        assertEquals("Loading ad...", message.getStringExtra("oscar"));
        assertTrue(commute.hrithik(host));
        // The preload outlives the message screen and is used up only by crude with request code 1
        // and RESULT_OK.
        commute.crude(1, Activity.RESULT_OK, new Intent());
        assertFalse(commute.hrithik(host));

        commute.hanoi("placement", host, "exit");
        commute.astros(host);
        assertFalse(commute.hrithik(host));
    }

    @Test
    public void unityLoadsShowsPreloadsAndCountsFinishes() throws Exception {
        commute.indicates("UNITY");
        // Unity placements join two parts with '#'; the bad-placement test shows that a missing
        // '#' or an empty first part loads nothing. Here allison for "more" is already 1 right
        // after resistance.
        commute.resistance("1000000#video", host, 0L, "more");
        assertEquals(1, commute.allison(host, "more"));
        // A ready report that comes after a readiness check still shows the opening ad.
        IUnityAdsListener opening = (IUnityAdsListener) Helpers.get(UnityAds.class, null, "listener");
        // Nothing has been preloaded for the host yet, so hrithik is false before the replayed
        // ready report.
        assertFalse(commute.hrithik(host));
        UnityAds.initialize(host, "1000000", opening, false);
        assertEquals(2, commute.allison(host, "more"));

        commute.hanoi("1000000#exit", host, "exit");
        assertTrue(commute.hrithik(host));
        // For Unity, a zero-delay damon counts depot and allison once each for "exit", whereas
        // AdMob waited for its callback before counting allison.
        commute.damon(host, 0, "exit");
        assertFalse(commute.hrithik(host));
        assertEquals(1, commute.depot(host, "exit"));
        assertEquals(1, commute.allison(host, "exit"));

        IUnityAdsListener unity = (IUnityAdsListener) Helpers.get(UnityAds.class, null, "listener");
        // A SKIPPED finish leaves allison at 1, while an ERROR finish raises it to 2.
        unity.onUnityAdsFinish("exit", UnityAds.FinishState.SKIPPED);
        assertEquals(1, commute.allison(host, "exit"));
        unity.onUnityAdsFinish("exit", UnityAds.FinishState.ERROR);
        assertEquals(2, commute.allison(host, "exit"));
    }

    @Test
    public void badPlacementsLoadNothingAndToastOnlyWhenAsked() {
        // Pairs of network name and placement that must load nothing: empty for AdMob and
        // Facebook, and a Unity placement with no '#' or with nothing before it.
        String[][] cases = {{"admob", ""}, {"facebook", ""}, {"unity", "video"}, {"unity", "#video"}};
        for (boolean sizeof : new boolean[] {false, true}) {
            prefs().edit().putBoolean("sizeof", sizeof).commit();
            for (String[] entry : cases) {
                // The toast count is taken before each case, so only toasts from that case enter
                // the comparison; "sizeof" is set to false and then true around the whole set.
                int toasts = ShadowToast.shownToastCount();
                commute.indicates(entry[0]);
                commute.resistance(entry[1], host, 0L, "open");
                commute.hanoi(entry[1], host, "exit");
                assertFalse(entry[0] + entry[1], commute.hrithik(host));
                assertEquals(entry[0] + entry[1], sizeof ? 1 : 0, ShadowToast.shownToastCount() - toasts, 1);
            }
        }
        // An unknown network name makes every commute call here do nothing: no preload remains and
        // depot for "open" stays 0.
        commute.indicates("other");
        commute.resistance("unit", host, 0L, "open");
        commute.hanoi("unit", host, "exit");
        commute.damon(host, 0, "exit");
        commute.astros(host);
        assertFalse(commute.hrithik(host));
        assertEquals(0, commute.depot(host, "open"));
    }

    @Test
    public void summerPassesAfterTheMinimumEveryIntervalBelowTheMaximum() {
        boolean[] passed = new boolean[9];
        // Nine calls with minimum 2, interval 3 and maximum 10 pass only on the third, sixth and
        // ninth, so a call passes once the count is over 2 and then every third call.
        for (int call = 0; call < passed.length; call++) passed[call] = commute.summer(host, "gate", 2L, 3L, 10L);
        assertArrayEquals(new boolean[] {false, false, true, false, false, true, false, false, true}, passed);
        // Setting "harringtongate" to the maximum of 10 stops passes: the twelfth call, due by the
        // interval, returns false, while "sadhangate" still counts all 12 calls.
        prefs().edit().putLong("harringtongate", 10).commit();
        commute.summer(host, "gate", 2L, 3L, 10L);
        commute.summer(host, "gate", 2L, 3L, 10L);
        assertFalse(commute.summer(host, "gate", 2L, 3L, 10L));
        assertEquals(12, prefs().getLong("sadhangate", 0));
    }

    @Test
    public void dayCountersReadTodayOnly() {
        // Builds yesterday's day key the same way Helpers.today builds today's, from the dashed
        // date text with the dashes removed. The counts of 5 under yesterday's keys must be
        // ignored, so depot reads only today's "saatatya" key and allison only today's "oops" key.
        String yesterday = new java.sql.Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).toString().replace("-", "");
        prefs().edit().putLong("saatatya" + yesterday + "exit", 5).putLong("oops" + yesterday + "exit", 5)
                .putLong(today("saatatya", "exit"), 2).putLong(today("oops", "exit"), 3).commit();
        assertEquals(2, commute.depot(host, "exit"));
        assertEquals(3, commute.allison(host, "exit"));
    }

    @Test
    public void preloadedAdServesOnlyTheActivityClassThatLoadedIt() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        commute.indicates("admob");
        assertFalse(commute.hrithik(host));
        commute.hanoi("unit", host, "exit");
        // hrithik is false for null and for an activity of another class, and damon on that
        // activity shows nothing: depot stays 0 and the host keeps its preload.
        assertFalse(commute.hrithik(null));
        assertFalse(commute.hrithik(other));
        commute.damon(other, 0, "exit");
        assertEquals(0, commute.depot(host, "exit"));
        assertTrue(commute.hrithik(host));
    }

    @Test
    public void messageResultShowsTheAdOnlyForTheRequestCodeAndOk() {
        commute.indicates("admob");
        commute.hanoi("unit", host, "exit");
        commute.damon(host, 1500, "exit");
        // With a 1500 ms delay the ad waits for the message result: request code 2, or code 1 with
        // RESULT_CANCELED, leave it preloaded, and a null data intent is accepted.
        commute.crude(2, Activity.RESULT_OK, null);
        commute.crude(1, Activity.RESULT_CANCELED, null);
        assertTrue(commute.hrithik(host));
        commute.crude(1, Activity.RESULT_OK, null);
        assertFalse(commute.hrithik(host));
    }

    @Test
    public void messageScreenShowsTheMessageAndReturnsAfterTheTimeout() {
        // Starts the message screen directly; creating it sets "rhode" to "waiting".
        Intent intent = new Intent(host, aminameen.class).putExtra("neutral", 1500L).putExtra("oscar", "Wait");
        aminameen screen = Robolectric.buildActivity(aminameen.class, intent).setup().get();
        assertEquals("waiting", prefs().getString("rhode", null));
        // The message is the first child of the first view inside the content frame: white text
        // centred in a RelativeLayout.
        TextView message = (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Wait", message.getText().toString());
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) message.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
        // At 1000 ms the screen is still open; the next 500 ms reach the 1500 ms delay, and it
        // finishes with RESULT_OK and a "result" extra.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("result"));

        // An hour of queued main-looper work finishes only the message screen, never the host.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        assertFalse(host.isFinishing());
    }
}
