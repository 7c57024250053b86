/*
 * Ties an MQTT connection to the logged-in account. On start it initializes the shared MqttUtil
 * client and registers a callback. Once login succeeds, that callback subscribes to a room topic
 * built from the login id, and it turns room-closed messages on that topic into QuitRoomEvent
 * posts on EventBus. A connectivity receiver registered in onCreate reconnects the client whenever
 * the network comes back. Bound clients reach the service instance through MsgBinder, and
 * onDestroy unsubscribes the same topic, disconnects and unregisters the receiver.
 */
package com.quaretor.doctor.mqtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.quaretor.doctor.MyApplication;
import com.quaretor.doctor.R;
import com.quaretor.doctor.event.QuitRoomEvent;
import com.quaretor.doctor.utils.AccountInfoUtil;
import com.lorbetra.logger.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttService extends Service implements NetReceiver.NetStatusMonitor {
    /**
     * The room topic is this prefix plus the login id, e.g. login "42" gives "productionvcs_42";
     * onStartCommand and onDestroy build it the same way.
     */
    public static String ROOMTOPIC = "productionvcs_";//消息主题
    public static String SENDTOPIC = "productionvcs_";//发送主题
    /**
     * Notification channel id, used only on Android O and above.
     */
    public static final String CHANNEL_ID_STRING = "nyd001";
    private NetReceiver netBroadcastReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        registerBroadcastReceiver();
        LogUtil.d("onCreate mqttservice");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MsgBinder();
    }

    @Override
    public void onNetChange(boolean isNetConnect) {

        // Only a regained connection triggers a reconnect; losing the network does nothing here.
        if (isNetConnect) {
            MqttUtil.getInstance().doClientConnection();
        }

    }

    public class MsgBinder extends Binder {
        public MqttService getService() {
            return MqttService.this;
        }
    }
    private void registerBroadcastReceiver() {
        // The null check keeps the receiver from being registered twice; onDestroy unregisters it
        // under the same check.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
            netBroadcastReceiver.setStatusMonitor(this);
        }
    }

    private void Notification() {
        NotificationManager manager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Below Android O no channel or notification is created and startForeground is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, MyApplication.getInstance().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.running_in_the_background))
                    .build();
            startForeground(1, notification);

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
       LogUtil.e("aster","onStartCommand: 开始初始化mqtt");
        String mLoginId = AccountInfoUtil.getLoginId(this);
        // Without a login id nothing is initialized or subscribed; START_REDELIVER_INTENT asks the
        // system to redeliver the intent if the process is killed.
        if (TextUtils.isEmpty(mLoginId)) {
            return START_REDELIVER_INTENT;
        }
        String mRoomTopic = ROOMTOPIC + mLoginId;
        LogUtil.e("aster","onStartCommand: mRoomTopic==="+mRoomTopic);
        MqttUtil.getInstance().init();

        MqttUtil.getInstance().setMqttCallback(new MqttMessageCallBack() {
            @Override
            public void mqttLoginSuccess() {
                LogUtil.e("aster","mqttLoginSuccess: 开始订阅主题");
                // Subscribing waits for login success; QoS 2 requests MQTT exactly-once delivery.
                MqttUtil.getInstance().subscribeTopic(mRoomTopic, 2);
            }

            @Override
            public void messageArrived(String topic, String message) {
                // Messages on any other topic are ignored.
                if (mRoomTopic.equals(topic)) {
                    resolveMsg(message);
                }
            }

            @Override
            public void reSubscribe(String topic) {

            }
        });

        Notification();
        // Passing true removes the notification that was just shown along with the foreground
        // state.
        stopForeground(true);
        return START_REDELIVER_INTENT;
    }

    private void resolveMsg(String mMsg) {
        try {
            JSONObject msgJSONobject = new JSONObject(mMsg);

            LogUtil.d("-----mqtt----" + mMsg);
            // optInt yields 0 when "cmd" is missing or not numeric, so such messages have no
            // effect.
            int cmd = msgJSONobject.optInt("cmd");
                // Only cmd 136 (room closed) is handled; a missing "data" object makes
                // getJSONObject throw into the catch below, and a missing roomId becomes an empty
                // string.
                if (cmd==136){//房间关闭
                    JSONObject data = msgJSONobject.getJSONObject("data");
                    String roomId = data.optString("roomId");
                    EventBus.getDefault().post(new QuitRoomEvent(roomId));
                }

        } catch (JSONException e) {
            // Malformed JSON is printed and the message dropped.
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
            // The topic is rebuilt from the stored login id, so it matches the subscribed one
            // while that id is unchanged.
            String loginId = AccountInfoUtil.getLoginId(this);
            String topic = ROOMTOPIC + loginId;
            MqttUtil.getInstance().unsubscribeTopic(topic);
            MqttUtil.getInstance().disconnect();
            stopSelf();
        if (null != netBroadcastReceiver) {
            unregisterReceiver(netBroadcastReceiver);
        }
        super.onDestroy();
    }

}
