package com.belnorex.live.ui.adapter;

/**
 * The newest rooms in NewestFragment's three-column grid: the same cells as HotAdapter.
 */
public class NewestAdapter extends HotAdapter {
}
