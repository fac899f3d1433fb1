// Stand-in for the xUtils library's DbUtils (com.lidroid.xutils, not served by any registry): the
// checked exception of every database call.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
