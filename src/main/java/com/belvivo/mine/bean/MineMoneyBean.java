/*
 * A title and money pair built in app code with the (title, money) constructor. setMoney is its
 * only mutator, so an entry can keep its title while its amount is replaced after a later fetch.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class MineMoneyBean implements Serializable {
    private String money;
    private String title;

    public MineMoneyBean() {
    }

    public MineMoneyBean(String title, String money) {
        this.title = title;
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
