/*
 * Pins Helper's number formats and its click bonus. Below a million, digits are grouped by dots.
 * From a million up, the number is scaled to a named unit and shown with a comma and two decimals
 * that are cut off, not rounded.
 */
package com.daltatra.getrich;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelperTest {

    @Test
    public void smallNumbersGetDotGroups() {
        assertEquals("999", Helper.NumberSplitter("999"));
        assertEquals("1.234.567", Helper.NumberSplitter("1234567"));
        assertEquals("0", Helper.shortenNumber(0));
        assertEquals("999.999", Helper.shortenNumber(999999));
    }

    @Test
    public void largeNumbersKeepTwoTruncatedDecimals() {
        assertEquals("1,00 Million", Helper.shortenNumber(1000000));
        // 1239999 shows as 1,23 and not 1,24, and 999999999 stays 999,99 instead of rolling over
        // to a Billion, so the digits past the second decimal are dropped.
        assertEquals("1,23 Million", Helper.shortenNumber(1239999));
        assertEquals("999,99 Million", Helper.shortenNumber(999999999));
        assertEquals("1,50 Billion", Helper.shortenNumber(1500000000L));
        assertEquals("12,34 Trillion", Helper.shortenNumber(12345000000000L));
        assertEquals("1,00 Quadrillion", Helper.shortenNumber(1000000000000000L));
        assertEquals("9,22 Quintillion", Helper.shortenNumber(Long.MAX_VALUE));
    }

    @Test
    public void clickBonusCountsFullHundredsOfSecondsAndThousandsOfClicks() {
        // 99 seconds and 2999 clicks add nothing, and 100 seconds alone gives 0.01. 250 seconds
        // and 7000 clicks give 0.04, which fits 0.01 per full 100 seconds plus 0.01 per full 3000
        // clicks (2 + 2).
        assertEquals(0.0, Helper.clickBonus(99, 2999), 1e-9);
        assertEquals(0.01, Helper.clickBonus(100, 0), 1e-9);
        assertEquals(0.04, Helper.clickBonus(250, 7000), 1e-9);
    }
}
