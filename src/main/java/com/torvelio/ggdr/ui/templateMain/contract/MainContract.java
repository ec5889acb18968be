/*
 * Declares the MVP pair for the main template screen: an empty view and a presenter offering
 * password login, OA login and file upload.
 */
package com.torvelio.ggdr.ui.templateMain.contract;

import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;

import java.io.File;

public interface MainContract {
    interface View extends BaseView{
    }

    interface Presenter extends BasePresenter {
        void login(String username, String password);

        void oaLogin(String account, String pwd);

        void fileUpload(File file);
    }

}
