// Stand-in for the BSRGift library's OnAnmEndListener: told when a path animation has ended.
package com.yan.bsrgift;

public interface OnAnmEndListener {
    void onAnimationEnd(BSRPathBase bsrPathBase);
}
