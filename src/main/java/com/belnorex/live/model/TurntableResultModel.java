/*
 * Serializable BaseResult carrying the player's remaining card and gold counts plus TurntableModel
 * entries; Java serialization of it also needs each TurntableModel to be Serializable.
 */
package com.belnorex.live.model;

import java.io.Serializable;
import java.util.List;

public class TurntableResultModel extends BaseResult implements Serializable{
    //开奖后玩家剩余的抽奖卡数
    private int card;
    //开奖后玩家剩余的友币数
    private long gold;
    /**
     * Draw results; null until set, since no default is assigned.
     */
    private List<TurntableModel> data;

    public int getCard() {
        return card;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public List<TurntableModel> getData() {
        return data;
    }

    public void setData(List<TurntableModel> data) {
        this.data = data;
    }
}
