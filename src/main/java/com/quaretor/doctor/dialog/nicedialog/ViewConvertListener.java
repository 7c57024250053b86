/*
 * Abstract callback that fills a dialog's views through a ViewHolder. It is Parcelable so it can
 * travel in a Bundle, but nothing is written to or read from the parcel.
 */
package com.quaretor.doctor.dialog.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewConvertListener implements Parcelable {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    public ViewConvertListener() {
    }

    protected ViewConvertListener(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ViewConvertListener> CREATOR = new Parcelable.Creator<ViewConvertListener>() {

        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            // A listener rebuilt from a parcel is this anonymous subclass, whose convertView does
            // nothing, so the original subclass and any fields it captured are not restored.
            return new ViewConvertListener(source) {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
