/*
 * Runs the game's upgrade shop screen. Twelve upgrades, each with a price, a per-unit value and an
 * owned count, are shown as buttons and bought with the money held in Main. Prices and counts
 * persist in the "upgrades" SharedPreferences under keys built from the upgrade number, such as
 * "1price" or "12amount", and fall back to the static start values below when a key is absent.
 * Each purchase charges the price to Main, raises the stored price by the upgrade's growth factor,
 * rebuilds Main's per-second and per-click income from storage, then refreshes the button colours
 * and the header. A Handler loop started in onCreate repeats the header, button-state and income
 * refresh once a second until onDestroy removes it, and the levelup methods record an upgrade name
 * in a static field before opening the LevelUp screen.
 */
package com.daltatra.getrich;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

// Activity for the Upgrade Screen of the application
public class Upgrades extends ActionBarActivity {

    /**
     * Name of the upgrade last picked for levelling up, "Eins" through "Zwoelf" as set by the
     * levelup methods. It is static so it outlives this activity instance and can still be read
     * through getLevelUpGrade after LevelUp has started. It stays null until the first pick in the
     * current process.
     */
    private static String levelUpGrade;

    // Upgrade #1
    // values for first upgrade
    static long einsPreis = 75;
    /**
     * Per-unit income used by refreshMoneyGain when no "1value" key is stored. This class itself
     * writes only the price and amount keys and never a value key, so these static values decide
     * the income whenever no value key exists.
     */
    static long einsWert = 1;
    /**
     * Growth factor applied to the price on each purchase, with the product truncated to long by
     * the cast in addEins. 75 * 1.08 = 81 is the second price, and 81 * 1.08 = 87.48 becomes 87
     * for the third.
     */
    static double einsAnstieg = 1.08;

    // Upgrade #2
    // values for second upgrade
    static long zweiPreis = 1000;
    /**
     * Counted per owned copy, so three copies of upgrade 2 add 5 * 3 = 15 to the per-second sum in
     * refreshMoneyGain.
     */
    static long zweiWert = 5;
    /**
     * The 1000 start price becomes 1000 * 1.08 = 1080 after the first purchase.
     */
    static double zweiAnstieg = 1.08;

    // Upgrade #3
    // values for third upgrade
    static long dreiPreis = 20000;
    static long dreiWert = 20;
    static double dreiAnstieg = 1.08;

    // Upgrade #4
    // values for fourth upgrade
    static long vierPreis = 800000;
    static long vierWert = 100;
    static double vierAnstieg = 1.08;

    // Upgrade #5
    // values for fifth upgrade
    static long fuenfPreis = 5000000;
    static long fuenfWert = 500;
    static double fuenfAnstieg = 1.08;

    // Upgrade #6
    // values for sixth upgrade
    static long sechsPreis = 70;
    /**
     * Added to the per-click sum rather than the per-second one. Four copies raise the per-click
     * value from its base of 1 to 1 + 1 * 4 = 5.
     */
    static long sechsWert = 1;
    /**
     * 70 * 1.08 = 75.6, which the long cast truncates to 75 after the first purchase.
     */
    static double sechsAnstieg = 1.08;

    // Upgrade #7
    // values for seventh upgrade
    static long siebenPreis = 200000;
    static long siebenWert = 50;
    static double siebenAnstieg = 1.08;

    // Upgrade #8
    // values for eighth upgrade
    static long achtPreis = 15000000;
    static long achtWert = 1000;
    static double achtAnstieg = 1.08;

    // Upgrade #9
    // values for nineth upgrade
    static long neunPreis = Long.parseLong("1000000000");
    static long neunWert = 8000;
    static double neunAnstieg = 1.08;

    // Upgrade #10
    // values for tenth upgrade
    static long zehnPreis = Long.parseLong("40000000000");
    static long zehnWert = 40000;
    static double zehnAnstieg = 1.08;

    // Upgrade #11
    // values for eleventh upgrade
    static long elfPreis = Long.parseLong("900000000");
    static long elfWert = 9500;
    static double elfAnstieg = 1.08;

    // Upgrade #12
    // values for twelfth upgrade
    static long zwoelfPreis = Long.parseLong("38000000000");
    static long zwoelfWert = 42000;
    static double zwoelfAnstieg = 1.08;

    static double background = 1;

