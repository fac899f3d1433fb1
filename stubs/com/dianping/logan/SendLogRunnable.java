// Stand-in for the Logan library (com.dianping.logan, not served by any registry): the app's
// upload of one day's log file, run by Logan.s on the logger's thread.
package com.dianping.logan;

import java.io.File;

public abstract class SendLogRunnable {

    public abstract void sendLog(File logFile);
}
