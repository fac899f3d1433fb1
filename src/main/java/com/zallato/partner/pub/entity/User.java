package com.zallato.partner.pub.entity;

/**
 * The logged-in user the application holds (PartnerApplication.setCurUser/getCurUser).
 */
public class User {
}