    // Timer
    Handler upgradeTimerHandler = new Handler();
    /**
     * Self-rescheduling refresh task. It runs on the thread whose looper the Handler captured when
     * the field was initialised during activity construction, which is the UI thread. That is why
     * it may touch views directly.
     */
    Runnable upgradeTimerRunnable = new Runnable() {

        @Override
        public void run() {

            // refreshTop shows the income values Main holds from the previous refreshMoneyGain
            // call. onCreate makes that call before the first tick, so the header never shows
            // values that were never computed on this screen.
            refreshTop();
            // Runs every tick as well as after purchases, so buttons turn black as soon as money
            // earned elsewhere covers their price, without any purchase on this screen.
            isClickable();
            refreshMoneyGain();
            // Reposting itself with a one-second delay keeps the loop alive indefinitely. Only
            // onDestroy removes it; without that step the Handler would keep running this task,
            // and keep hold of the activity, after the screen is gone.
            upgradeTimerHandler.postDelayed(this, 1000);

        }
    };



    // Sets the background and the title of the screen.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrades);
        setTitle("Upgrades");

        // Toast that is supposed to make clear to the user
        // that you have to click on the price to buy the upgrade.
        // The application context is used, so the toast does not hold on to this activity. It is
        // shown centred each time the screen is created.
        Context context = getApplicationContext();
        CharSequence text = "Click on the price of an upgrade to buy it!";
        int duration = Toast.LENGTH_SHORT;
        Toast infomsg = Toast.makeText(context, text, duration);
        infomsg.setGravity(Gravity.CENTER, 0, 0);
        infomsg.show();



        //Buttons declared
        Button einsAdd = (Button) findViewById(R.id.einsAddButton);
        // Each lookup depends on the IDs in activity_upgrades. An ID missing from that layout
        // yields null, and the setText calls further down would then throw NullPointerException.
        Button zweiAdd = (Button) findViewById(R.id.zweiAddButton);
        Button dreiAdd = (Button) findViewById(R.id.dreiAddButton);
        Button vierAdd = (Button) findViewById(R.id.vierAddButton);
        Button fuenfAdd = (Button) findViewById(R.id.fuenfAddButton);
        Button sechsAdd = (Button) findViewById(R.id.sechsAddButton);
        Button siebenAdd = (Button) findViewById(R.id.siebenAddButton);
        Button achtAdd = (Button) findViewById(R.id.achtAddButton);
        Button neunAdd = (Button) findViewById(R.id.neunAddButton);
        Button zehnAdd = (Button) findViewById(R.id.zehnAddButton);
        Button elfAdd = (Button) findViewById(R.id.elfAddButton);
        Button zwoelfAdd = (Button) findViewById(R.id.zwoelfAddButton);


        // TextViews declared
        TextView einsAmount = (TextView) findViewById(R.id.einsAmount);
        TextView zweiAmount = (TextView) findViewById(R.id.zweiAmount);
        TextView dreiAmount = (TextView) findViewById(R.id.dreiAmount);
        TextView vierAmount = (TextView) findViewById(R.id.vierAmount);
        TextView fuenfAmount = (TextView) findViewById(R.id.fuenfAmount);
        TextView sechsAmount = (TextView) findViewById(R.id.sechsAmount);
        TextView siebenAmount = (TextView) findViewById(R.id.siebenAmount);
        TextView achtAmount = (TextView) findViewById(R.id.achtAmount);
        TextView neunAmount = (TextView) findViewById(R.id.neunAmount);
        TextView zehnAmount = (TextView) findViewById(R.id.zehnAmount);
        TextView elfAmount = (TextView) findViewById(R.id.elfAmount);
        TextView zwoelfAmount = (TextView) findViewById(R.id.zwoelfAmount);

