/*
 * Marker view type for the exam record screen; it adds nothing to ListView.
 */
package com.zallato.lotusCloud.module.exam.exam_record;

import com.zallato.core.base.view.ListView;

public interface ExamRecordView<D> extends ListView<D> {
}
