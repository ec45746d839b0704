/*
 * Shows and buys level-ups for one of twelve upgrades, chosen by comparing
 * Upgrades.getLevelUpGrade() with the keys "Eins" through "Zwoelf". Each upgrade's state lives in
 * the "upgrades" SharedPreferences file as "<n>level", "<n>value" and "<n>levelprice" for n from 1
 * to 12. Missing keys fall back to level 0, the matching Upgrades getter's value and this class's
 * static starting price. load() turns that state into text, and isLevelbar() makes the level
 * button clickable only when Main.getLevel() is above the upgrade's level and
 * Main.getCurrentMoney() covers the price. onLevelUp() spends the money, writes the new state and
 * calls both again, while a Handler repeats isLevelbar() every second from onCreate until
 * onDestroy.
 */
package com.daltatra.getrich;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

/**
 * Activity bound to activity_level_up. Its twelve branches in each method differ only in key
 * prefix, display name, starting price and Upgrades getter, so a change to one branch usually has
 * to be made in all twelve.
 */
public class LevelUp extends ActionBarActivity {

    //Starting level-up price of each upgrade
    static long einsVale = 100000L;
    static long zweiVale = 1000000L;
    static long dreiVale = 5000000L;
    static long vierVale = 10000000L;
    static long fuenfVale = 10000000L;
    static long sechsVale = 100000L;
    static long siebenVale = 1500000L;
    static long achtVale = 70000000L;
    /**
     * Long.parseLong gives the same value as the literal 9000000000L; the number is past the int
     * range, so a plain int literal would not compile. It is used only until "9levelprice" is
     * first written.
     */
    static long neunVale = Long.parseLong("9000000000");

    /**
     * Like neunVale, 25000000000 exceeds the int range. These static prices are not final; each
     * serves as the default for its "<n>levelprice" key and is returned by its getter at the end
     * of the class.
     */
    static long zehnVale = Long.parseLong("25000000000");
    static long elfVale = Long.parseLong("8000000000");
    static long zwoelfVale = Long.parseLong("27000000000");

    //LevelUpBonus
    double einsBonus = 2;
    /**
     * Each bonus multiplies the stored value on a level-up, both in the preview text of load() and
     * in the write of onLevelUp(), so preview and purchase agree only while both read the same
     * field. With 2, a value of 50 becomes 100. These are instance fields, so each new activity
     * starts them at 2 again.
     */
    double zweiBonus = 2;
    double dreiBonus = 2;
    double vierBonus = 2;
    double fuenfBonus = 2;
    double sechsBonus = 2;
    double siebenBonus = 2;
    double achtBonus = 2;
    double neunBonus = 2;
    double zehnBonus= 2;
    double elfBonus= 2;
    double zwoelfBonus= 2;

