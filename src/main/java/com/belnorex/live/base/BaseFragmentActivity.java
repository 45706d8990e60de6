package com.belnorex.live.base;

/**
 * Same as base.BaseActivity (every screen here is a FragmentActivity).
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
