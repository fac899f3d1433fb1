/*
 * Declares a single contract: implementing types supply a name through getName().
 */
package com.zallato.partner.pub.entity;

public interface Second {
    String getName();

}
