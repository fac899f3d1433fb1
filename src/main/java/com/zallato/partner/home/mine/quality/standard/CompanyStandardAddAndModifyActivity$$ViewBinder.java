/*
 * Binds the views of the standard add and modify screen to the activity's fields and sends their
 * clicks to its onClick method. bind finds each view by id in source through the finder, which
 * fails if a required view is missing. It then casts the view to the field's type. For the three
 * date labels and the OK button, it also attaches a listener that calls target.onClick. unbind
 * nulls the same nine fields that bind set, so bind must run before the activity reads any of
 * them.
 */
package com.zallato.partner.home.mine.quality.standard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.UploadPicArea;

public class CompanyStandardAddAndModifyActivity$$ViewBinder<T extends CompanyStandardAddAndModifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvStandardName = finder.castView(finder.findRequiredView(source, R.id.tv_standard_name, "field 'tvStandardName'"), R.id.tv_standard_name, "field 'tvStandardName'");
        target.etStandardName = finder.castView(finder.findRequiredView(source, R.id.et_standard_name, "field 'etStandardName'"), R.id.et_standard_name, "field 'etStandardName'");
        target.tvStandardCode = finder.castView(finder.findRequiredView(source, R.id.tv_standard_code, "field 'tvStandardCode'"), R.id.tv_standard_code, "field 'tvStandardCode'");
        target.etStandardCode = finder.castView(finder.findRequiredView(source, R.id.et_standard_code, "field 'etStandardCode'"), R.id.et_standard_code, "field 'etStandardCode'");
        // One local is reused for each clickable view, so the view that is found both fills the
        // field and receives the listener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_standard_release_time, "field 'tvStandardReleaseTime' and method 'onClick'");
        target.tvStandardReleaseTime = finder.castView(view, R.id.tv_standard_release_time, "field 'tvStandardReleaseTime'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched. A quick double tap therefore opens a chooser, or submits the form, only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_standard_implement_time, "field 'tvStandardImplementTime' and method 'onClick'");
        target.tvStandardImplementTime = finder.castView(view, R.id.tv_standard_implement_time, "field 'tvStandardImplementTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_standard_expire_time, "field 'tvStandardExpireTime' and method 'onClick'");
        target.tvStandardExpireTime = finder.castView(view, R.id.tv_standard_expire_time, "field 'tvStandardExpireTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The upload area gets no listener. The activity only reads this field, to prefill
        // attachments and to collect URLs on submit.
        target.upaUploadArea = finder.castView(finder.findRequiredView(source, R.id.upa_upload_area, "field 'upaUploadArea'"), R.id.upa_upload_area, "field 'upaUploadArea'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Clears the fields that bind set. It leaves the click listeners attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.tvStandardName = null;
        target.etStandardName = null;
        target.tvStandardCode = null;
        target.etStandardCode = null;
        target.tvStandardReleaseTime = null;
        target.tvStandardImplementTime = null;
        target.tvStandardExpireTime = null;
        target.upaUploadArea = null;
        target.btnOk = null;
    }
}
