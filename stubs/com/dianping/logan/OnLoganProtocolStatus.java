// Stand-in for the Logan library (com.dianping.logan, not served by any registry): told the outcome
// of the logger's file operations (see Logan for the commands and codes).
package com.dianping.logan;

public interface OnLoganProtocolStatus {

    void loganProtocolStatus(String cmd, int code);
}
