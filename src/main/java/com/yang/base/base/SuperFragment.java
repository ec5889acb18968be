/*
 * Base fragment with the same helpers as SuperActivity: a Handler factory, activity navigation,
 * toasts and a loading dialog, all cleaned up in onDestroy. mContext is taken in onAttach, and
 * findViewById searches rootView, which subclasses must assign themselves.
 */
package com.yang.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Unbinder;

import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.toast.ToastUtil;

public class SuperFragment extends Fragment {

    protected Context mContext;                                                                      // 上下文
    protected HandlerFactory mHandlerFactory = new HandlerFactoryImpl();                         // HandlerFactory对象

    protected View rootView;                                                                         // view
    protected Unbinder mUnbinder;                                                                    // ButterKnife

    private LoadingDialogInter mLoadingDialogInter = new LoadingDialogInterImpl();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept after detach; the loading dialog helpers use it.
        mContext = context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the dialog, the ButterKnife binding and every handler from the factory when the
        // fragment is destroyed.
        dismissLoadingDialog();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mHandlerFactory.clearAll();
    }

    protected Handler obtainHandler(Handler.Callback callback) {
        return mHandlerFactory.get(callback);
    }

    protected void gotoActivity(Class<?> toClass, @Nullable Bundle bundle, int requestCode) {

        Intent intent = new Intent();
        // Uses the host activity as the context, so call it only while attached. A code of zero or
        // above goes through the fragment's startActivityForResult, so the result comes back to
        // this fragment.
        intent.setClass(getActivity(), toClass);

        if (bundle != null)
            intent.putExtras(bundle);
        if (requestCode < 0)
            startActivity(intent);
        else
            startActivityForResult(intent, requestCode);

    }

    protected void gotoActivity(Class<?> toClass, @Nullable Bundle bundle) {
        gotoActivity(toClass, bundle, -1);
    }

    protected void gotoActivity(Class<?> toClass, int requestCode) {
        gotoActivity(toClass, null, requestCode);
    }

    protected void gotoActivity(Class<?> toClass) {
        gotoActivity(toClass, null, -1);
    }

    protected void showToast(String msg) {
        if (CheckUtil.isNotEmpty(msg)) {
            // Uses getActivity rather than mContext.
            ToastUtil.showShort(getActivity(), msg);
        }
    }

    /**
     * Returns null until a subclass has set rootView, and also when the id is not found in it.
     */
    protected View findViewById(@IdRes int id) {

        if (rootView != null) {
            return rootView.findViewById(id);
        }

        return null;
    }

    public void showLoadingDialog(String msg) {
        mLoadingDialogInter.showLoadingDialog(mContext,msg);
    }
    public void showLoadingDialog() {
        mLoadingDialogInter.showLoadingDialog(mContext);
    }
    public void dismissLoadingDialog() {
        mLoadingDialogInter.dismissLoadingDialog();
    }

}
