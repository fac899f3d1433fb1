/*
 * Combines LoadView behaviour with ResultCallback's result delivery into a single callback type.
 */
package com.zallato.lotusCloud.pub.callback;

import com.zallato.core.base.view.LoadView;

public interface LotusCallback extends LoadView, ResultCallback{
}
