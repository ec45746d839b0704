/*
 * Holds one upgrade's name and four int figures (price, value, level, amount) behind plain setters
 * and getters, with no checks or derived values.
 */
package com.daltatra.getrich;

public class UpgradeTypes{

    private String name;
    private int price;
    private int value;
    private int level;
    private int amount;

    /**
     * Package-private, so only code in com.daltatra.getrich can create one. Fields are set through
     * the setters, and since each setter only assigns, their order does not matter.
     */
    UpgradeTypes (String name, int price, int value, int level, int amount){

        this.setName(name);
        this.setLevel(level);
        this.setPrice(price);
        this.setValue(value);
        this.setAmount(amount);


    }

    public void setName (String in){

        name=in;

    }

    public void setPrice (int in){

        price=in;

    }

    public void setValue (int in){

        value=in;

    }

    public void setLevel (int in){

        level=in;

    }

    public void setAmount (int in){

        amount=in;

    }


    public String getName (){

        return name;

    }

    public int getPrice (){

        return price;

    }

    public int getValue (){

        return value;

    }

    public int getLevel (){

        return level;

    }

    public int getAmount (){

        return amount;

    }






}
