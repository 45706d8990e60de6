// Stand-in for the RongCloud IM kit's IHistoryDataResultCallback: the answer of a list query.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