        // Creates the storage which is used in this activity.
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);

        /*  Creates the upgrade-arrays.
            Here the values are either taken from the storage if present or from the static values which are predefined. */



        // Upgrades
        long eins[] = new long[4];
        // Layout of each four-slot array: [0] price, [1] per-unit value, [2] level, [3] owned
        // amount. Absent keys fall back to the static start values, or to 0 for level and amount,
        // so a fresh install shows every start price with an amount of 0.
        eins[0] = storage.getLong("1price", einsPreis);
        eins[1] = storage.getLong("1value", einsWert);
        // The level is read with getInt, so the stored key must hold an int. SharedPreferences
        // throws ClassCastException when a key exists but was stored as a different type.
        eins[2] = storage.getInt("1level", 0);
        eins[3] = storage.getLong("1amount", 0);

        long zwei[] = new long[4];
        zwei[0] = storage.getLong("2price", zweiPreis);
        zwei[1] = storage.getLong("2value", zweiWert);
        zwei[2] = storage.getInt("2level", 0);
        zwei[3] = storage.getLong("2amount", 0);

        long drei[] = new long[4];
        drei[0] = storage.getLong("3price", dreiPreis);
        drei[1] = storage.getLong("3value", dreiWert);
        drei[2] = storage.getInt("3level", 0);
        drei[3] = storage.getLong("3amount", 0);

        long vier[] = new long[4];
        vier[0] = storage.getLong("4price", vierPreis);
        vier[1] = storage.getLong("4value", vierWert);
        vier[2] = storage.getInt("4level", 0);
        vier[3] = storage.getLong("4amount", 0);

        long fuenf[] = new long[4];
        fuenf[0] = storage.getLong("5price", fuenfPreis);
        fuenf[1] = storage.getLong("5value", fuenfWert);
        fuenf[2] = storage.getInt("5level", 0);
        fuenf[3] = storage.getLong("5amount", 0);

        long sechs[] = new long[4];
        sechs[0] = storage.getLong("6price", sechsPreis);
        sechs[1] = storage.getLong("6value", sechsWert);
        sechs[2] = storage.getInt("6level", 0);
        sechs[3] = storage.getLong("6amount", 0);

        long sieben[] = new long[4];
        sieben[0] = storage.getLong("7price", siebenPreis);
        sieben[1] = storage.getLong("7value", siebenWert);
        sieben[2] = storage.getInt("7level", 0);
        sieben[3] = storage.getLong("7amount", 0);

        long acht[] = new long[4];
        acht[0] = storage.getLong("8price", achtPreis);
        acht[1] = storage.getLong("8value", achtWert);
        acht[2] = storage.getInt("8level", 0);
        acht[3] = storage.getLong("8amount", 0);

        long neun[] = new long[4];
        neun[0] = storage.getLong("9price", neunPreis);
        neun[1] = storage.getLong("9value", neunWert);
        neun[2] = storage.getInt("9level", 0);
        neun[3] = storage.getLong("9amount", 0);

        long zehn[] = new long[4];
        zehn[0] = storage.getLong("10price", zehnPreis);
        zehn[1] = storage.getLong("10value", achtWert);
        zehn[2] = storage.getInt("10level", 0);
        zehn[3] = storage.getLong("10amount", 0);

        long elf[] = new long[4];
        elf[0] = storage.getLong("11price", elfPreis);
        elf[1] = storage.getLong("11value", elfWert);
        elf[2] = storage.getInt("11level", 0);
        elf[3] = storage.getLong("11amount", 0);

        long zwoelf[] = new long[4];
        zwoelf[0] = storage.getLong("12price", zwoelfPreis);
        zwoelf[1] = storage.getLong("12value", zwoelfWert);
        zwoelf[2] = storage.getInt("12level", 0);
        zwoelf[3] = storage.getLong("12amount", 0);

        // Adds the values to the corespondating TextViews and Buttons

        einsAdd.setText(" " + Helper.shortenNumber(eins[0]) + " Rupees ");
        // The price on the button is shortened through Helper.shortenNumber, while the owned
        // amount is printed in full by Long.toString.
        einsAmount.setText("Amount: " + Long.toString(eins[3]));

        zweiAdd.setText(" " + Helper.shortenNumber(zwei[0]) + " Rupees ");
        zweiAmount.setText("Amount: " + Long.toString(zwei[3]));

        dreiAdd.setText(" " + Helper.shortenNumber(drei[0]) + " Rupees ");
        dreiAmount.setText("Amount: " + Long.toString(drei[3]));

        vierAdd.setText(" " + Helper.shortenNumber(vier[0]) + " Rupees ");
        vierAmount.setText("Amount: " + Long.toString(vier[3]));

        fuenfAdd.setText(" " + Helper.shortenNumber(fuenf[0]) + " Rupees ");
        fuenfAmount.setText("Amount: " + Long.toString(fuenf[3]));

        sechsAdd.setText(" " + Helper.shortenNumber(sechs[0]) + " Rupees ");
        sechsAmount.setText("Amount: " + Long.toString(sechs[3]));

        siebenAdd.setText(" " + Helper.shortenNumber(sieben[0]) + " Rupees ");
        siebenAmount.setText("Amount: " + Long.toString(sieben[3]));

        achtAdd.setText(" " + Helper.shortenNumber(acht[0]) + " Rupees ");
        achtAmount.setText("Amount: " + Long.toString(acht[3]));

        neunAdd.setText(" " + Helper.shortenNumber(neun[0]) + " Rupees ");
        neunAmount.setText("Amount: " + Long.toString(neun[3]));

        zehnAdd.setText(" " + Helper.shortenNumber(zehn[0]) + " Rupees ");
        zehnAmount.setText("Amount: " + Long.toString(zehn[3]));

        elfAdd.setText(" " + Helper.shortenNumber(elf[0]) + " Rupees ");
        elfAmount.setText("Amount: " + Long.toString(elf[3]));

        zwoelfAdd.setText(" " + Helper.shortenNumber(zwoelf[0]) + " Rupees ");
        zwoelfAmount.setText("Amount: " + Long.toString(zwoelf[3]));






        // Calculates and refreshes the top and color of the buttons
        refreshMoneyGain();
        // A zero delay queues the first tick to run right after onCreate returns control to the
        // message loop. Later ticks follow at one-second intervals.
        upgradeTimerHandler.postDelayed(upgradeTimerRunnable, 0);

    }

    // Buys upgrade 1
    // The methods after this one that buy the rest of the upgrades have the same structor than this one.
    // The only difference is the number in the calls of the methods in the storage.
    // So they will only be commented when there are major differences.

    public void addEins(View view) {

        // Sets the click animation
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        // Storage is fetched fresh on each call. Reads and writes go to the same "upgrades" file
        // that onCreate and refreshMoneyGain read from.
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        // Declared Button and Textview
        Button einsButton = (Button) findViewById(R.id.einsAddButton);
        // The money is not compared with the price in this method. Whether a purchase can happen
        // is decided by isClickable, which leaves the button clickable only while the stored price
        // is at most the current money.
        TextView amountText = (TextView) findViewById(R.id.einsAmount);

        // Gets the amount of owned upgrades
        long amount = storage.getLong("1amount", 0);
        // Gets the current price of the upgrade
        long price = storage.getLong("1price", einsPreis);
        // Get the current money of the user
        long currentSavedMoney = Main.getCurrentMoney();

        // Subtracts the price of the upgrade from the money of the user.
        currentSavedMoney = currentSavedMoney - price;

        // Sets this value as the new currentMoney.
        Main.setCurrentMoney(currentSavedMoney);

        // The next price is derived from the price just charged, so purchases compound. With a 75
        // start price, one buy shows 81 on the button and a second shows 87.
        amount++;

        // Calculates the new price of the upgrade with the specified value added
        price = (long) (price * einsAnstieg);
        // Sets the new price of the upgrade and the new amount.
        einsButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        // From here on the button shows the next price, not the one just paid.
        amountText.setText("Amount: " + amount);

        // Saves the amount of owned upgrades and the new value of the upgrade.
        editor.putLong("1amount", amount);
        editor.putLong("1price", price);
        // The editor's changes are not visible to readers until committed, and commit writes them
        // synchronously. It has to come before refreshMoneyGain, which rereads the amounts from
        // storage; otherwise the copy just bought would not count toward income until the next
        // tick.
        editor.commit();

        // Income is rebuilt first, so that refreshTop, called last, shows per-second and per-click
        // values that include this purchase. isClickable, called in between, recolours every
        // button against the reduced money, not just this one.
        refreshMoneyGain();

        // Sets the new color of the buttons
        isClickable();

        // Refreshes the top.
        refreshTop();

    }

    /**
     * This method follows the same steps, in the same order, as addEins, using the "2" keys and
     * zweiAnstieg.
     */
    public void addZwei(View view) {

        // Sets the click animation
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        // Declared Button and Textview
        Button zweiButton = (Button) findViewById(R.id.zweiAddButton);
        TextView amountText = (TextView) findViewById(R.id.zweiAmount);

        long amount = storage.getLong("2amount", 0);
        long price = storage.getLong("2price", zweiPreis);
        long currentSavedMoney = Main.getCurrentMoney();

        // Subtracts the price of the upgrade from the money of the user.
        currentSavedMoney = currentSavedMoney - price;

        // Sets this value as the new currentMoney.
        Main.setCurrentMoney(currentSavedMoney);

        amount++;
        // 1000 * 1.08 = 1080 is the price after the first purchase, and 1080 * 1.08 = 1166.4
        // truncates to 1166 after the second.
        price = (long) (price * zweiAnstieg);

        zweiButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("2amount", amount);
        editor.putLong("2price", price);
        editor.commit();


        // Same order as addEins: income from the committed storage first, then button states, then
        // the header.
        refreshMoneyGain();
        isClickable();
        refreshTop();
    }

    /**
     * Mirrors addEins using the "3" keys and dreiAnstieg. The 20000 start price becomes 21600
     * after one purchase, and each copy adds 20 per second.
     */
    public void addDrei(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button dreiButton = (Button) findViewById(R.id.dreiAddButton);
        TextView amountText = (TextView) findViewById(R.id.dreiAmount);

        long amount = storage.getLong("3amount", 0);
        long price = storage.getLong("3price", dreiPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * dreiAnstieg);

        dreiButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("3amount", amount);
        editor.putLong("3price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();
    }

    /**
     * Mirrors addEins using the "4" keys and vierAnstieg. The 800000 start price becomes 864000,
     * and each copy adds 100 per second.
     */
    public void addVier(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button vierButton = (Button) findViewById(R.id.vierAddButton);
        TextView amountText = (TextView) findViewById(R.id.vierAmount);

        long amount = storage.getLong("4amount", 0);
        long price = storage.getLong("4price", vierPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * vierAnstieg);

        vierButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("4amount", amount);
        editor.putLong("4price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();

    }

    /**
     * Mirrors addEins using the "5" keys and fuenfAnstieg. The 5000000 start price becomes
     * 5400000, and each copy adds 500 per second.
     */
    public void addFuenf(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button fuenfButton = (Button) findViewById(R.id.fuenfAddButton);
        TextView amountText = (TextView) findViewById(R.id.fuenfAmount);

        long amount = storage.getLong("5amount", 0);
        long price = storage.getLong("5price", fuenfPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * fuenfAnstieg);

        fuenfButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("5amount", amount);
        editor.putLong("5price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();
    }

    /**
     * Mirrors addEins using the "6" keys, but this upgrade feeds the per-click sum. The 70 start
     * price becomes 75, because 75.6 truncates.
     */
    public void addSechs(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button sechsButton = (Button) findViewById(R.id.sechsAddButton);
        TextView amountText = (TextView) findViewById(R.id.sechsAmount);

        long amount = storage.getLong("6amount", 0);
        long price = storage.getLong("6price", sechsPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * sechsAnstieg);

        sechsButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("6amount", amount);
        editor.putLong("6price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();

    }

    /**
     * Mirrors addEins using the "7" keys. This is a per-click upgrade: the 200000 start price
     * becomes 216000, and each copy adds 50 per click.
     */
    public void addSieben(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button siebenButton = (Button) findViewById(R.id.siebenAddButton);
        TextView amountText = (TextView) findViewById(R.id.siebenAmount);

        long amount = storage.getLong("7amount", 0);
        long price = storage.getLong("7price", siebenPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * siebenAnstieg);

        siebenButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("7amount", amount);
        editor.putLong("7price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();

    }

    /**
     * Mirrors addEins using the "8" keys. This is a per-click upgrade: the 15000000 start price
     * becomes 16200000.
     */
    public void addAcht(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button achtButton = (Button) findViewById(R.id.achtAddButton);
        TextView amountText = (TextView) findViewById(R.id.achtAmount);

        long amount = storage.getLong("8amount", 0);
        long price = storage.getLong("8price", achtPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * achtAnstieg);

        achtButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("8amount", amount);
        editor.putLong("8price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();

    }

    /**
     * Mirrors addEins using the "9" keys. This is a per-second upgrade: the 1000000000 start price
     * becomes 1080000000.
     */
    public void addNeun(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button neunButton = (Button) findViewById(R.id.neunAddButton);
        TextView amountText = (TextView) findViewById(R.id.neunAmount);

        long amount = storage.getLong("9amount", 0);
        long price = storage.getLong("9price", neunPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * neunAnstieg);

        neunButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("9amount", amount);
        editor.putLong("9price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();

    }

    /**
     * Mirrors addEins using the "10" keys. The 40000000000 start price is beyond int range, which
     * is why prices are kept as long; after one purchase it becomes 43200000000.
     */
    public void addZehn(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button zehnButton = (Button) findViewById(R.id.zehnAddButton);
        TextView amountText = (TextView) findViewById(R.id.zehnAmount);

        long amount = storage.getLong("10amount", 0);
        long price = storage.getLong("10price", zehnPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * zehnAnstieg);

        zehnButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("10amount", amount);
        editor.putLong("10price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();

    }

    /**
     * Mirrors addEins using the "11" keys. This is a per-click upgrade: the 900000000 start price
     * becomes 972000000.
     */
    public void addElf(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button elfButton = (Button) findViewById(R.id.elfAddButton);
        TextView amountText = (TextView) findViewById(R.id.elfAmount);

        long amount = storage.getLong("11amount", 0);
        long price = storage.getLong("11price", elfPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * elfAnstieg);

        elfButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("11amount", amount);
        editor.putLong("11price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();

    }

    /**
     * Mirrors addEins using the "12" keys. This is a per-click upgrade: the 38000000000 start
     * price becomes 41040000000.
     */
    public void addZwoelf(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();

        Button zwoelfButton = (Button) findViewById(R.id.zwoelfAddButton);
        TextView amountText = (TextView) findViewById(R.id.zwoelfAmount);

        long amount = storage.getLong("12amount", 0);
        long price = storage.getLong("12price", zwoelfPreis);
        long currentSavedMoney = Main.getCurrentMoney();
        currentSavedMoney = currentSavedMoney - price;
        Main.setCurrentMoney(currentSavedMoney);
        amount++;
        price = (long) (price * zwoelfAnstieg);

        zwoelfButton.setText(" " + Helper.shortenNumber(price) + " Rupees ");
        amountText.setText("Amount: " + amount);

        editor.putLong("12amount", amount);
        editor.putLong("12price", price);
        editor.commit();

        refreshMoneyGain();
        isClickable();
        refreshTop();

    }

    // Calculates the values of the amounts
    // and sets the per second and per click values in the Main class
    public void refreshMoneyGain(){

        // Both sums are rebuilt from storage on every call rather than adjusted by increments, so
        // the result depends only on what is stored. Each term is value times owned amount, so an
        // upgrade never bought adds 0. For example, one copy each of upgrades 1 and 2 gives 1 + 5
        // = 6 per second.
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);

        // Upgrades 1-5, 9 and 10 add money per second
        long second = storage.getLong("1value", getEinsWert()) * storage.getLong("1amount", 0)
                + storage.getLong("2value", getZweiWert()) * storage.getLong("2amount", 0)
                + storage.getLong("3value", getDreiWert()) * storage.getLong("3amount", 0)
                + storage.getLong("4value", getVierWert()) * storage.getLong("4amount", 0)
                + storage.getLong("5value", getFuenfWert()) * storage.getLong("5amount", 0)
                + storage.getLong("9value", getNeunWert()) * storage.getLong("9amount", 0)
                + storage.getLong("10value", getZehnWert()) * storage.getLong("10amount", 0);

        // Upgrades 6-8, 11 and 12 add money per click
        long clicker = 1 + storage.getLong("6value", sechsWert) * storage.getLong("6amount", 0)
                + storage.getLong("7value", siebenWert) * storage.getLong("7amount", 0)
                + storage.getLong("8value", achtWert) * storage.getLong("8amount", 0)
                + storage.getLong("11value", elfWert) * storage.getLong("11amount", 0)
                + storage.getLong("12value", zwoelfWert) * storage.getLong("12amount", 0);

        // Pushes the totals into Main, and refreshTop reads them back through getSecondValue and
        // getClickValue. With nothing bought, per second is 0 and per click is the base 1.
        Main.setSecondValue(second);
        Main.setClickValue(clicker);
    }

    // Refreshes the texts in the top
    public void refreshTop(){

        // Views are looked up again on each call, which happens once a second from the timer and
        // once after each purchase.
        TextView text = (TextView) findViewById(R.id.currentMoney);
        TextView secText = (TextView) findViewById(R.id.moneySecond);
        TextView clicktext = (TextView) findViewById(R.id.moneyClick);
        TextView levelText = (TextView) findViewById(R.id.level);
        TextView levelPercent = (TextView) findViewById(R.id.percent);

        text.setText("Current: " + Helper.shortenNumber(Main.getCurrentMoney()));
        // The value returned by Helper.clickBonus is shown as a whole percent, truncated by the
        // int cast. For example, a returned 0.256 displays as (+25%).
        secText.setText("per Second: " + Helper.shortenNumber(Main.getSecondValue()) + " (+" + (int)(Helper.clickBonus(Main.clickerBonus, Main.clicks) * 100) + "%)");
        clicktext.setText("per Click: " + Helper.shortenNumber(Main.getClickValue()));
        levelText.setText("Level: " + Main.getLevel());

        // Main.levels is indexed only while the level is below 10. From 10 upward the percentage
        // is replaced by (MAX).
        if(Main.getLevel() < 10) {
            // The double cast keeps the division from truncating to 0. A total of 500 against a
            // threshold of 2000 shows 25%, and a total past the threshold shows more than 100%.
            levelPercent.setText(" (" + (long) ((( (double) Main.getTotalMoney() / Main.levels[Main.getLevel()]) * 100)) + "%)");
        }else{
            levelPercent.setText("(MAX)");
        }
    }

    // Sets the color of the buttons
    public void isClickable(){

        // Called from the timer each second and after every purchase, so each button's state
        // tracks money that changes in Main between clicks.
        SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);

        //Buttons declared
        Button einsAdd = (Button) findViewById(R.id.einsAddButton);
        Button zweiAdd = (Button) findViewById(R.id.zweiAddButton);
        Button dreiAdd = (Button) findViewById(R.id.dreiAddButton);
        Button vierAdd = (Button) findViewById(R.id.vierAddButton);
        Button fuenfAdd = (Button) findViewById(R.id.fuenfAddButton);
        Button sechsAdd = (Button) findViewById(R.id.sechsAddButton);
        Button siebenAdd = (Button) findViewById(R.id.siebenAddButton);
        Button achtAdd = (Button) findViewById(R.id.achtAddButton);
        Button neunAdd = (Button) findViewById(R.id.neunAddButton);
        Button zehnAdd = (Button) findViewById(R.id.zehnAddButton);
        Button elfAdd = (Button) findViewById(R.id.elfAddButton);
        Button zwoelfAdd = (Button) findViewById(R.id.zwoelfAddButton);

        // Money is read once, so all twelve buttons are judged against the same amount within one
        // call.
        long currentSavedMoney = Main.getCurrentMoney();

        // Only a price strictly greater than the money disables a button; ties count as
        // affordable. With money at 75 and a price of 75, the first button stays black and
        // clickable, while at 74 it turns red and stops accepting clicks.
        if(storage.getLong("1price", einsPreis) > currentSavedMoney){
            einsAdd.setTextColor(Color.RED);
            einsAdd.setClickable(false);
        }else{
            einsAdd.setTextColor(Color.BLACK);
            einsAdd.setClickable(true);
        }

        if(storage.getLong("2price", zweiPreis) > currentSavedMoney){
            zweiAdd.setTextColor(Color.RED);
            zweiAdd.setClickable(false);
        }else{
            zweiAdd.setTextColor(Color.BLACK);
            zweiAdd.setClickable(true);
        }

        if(storage.getLong("3price", dreiPreis) > currentSavedMoney){
            dreiAdd.setTextColor(Color.RED);
            dreiAdd.setClickable(false);
        }else{
            dreiAdd.setTextColor(Color.BLACK);
            dreiAdd.setClickable(true);
        }

        if(storage.getLong("4price", vierPreis) > currentSavedMoney){
            vierAdd.setTextColor(Color.RED);
            vierAdd.setClickable(false);
        }else{
            vierAdd.setTextColor(Color.BLACK);
            vierAdd.setClickable(true);
        }

        if(storage.getLong("5price", fuenfPreis) > currentSavedMoney){
            fuenfAdd.setTextColor(Color.RED);
            fuenfAdd.setClickable(false);
        }else{
            fuenfAdd.setTextColor(Color.BLACK);
            fuenfAdd.setClickable(true);
        }

        if(storage.getLong("6price", sechsPreis) > currentSavedMoney){
            sechsAdd.setTextColor(Color.RED);
            sechsAdd.setClickable(false);
        }else{
            sechsAdd.setTextColor(Color.BLACK);
            sechsAdd.setClickable(true);
        }

        if(storage.getLong("7price", siebenPreis) > currentSavedMoney){
            siebenAdd.setTextColor(Color.RED);
            siebenAdd.setClickable(false);
        }else{
            siebenAdd.setTextColor(Color.BLACK);
            siebenAdd.setClickable(true);
        }

        if(storage.getLong("8price", achtPreis) > currentSavedMoney){
            achtAdd.setTextColor(Color.RED);
            achtAdd.setClickable(false);
        }else{
            achtAdd.setTextColor(Color.BLACK);
            achtAdd.setClickable(true);
        }

        if(storage.getLong("9price", neunPreis) > currentSavedMoney){
            neunAdd.setTextColor(Color.RED);
            neunAdd.setClickable(false);
        }else{
            neunAdd.setTextColor(Color.BLACK);
            neunAdd.setClickable(true);
        }

        if(storage.getLong("10price", zehnPreis) > currentSavedMoney){
            zehnAdd.setTextColor(Color.RED);
            zehnAdd.setClickable(false);
        }else{
            zehnAdd.setTextColor(Color.BLACK);
            zehnAdd.setClickable(true);
        }

        if(storage.getLong("11price", elfPreis) > currentSavedMoney){
            elfAdd.setTextColor(Color.RED);
            elfAdd.setClickable(false);
        }else{
            elfAdd.setTextColor(Color.BLACK);
            elfAdd.setClickable(true);
        }

        if(storage.getLong("12price", zwoelfPreis) > currentSavedMoney){
            zwoelfAdd.setTextColor(Color.RED);
            zwoelfAdd.setClickable(false);
        }else{
            zwoelfAdd.setTextColor(Color.BLACK);
            zwoelfAdd.setClickable(true);
        }
    }

    // Opens the LevelUp.class activity with the upgrade which will be levelup.
    public void levelupEins(View view) {

        // The name is assigned before startActivity, so it is already in place when LevelUp is
        // created.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        // Each levelup method stores a different one of the twelve strings "Eins" through
        // "Zwoelf", and that string identifies which upgrade is meant.
        levelUpGrade = "Eins";
        Intent myIntent = new Intent(this, LevelUp.class);
        // This screen is not finished here, so going back from LevelUp returns to it with the
        // refresh loop still running.
        this.startActivity(myIntent);
    }

    /**
     * Same steps as levelupEins, storing "Zwei". Each later levelup method differs only in the
     * stored name.
     */
    public void levelupZwei(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Zwei";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupDrei(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Drei";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupVier(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Vier";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupFuenf(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Fuenf";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupSechs(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Sechs";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupSieben(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Sieben";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupAcht(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Acht";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupNeun(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Neun";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupZehn(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Zehn";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupElf(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Elf";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }

    public void levelupZwoelf(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        levelUpGrade = "Zwoelf";
        Intent myIntent = new Intent(this, LevelUp.class);
        this.startActivity(myIntent);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Gets action menu for this activity
        getMenuInflater().inflate(R.menu.menu_upgrades, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //Gets the id of the item in the action menu
        int id = item.getItemId();

        //Changes the activity to the stats screen
        if (id == R.id.stats) {
            // finish runs right after the new screen starts, so Back does not return here, and
            // onDestroy then stops the refresh loop.
            Intent myIntent = new Intent(this, Stats.class);
            this.startActivity(myIntent);
            finish();
            return true;
        }

        //Changes the activity to the instructions screen
        if (id == R.id.instructs) {
            // Same pattern as the stats item: start the new screen, close this one, and report the
            // item as handled.
            Intent myIntent = new Intent(this, Instructions.class);
            this.startActivity(myIntent);
            finish();
            return true;
        }

        // Items not matched above go to the superclass, which returns its own handled flag.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only defers to the superclass; the refresh loop keeps ticking while the screen is paused.
     */
    @Override
    public void onPause(){
        super.onPause();

    }

    /**
     * Nothing needs restarting here, because onPause never stopped the loop posted in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();


    }

    // The refresh loop stops when the screen is destroyed.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacks drops every pending post of this runnable, so no further tick runs
        // against this activity's views.
        upgradeTimerHandler.removeCallbacks(upgradeTimerRunnable);
    }





    // Getters and Setters of the upgrade values
    public static String getLevelUpGrade() {
        // Returns null until a levelup method or setLevelUpGrade assigns a value in the current
        // process.
        return levelUpGrade;
    }

    public static void setLevelUpGrade(String levelUp) {
        // Overwrites the stored pick; the next levelup click replaces it again.
        levelUpGrade = levelUp;
    }


    /**
     * Each getter returns the static start value as it currently stands. The fields are not final
     * and are visible within the package, so these getters report any value assigned there.
     */
    public static long getEinsPreis() {
        return einsPreis;
    }

    /**
     * getEinsWert, together with the Wert getters for upgrades 2 to 5, 9 and 10, supplies the
     * default values in refreshMoneyGain's per-second sum.
     */
    public static long getEinsWert() {
        return einsWert;
    }

    /**
     * The Anstieg getters return the growth factors the add methods multiply by; all twelve are
     * initialised to 1.08.
     */
    public static double getEinsAnstieg() {
        return einsAnstieg;
    }

    public static long getZweiPreis() {
        return zweiPreis;
    }

    public static long getZweiWert() {
        return zweiWert;
    }

    public static double getZweiAnstieg() {
        return zweiAnstieg;
    }

    public static long getDreiPreis() {
        return dreiPreis;
    }

    public static long getDreiWert() {
        return dreiWert;
    }

    public static double getDreiAnstieg() {
        return dreiAnstieg;
    }

    public static long getVierPreis() {
        return vierPreis;
    }

    public static long getVierWert() {
        return vierWert;
    }

    public static double getVierAnstieg() {
        return vierAnstieg;
    }

    public static long getFuenfPreis() {
        return fuenfPreis;
    }

    public static long getFuenfWert() {
        return fuenfWert;
    }

    public static double getFuenfAnstieg() {
        return fuenfAnstieg;
    }

    public static long getSechsPreis() {
        return sechsPreis;
    }

    /**
     * The per-click sum in refreshMoneyGain reads sechsWert and the other per-click values
     * directly rather than through these getters. Both paths return the same static fields.
     */
    public static long getSechsWert() {
        return sechsWert;
    }

    public static double getSechsAnstieg() {
        return sechsAnstieg;
    }

    public static long getSiebenPreis() {
        return siebenPreis;
    }

    public static long getSiebenWert() {
        return siebenWert;
    }

    public static double getSiebenAnstieg() {
        return siebenAnstieg;
    }

    public static long getAchtPreis() {
        return achtPreis;
    }

    public static long getAchtWert() {
        return achtWert;
    }

    public static double getAchtAnstieg() {
        return achtAnstieg;
    }

    public static long getNeunPreis() {
        return neunPreis;
    }

    public static long getNeunWert() {
        return neunWert;
    }

    public static double getNeunAnstieg() {
        return neunAnstieg;
    }

    public static long getZehnPreis() {
        return zehnPreis;
    }

    public static long getZehnWert() {
        return zehnWert;
    }

    public static double getZehnAnstieg() {
        return zehnAnstieg;
    }

    public static long getElfPreis() {
        return elfPreis;
    }

    public static long getElfWert() {
        return elfWert;
    }

    public static double getElfAnstieg() {
        return elfAnstieg;
    }

    public static long getZwoelfPreis() {
        return zwoelfPreis;
    }

    public static long getZwoelfWert() {
        return zwoelfWert;
    }

    public static double getZwoelfAnstieg() {
        return zwoelfAnstieg;
    }

}
