/*
 * Callback contract for a file screen: one method receives a success flag, the result entity and a
 * message, and the other receives an end flag and an error message.
 */
package com.zallato.lotusCloud.module.file;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.file.entity.ICACFileRst;

public interface ICACFileView extends LoadView {

    void onFileResult(boolean isSuccess, ICACFileRst rst, String desMsg);

    void onFileError(boolean isEnd, String desMsg);

}
