/*
 * Callback contract between the MQTT client and the service consuming its messages.
 */
package com.quaretor.doctor.mqtt;

public interface MqttMessageCallBack {
    void mqttLoginSuccess();
    void messageArrived(String topic, String message);
    void reSubscribe(String topic);
}
