/*
 * Declares an event class whose only member is a private log tag constant.
 */
package com.zallato.partner.icac.appointment.entity;

public class AppointmentMakeEvent {

    private static final String TAG = "AppointmentMakeEvent";

}
