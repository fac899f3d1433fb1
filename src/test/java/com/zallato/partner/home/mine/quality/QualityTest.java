package com.zallato.partner.home.mine.quality;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.certificate.ZZDetailActivity;
import com.zallato.partner.home.mine.quality.certificate.ZZDetailEditActivity;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.partner.home.mine.quality.risk.RiskLevelActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Quality management, part 1: the risk level, the certificates (list, add, update after a refusal)
 * of 上海味美, opened from the Mine tab as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class QualityTest {

    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        store = Backend.reset().getStore();
    }

    @After
    public void close() {
        QualitySteps.closeAll();
    }

    @Test
    public void riskLevelShowsTheCompanyAndEachProduct() {
        QualityManageActivity quality = QualitySteps.open();
        assertTrue(Ui.texts(quality).toString(), Ui.texts(quality).containsAll(Arrays.asList("低风险", "86.5", "资质证照", "客诉整改")));

        QualitySteps.click(quality, R.id.ll_risk_level);
        RiskLevelActivity risk = QualitySteps.follow(RiskLevelActivity.class);
        Ui.waitFor(() -> Ui.texts(risk).contains("盐焗腰果"));
        List<String> shown = Ui.texts(risk);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("香辣牛肉干", "88", "低风险", "盐焗腰果", "75", "中风险")));
        assertTrue(shown.toString(), !shown.contains("蛋黄酥"));
    }

    @Test
    public void certificateIsAddedThenARefusedOneUpdated() throws IOException {
        QualityManageActivity quality = QualitySteps.open();
        Ui.tap(quality, "资质证照");
        ZZZZActivity list = QualitySteps.follow(ZZZZActivity.class);
        Ui.waitFor(() -> Ui.texts(list).contains("食品生产许可证"));
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).containsAll(Arrays.asList("审核通过", "ISO9001质量管理体系认证", "审核不通过")));

        // a new certificate: the form checks its fields first
        Ui.tap(list, "新增");
        ZZDetailEditActivity add = QualitySteps.follow(ZZDetailEditActivity.class);
        Ui.tap(add, "提交");
        QualitySteps.waitForToast("请先选择认证体系");
        QualitySteps.click(add, R.id.rl_rztx);
        QualitySteps.tapInPopup("HACCP体系认证");
        QualitySteps.click(add, R.id.rl_valid_date);
        QualitySteps.tapInDialog("确定");
        QualitySteps.click(add, R.id.rl_addr);
        QualitySteps.tapInDialog("江苏省");
        QualitySteps.tapInDialog("苏州市");
        QualitySteps.tapInDialog("确定");
        Ui.type(add, "请填写发证单位", "SGS通标标准技术服务有限公司");
        Ui.tap(add, "提交");
        QualitySteps.waitForToast("请先上传证照照片");
        QualitySteps.uploadPhoto(add, "haccp.png");
        Ui.tap(add, "提交");
        QualitySteps.waitForToast("成功");
        QualitySteps.back(add, list);
        Ui.waitFor(() -> Ui.texts(list).contains("HACCP体系认证"));
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).contains("审核中"));
        JsonObject saved = store.first("certificates", "licensesName", "HACCP体系认证");
        assertEquals(101, saved.get("partnerId").getAsLong());
        assertEquals("苏州市", saved.get("city").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00", saved.get("overdueTime").getAsString());

        // the refused one: its detail, then the update with a new photo
        Ui.tap(list, "ISO9001质量管理体系认证");
        ZZDetailActivity detail = QualitySteps.follow(ZZDetailActivity.class);
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(Arrays.asList("审核不通过", "证书照片不清晰", "上海市上海市")));
        Ui.tap(detail, "更新证书");
        ZZDetailEditActivity update = QualitySteps.follow(ZZDetailEditActivity.class);
        Ui.type(update, "请填写发证单位", "中国质量认证中心上海分中心");
        QualitySteps.uploadPhoto(update, "iso9001.png");
        Ui.tap(update, "提交");
        QualitySteps.waitForToast("成功");
        QualitySteps.back(update, detail);
        QualitySteps.back(detail, list);
        Ui.waitFor(() -> Ui.texts(list).indexOf("ISO9001质量管理体系认证") >= 0
                && Ui.texts(list).get(Ui.texts(list).indexOf("ISO9001质量管理体系认证") + 1).equals("审核中"));
        JsonObject updated = store.first("certificates", "id", 2);
        assertEquals("中国质量认证中心上海分中心", updated.get("inspectionCompany").getAsString());
        assertEquals(0, updated.get("status").getAsInt());
    }
}
