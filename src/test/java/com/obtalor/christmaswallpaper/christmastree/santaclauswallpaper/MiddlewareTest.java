/*
 * Checks how middleware turns a comma-separated config into six numbers, a network and a
 * placement. Spaces are dropped, the network is lower-cased and the placement keeps its case. A
 * ninth field is ignored. Fewer than eight fields, or any bad number, leaves zeros and empty
 * strings.
 */
package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The ad config parser. */
public class MiddlewareTest {
    private static void assertParsed(String config, long[] numbers, String network, String placement) {
        middleware parsed = new middleware(config);
        assertArrayEquals(config, numbers, new long[] {parsed.science, parsed.coed, parsed.prepare, parsed.devadatta, parsed.sharp, parsed.edmund});
        assertEquals(network, parsed.tolerated);
        assertEquals(placement, parsed.algeria);
    }

    @Test
    public void parsesEightFields() {
        assertParsed(" 3, 1500 ,2,1,4,10, Face Book ,Place Ment", new long[] {3, 1500, 2, 1, 4, 10}, "facebook", "PlaceMent");
        // A fifth number given as 0 reads back as 1.
        assertParsed("3,0,2,1,0,10,admob,unit,extra", new long[] {3, 0, 2, 1, 1, 10}, "admob", "unit");
    }

    @Test
    public void fallsBackToZeroAndEmpty() {
        long[] zeros = new long[6];
        assertParsed("3,0,2,1,1,10,admob", zeros, "", "");
        assertParsed("", zeros, "", "");
        assertParsed("x,0,2,1,1,10,admob,unit", zeros, "", "");
        assertParsed("3,0,2.5,1,1,10,admob,unit", zeros, "", "");
        assertParsed("3,0,2, ,1,10,admob,unit", zeros, "", "");
        assertParsed("3,0,2,1,,10,admob,unit", zeros, "", "");
    }
}
