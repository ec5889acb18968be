/*
 * Keeps a context and three caller-supplied string lists in fields, holding the list references
 * themselves, so later changes the caller makes to those lists show through.
 */
package com.torvelio.ggdr.widget;

import android.content.Context;

import java.util.List;

public class RegionPopWindow {
    private Context  mContext;
    private List<String> mPList;
    private List<String> mCList;
    private List<String> mAList;

    public RegionPopWindow(Context context, List<String> plist, List<String> clist, List<String> alist) {
        this.mContext = context;
        this.mPList = plist;
        this.mCList = clist;
        this.mAList = alist;
    }
}
