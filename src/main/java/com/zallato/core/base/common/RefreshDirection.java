/*
 * String constants that RefreshPresenter compares to tell first load, pull-down refresh and
 * load-more apart; DirectionDef marks such strings.
 */
package com.zallato.core.base.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RefreshDirection {
    public static final String DEFAULT = "default";
    public static final String DOWN = "down";
    public static final String UP ="up";

    @Retention(RetentionPolicy.SOURCE)
    public @interface DirectionDef {}
}
