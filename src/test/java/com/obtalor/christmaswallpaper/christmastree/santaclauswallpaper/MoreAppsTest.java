/*
 * Exercises rangan, the more-apps screen, on the shipped default preferences: its cards, store
 * links, close and share actions, and the ad it shows when opened. Card texts and links come from
 * preference keys, and the ad comes from the "manual" JSON config, which tests change before
 * open() builds the screen. setUp clears commute's static fields first so that preloads and
 * counters from other tests do not leak in.
 */
package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper.Helpers.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more-apps screen, rangan, on the shipped settings. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Before
    public void setUp() throws Exception {
        Helpers.resetAds();
    }

    /**
     * Builds and fully starts a new rangan on each call, so a test must edit preferences before
     * calling it for the screen to see them.
     */
    private static rangan open() {
        return Robolectric.buildActivity(rangan.class).setup().get();
    }

    @Test
    public void ratedRatingScreenOpensTheCards() {
        // With "darling" at 1, the rating screen's filled button starts rangan instead of a store
        // link, and that started intent is then used to build rangan.
        prefs().edit().putLong("darling", 1).commit();
        bracelets rating = Robolectric.buildActivity(bracelets.class).setup().get();
        rating.findViewById(R.id.filled).performClick();
        rangan activity = Robolectric.buildActivity(rangan.class, shadowOf(rating).getNextStartedActivity()).setup().get();
        // Eight pairs of title view and subtitle view. Each title comes from the key at the same
        // index in titles, and each subtitle comes from "drills" for the first card and "crisp"
        // for the others.
        int[][] cards = {{R.id.ciao, R.id.authorised}, {R.id.mark, R.id.ventura}, {R.id.hemisphere, R.id.senate},
                {R.id.donald, R.id.garrison}, {R.id.sukumar, R.id.uniformly}, {R.id.jingle, R.id.depths},
                {R.id.artwork, R.id.singers}, {R.id.pixels, R.id.hamir}};
        String[] titles = {"william", "cancer", "forgot", "ekanath", "landed", "incredibly", "glasses", "much"};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(prefs().getString(titles[i], null), ((TextView) activity.findViewById(cards[i][0])).getText().toString());
            assertEquals(prefs().getString(i == 0 ? "drills" : "crisp", null), ((TextView) activity.findViewById(cards[i][1])).getText().toString());
        }
        assertEquals(prefs().getString("crisp", null), ((TextView) activity.findViewById(R.id.prompts)).getText().toString());
        // Reached this way, the screen is black with white text, sets "rhode" to "moreapps" and
        // counts no allison for "more".
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.mainLL).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.ciao)).getCurrentTextColor());
        assertEquals("moreapps", prefs().getString("rhode", null));
        assertEquals(0, commute.allison(activity, "more"));
    }

    @Test
    public void cardPictureOpensItsLinkInTheStoreAppOrOnTheWeb() throws Exception {
        rangan activity = open();
        // The link reads "organize" at click time, so changing it after the screen opened still
        // changes the target. With no store app installed, it opens a web link with no fixed
        // component.
        prefs().edit().putString("organize", "com.example.changed").commit();
        activity.findViewById(R.id.understand).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.changed", web.getDataString());
        assertNull(web.getComponent());

        // Once Helpers.installStore registers an app for "market" links, the other card's link
        // resolves to that app; its id comes from the defaults.
        Helpers.installStore();
        activity.findViewById(R.id.rivers).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.newyear", store.getDataString());
        assertEquals(Helpers.STORE, store.getComponent().getPackageName());
    }

    @Test
    public void closeButtonAndBackClose() {
        rangan activity = open();
        // Both revenues and exits finish the screen; a second screen is opened because the first
        // is already finishing.
        activity.findViewById(R.id.revenues).performClick();
        assertTrue(activity.isFinishing());
        activity = open();
        activity.findViewById(R.id.exits).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheAppLink() {
        rangan activity = open();
        // The share item sits in the options menu and sends a plain-text ACTION_SEND whose text is
        // the store link for the app's own package name.
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_share));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openingShowsTheUnityInterstitial() {
        rangan activity = open();
        // The stand-in completes a shown Unity ad at once, and a completed ad counts as a click.
        assertEquals(1, commute.allison(activity, "more"));
        assertEquals(1, commute.allison(activity, "all"));
    }

    @Test
    public void opensWithoutAnAdWhenTheConfigLacksOneOrIsMissing() {
        // A config without the ad entry, and then no "manual" at all, both open with no count, and
        // the card still shows its default title.
        prefs().edit().putString("manual", "{\"eating\":\"more\"}").commit();
        rangan activity = open();
        assertEquals(0, commute.allison(activity, "more"));
        assertEquals("Reindeer Wallpaper", ((TextView) activity.findViewById(R.id.mark)).getText().toString());
        prefs().edit().remove("manual").commit();
        activity = open();
        assertEquals(0, commute.allison(activity, "more"));
        assertEquals("Reindeer Wallpaper", ((TextView) activity.findViewById(R.id.mark)).getText().toString());
    }

    @Test
    public void resultOfTheMessageScreenShowsTheAd() {
        // The second number, 1500, is the delay, so opening starts the message screen for a result
        // instead of showing the ad, and "rhode" reads "waiting".
        prefs().edit().putString("manual", "{\"drugs41\":\"3,1500,3,0,1,10,AdMob,unit\"}").commit();
        rangan activity = open();
        Intent message = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1500, message.getLongExtra("neutral", 0));
        assertEquals("waiting", prefs().getString("rhode", null));
        // Handing back RESULT_OK shows the ad: "rhode" becomes "advert" and depot for "more"
        // reaches 1.
        shadowOf(activity).receiveResult(message, Activity.RESULT_OK, new Intent());
        assertEquals("advert", prefs().getString("rhode", null));
        assertEquals(1, commute.depot(activity, "more"));
    }
}
