/*
 * Handles JPush callbacks. Each arriving notification raises a process-wide counter, and that
 * counter is pushed to both the launcher badge and the app shortcut count. Tapping a notification
 * parses its extras JSON and branches on the notifyType it finds. It either returns to
 * MainActivity and posts a ToAppointmentActEvent over EventBus, or it shows a one-button
 * ConfirmDialog on the current activity. Custom messages go to the base class only, and nothing in
 * this class lowers the counter.
 */
package com.quaretor.doctor.receiver;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quaretor.doctor.R;
import com.quaretor.doctor.event.ToAppointmentActEvent;
import com.quaretor.doctor.utils.AppShortCutUtil;
import com.quaretor.doctor.view.MainActivity;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.manager.AppManager;
import it.sylera.com.commonlib.widgets.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Public and static, so the total persists across receiver callbacks for the life of the
     * process and can be read or reset from elsewhere.
     */
    public static int count = 0;

    @Override
    public void onMessage(Context ctx, CustomMessage customMessage) {
        super.onMessage(ctx, customMessage);
    }

    /**
     * 接受极光通知推送
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        LogUtil.e("onNotifyMessageArrived: content===" + message.notificationExtras);
        // Incrementing before both badge calls makes them show the same value; for example, the
        // third arrival sets both to 3.
        count++;
        JPushInterface.setBadgeNumber(context, count);
        AppShortCutUtil.setCount(count, context);
    }

    /**
     * 点击通知消息
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // A null message ends the handler before any field is read.
        if (message == null) {
            return;
        }

        try {
            String content = message.notificationExtras;
            LogUtil.d("onNotifyMessageOpened: content===" + content);

            // The extras carry a "type" member that is read as a string and parsed a second time.
            // For example, {"type":"{\"notifyType\":\"report\"}"} yields notifyType "report".
            JSONObject jsonObject = new JSONObject(content);
            String type = jsonObject.getString("type");

            JSONObject typeObject = new JSONObject(type);
            String notifyType = typeObject.getString("notifyType");
            LogUtil.d("onNotifyMessageOpened: notifyType===" + notifyType);

            // The match is exact and case-sensitive. Any notifyType other than these and
            // "frontDesk" falls through and does nothing.
            if ("reservation".equals(notifyType)
                    || "report".equals(notifyType)) {
                //进入预约页，且切换到相应Tab
                AppManager.get()
                        .finishTopToActivity(MainActivity.class);
                EventBus.getDefault()
                        .post(new ToAppointmentActEvent(notifyType));
            } else if ("frontDesk".equals(notifyType)) {
                //显示服务中心消息
                String msg = typeObject.getString("msg");

                // The dialog shows only the left button, labelled from update_btn_confirm. It is
                // built on whatever activity AppManager reports as current.
                ConfirmDialog dialog = new ConfirmDialog.Builder()
                        .setContent(msg)
                        .setShowRight(false)
                        .setLeftBtn(context.getString(R.string.update_btn_confirm))
                        .create(AppManager.get()
                                .currentActivity());
                // Outside taps cannot dismiss it, so only the button closes the message.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } catch (Exception e) {
            // Any failure here is printed and swallowed, so the tap produces no navigation and no
            // dialog. This covers null or non-JSON extras and missing "type", "notifyType" or
            // "msg" keys.
            e.printStackTrace();
        }
    }
}
