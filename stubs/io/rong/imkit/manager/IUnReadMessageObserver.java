// Stand-in for the RongCloud IM kit's IUnReadMessageObserver: told the signed-in user's unread total
// (over the types it was added with) when it is added and whenever that total changes.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
