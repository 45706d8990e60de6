/*
 * Holds one horizontal row of bullet comments: its geometry, set by DanMuView, and its models in
 * the order they were added. isFree looks only at the most recently added model. add places a
 * model just outside the row's left edge, centred vertically.
 */
package com.belnorex.live.widget.tanmu.model.channel;

import com.belnorex.live.widget.tanmu.model.DanMuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕的一条通道(一行)。新弹幕从通道左边外侧进入，只有上一条弹幕已完全进入并留出 space 的间距，
 * 通道才空闲，这样同一行的弹幕不会重叠。
 */
public class DanMuChannel {

    public int width;
    public int height;
    public int topY;
    /**
     * 同一行相邻两条弹幕的最小间距(像素)
     */
    public int space;

    /**
     * Kept in insertion order, so the last element is always the newest entry.
     */
    private final List<DanMuModel> models = new ArrayList<>();

    public boolean isFree() {
        if (models.isEmpty()) return true;
        DanMuModel last = models.get(models.size() - 1);
        // For example, with space 40, a model just added at x -200 keeps the row busy. The row
        // becomes free once that model's x reaches 40, or as soon as it is no longer alive.
        return !last.isAlive() || last.getX() >= space;
    }

    /**
     * 把已测量的弹幕放到通道左边外侧，并在通道内垂直居中
     */
    public void add(DanMuModel danMuModel) {
        // A model 200 px wide starts at x -200, so its right edge touches the row's left edge.
        danMuModel.setStartPositionX(-danMuModel.getWidth());
        // For example, a 60 px model in a 100 px row sits 20 px below topY. A taller model gets a
        // negative offset and extends above the row.
        danMuModel.setStartPositionY(topY + (height - danMuModel.getHeight()) / 2f);
        models.add(danMuModel);
    }

    public List<DanMuModel> getModels() {
        return models;
    }
}
