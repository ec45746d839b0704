/*
 * Drives the LevelUp screen for one upgrade. open() first writes the static state the screen reads
 * while it is created (the chosen upgrade, the game level and the money), then builds the screen.
 * Each test then checks the shown texts, the level, value and level price stored in "upgrades"
 * under the upgrade's number, and whether the buy button can be pressed.
 */
package com.daltatra.getrich;

import static com.daltatra.getrich.MainTest.prefs;
import static com.daltatra.getrich.MainTest.text;
import static com.daltatra.getrich.MainTest.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelUpTest {

    /**
     * The three setters must run before setup(), because the screen reads this state while it is
     * created.
     */
    private static LevelUp open(String upgrade, int gameLevel, long money) {
        Upgrades.setLevelUpGrade(upgrade);
        Main.setLevel(gameLevel);
        Main.setCurrentMoney(money);
        return Robolectric.buildActivity(LevelUp.class).setup().get();
    }

    private static boolean clickable(LevelUp screen) {
        Button button = (Button) screen.findViewById(R.id.button);
        // The button's clickability and its text colour must agree, black when buyable and red
        // otherwise, so every call to this helper also fails on a mismatch.
        assertEquals(button.isClickable() ? Color.BLACK : Color.RED, button.getCurrentTextColor());
        return button.isClickable();
    }

    @Test
    public void levelUpTakesThePriceDoublesTheValueAndTriplesThePrice() {
        // Eins costs 100000 at level 0, so exactly that much money buys one level. Afterwards the
        // money is 0, the value doubles from 1 to 2, and the next price triples to 300000.
        LevelUp eins = open("Eins", 2, 100000);
        assertEquals("Green Rupees", text(eins, R.id.name));
        assertEquals("(Level 0)", text(eins, R.id.levelDisplay));
        assertEquals("Next Value: 2", text(eins, R.id.next));
        assertTrue(clickable(eins));
        eins.findViewById(R.id.button).performClick();
        assertEquals(0, Main.getCurrentMoney());
        assertEquals(1, prefs("upgrades").getInt("1level", 0));
        assertEquals(2, prefs("upgrades").getLong("1value", 0));
        assertEquals("(Level 1)", text(eins, R.id.levelDisplay));
        assertEquals("Current Value: 2", text(eins, R.id.current));
        assertEquals("Next Value: 4", text(eins, R.id.next));
        assertEquals("Price: 300.000", text(eins, R.id.price));
        assertFalse("money no longer covers the price", clickable(eins));

        // Sieben at game level 1: paying 1500000 out of 2000000 leaves 500000. The value goes from
        // 50 to 100 and the price from 1500000 to 4500000.
        LevelUp sieben = open("Sieben", 1, 2000000);
        assertEquals("Normal Fairy", text(sieben, R.id.name));
        sieben.findViewById(R.id.button).performClick();
        assertEquals(500000, Main.getCurrentMoney());
        assertEquals(100, prefs("upgrades").getLong("7value", 0));
        assertEquals(4500000, prefs("upgrades").getLong("7levelprice", 0));
        assertFalse("upgrade level reached the game level", clickable(sieben));
    }

    @Test
    public void buttonNeedsAGameLevelAboveTheUpgradeAndTheMoney() {
        // Game level 0 keeps the button off even with the largest money. At game level 1, 4999999
        // is one short of the 5000000 price.
        assertFalse(clickable(open("Drei", 0, Long.MAX_VALUE)));
        assertFalse(clickable(open("Drei", 1, 4999999)));
        LevelUp drei = open("Drei", 1, 5000000);
        assertTrue(clickable(drei));
        // refreshed each second
        Main.setCurrentMoney(0);
        // Zeroing the money is not seen until the screen's one-second refresh runs, hence one tick
        // before checking again.
        ticks(1);
        assertFalse(clickable(drei));
    }

    @Test
    public void levelTenShowsMaxLevel() {
        // Level 10 and value 7 are stored before the screen opens. The current value still shows
        // 7, while the level, next value and price all read "Max Level".
        prefs("upgrades").edit().putInt("12level", 10).putLong("12value", 7).commit();
        LevelUp zwoelf = open("Zwoelf", 10, 0);
        assertEquals("Mother Fairy", text(zwoelf, R.id.name));
        assertEquals("Max Level", text(zwoelf, R.id.levelDisplay));
        assertEquals("Current Value: 7", text(zwoelf, R.id.current));
        assertEquals("Next Value: Max Level", text(zwoelf, R.id.next));
        assertEquals("Price: Max Level", text(zwoelf, R.id.price));
    }
}
