/*
 * Holds one row of the GIF table as a serializable object that GifDao reads from cursors and binds
 * into statements.
 */
package com.belnorex.live.dao.gen;

import java.io.Serializable;

/**
 * 礼物动画模型
 */
public class Gif implements Serializable {

    /**
     * Null until the row is inserted; GifDao then sets it to the new row id.
     */
    private Long id;

    /**
     * Lookup key DbHelper uses to find and replace a gift's row; the table column must not be
     * null.
     */
    private String giftId;
    private String gifPic;
    private String hash;
    /**
     * These int fields stay 0 when the object is built by the no-argument or id-only constructor.
     */
    private int gifWidth;
    private int gifHeight;
    private int gifScale;
    private int gifLoop;
    private int gifPosition;

    public Gif() {
    }

    public Gif(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order GifDao reads from a cursor, with id first and
     * gifPosition last.
     */
    public Gif(Long id, String giftId, String gifPic, String hash, int gifWidth, int gifHeight, int gifScale, int gifLoop, int gifPosition) {
        this.id = id;
        this.giftId = giftId;
        this.gifPic = gifPic;
        this.hash = hash;
        this.gifWidth = gifWidth;
        this.gifHeight = gifHeight;
        this.gifScale = gifScale;
        this.gifLoop = gifLoop;
        this.gifPosition = gifPosition;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGifPic() {
        return gifPic;
    }

    public void setGifPic(String gifPic) {
        this.gifPic = gifPic;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getGifWidth() {
        return gifWidth;
    }

    public void setGifWidth(int gifWidth) {
        this.gifWidth = gifWidth;
    }

    public int getGifHeight() {
        return gifHeight;
    }

    public void setGifHeight(int gifHeight) {
        this.gifHeight = gifHeight;
    }

    public int getGifScale() {
        return gifScale;
    }

    public void setGifScale(int gifScale) {
        this.gifScale = gifScale;
    }

    public int getGifLoop() {
        return gifLoop;
    }

    public void setGifLoop(int gifLoop) {
        this.gifLoop = gifLoop;
    }

    public int getGifPosition() {
        return gifPosition;
    }

    public void setGifPosition(int gifPosition) {
        this.gifPosition = gifPosition;
    }
}
