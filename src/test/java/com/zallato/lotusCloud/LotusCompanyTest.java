package com.zallato.lotusCloud;

import android.view.View;

import com.google.gson.JsonObject;
import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.partner.CompanyInfoActivity;
import com.zallato.lotusCloud.module.partner.add.AddMemberActivity;
import com.zallato.lotusCloud.module.partner.edit.EditMemberActivity;
import com.zallato.lotusCloud.module.partner.partner_manager.PartnerManagerActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company from the lotus Mine card: its details and members (/api/m/partner/staff/list); a
 * member added by the admin (/api/m/partner/add/staff) joins the list; in the members' list the
 * admin edits one (/api/m/partner/update/staff) and swipes one away (/api/m/partner/del/staff).
 */
@RunWith(RobolectricTestRunner.class)
public class LotusCompanyTest {

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    @After
    public void close() {
        LotusSteps.closeAll();
    }

    @Test
    public void companyCardShowsMembersAndTheAdminAddsOne() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        Ui.tap(home, "我的");
        LotusSteps.waitForText(home, "宁波清风食品有限公司");
        LotusSteps.drainStarted();
        Ui.tap(home, "宁波清风食品有限公司");
        CompanyInfoActivity info = LotusSteps.follow(CompanyInfoActivity.class);
        LotusSteps.waitForText(info, "赵六");
        assertTrue(Ui.texts(info).toString(), Ui.texts(info).containsAll(java.util.Arrays.asList("伙伴编码：P000104", "伙伴类型：生产商")));

        android.view.ViewGroup members = (android.view.ViewGroup) info.findViewById(R.id.info_member_list);
        View[] slot = new View[1];
        Ui.waitFor(() -> {
            for (int i = 0; i < members.getChildCount(); i++) {
                if (members.getChildAt(i).findViewById(R.id.iv_member_img_add).isShown()) {
                    slot[0] = members.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        View row = slot[0];
        row.performClick();
        AddMemberActivity member = LotusSteps.follow(AddMemberActivity.class);
        Ui.tap(member, "保存");
        LotusSteps.waitForToast("请选择职务");
        Ui.tap(member, "请选择职务");
        LotusSteps.pickItem("非财务人员");
        Ui.type(member, "请输入姓名", "孙七");
        Ui.type(member, "请输入手机号", "1380000");
        Ui.tap(member, "保存");
        LotusSteps.waitForToast("手机号格式错误");
        Ui.type(member, "请输入手机号", "13800000007");
        Ui.tap(member, "保存");
        LotusSteps.waitForToast("成员添加成功");
        shadowOf(info).receiveResult(member.getIntent(), shadowOf(member).getResultCode(), null);
        LotusSteps.waitForText(info, "孙七");

        Store store = Backend.start().getStore();
        synchronized (store) {
            JsonObject staff = store.first("staff", "name", "孙七");
            assertEquals(104, staff.get("partnerId").getAsLong());
        }
    }

    @Test
    public void adminEditsAndRemovesAMember() throws Exception {
        Store store = Backend.start().getStore();
        synchronized (store) {
            JsonObject staff = new JsonObject();
            staff.addProperty("id", store.nextId("staff"));
            staff.addProperty("partnerId", 104);
            staff.addProperty("loginId", "13800000008");
            staff.addProperty("name", "周八");
            staff.addProperty("email", "");
            staff.addProperty("identityCard", "");
            staff.addProperty("adminFlag", 1);
            staff.addProperty("financeFlag", 1);
            staff.addProperty("tsignFlag", 0);
            store.list("staff").add(staff);
        }
        LotusSteps.loginToLotusHome();
        AddMemberActivity add = LotusSteps.show(AddMemberActivity.class, new android.content.Intent());
        LotusSteps.drainStarted();
        Ui.tap(add, "成员管理");
        PartnerManagerActivity members = LotusSteps.follow(PartnerManagerActivity.class);
        LotusSteps.waitForText(members, "姓名：周八");

        Ui.tap(members, "姓名：周八");
        EditMemberActivity edit = LotusSteps.follow(EditMemberActivity.class);
        LotusSteps.waitForText(edit, "13800000008");
        Ui.type(edit, "周八", "周八八");
        Ui.tap(edit, "保存");
        LotusSteps.waitForToast("成员编辑成功");
        shadowOf(members).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        LotusSteps.waitForText(members, "姓名：周八八");

        com.zallato.partner.home.mine.account.CompanySteps.swipeAndTapMenu(members.getWindow().getDecorView(), "姓名：周八八");
        LotusSteps.waitForDialog("是否删除该成员？");
        LotusSteps.tapInDialog("    确   定    ");
        Ui.waitFor(() -> !Ui.texts(members).contains("姓名：周八八"));
        synchronized (store) {
            assertEquals(null, store.first("staff", "loginId", "13800000008"));
        }
    }
}
