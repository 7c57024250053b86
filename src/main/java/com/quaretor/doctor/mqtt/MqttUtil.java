/*
 * Keeps one MqttAsyncClient for the whole process behind a static instance. init() builds the
 * client once and installs a callback that forwards connect and message events to the
 * MqttMessageCallBack set last. It then asks for a connection. Subscribing needs init() to have
 * built the client, while unsubscribe and disconnect do nothing unless a connected client exists.
 */
package com.quaretor.doctor.mqtt;

import com.lorbetra.logger.LogUtil;
import com.quaretor.resourceslib.constants.Constants;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.UUID;

/**
 * The app's one MQTT connection to the broker at Constants.MQTT_BROKER. The callback hears when
 * the connection is up and each message that arrives.
 */
public class MqttUtil {
    private static final MqttUtil INSTANCE = new MqttUtil();
    /**
     * Null until init builds it. If construction throws, it stays null, and the next init tries
     * again.
     */
    private MqttAsyncClient mClient;
    private MqttConnectOptions mOptions;
    /**
     * Replaced by each setMqttCallback. The events read it into a local before using it.
     */
    private MqttMessageCallBack mCallBack;

    public static MqttUtil getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized, so two threads calling at once cannot build two clients.
     */
    public synchronized void init() {
        if (mClient == null) {
            try {
                // A new random client id for each built client, so each process connects to the
                // broker under its own id. MemoryPersistence keeps in-flight state in memory only.
                mClient = new MqttAsyncClient(Constants.MQTT_BROKER, "doctor_" + UUID.randomUUID(), new MemoryPersistence());
            } catch (MqttException e) {
                LogUtil.ex(e);
                return;
            }
            mOptions = new MqttConnectOptions();
            // With automatic reconnect, the client reconnects on its own after a lost connection,
            // and connectComplete fires again with reconnect set to true.
            mOptions.setAutomaticReconnect(true);
            // With a clean session, the broker keeps no subscriptions from earlier connections.
            mOptions.setCleanSession(true);
            mClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // Copied to a local so the null check and the call see the same callback even
                    // if another thread replaces it.
                    MqttMessageCallBack callBack = mCallBack;
                    if (callBack != null) {
                        callBack.mqttLoginSuccess();
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    LogUtil.d("mqtt connection lost: " + cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    MqttMessageCallBack callBack = mCallBack;
                    if (callBack != null) {
                        // The payload bytes are decoded with the platform default charset, which
                        // is UTF-8 on Android.
                        callBack.messageArrived(topic, new String(message.getPayload()));
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
        }
        // Runs on every init call, even when the client already exists, so calling init again also
        // requests a connection.
        doClientConnection();
    }

    /**
     * A callback set after the connection is up hears of it at once.
     */
    public void setMqttCallback(MqttMessageCallBack callBack) {
        mCallBack = callBack;
        // A callback set after connectComplete has already fired would otherwise never hear that
        // the connection is up.
        if (mClient != null && mClient.isConnected()) {
            callBack.mqttLoginSuccess();
        }
    }

    /**
     * connect on MqttAsyncClient returns before the connection is up; success is reported through
     * connectComplete. An error thrown while starting the connect is only logged.
     */
    public synchronized void doClientConnection() {
        if (mClient != null && !mClient.isConnected()) {
            try {
                mClient.connect(mOptions);
            } catch (MqttException e) {
                LogUtil.d("mqtt connect: " + e);
            }
        }
    }

    public void subscribeTopic(String topic, int qos) {
        try {
            // Needs the client built by init. Because of the clean session, the subscription lasts
            // only for the current connection.
            mClient.subscribe(topic, qos);
        } catch (MqttException e) {
            LogUtil.ex(e);
        }
    }

    public void unsubscribeTopic(String topic) {
        try {
            if (mClient != null && mClient.isConnected()) {
                mClient.unsubscribe(topic);
            }
        } catch (MqttException e) {
            LogUtil.ex(e);
        }
    }

    public synchronized void disconnect() {
        try {
            if (mClient != null && mClient.isConnected()) {
                // The client object is kept after disconnecting, so doClientConnection can connect
                // it again later.
                mClient.disconnect();
            }
        } catch (MqttException e) {
            LogUtil.ex(e);
        }
    }
}
