/*
 * Stand-in for ImageSelector's list configuration (com.yuyh.imgsel, not served). Of the settings,
 * the stand-in picker uses the camera choice and the crop.
 */
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public boolean needCamera;
    public boolean needCrop;
    public int outputX;
    public int outputY;

    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        /**
         * This setter and the others down to maxNum ignore their argument, as cropSize ignores its
         * aspect ratio; ImageSelector applies them, for example letting several images be picked
         * up to maxNum.
         */
        public Builder multiSelect(boolean multiSelect) {
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder btnBgColor(int color) {
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            config.needCamera = needCamera;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
