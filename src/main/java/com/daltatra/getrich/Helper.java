/*
 * Static text and math helpers. NumberSplitter groups digits with dots, shortenNumber turns a long
 * into a short label and falls back to NumberSplitter below one million, and clickBonus turns two
 * counters into a bonus fraction.
 */
package com.daltatra.getrich;

public class Helper {



    // Inserts a "." between every group of three digits, counted from the right.
    public static String NumberSplitter (String in){
        String out="";
        String tmp="";

        // Example "1234567": ".567" and then ".234" are prepended, leaving "1", so the result is
        // "1.234.567"; input of three or fewer characters comes back unchanged.
        while(in.length()>3){
            tmp=in.substring(in.length()-3, in.length());
            out="."+tmp+out;
            in=in.substring(0, in.length()-3);
        }

        out=in+out;

        return out;
    }

    public static String shortenNumber (long in){
        String out = "";
        String tmp = "";

        // Each branch divides so exactly two digits stay after the unit, then puts a comma before
        // them; the integer division truncates rather than rounds. Example 1234567 falls to the
        // Million branch: 1234567/10000 = 123, giving "1,23 Million".
        if (in >= Long.parseLong("1000000000000000000")) {

            tmp=Long.toString(in/Long.parseLong("10000000000000000"));


            out=tmp.substring(0, tmp.length()-2)+ "," + tmp.substring(tmp.length()-2) + " Quintillion";


        }

        else if (in >= Long.parseLong("1000000000000000")) {

            tmp=Long.toString(in/Long.parseLong("10000000000000"));
            out=tmp.substring(0, tmp.length()-2)+ "," + tmp.substring(tmp.length()-2) + " Quadrillion";

        }

        else if (in >= Long.parseLong("1000000000000")) {

            tmp=Long.toString(in/Long.parseLong("10000000000"));
            out=tmp.substring(0, tmp.length()-2) + "," + tmp.substring(tmp.length()-2) + " Trillion";


        }

        else if (in >= Long.parseLong("1000000000")) {

            tmp=Long.toString(in/Long.parseLong("10000000"));
            out=tmp.substring(0, tmp.length()-2) + "," + tmp.substring(tmp.length()-2) + " Billion";


        }


        else if (in >= Long.parseLong("1000000")) {

            tmp=Long.toString(in/Long.parseLong("10000"));
            out=tmp.substring(0, tmp.length()-2) + "," + tmp.substring(tmp.length()-2) + " Million";


        }
        else{

            out=Helper.NumberSplitter(Long.toString(in));

        }


        return out;
    }

    // One percent bonus per full 100 bonus seconds and per full 3000 clicks.
    public static double clickBonus(int clickBonus, long clicks) {

        double bonusValue = clickBonus;
        double clickCount = clicks;

        // The int cast drops partial steps. Example: clickBonus 250 and clicks 7000 give 2 and 2
        // steps, so 0.02 + 0.02 = 0.04 is returned.
        int bonusSteps = (int) (bonusValue / 100d);
        int clickSteps = (int) (clickCount / 3000d);

        bonusValue= bonusSteps;
        clickCount= clickSteps;


        return (bonusValue/100)+(clickCount/100);
    }




}
