/*
 * Holds a column name and its room count, and both can be set.
 */
package com.belnorex.live.model;

public class ColumnListModel {

    private String column;
    private int room_num;

    public void setColumn(String column) {
        this.column = column;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }
}
