/*
 * Tests member management from both apps' company pages: members are added from the + slot, then
 * edited or swipe-deleted in the member list reached through the add screen's 成员管理. The test
 * builds each started activity itself. opened reads the started intent into a one-slot array and
 * shows that screen, and returns hands a finished screen's result back to its opener so the opener
 * reloads. Checks read both the screens' texts and the backend store's staff records, found by
 * mobile number.
 */
package com.zallato.lotusCloud.partner;

import android.app.Activity;
import android.content.Intent;

import com.zallato.lotusCloud.LotusSteps;
import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.partner.CompanyInfoActivity;
import com.zallato.lotusCloud.module.partner.add.AddMemberActivity;
import com.zallato.lotusCloud.module.partner.edit.EditMemberActivity;
import com.zallato.lotusCloud.module.partner.partner_manager.PartnerManagerActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company page from both Mine screens (the anti-corruption cloud's card, the partner header):
 * members added from the add slot, then managed (edited, swiped away) in the member list, which
 * follows each change.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyMembersTest {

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
        Steps.closeAll();
    }

    /** From the start: 赵六's lotus Mine, its partner card tapped. */
    private static CompanyInfoActivity companyInfo() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        LotusSteps.waitForDialog("您还未完成首轮廉洁培训,是否前往完成？");
        LotusSteps.tapInDialog("取消");
        Ui.tap(home, "我的");
        Steps.waitForTexts(home, "宁波清风食品有限公司");
        // Drained so the company page followed next is the one started by tapping the card.
        Steps.drainStarted();
        Ui.tap(home, "宁波清风食品有限公司");
        CompanyInfoActivity info = Steps.follow(CompanyInfoActivity.class);
        // The + add slot appears once the member list has loaded.
        Steps.waitForTexts(info, "+");
        return info;
    }

    /** The screen the activity opens for a result, shown. */
    private static <A extends Activity> A opened(Class<A> type, Intent[] request) {
        // The intent is kept in request[0], so returns can later answer that same request.
        request[0] = Steps.nextIntent();
        assertEquals(type.getName(), request[0].getComponent().getClassName());
        return Steps.show(type, request[0]);
    }

    /** The screen finished: its result goes back to the one that opened it. */
    private static void returns(Activity screen, Activity to, Intent request) {
        // Only a finished screen has a result to pass. receiveResult delivers it to the opener as
        // onActivityResult, since activities built separately by the test are not linked to each
        // other.
        assertTrue(screen.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void add(Activity add, String type, String name, String mobile) {
        // The job field is tapped on each pass until a list dialog is showing; the job type is
        // then picked from that dialog.
        Ui.waitFor(() -> {
            Ui.tap(add, "请选择职务");
            return Steps.listDialog() != null;
        });
        Steps.pick(type);
        Ui.type(add, "请输入姓名", name);
        Ui.type(add, "请输入手机号", mobile);
    }

    @Test
    public void membersAddedEditedAndSwipedAwayShowInTheCompanyAndItsList() throws Exception {
        CompanyInfoActivity info = companyInfo();
        assertTrue(Ui.texts(info).toString(), Ui.texts(info).containsAll(Arrays.asList("伙伴编码：P000104",
                "伙伴类型：生产商", "廉洁类型：可履行完整廉洁程序", "赵六", "财务", "已上传", "未上传")));

        Intent[] request = new Intent[1];
        Ui.tap(info, "+");
        AddMemberActivity add = opened(AddMemberActivity.class, request);
        // A ten-digit mobile number is refused with the format toast; retyped with eleven digits,
        // the member saves.
        add(add, "非财务人员", "孙七", "1390000007");
        Ui.tap(add, "保存");
        Steps.waitForToast("手机号格式错误");
        Ui.type(add, "请输入手机号", "13900000077");
        Ui.tap(add, "保存");
        Steps.waitForToast("成员添加成功");
        // Passing the result back is what makes the company page show the new member.
        returns(add, info, request[0]);
        Steps.waitForTexts(info, "孙七");
        assertTrue(Ui.texts(info).toString(), Ui.texts(info).containsAll(Arrays.asList("赵六", "孙七", "非财务", "+")));

        Ui.tap(info, "+");
        AddMemberActivity again = opened(AddMemberActivity.class, request);
        // 成员管理 on a second add screen opens the member list, which shows each member's name, job
        // and mobile.
        Ui.tap(again, "成员管理");
        PartnerManagerActivity members = opened(PartnerManagerActivity.class, request);
        Steps.waitForTexts(members, "姓名：孙七");
        assertTrue(Ui.texts(members).toString(), Ui.texts(members).containsAll(Arrays.asList("姓名：赵六",
                "职务：管理人员", "职务：非财务人员", "手机号：13900000077")));

        // only the name changes: the member stays non-finance
        Ui.tap(members, "姓名：孙七");
        EditMemberActivity edit = opened(EditMemberActivity.class, request);
        Steps.waitForTexts(edit, "非财务人员");
        // The name field is found by its current text and cleared. Saving an empty name shows a
        // toast, and the emptied field is then found by its hint.
        Ui.type(edit, "孙七", "");
        Ui.tap(edit, "保存");
        Steps.waitForToast("姓名不能为空");
        Ui.type(edit, "请输入姓名", "孙七七");
        Ui.tap(edit, "保存");
        Steps.waitForToast("成员编辑成功");
        // With the result passed back, the list reloads and shows the new name, with the job
        // unchanged.
        returns(edit, members, request[0]);
        Steps.waitForTexts(members, "姓名：孙七七");
        assertTrue(Ui.texts(members).toString(), Ui.texts(members).contains("职务：非财务人员"));

        // Swiping the row reveals its menu. The confirm button is matched by its exact padded
        // text.
        CompanySteps.swipeAndTapMenu(members.getWindow().getDecorView(), "姓名：孙七七");
        LotusSteps.waitForDialog("是否删除该成员？");
        LotusSteps.tapInDialog("    确   定    ");
        Ui.waitFor(() -> !Ui.texts(members).contains("姓名：孙七七"));
        assertTrue(Ui.texts(members).toString(), Ui.texts(members).contains("姓名：赵六"));
        Store store = Backend.start().getStore();
        // The member's staff record is gone from the store as well.
        assertNull(store.first("staff", "loginId", "13900000077"));
    }

    @Test
    public void theSealKeeperNeedsAnIdCardAndCannotBeSwipedAway() throws Exception {
        CompanyInfoActivity info = companyInfo();
        Intent[] request = new Intent[1];
        Ui.tap(info, "+");
        AddMemberActivity add = opened(AddMemberActivity.class, request);
        add(add, "财务人员", "周八", "13900000088");
        // A finance member set as seal keeper cannot be saved without an ID card number.
        Ui.tap(add, "设为印章管理员");
        Ui.tap(add, "保存");
        Steps.waitForToast("证件号不能为空");
        Ui.type(add, "请输入身份证号", "330203199005060078");
        Ui.tap(add, "保存");
        Steps.waitForToast("成员添加成功");

        Ui.tap(info, "+");
        AddMemberActivity again = opened(AddMemberActivity.class, request);
        Ui.tap(again, "成员管理");
        PartnerManagerActivity members = opened(PartnerManagerActivity.class, request);
        Steps.waitForTexts(members, "姓名：周八");
        // Swiping the seal keeper shows a notice to create a new seal keeper first, instead of the
        // delete confirmation. After the notice is dismissed, the member is still listed and still
        // in the store.
        CompanySteps.swipeAndTapMenu(members.getWindow().getDecorView(), "姓名：周八");
        LotusSteps.waitForDialog("我知道了");
        assertTrue(LotusSteps.dialogTexts().toString(), String.join("", LotusSteps.dialogTexts()).contains("如需删除该成员，请先创建新印章管理员"));
        LotusSteps.tapInDialog("我知道了");
        assertTrue(Ui.texts(members).contains("姓名：周八"));
        assertNotNull(Backend.start().getStore().first("staff", "loginId", "13900000088"));
        assertFalse(LotusSteps.dialogTexts().contains("是否删除该成员？"));
    }

    @Test
    public void thePartnerMineCompanyPageAddsMembersAndSwipesThemAway() throws Exception {
        // The partner app has its own HomeActivity, CompanyInfoActivity and member screens with
        // the same simple names, so they are written fully qualified. The company is chosen
        // through CompanySteps, and its page is opened from the Mine header button.
        com.zallato.partner.home.HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);
        home.findViewById(com.zallato.partner.R.id.btn_partner_info).performClick();
        com.zallato.partner.icac.partner.CompanyInfoActivity info = Ui.followTo(com.zallato.partner.icac.partner.CompanyInfoActivity.class);
        Steps.waitForTexts(info, "王五");

        Intent[] request = new Intent[1];
        Ui.tap(info, "+");
        com.zallato.partner.login.AddMemberActivity add = opened(com.zallato.partner.login.AddMemberActivity.class, request);
        add(add, "非财务人员", "吴九", "13900000099");
        // This app's save button reads 提交 rather than 保存.
        Ui.tap(add, "提交");
        Steps.waitForToast("成员添加成功");
        returns(add, info, request[0]);
        Steps.waitForTexts(info, "吴九");

        Ui.tap(info, "+");
        com.zallato.partner.login.AddMemberActivity again = opened(com.zallato.partner.login.AddMemberActivity.class, request);
        Ui.tap(again, "成员管理");
        com.zallato.partner.icac.partner.partner_manager.PartnerManagerActivity members =
                opened(com.zallato.partner.icac.partner.partner_manager.PartnerManagerActivity.class, request);
        Steps.waitForTexts(members, "姓名：吴九");

        // only the name changes: the member stays non-finance
        Ui.tap(members, "姓名：吴九");
        com.zallato.partner.login.EditMemberActivity edit = opened(com.zallato.partner.login.EditMemberActivity.class, request);
        Steps.waitForTexts(edit, "非财务人员");
        // The new name is typed over the old one. The edit reaches the store: the staff record
        // with this mobile holds the new name, and its financeFlag reads 1.
        Ui.type(edit, "吴九", "吴久");
        Ui.tap(edit, "提交");
        Steps.waitForToast("成员编辑成功");
        Store store = Backend.start().getStore();
        assertEquals("吴久", store.first("staff", "loginId", "13900000099").get("name").getAsString());
        assertEquals(1, store.first("staff", "loginId", "13900000099").get("financeFlag").getAsInt());

        // A member that cannot be deleted answers the swipe with a notice dialog. After that, the
        // added member is swiped and deleted. Both other members stay listed, and another staff
        // record stays in the store.
        CompanySteps.swipeAndTapMenu(members.getWindow().getDecorView(), "姓名：王五");
        LotusSteps.waitForDialog("我知道了");
        LotusSteps.tapInDialog("我知道了");
        CompanySteps.swipeAndTapMenu(members.getWindow().getDecorView(), "姓名：吴九");
        LotusSteps.waitForDialog("是否删除该成员？");
        LotusSteps.tapInDialog("    确   定    ");
        Ui.waitFor(() -> !Ui.texts(members).contains("姓名：吴九"));
        assertTrue(Ui.texts(members).toString(), Ui.texts(members).containsAll(Arrays.asList("姓名：张三", "姓名：王五")));
        assertNull(store.first("staff", "loginId", "13900000099"));
        assertNotNull(store.first("staff", "loginId", "13800000003"));
    }
}
