/*
 * Called by the banner each time a page is instantiated, so every call should return a new holder.
 */
package com.belnorex.live.widget.convenientbanner;

import com.belnorex.live.widget.convenientbanner.holder.ImageViewHolder;

/**
 * 为轮播的每一页创建一个 holder
 */
public interface CBViewHolderCreator {
    ImageViewHolder createHolder();
}
