package com.belnorex.live.ui.adapter;

/**
 * Contribution ranking rows (MyGetMoneyItemModel.DataBean): the same rows as the room ranking.
 */
public class MygetMoneyAdapter extends RoomGetMoneyAdapter {
}