    //Refreshes the level button state every second
    Handler timerHandler = new Handler();
    /**
     * The runnable posts itself again after each run, so isLevelbar runs about once a second until
     * onDestroy removes it. This keeps the button in step with Main.getCurrentMoney() and
     * Main.getLevel() without a tap.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            isLevelbar();
            timerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * setContentView must run before isLevelbar() and load(), since both look up views by id;
     * called earlier, findViewById would return null and the first button call would throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_up);
        setTitle("Level Up");

        // Sets the button state before the first timer tick; isLevelbar() and load() touch
        // different views, so their order here does not matter.
        isLevelbar();

        load();

        // Main.background is a shared static field; it is set to Main.fg here as well as in
        // onResume, and onPause sets it to Main.bg.
        Main.background = Main.fg;


        //Start the button refresh timer
        timerHandler.postDelayed(timerRunnable, 0);
    }

    /**
     * Fills the name, level, next-value, current-value and price views for the selected upgrade.
     * Only one branch can match because the twelve keys differ; any other string leaves the views
     * with their layout text, and a null from Upgrades.getLevelUpGrade() throws
     * NullPointerException at the first equals. It only reads preferences, so onLevelUp() can call
     * it again after each purchase.
     */
    public void load(){
        TextView name = (TextView) findViewById(R.id.name);
        TextView level = (TextView) findViewById(R.id.levelDisplay);
        TextView next = (TextView) findViewById(R.id.next);
        TextView current = (TextView) findViewById(R.id.current);
        TextView price = (TextView) findViewById(R.id.price);

        // The same preferences file that isLevelbar() and onLevelUp() read and write, opened by
        // name each time rather than held in a field.
        SharedPreferences upgrades = getSharedPreferences("upgrades", MODE_PRIVATE);


        //Eins level screen setup
        if(Upgrades.getLevelUpGrade().equals("Eins")){
            name.setText("Green Rupees");
            // Levels 0 through 9 show the next step and price; at 10 or above the branch shows Max
            // Level instead.
            if(upgrades.getInt("1level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("1level", 0) + ")");
                // Values below 2 grow by one instead of being multiplied, so a value of 0 can
                // still rise: 0 shows next 1, 1 shows next 2, then 2 shows 4 and 4 shows 8. The
                // matching branch of onLevelUp() applies the same rule, so the preview equals what
                // is bought.
                if(upgrades.getLong("1value", Upgrades.getEinsWert() ) < 2) {
                    next.setText("Next Value: " + Helper.shortenNumber(upgrades.getLong("1value", Upgrades.getEinsWert()) + 1));
                }
                else {
                    // The double product is cast back to long, dropping any fraction; with a bonus
                    // of 2 the result is exact for stored values up to 2^53.
                    next.setText("Next Value: " + Helper.shortenNumber((long) (upgrades.getLong("1value", Upgrades.getEinsWert()) * einsBonus)));
                }
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("1value", Upgrades.getEinsWert())));
                // Before the first purchase "1levelprice" is absent, so this shows einsVale,
                // 100000, passed through Helper.shortenNumber.
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("1levelprice", einsVale)));
            } else {
                // At the cap only the current value is still read from preferences; next value and
                // price become fixed text.
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("1value", Upgrades.getEinsWert())));
                price.setText("Price: Max Level");
            }
        }

        //Zwei level screen setup
        if(Upgrades.getLevelUpGrade().equals("Zwei")){
            // Same layout as the first branch, with the "2" keys, zweiVale and
            // Upgrades.getZweiWert().
            name.setText("Blue Rupees");
            if(upgrades.getInt("2level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("2level", 0) + ")");
                // No +1 step here: the preview is always the value times zweiBonus, so 3 shows 6
                // and 0 shows 0, matching the write in onLevelUp().
                next.setText("Next Value: " + Helper.shortenNumber((long)(upgrades.getLong("2value", Upgrades.getZweiWert()) * zweiBonus)));
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("2value", Upgrades.getZweiWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("2levelprice", zweiVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("2value", Upgrades.getZweiWert())));
                price.setText("Price: Max Level");
            }
        }

        //Drei level screen setup
        if(Upgrades.getLevelUpGrade().equals("Drei")){
            // Drei and Vier follow the Zwei rule of plain multiplication by the bonus.
            name.setText("Red Rupees");
            if(upgrades.getInt("3level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("3level", 0) + ")");
                next.setText("Next Value: " + Helper.shortenNumber((long)(upgrades.getLong("3value", Upgrades.getDreiWert()) * dreiBonus)));
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("3value", Upgrades.getDreiWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("3levelprice", dreiVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("3value", Upgrades.getDreiWert())));
                price.setText("Price: Max Level");
            }
        }

        //Vier level screen setup
        if(Upgrades.getLevelUpGrade().equals("Vier")){
            name.setText("Purple Rupees");
            if(upgrades.getInt("4level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("4level", 0) + ")");
                next.setText("Next Value: " + Helper.shortenNumber((long)(upgrades.getLong("4value", Upgrades.getVierWert()) * vierBonus)));
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("4value", Upgrades.getVierWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("4levelprice", vierVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("4value", Upgrades.getVierWert())));
                price.setText("Price: Max Level");
            }
        }

        //Fuenf level screen setup
        if(Upgrades.getLevelUpGrade().equals("Fuenf")){
            // From here on each branch uses the first branch's rule again, with the +1 step for
            // values below 2.
            name.setText("Silver Rupees");
            if(upgrades.getInt("5level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("5level", 0) + ")");
                if(upgrades.getLong("5value", Upgrades.getFuenfWert() ) < 2) {
                    next.setText("Next Value: " + Helper.shortenNumber(upgrades.getLong("5value", Upgrades.getFuenfWert()) + 1));
                }
                else {
                    next.setText("Next Value: " + Helper.shortenNumber((long) (upgrades.getLong("5value", Upgrades.getFuenfWert()) * fuenfBonus)));
                }
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("5value", Upgrades.getFuenfWert())));
                // fuenfVale equals vierVale, 10000000, so these two upgrades start at the same
                // price.
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("5levelprice", fuenfVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("5value", Upgrades.getFuenfWert())));
                price.setText("Price: Max Level");
            }
        }

        //Sechs level screen setup
        if(Upgrades.getLevelUpGrade().equals("Sechs")){
            // sechsVale is 100000, the same starting price as einsVale.
            name.setText("Small Fairy");
            if(upgrades.getInt("6level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("6level", 0) + ")");
                if(upgrades.getLong("6value", Upgrades.getSechsWert() ) < 2) {
                    next.setText("Next Value: " + Helper.shortenNumber(upgrades.getLong("6value", Upgrades.getSechsWert()) + 1));
                }
                else {
                    next.setText("Next Value: " + Helper.shortenNumber((long) (upgrades.getLong("6value", Upgrades.getSechsWert()) * sechsBonus)));
                }
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("6value", Upgrades.getSechsWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("6levelprice", sechsVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("6value", Upgrades.getSechsWert())));
                price.setText("Price: Max Level");
            }
        }

        //Sieben level screen setup
        if(Upgrades.getLevelUpGrade().equals("Sieben")){
            name.setText("Normal Fairy");
            if(upgrades.getInt("7level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("7level", 0) + ")");
                if(upgrades.getLong("7value", Upgrades.getSiebenWert() ) < 2) {
                    next.setText("Next Value: " + Helper.shortenNumber(upgrades.getLong("7value", Upgrades.getSiebenWert()) + 1));
                }
                else {
                    next.setText("Next Value: " + Helper.shortenNumber((long) (upgrades.getLong("7value", Upgrades.getSiebenWert()) * siebenBonus)));
                }
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("7value", Upgrades.getSiebenWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("7levelprice", siebenVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("7value", Upgrades.getSiebenWert())));
                price.setText("Price: Max Level");
            }
        }

        //Acht level screen setup
        if(Upgrades.getLevelUpGrade().equals("Acht")){
            name.setText("Great Fairy");
            if(upgrades.getInt("8level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("8level", 0) + ")");
                if(upgrades.getLong("8value", Upgrades.getAchtWert() ) < 2) {
                    next.setText("Next Value: " + Helper.shortenNumber(upgrades.getLong("8value", Upgrades.getAchtWert()) + 1));
                }
                else {
                    next.setText("Next Value: " + Helper.shortenNumber((long) (upgrades.getLong("8value", Upgrades.getAchtWert()) * achtBonus)));
                }
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("8value", Upgrades.getAchtWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("8levelprice", achtVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("8value", Upgrades.getAchtWert())));
                price.setText("Price: Max Level");
            }
        }

        //Neun level screen setup
        if(Upgrades.getLevelUpGrade().equals("Neun")){
            // Before its first purchase this upgrade shows the neunVale default of 9000000000.
            name.setText("Golden Rupees");
            if(upgrades.getInt("9level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("9level", 0) + ")");
                if(upgrades.getLong("9value", Upgrades.getNeunWert() ) < 2) {
                    next.setText("Next Value: " + Helper.shortenNumber(upgrades.getLong("9value", Upgrades.getNeunWert()) + 1));
                }
                else {
                    next.setText("Next Value: " + Helper.shortenNumber((long) (upgrades.getLong("9value", Upgrades.getNeunWert()) * neunBonus)));
                }
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("9value", Upgrades.getNeunWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("9levelprice", neunVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("9value", Upgrades.getNeunWert())));
                price.setText("Price: Max Level");
            }
        }

        //Zehn level screen setup
        if(Upgrades.getLevelUpGrade().equals("Zehn")){
            name.setText("Obsidian Rupees");
            // The tenth to twelfth upgrades use two-digit prefixes, so "10level" is a separate key
            // from "1level" and the two never share stored state.
            if(upgrades.getInt("10level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("10level", 0) + ")");
                if(upgrades.getLong("10value", Upgrades.getZehnWert() ) < 2) {
                    next.setText("Next Value: " + Helper.shortenNumber(upgrades.getLong("10value", Upgrades.getZehnWert()) + 1));
                }
                else {
                    next.setText("Next Value: " + Helper.shortenNumber((long) (upgrades.getLong("10value", Upgrades.getZehnWert()) * zehnBonus)));
                }
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("10value", Upgrades.getZehnWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("10levelprice", zehnVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("10value", Upgrades.getZehnWert())));
                price.setText("Price: Max Level");
            }
        }

        //Elf level screen setup
        if(Upgrades.getLevelUpGrade().equals("Elf")){
            name.setText("Greater Fairy");
            if(upgrades.getInt("11level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("11level", 0) + ")");
                if(upgrades.getLong("11value", Upgrades.getElfWert() ) < 2) {
                    next.setText("Next Value: " + Helper.shortenNumber(upgrades.getLong("11value", Upgrades.getElfWert()) + 1));
                }
                else {
                    next.setText("Next Value: " + Helper.shortenNumber((long) (upgrades.getLong("11value", Upgrades.getElfWert()) * elfBonus)));
                }
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("11value", Upgrades.getElfWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("11levelprice", elfVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("11value", Upgrades.getElfWert())));
                price.setText("Price: Max Level");
            }
        }

        //Zwoelf level screen setup
        if(Upgrades.getLevelUpGrade().equals("Zwoelf")){
            // The last branch; there is no fallback after it.
            name.setText("Mother Fairy");
            if(upgrades.getInt("12level",0) < 10) {
                level.setText("(Level " + upgrades.getInt("12level", 0) + ")");
                if(upgrades.getLong("12value", Upgrades.getZwoelfWert() ) < 2) {
                    next.setText("Next Value: " + Helper.shortenNumber(upgrades.getLong("12value", Upgrades.getZwoelfWert()) + 1));
                }
                else {
                    next.setText("Next Value: " + Helper.shortenNumber((long) (upgrades.getLong("12value", Upgrades.getZwoelfWert()) * zwoelfBonus)));
                }
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("12value", Upgrades.getZwoelfWert())));
                price.setText("Price: " + Helper.shortenNumber(upgrades.getLong("12levelprice", zwoelfVale)));
            } else {
                level.setText("Max Level");
                next.setText("Next Value: Max Level");
                current.setText("Current Value: " + Helper.shortenNumber(upgrades.getLong("12value", Upgrades.getZwoelfWert())));
                price.setText("Price: Max Level");
            }
        }
    }

    /**
     * Sets the level button's clickability and text colour for the selected upgrade from
     * preferences, Main.getLevel() and Main.getCurrentMoney(). It runs from onCreate, from each
     * timer tick and after each purchase, so it must be cheap and must fully recompute the state
     * every time.
     */
    public void isLevelbar(){
        SharedPreferences upgrades = getSharedPreferences("upgrades", MODE_PRIVATE);

        //default state
        Button levelButton = (Button) findViewById(R.id.button);
        // Resets to clickable with black text first; without this, a button disabled once would
        // stay red even after money or player level has grown enough.
        levelButton.setClickable(true);
        levelButton.setTextColor(Color.BLACK);

        //Eins
        if(Upgrades.getLevelUpGrade().equals("Eins")){
            // Disabled when Main.getLevel() is not above this upgrade's level, or the price is
            // more than the money. With Main.getLevel() 3 and "1level" 3 it is disabled whatever
            // the money; with level 4, price 100000 and money 150000 it is enabled, and money
            // exactly equal to the price also leaves it enabled.
            if(Main.getLevel() <= upgrades.getInt("1level", 0) || upgrades.getLong("1levelprice", einsVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Zwei
        if(Upgrades.getLevelUpGrade().equals("Zwei")){
            // Same test with the "2" keys and zweiVale; every later branch differs only in prefix
            // and default price.
            if(Main.getLevel() <= upgrades.getInt("2level", 0) || upgrades.getLong("2levelprice", zweiVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Drei
        if(Upgrades.getLevelUpGrade().equals("Drei")){
            if(Main.getLevel() <= upgrades.getInt("3level", 0) || upgrades.getLong("3levelprice", dreiVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Vier
        if(Upgrades.getLevelUpGrade().equals("Vier")){
            if(Main.getLevel() <= upgrades.getInt("4level", 0) || upgrades.getLong("4levelprice", vierVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Fuenf
        if(Upgrades.getLevelUpGrade().equals("Fuenf")){
            if(Main.getLevel() <= upgrades.getInt("5level", 0) || upgrades.getLong("5levelprice", fuenfVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Sechs
        if(Upgrades.getLevelUpGrade().equals("Sechs")){
            if(Main.getLevel() <= upgrades.getInt("6level", 0) || upgrades.getLong("6levelprice", sechsVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Sieben
        if(Upgrades.getLevelUpGrade().equals("Sieben")){
            if(Main.getLevel() <= upgrades.getInt("7level", 0) || upgrades.getLong("7levelprice", siebenVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Acht
        if(Upgrades.getLevelUpGrade().equals("Acht")){
            if(Main.getLevel() <= upgrades.getInt("8level", 0) || upgrades.getLong("8levelprice", achtVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Neun
        if(Upgrades.getLevelUpGrade().equals("Neun")){
            if(Main.getLevel() <= upgrades.getInt("9level", 0) || upgrades.getLong("9levelprice", neunVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Zehn
        if(Upgrades.getLevelUpGrade().equals("Zehn")){
            if(Main.getLevel() <= upgrades.getInt("10level", 0) || upgrades.getLong("10levelprice", zehnVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Elf
        if(Upgrades.getLevelUpGrade().equals("Elf")){
            if(Main.getLevel() <= upgrades.getInt("11level", 0) || upgrades.getLong("11levelprice", elfVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }

        //Zwoelf
        if(Upgrades.getLevelUpGrade().equals("Zwoelf")){
            if(Main.getLevel() <= upgrades.getInt("12level", 0) || upgrades.getLong("12levelprice", zwoelfVale) > Main.getCurrentMoney()) {
                levelButton.setClickable(false);
                levelButton.setTextColor(Color.RED);
            }
        }
    }

    /**
     * Buys one level of the selected upgrade when the button is tapped: it subtracts the current
     * price from Main's money, then in one editor raises the level by 1, grows the value, triples
     * the price, commits and redraws with load(). The final isLevelbar() call updates the button
     * for the new price and level.
     */
    public void onLevelUp (View v){
        //Animation
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));

        SharedPreferences upgrades = getSharedPreferences("upgrades", MODE_PRIVATE);
        // One editor gathers the three writes of a branch so they are committed together.
        SharedPreferences.Editor editor = upgrades.edit();

        TextView level = (TextView) findViewById(R.id.levelDisplay);
        TextView next = (TextView) findViewById(R.id.next);
        TextView current = (TextView) findViewById(R.id.current);
        TextView price = (TextView) findViewById(R.id.price);


        //Eins

        if(Upgrades.getLevelUpGrade().equals("Eins")){
            // Reads through upgrades keep returning stored values until commit, so the price
            // deducted here and the price tripled below are the same old price.
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("1levelprice", einsVale));
            // A missing key reads as 0, so the first purchase stores level 1.
            editor.putInt("1level", upgrades.getInt("1level", 0) + 1);
            // Same below-2 rule as the preview in load(): 0 becomes 1, 1 becomes 2, 2 becomes 4.
            if(upgrades.getLong("1value", Upgrades.getEinsWert() ) < 2) {
                editor.putLong("1value", upgrades.getLong("1value", Upgrades.getEinsWert()) + 1);
            }
            else {
                editor.putLong("1value", (long) (upgrades.getLong("1value", Upgrades.getEinsWert()) * einsBonus));
            }
            // Each purchase triples the price: starting from einsVale it goes 100000, 300000,
            // 900000, 2700000.
            editor.putLong("1levelprice", upgrades.getLong("1levelprice", einsVale) * 3);
            // commit writes synchronously, so the load() call after it reads the new level, value
            // and price.
            editor.commit();
            load();
        }

        //Zwei
        if(Upgrades.getLevelUpGrade().equals("Zwei")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("2levelprice", zweiVale));
            editor.putInt("2level", upgrades.getInt("2level", 0) + 1);
            // Zwei, Drei and Vier always multiply by their bonus, as their previews in load() do.
            editor.putLong("2value", (long) (upgrades.getLong("2value", Upgrades.getZweiWert()) * zweiBonus));
            editor.putLong("2levelprice", upgrades.getLong("2levelprice", zweiVale) * 3);
            editor.commit();
            load();
        }

        //Drei
        if(Upgrades.getLevelUpGrade().equals("Drei")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("3levelprice", dreiVale));
            editor.putInt("3level", upgrades.getInt("3level", 0) + 1);
            editor.putLong("3value", (long) (upgrades.getLong("3value", Upgrades.getDreiWert()) * dreiBonus));
            editor.putLong("3levelprice", upgrades.getLong("3levelprice", dreiVale) * 3);
            editor.commit();
            load();
        }

        //Vier
        if(Upgrades.getLevelUpGrade().equals("Vier")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("4levelprice", vierVale));
            editor.putInt("4level", upgrades.getInt("4level", 0) + 1);
            editor.putLong("4value", (long) (upgrades.getLong("4value", Upgrades.getVierWert()) * vierBonus));
            editor.putLong("4levelprice", upgrades.getLong("4levelprice", vierVale) * 3);
            editor.commit();
            load();
        }

        //Fuenf
        if(Upgrades.getLevelUpGrade().equals("Fuenf")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("5levelprice", fuenfVale));
            editor.putInt("5level", upgrades.getInt("5level", 0) + 1);
            if(upgrades.getLong("5value", Upgrades.getFuenfWert() ) < 2) {
                // For Fuenf through Zwoelf the write repeats the +1 step for values below 2,
                // keeping each preview and purchase in agreement.
                editor.putLong("5value", upgrades.getLong("5value", Upgrades.getFuenfWert()) + 1);
            }
                else {
                editor.putLong("5value", (long) (upgrades.getLong("5value", Upgrades.getFuenfWert()) * fuenfBonus));
            }
            editor.putLong("5levelprice", upgrades.getLong("5levelprice", fuenfVale) * 3);
            editor.commit();
            load();
        }

        //Sechs
        if(Upgrades.getLevelUpGrade().equals("Sechs")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("6levelprice", sechsVale));
            editor.putInt("6level", upgrades.getInt("6level", 0) + 1);
            if(upgrades.getLong("6value", Upgrades.getSechsWert() ) < 2) {
                editor.putLong("6value", upgrades.getLong("6value", Upgrades.getSechsWert()) + 1);
            }
            else {
                editor.putLong("6value", (long) (upgrades.getLong("6value", Upgrades.getSechsWert()) * sechsBonus));
            }
            editor.putLong("6levelprice", upgrades.getLong("6levelprice", sechsVale) * 3);
            editor.commit();
            load();
        }

        //Sieben
        if(Upgrades.getLevelUpGrade().equals("Sieben")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("7levelprice", siebenVale));
            editor.putInt("7level", upgrades.getInt("7level", 0) + 1);
            if(upgrades.getLong("7value", Upgrades.getSiebenWert() ) < 2) {
                editor.putLong("7value", upgrades.getLong("7value", Upgrades.getSiebenWert()) + 1);
            }
            else {
                editor.putLong("7value", (long) (upgrades.getLong("7value", Upgrades.getSiebenWert()) * siebenBonus));
            }
            editor.putLong("7levelprice", upgrades.getLong("7levelprice", siebenVale) * 3);
            editor.commit();
            load();
        }

        //Acht
        if(Upgrades.getLevelUpGrade().equals("Acht")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("8levelprice", achtVale));
            editor.putInt("8level", upgrades.getInt("8level", 0) + 1);
            if(upgrades.getLong("8value", Upgrades.getAchtWert() ) < 2) {
                editor.putLong("8value", upgrades.getLong("8value", Upgrades.getAchtWert()) + 1);
            }
            else {
                editor.putLong("8value", (long) (upgrades.getLong("8value", Upgrades.getAchtWert()) * achtBonus));
            }
            editor.putLong("8levelprice", upgrades.getLong("8levelprice", achtVale) * 3);
            editor.commit();
            load();
        }

        //Neun
        if(Upgrades.getLevelUpGrade().equals("Neun")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("9levelprice", neunVale));
            editor.putInt("9level", upgrades.getInt("9level", 0) + 1);
            if(upgrades.getLong("9value", Upgrades.getNeunWert() ) < 2) {
                editor.putLong("9value", upgrades.getLong("9value", Upgrades.getNeunWert()) + 1);
            }
            else {
                editor.putLong("9value", (long) (upgrades.getLong("9value", Upgrades.getNeunWert()) * neunBonus));
            }
            // With neunVale 9000000000 the price after n purchases is 9000000000 times 3 to the n;
            // after ten it is about 5.3e14, well inside the long range.
            editor.putLong("9levelprice", upgrades.getLong("9levelprice", neunVale) * 3);
            editor.commit();
            load();
        }

        //Zehn
        if(Upgrades.getLevelUpGrade().equals("Zehn")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("10levelprice", zehnVale));
            editor.putInt("10level", upgrades.getInt("10level", 0) + 1);
            if(upgrades.getLong("10value", Upgrades.getZehnWert() ) < 2) {
                editor.putLong("10value", upgrades.getLong("10value", Upgrades.getZehnWert()) + 1);
            }
            else {
                editor.putLong("10value", (long) (upgrades.getLong("10value", Upgrades.getZehnWert()) * zehnBonus));
            }
            // Same tripling from zehnVale: 25000000000 becomes 75000000000 after one purchase.
            editor.putLong("10levelprice", upgrades.getLong("10levelprice", zehnVale) * 3);
            editor.commit();
            load();
        }

        //Elf
        if(Upgrades.getLevelUpGrade().equals("Elf")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("11levelprice", elfVale));
            editor.putInt("11level", upgrades.getInt("11level", 0) + 1);
            if(upgrades.getLong("11value", Upgrades.getElfWert() ) < 2) {
                editor.putLong("11value", upgrades.getLong("11value", Upgrades.getElfWert()) + 1);
            }
            else {
                editor.putLong("11value", (long) (upgrades.getLong("11value", Upgrades.getElfWert()) * elfBonus));
            }
            editor.putLong("11levelprice", upgrades.getLong("11levelprice", elfVale) * 3);
            editor.commit();
            load();
        }

        //Zwoelf
        if(Upgrades.getLevelUpGrade().equals("Zwoelf")){
            Main.setCurrentMoney(Main.getCurrentMoney() - upgrades.getLong("12levelprice", zwoelfVale));
            editor.putInt("12level", upgrades.getInt("12level", 0) + 1);
            if(upgrades.getLong("12value", Upgrades.getZwoelfWert() ) < 2) {
                editor.putLong("12value", upgrades.getLong("12value", Upgrades.getZwoelfWert()) + 1);
            }
            else {
                editor.putLong("12value", (long) (upgrades.getLong("12value", Upgrades.getZwoelfWert()) * zwoelfBonus));
            }
            editor.putLong("12levelprice", upgrades.getLong("12levelprice", zwoelfVale) * 3);
            editor.commit();
            load();
        }

        //check if levelButton clickable
        isLevelbar();
    }

    /**
     * While another screen is in front, Main.background is set to Main.bg; onResume sets it back
     * to Main.fg.
     */
    @Override
    public void onPause() {
        super.onPause();
        //Set Background xml
        Main.background = Main.bg;

    }

    @Override
    public void onResume() {
        super.onResume();
        //Set Background xml
        Main.background = Main.fg;

    }

    //Stop the button refresh timer
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick; without it the runnable would keep reposting itself and
        // calling isLevelbar() on this finished activity.
        timerHandler.removeCallbacks(timerRunnable);
    }

    /**
     * The static getters return the starting prices, the same values used as defaults for the
     * "<n>levelprice" keys; prices raised by purchases live only in preferences and are not
     * reflected here.
     */
    public static long getEinsVale() {
        return einsVale;
    }

    public static long getZweiVale() {
        return zweiVale;
    }

    public static long getDreiVale() {
        return dreiVale;
    }

    public static long getVierVale() {
        return vierVale;
    }

    public static long getFuenfVale() {
        return fuenfVale;
    }

    public static long getSechsVale() {
        return sechsVale;
    }

    public static long getSiebenVale() {
        return siebenVale;
    }

    public static long getAchtVale() {
        return achtVale;
    }

    /**
     * Returns 9000000000, beyond the int range, which is why every getter returns long.
     */
    public static long getNeunVale() {
        return neunVale;
    }

    public static long getZehnVale() {
        return zehnVale;
    }

    public static long getElfVale() {
        return elfVale;
    }

    public static long getZwoelfVale() {
        return zwoelfVale;
    }
}
