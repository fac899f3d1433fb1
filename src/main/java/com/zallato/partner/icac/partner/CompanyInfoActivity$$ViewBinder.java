/*
 * Connects the nine annotated view fields of CompanyInfoActivity to the views in its layout, and
 * releases them again. bind looks each view up by its resource id as a required view and casts it
 * to the field's type. unbind sets the same nine fields back to null, so the activity holds no
 * views after unbinding.
 */
package com.zallato.partner.icac.partner;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class CompanyInfoActivity$$ViewBinder<T extends CompanyInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        // This must clear every field that bind sets; a field added to one method needs the
        // matching line in the other.
        target.memberRecyclerView = null;
        target.coopRecyclerView = null;
        target.infoCompanyName = null;
        target.infoCompanyNum = null;
        target.infoCompanyType = null;
        target.infoCompanyLotusType = null;
        target.infoFileYyzz = null;
        target.infoFileLzwj = null;
        target.infoFileAqykz = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T source, Object object) {
        // The description string names the field, so a missing view or a wrong view type is
        // reported against that field. Each following line repeats the same lookup-then-cast
        // pattern for one id.
        source.memberRecyclerView = (GRecyclerView) finder.castView((View) finder.findRequiredView(object, R.id.info_member_list, "field 'memberRecyclerView'"), R.id.info_member_list, "field 'memberRecyclerView'");
        source.coopRecyclerView = (GRecyclerView) finder.castView((View) finder.findRequiredView(object, R.id.info_coop_list, "field 'coopRecyclerView'"), R.id.info_coop_list, "field 'coopRecyclerView'");
        source.infoCompanyName = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.info_company_name, "field 'infoCompanyName'"), R.id.info_company_name, "field 'infoCompanyName'");
        source.infoCompanyNum = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.info_company_num, "field 'infoCompanyNum'"), R.id.info_company_num, "field 'infoCompanyNum'");
        source.infoCompanyType = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.info_company_type, "field 'infoCompanyType'"), R.id.info_company_type, "field 'infoCompanyType'");
        source.infoCompanyLotusType = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.info_company_lotus_type, "field 'infoCompanyLotusType'"), R.id.info_company_lotus_type, "field 'infoCompanyLotusType'");
        source.infoFileYyzz = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.info_file_yyzz, "field 'infoFileYyzz'"), R.id.info_file_yyzz, "field 'infoFileYyzz'");
        source.infoFileLzwj = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.info_file_lzwj, "field 'infoFileLzwj'"), R.id.info_file_lzwj, "field 'infoFileLzwj'");
        source.infoFileAqykz = (TextView) finder.castView((View) finder.findRequiredView(object, R.id.info_file_aqykz, "field 'infoFileAqykz'"), R.id.info_file_aqykz, "field 'infoFileAqykz'");
    }
}
