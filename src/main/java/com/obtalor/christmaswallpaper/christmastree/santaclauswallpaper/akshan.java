package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

/**
 * Holds a list value and a long; it has no behaviour.
 */
public class akshan {
    public list theo;
    public long toshan;
}
