/*
 * Drives the add-member and edit-member screens end to end against the stub backend, then checks
 * the stored staff record. After one login as the administrator, the test builds AddMemberActivity
 * directly and submits twice, first without an ID number and then with one. It then follows the
 * member list into the edit screen and renames the member. Last, it reads the record back from the
 * Backend store, looked up by its phone-number loginId.
 */
package com.zallato.partner.login;

import com.google.gson.JsonObject;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.icac.partner.partner_manager.PartnerManagerActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The administrator adds a member to the company (the company page opens the add screen), then
 * finds it in the member list and edits it.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Only the first call creates the server, so later test classes in the same JVM reuse the
        // one already running.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // The backend is reseeded before the app is put into its fresh-install state, so the login
        // below runs against the seeded accounts.
        Backend.reset();
        LoginSteps.freshInstall();
    }

    @Test
    public void addedMemberShowsInTheEditScreen() throws Exception {
        LoginSteps.passwordLogin(LoginSteps.startAtLogin(), "lisi", "Ls654321");
        Ui.followTo(HomeActivity.class);

        final AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        // The tap sits inside the condition, so it is repeated on each poll until a list dialog is
        // showing, rather than done once.
        Ui.waitFor(() -> {
            Ui.tap(add, "请选择职务");
            return Steps.listDialog() != null;
        });
        Steps.pick("财务人员");
        Ui.type(add, "请输入姓名", "孙七");
        Ui.type(add, "请输入手机号", "13900000077");
        Ui.type(add, "请输入邮箱", "sunqi@xianguo.example");
        Ui.tap(add, "设为印章管理员");
        // This first submit has no ID number yet, so it must be refused with the custom toast
        // checked next before the second submit can add the member.
        Ui.tap(add, "提交");
        Steps.waitForCustomToast("证件号不能为空");
        Ui.type(add, "请输入身份证号", "330185199203040056");
        Ui.tap(add, "提交");
        Steps.waitForCustomToast("成员添加成功");

        // A new AddMemberActivity is built only to reach the member list through its link.
        AddMemberActivity again = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        Ui.tap(again, "成员管理");
        final PartnerManagerActivity members = Ui.followTo(PartnerManagerActivity.class);
        // The test waits for the loaded list to show the new name before it reads the job line,
        // which must carry the seal-admin mark tapped above.
        Ui.waitFor(() -> Ui.texts(members).contains("姓名：孙七"));
        assertTrue(Ui.texts(members).toString(), Ui.texts(members).contains("职务：财务人员 (印章管理员)"));
        Ui.tap(members, "姓名：孙七");
        EditMemberActivity edit = Ui.followTo(EditMemberActivity.class);
        List<String> shown = Ui.texts(edit);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("编辑成员", "财务人员", "孙七", "13900000077",
                "330185199203040056", "sunqi@xianguo.example")));

        Ui.type(edit, "孙七", "孙七七");
        Ui.tap(edit, "提交");
        Steps.waitForCustomToast("成员编辑成功");
        // Here start() returns the server already running, not a new one, so its store holds what
        // the edit request wrote.
        JsonObject member = Backend.start().getStore().first("staff", "loginId", "13900000077");
        assertEquals("孙七七", member.get("name").getAsString());
        assertEquals(103, member.get("partnerId").getAsLong());
        // tsignFlag 1 is the stored form of the seal-admin switch tapped when the member was
        // added, and it is still set after the edit.
        assertEquals(1, member.get("tsignFlag").getAsInt());
    }
}
