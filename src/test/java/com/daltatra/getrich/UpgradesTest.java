/*
 * Robolectric tests of the Upgrades screen, driven through its views and menu and checked against
 * Main's static money and income values and the "upgrades" preferences. The open helper seeds Main
 * before each activity is built, because the screen reads that state when it starts. Tests cover
 * the shown labels and which prices are affordable, buying (which takes money, raises prices and
 * recomputes income), how stored amounts and values add up into income, and the buttons and menu
 * items that start other activities.
 */
package com.daltatra.getrich;

import static com.daltatra.getrich.MainTest.prefs;
import static com.daltatra.getrich.MainTest.text;
import static com.daltatra.getrich.MainTest.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradesTest {

    /**
     * Current and total money get the same amount and the level is reset to 0 before the activity
     * exists. setup() then drives it through creation and resume, so every label is already filled
     * in when this returns.
     */
    private static Upgrades open(long money) {
        Main.setCurrentMoney(money);
        Main.setTotalMoney(money);
        Main.setLevel(0);
        return Robolectric.buildActivity(Upgrades.class).setup().get();
    }

    /**
     * Affordability shows in two ways at once: a price the money covers is clickable and black,
     * one it does not cover is unclickable and red.
     */
    private static void assertAffordable(Upgrades upgrades, int id, boolean affordable) {
        Button price = (Button) upgrades.findViewById(id);
        assertEquals(affordable, price.isClickable());
        assertEquals(affordable ? Color.BLACK : Color.RED, price.getCurrentTextColor());
    }

    @Test
    public void showsPricesAmountsTopAndHint() {
        // Seeding amount 4 and price 27209 for upgrade 3 before opening shows that stored values
        // replace the defaults. The label renders that price with a dot as the thousands
        // separator.
        prefs("upgrades").edit().putLong("3amount", 4).putLong("3price", 27209).commit();
        Upgrades upgrades = open(1000);
        assertEquals("Click on the price of an upgrade to buy it!", ShadowToast.getTextOfLatestToast());
        assertEquals(" 75 Rupees ", text(upgrades, R.id.einsAddButton));
        assertEquals(" 27.209 Rupees ", text(upgrades, R.id.dreiAddButton));
        assertEquals("Amount: 4", text(upgrades, R.id.dreiAmount));
        assertEquals(" 40,00 Billion Rupees ", text(upgrades, R.id.zehnAddButton));
        assertEquals("Current: 1.000", text(upgrades, R.id.currentMoney));
        assertEquals("per Second: 80 (+0%)", text(upgrades, R.id.moneySecond));
        assertEquals(" (0%)", text(upgrades, R.id.percent));
        // at, below and above the money; refreshed each second
        assertAffordable(upgrades, R.id.einsAddButton, true);
        assertAffordable(upgrades, R.id.zweiAddButton, true);
        assertAffordable(upgrades, R.id.dreiAddButton, false);
        // At 1000 money upgrade 2 is affordable but at 999 it is not, which puts its starting
        // price at exactly 1000. Both states are checked, so a price equal to the money counts as
        // affordable.
        Main.setCurrentMoney(999);
        ticks(1);
        assertAffordable(upgrades, R.id.zweiAddButton, false);
        assertEquals("Current: 999", text(upgrades, R.id.currentMoney));
        // Level 10 replaces the percent text with "(MAX)".
        Main.setLevel(10);
        ticks(1);
        assertEquals("(MAX)", text(upgrades, R.id.percent));
    }

    @Test
    public void buyingTakesThePriceRaisesItAndRecomputesIncome() {
        Upgrades upgrades = open(1000);
        upgrades.findViewById(R.id.einsAddButton).performClick();
        upgrades.findViewById(R.id.einsAddButton).performClick();
        upgrades.findViewById(R.id.sechsAddButton).performClick();
        upgrades.findViewById(R.id.sechsAddButton).performClick();
        // Each upgrade's price rises after a purchase. Upgrade 1 costs 75 and then 81, and upgrade
        // 6 costs 70 and then 75, leaving 699; the next prices are 87 and 81.
        assertEquals(1000 - 75 - 81 - 70 - 75, Main.getCurrentMoney());
        assertEquals(" 87 Rupees ", text(upgrades, R.id.einsAddButton));
        assertEquals("Amount: 2", text(upgrades, R.id.einsAmount));
        assertEquals(81, prefs("upgrades").getLong("6price", 0));
        assertEquals(2, prefs("upgrades").getLong("6amount", 0));
        // Per second is 2 × 1 from upgrade 1. Per click is a base of 1 plus 2 × 1 from upgrade 6,
        // giving 3; the next test uses the same grouping.
        assertEquals(2, Main.getSecondValue());
        assertEquals(3, Main.getClickValue());
        assertEquals("per Click: 3", text(upgrades, R.id.moneyClick));
        // a price the money cannot cover turns red and unclickable
        assertAffordable(upgrades, R.id.zweiAddButton, false);
    }

    @Test
    public void incomeSumsPerSecondAndPerClickGroups() {
        android.content.SharedPreferences.Editor editor = prefs("upgrades").edit();
        for (int n = 1; n <= 12; n++) editor.putLong(n + "amount", n);
        // The stored 2value and 11value replace those upgrades' defaults, giving the terms 2 × 10
        // and 11 × 1 below.
        editor.putLong("2value", 10).putLong("11value", 1).commit();
        open(0);
        // Income is the sum of amount × value. Upgrades 1–5, 9 and 10 add per second. Upgrades
        // 6–8, 11 and 12 add per click on top of a base of 1.
        assertEquals(1 + 2 * 10 + 3 * 20 + 4 * 100 + 5 * 500 + 9 * 8000 + 10 * 40000, Main.getSecondValue());
        assertEquals(1 + 6 + 7 * 50 + 8 * 1000 + 11 + 12 * 42000, Main.getClickValue());
    }

    @Test
    public void levelUpButtonsOpenLevelUpForTheirUpgrade() {
        Upgrades upgrades = open(0);
        int[] buttons = {R.id.einsLevelButton, R.id.fuenfLevelButton, R.id.sechsLevelButton, R.id.zwoelfLevelButton};
        String[] names = {"Eins", "Fuenf", "Sechs", "Zwoelf"};
        for (int i = 0; i < buttons.length; i++) {
            upgrades.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the activity its own click started.
            assertEquals(LevelUp.class.getName(), shadowOf(upgrades).getNextStartedActivity().getComponent().getClassName());
            assertEquals(names[i], Upgrades.getLevelUpGrade());
        }
    }

    @Test
    public void menuOpensStatsAndInstructions() {
        Upgrades upgrades = open(0);
        // Choosing stats starts Stats, reports the item as handled and finishes this screen. That
        // is why a fresh screen is opened for the second item.
        assertTrue(upgrades.onOptionsItemSelected(new RoboMenuItem(R.id.stats)));
        assertEquals(Stats.class.getName(), shadowOf(upgrades).getNextStartedActivity().getComponent().getClassName());
        assertTrue(upgrades.isFinishing());
        upgrades = open(0);
        upgrades.onOptionsItemSelected(new RoboMenuItem(R.id.instructs));
        assertEquals(Instructions.class.getName(), shadowOf(upgrades).getNextStartedActivity().getComponent().getClassName());
        // Robolectric records the started intent without launching it, so Instructions is built
        // directly. Its text is the first child of the first view under the content frame.
        Instructions instructions = Robolectric.buildActivity(Instructions.class).setup().get();
        android.view.ViewGroup content = (android.view.ViewGroup) instructions.findViewById(android.R.id.content);
        TextView shown = (TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(shown.getText().toString().startsWith("Tap the triforce"));
    }
}
