/*
 * Plain data holder pairing a theme string with an online count, each read and written through its
 * own getter and setter.
 */
package com.belnorex.live.model;

public class ThemeModel {

    private int online_num;

    private String theme;

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
