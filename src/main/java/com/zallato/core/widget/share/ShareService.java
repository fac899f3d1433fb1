/*
 * Callers pass one ShareContent per share call; how it is sent is up to the implementation in the
 * app module.
 */
package com.zallato.core.widget.share;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Sharing, provided by the app module and found through ARouter by path ("/ICACFileShare/Share"),
 * so library modules can share without depending on the app.
 */
public interface ShareService extends IProvider {

    void share(ShareContent content);
}
