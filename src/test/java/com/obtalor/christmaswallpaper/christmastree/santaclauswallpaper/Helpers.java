package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.unity3d.ads.UnityAds;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's preferences, today's day key, and commute's static state. */
final class Helpers {
    static final String STORE = "com.android.vending";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("handjobs", Context.MODE_PRIVATE);
    }

    /** The key that commute's daily counters use today. */
    static String today(String counter, String tag) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + tag;
    }

    /** Puts every static field of commute and of the Unity stand-in back as a new process has it. */
    static void resetAds() throws Exception {
        for (Field field : commute.class.getDeclaredFields()) {
            field.setAccessible(true);
            Class<?> type = field.getType();
            field.set(null, type == String.class ? "" : type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null);
        }
        set(commute.class, null, "facebookNetworkKey", null);
        ((Collection<?>) get(UnityAds.class, null, "asked")).clear();
        ((Collection<?>) get(UnityAds.class, null, "ready")).clear();
        set(UnityAds.class, null, "listener", null);
    }

    static Object get(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** Installs the store app that "grows" names, viewing the "market:" links that "tours" starts. */
    static void installStore() throws Exception {
        ComponentName store = new ComponentName(STORE, STORE + ".Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
    }
}
