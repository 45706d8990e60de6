package com.belnorex.live.ui;

/**
 * Fragment of a ViewPager that loads its data when it becomes visible. Subclasses set mIsPrepare
 * once their views are ready; lazyLoad does nothing before that.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    protected boolean mIsPrepare;
    protected boolean mIsVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser)
            onVisible();
        else
            onInvisible();
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();
}
