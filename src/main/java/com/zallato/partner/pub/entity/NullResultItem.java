package com.zallato.partner.pub.entity;

//注：用于对列表中数据为空的情况占位
public class NullResultItem {}
