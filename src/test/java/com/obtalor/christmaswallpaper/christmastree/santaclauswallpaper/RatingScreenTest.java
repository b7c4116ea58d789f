/*
 * Exercises bracelets, the screen the launcher opens, on the shipped default preferences: the
 * rating prompt, the rate and exit buttons, the premium layout, the opening and exit ads, and what
 * happens when the user comes back to it. Each test edits prefs() before open() builds a new
 * screen, because the screen reads its state when it is created. setUp clears commute's static
 * fields so that preloads and counters start empty. Counters are read through Helpers.today keys
 * or through depot and allison, and the "rhode" mark written by other screens decides whether a
 * resumed screen closes.
 */
package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper.Helpers.prefs;
import static com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper.Helpers.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rating and exit screen, bracelets, on the shipped settings. */
@RunWith(RobolectricTestRunner.class)
public class RatingScreenTest {
    /**
     * Used both to find the launch intent and to build the expected store and web link ids.
     */
    private static final String PACKAGE = "com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper";

    @Before
    public void setUp() throws Exception {
        Helpers.resetAds();
    }

    /**
     * Returns the controller rather than the activity, so a test can later pause and resume the
     * same screen.
     */
    private static ActivityController<bracelets> open() {
        return Robolectric.buildActivity(bracelets.class).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensTheRatingPrompt() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        assertEquals(bracelets.class.getName(), launch.getComponent().getClassName());
        bracelets activity = Robolectric.buildActivity(bracelets.class, launch).setup().get();
        // Under the defaults, the prompt texts equal the "helpers", "nalinaksha" and "repaired"
        // preferences, and chill is visible.
        assertEquals(prefs().getString("helpers", null), text(activity, R.id.vampires));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chill).getVisibility());
        assertEquals(prefs().getString("nalinaksha", null), text(activity, R.id.webcam));
        assertEquals(prefs().getString("repaired", null), text(activity, R.id.salvation));
        assertEquals("Rate", text(activity, R.id.filled));
        assertEquals("Exit", text(activity, R.id.modules));
        assertEquals("Close", text(activity, R.id.olson));
    }

    @Test
    public void ratingPromptNeedsNoAdTodayNoRatingAndFewPremiumShowings() {
        prefs().edit().putBoolean("jumper", false).commit();
        String[] blockers = {today("saatatya", "all"), "darling", "bootstrap"};
        // Each blocker is set on its own with the others removed: an ad shown today on "all", a
        // "darling" of 1, or a "bootstrap" of 5. Any one of them swaps the prompt for the
        // thank-you text and hides chill.
        for (String blocker : blockers) {
            SharedPreferences.Editor editor = prefs().edit();
            for (String key : blockers) editor.remove(key);
            editor.putLong(blocker, blocker.equals("bootstrap") ? 5 : 1).commit();
            bracelets activity = open().get();
            assertEquals(blocker, "Thank you for using this wallpaper", text(activity, R.id.vampires));
            assertEquals(blocker, View.GONE, activity.findViewById(R.id.chill).getVisibility());
        }
    }

    @Test
    public void rateOpensTheStoreAppOrTheWebLinkAndCounts() throws Exception {
        prefs().edit().putBoolean("jumper", false).commit();
        bracelets activity = open().get();
        // With no store app, rate opens the web link with no component and sets "darling" to 1,
        // after which a new screen shows the thank-you text.
        activity.findViewById(R.id.filled).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, web.getDataString());
        assertNull(web.getComponent());
        assertEquals(1, prefs().getLong("darling", 0));
        assertEquals("Thank you for using this wallpaper", text(open().get(), R.id.vampires));

        // With the store app installed and "darling" reset to 0, the same click opens a market
        // link in that app and sets "darling" to 1 again.
        Helpers.installStore();
        prefs().edit().putLong("darling", 0).commit();
        activity = open().get();
        activity.findViewById(R.id.filled).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + PACKAGE, store.getDataString());
        assertEquals(Helpers.STORE, store.getComponent().getPackageName());
        assertEquals(1, prefs().getLong("darling", 0));
    }

    @Test
    public void onceRatedOpensTheSignUpLinkOrMoreApps() {
        prefs().edit().putLong("darling", 1).commit();
        bracelets activity = open().get();
        // Once rated, the button opens rangan instead of the store.
        activity.findViewById(R.id.filled).performClick();
        assertEquals(rangan.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // "defendants" matches only with an even wallets+estonian, "levin" with any.
        String manual = "{\"eating\":\"Join\"}";
        // Here wallets+estonian is 1+0, an odd sum, so "defendants" does not match and rangan
        // still opens.
        prefs().edit().putString("manual", manual).putString("defendants", "join").putLong("wallets", 1).commit();
        activity = open().get();
        activity.findViewById(R.id.filled).performClick();
        assertEquals(rangan.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first pass sets "estonian" to 1, making the sum 2 so "defendants" matches. The
        // second pass keeps that value, drops "defendants" and sets "levin". Each match opens the
        // sign-up link in a new task and copies "cassidy" into "rhode".
        for (String[] match : new String[][] {{"defendants", "estonian"}, {"levin", "wallets"}}) {
            prefs().edit().remove("defendants").putString(match[0], "join").putLong(match[1], 1).commit();
            activity = open().get();
            activity.findViewById(R.id.filled).performClick();
            Intent signUp = shadowOf(activity).getNextStartedActivity();
            assertEquals(match[0], "https://www.example.com/signup", signUp.getDataString());
            // Only the NEW_TASK bit is checked, so other flags on the intent do not affect the
            // result.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, signUp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
            assertEquals(prefs().getString("cassidy", null), prefs().getString("rhode", null));
        }
        // Without a stored config, "eating" reads as empty and matches the now empty "defendants".
        prefs().edit().remove("manual").commit();
        activity = open().get();
        activity.findViewById(R.id.filled).performClick();
        assertEquals("https://www.example.com/signup", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void premiumLayoutHidesExitCentresRateAndCounts() {
        // Stored "seam" equals the config's "superpages" and wallets is 1, so exit is hidden, rate
        // is centred with no right alignment, and "bootstrap" counts one premium showing.
        prefs().edit().putString("manual", "{\"eating\":\"more\",\"nahusha\":0,\"superpages\":\"gold\"}").putString("seam", "gold").putLong("wallets", 1).commit();
        bracelets activity = open().get();
        assertEquals(View.GONE, activity.findViewById(R.id.modules).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.filled).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs().getLong("bootstrap", 0));

        // Without the matching config, allocate+blush above 15 with wallets+estonian above 1 still counts.
        prefs().edit().putString("seam", "silver").commit();
        // With "seam" set to "silver" the match fails, so exit shows and "bootstrap" does not
        // count.
        assertEquals(View.VISIBLE, open().get().findViewById(R.id.modules).getVisibility());
        // allocate+blush is 10+6=16, above 15, and wallets+estonian is 1+1=2, above 1, so the
        // premium layout returns and "bootstrap" climbs to 2.
        prefs().edit().putLong("allocate", 10).putLong("blush", 6).putLong("estonian", 1).commit();
        assertEquals(View.GONE, open().get().findViewById(R.id.modules).getVisibility());
        assertEquals(2, prefs().getLong("bootstrap", 0));
    }

    @Test
    public void exitShowsThePreloadedAdAfterTheMessageScreenThenCloses() {
        ActivityController<bracelets> controller = open();
        bracelets activity = controller.get();
        // Under the defaults, creating the screen preloads the exit ad. The exit click counts
        // depot "exit" once and starts the message screen with a 1500 ms delay.
        assertTrue(commute.hrithik(activity));
        activity.findViewById(R.id.modules).performClick();
        assertEquals(1, commute.depot(activity, "exit"));
        Intent message = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(aminameen.class.getName(), message.getComponent().getClassName());
        assertEquals(1500, message.getLongExtra("neutral", 0));

        // Runs the started message screen on its own, lets its 1500 ms pass and hands its real
        // result back. That shows the ad, so "rhode" becomes "advert" and the preload is gone.
        aminameen screen = Robolectric.buildActivity(aminameen.class, message).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(message, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("advert", prefs().getString("rhode", null));
        assertFalse(commute.hrithik(activity));
        // The next return finishes the screen, because the mark is "advert" after an "exit" ad.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitClosesWhenTheGateFailsAndCloseCloses() {
        // With "jumper" false the exit click finishes at once and shows nothing. It also finishes
        // with no "manual" config, and olson closes the screen too.
        prefs().edit().putBoolean("jumper", false).commit();
        bracelets activity = open().get();
        activity.findViewById(R.id.modules).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, commute.depot(activity, "exit"));
        prefs().edit().remove("manual").commit();
        activity = open().get();
        activity.findViewById(R.id.modules).performClick();
        assertTrue(activity.isFinishing());
        activity = open().get();
        activity.findViewById(R.id.olson).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackStaysOrClosesByTheMark() {
        // mark written by another screen, tag of the ad last shown, whether the screen stays
        String[][] cases = {{"waiting", "", "stays"}, {"opened", "", "stays"}, {"advert", "open", "stays"},
                {"advert", "exit", "closes"}, {"signup", "", "closes"}, {"moreapps", "", "closes"}};
        // Each case writes the mark and commute.responsive after the screen is open, then runs one
        // pause-resume cycle. A second cycle checks that a screen which stayed does not close on a
        // later return.
        for (String[] entry : cases) {
            ActivityController<bracelets> controller = open();
            prefs().edit().putString("rhode", entry[0]).commit();
            commute.responsive = entry[1];
            controller.pause().resume();
            assertEquals(entry[0] + " " + entry[1], entry[2].equals("closes"), controller.get().isFinishing());
            controller.pause().resume();
            assertFalse(entry[0] + " again", entry[2].equals("stays") && controller.get().isFinishing());
        }
    }

    @Test
    public void laterOpeningsShowTheOpeningAd() {
        // The first open after the reset shows no opening ad and leaves today's "open" counter at
        // 0. The second open shows one, counted on "open" and "all", and since an ad was shown
        // today it swaps the prompt for the thank-you text.
        open();
        assertEquals(0, prefs().getLong(today("saatatya", "open"), 0));
        bracelets activity = open().get();
        assertEquals(1, commute.depot(activity, "open"));
        assertEquals(1, commute.depot(activity, "all"));
        assertEquals("advert", prefs().getString("rhode", null));
        assertEquals("Thank you for using this wallpaper", text(activity, R.id.vampires));
    }

    @Test
    public void noOpeningAdOnceRatedOrOverTheDailyLimit() {
        // With "darling" at 1, two opens count nothing. With "darling" at 0 but today's "open"
        // counter already at 3, further opens leave it at 3.
        prefs().edit().putLong("darling", 1).commit();
        open();
        open();
        assertEquals(0, prefs().getLong(today("saatatya", "open"), 0));
        prefs().edit().putLong("darling", 0).putLong(today("saatatya", "open"), 3).commit();
        open();
        open();
        assertEquals(3, prefs().getLong(today("saatatya", "open"), 0));
    }
}
