/*
 * Declares a version check, made with a device and an app type, whose VersionResModel answer goes
 * to checkVersionSuccess.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.VersionResModel;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class MainContract {

    public interface View extends IView {

        void checkVersionSuccess(VersionResModel versionRes);

    }

    public interface Presenter extends IPresenter {

        void checkVersion(String device, String appType);

    }
}
