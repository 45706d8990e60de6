// Stand-in for the XDanmuku library's XAdapter: the adapter base of a bullet-comment view (a row view per
// item, the view types, and the height of one row).
package com.orzangleli.xdanmuku;

import android.view.View;

public abstract class XAdapter<M> {

    public abstract View getView(M model, View convertView);

    public abstract int[] getViewTypeArray();

    public abstract int getSingleLineHeight();
}
