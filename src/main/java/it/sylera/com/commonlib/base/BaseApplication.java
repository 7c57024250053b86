/*
 * Keeps a static reference to the running Application, stored in onCreate before the init hook
 * runs, so code without a Context can fetch it; setmInstance can replace it. On each configuration
 * change it passes itself to MultiLanguageUtil.getSystemConfigLanguage.
 */
package it.sylera.com.commonlib.base;

import android.app.Application;
import android.content.res.Configuration;

import it.sylera.com.commonlib.utils.MultiLanguageUtil;

public class BaseApplication extends Application {

    private static Application mInstance;


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        init();
    }


    protected  void init(){
    }

    public  void initApiClient(){
    }



    public static void setmInstance (Application mInstance){
        BaseApplication.mInstance = mInstance;
    }

    public static Application getInstance(){
        return mInstance;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MultiLanguageUtil.getSystemConfigLanguage(this);
    }
}
