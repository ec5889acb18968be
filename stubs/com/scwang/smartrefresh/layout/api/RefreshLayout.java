// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout, not served by
// any registry): the members the app calls on a refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setNoMoreData(boolean noMoreData);

    /** Ends the refresh after delayed ms. */
    void finishRefresh(int delayed, boolean success);

    /** Ends the load-more after delayed ms; noMoreData stops further load-more. */
    void finishLoadMore(int delayed, boolean success, boolean noMoreData);
}
