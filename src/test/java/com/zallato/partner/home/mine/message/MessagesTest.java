/*
 * Robolectric test that drives the message centre against the shared test backend and then checks
 * both the screens and the backend's stored rows. The backend starts once for the class and is
 * reset before each test. The single test logs in, waits for the Mine badge, opens the list, taps
 * two messages and swipes a third away.
 */
package com.zallato.partner.home.mine.message;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The message centre (Mine's message button): the current company's messages; tapping one marks
 * it read and opens its screen, or its detail when it names none; a swipe deletes one; the Mine
 * badge counts the unread ones.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Started once for the whole class; each test then only resets its data.
     */
    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    /**
     * Resetting before each test lets every test start from the same messages, read flags
     * included.
     */
    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    /**
     * Looks up a pushNews row by id while holding the store's lock, the same lock every store
     * access in these tests takes; the test reads null here once a message is deleted.
     */
    private static JsonObject message(long id) throws IOException {
        Store store = Backend.start().getStore();
        synchronized (store) {
            return store.first("pushNews", "id", id);
        }
    }

    @Test
    public void readOpensTheMessageAndSwipeDeletesIt() throws IOException {
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);
        // The badge shows 2 before anything is read, although three messages are listed.
        Ui.waitFor(() -> "2".equals(CompanySteps.badge(home)));

        home.findViewById(R.id.rl_msg_area).performClick();
        MsgActivity messages = Ui.followTo(MsgActivity.class);
        Ui.waitFor(() -> Ui.texts(messages).contains("新的采购订单"));
        List<String> texts = Ui.texts(messages);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("资质证照即将到期", "系统维护通知")));
        // That message is not listed for the chosen company.
        assertFalse(texts.toString(), texts.contains("合同待签署"));

        Ui.tap(messages, "系统维护通知");
        MsgDetailActivity detail = Ui.followTo(MsgDetailActivity.class);
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).contains("系统将于5月25日22:00至24:00维护，期间暂停服务。"));
        // Tapping message 2 both opens its detail and sets its stored readFlag to 1.
        assertEquals(1, message(2).get("readFlag").getAsInt());

        // The list is still open under the detail, so it can be tapped again; this message names a
        // screen, so the certificates screen opens instead of a detail.
        Ui.tap(messages, "资质证照即将到期");
        ZZZZActivity certificates = Ui.followTo(ZZZZActivity.class);
        assertTrue(Ui.texts(certificates).toString(), Ui.texts(certificates).contains("资质证照"));

        // The swipe is done on the list's whole window, which brings up the row's menu; tapping it
        // deletes message 3 from the store.
        CompanySteps.swipeAndTapMenu(messages.getWindow().getDecorView(), "新的采购订单");
        Ui.waitFor(() -> !Ui.texts(messages).contains("新的采购订单"));
        assertNull(message(3));

        // Once the tapped messages are read and the deleted one is gone, the badge hides and reads
        // "".
        Ui.waitFor(() -> CompanySteps.badge(home).isEmpty());
    }
}
