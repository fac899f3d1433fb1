/*
 * Declares an event type with no fields beyond a private tag constant.
 */
package com.zallato.lotusCloud.module.appointment.entity;

public class AppointmentMakeEvent {
    private final static String TAG="AppointmentMakeEvent";

}
