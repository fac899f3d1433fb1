/*
 * Checks the penalty screens under Robolectric. The index holds two list fragments, found through
 * its fragment manager. Tests wait on the row counts of these fragments, because both lists load
 * asynchronously. Confirming a fine needs a picked letter picture. After the confirm, the test
 * reads the store, waits for the fine to move from the first list to the second, and opens it
 * again read only.
 */
package com.zallato.partner.home.mine.punish;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.calvitia.lib.snt_image_browser.ImageBrowserActivity;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.ManageSteps;
import com.zallato.partner.home.mine.punish.fragment.PunishListFragment;
import com.zallato.partner.home.mine.punish.punishdetail.PunishDetailActivity;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Penalties: the company's fines to confirm and confirmed ones; a fine is confirmed with the
 * stamped letter's picture, which the confirmation needs.
 */
@RunWith(RobolectricTestRunner.class)
public class PunishTest {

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
        Steps.closeAll();
    }

    @Test
    public void confirmsAFineWithTheLetterAndItMovesToConfirmed() throws Exception {
        PunishIndexActivity punish = ManageSteps.open("处罚管理", PunishIndexActivity.class);
        // Waits until both fragments exist and have loaded, with two rows to confirm and one
        // confirmed. rows returns -1 before a fragment's view exists, so the wait cannot pass
        // early.
        Ui.waitFor(() -> lists(punish).size() == 2 && rows(lists(punish).get(0)) == 2 && rows(lists(punish).get(1)) == 1);
        List<String> toConfirm = Ui.texts(lists(punish).get(0).getView());
        assertTrue(toConfirm.toString(), toConfirm.containsAll(Arrays.asList("日常违规", "其他", "--", "制程违规", "罚款", "500 元", "2026-12-05")));

        Steps.tapIn(lists(punish).get(0).getView(), "制程违规");
        PunishDetailActivity detail = Steps.follow(PunishDetailActivity.class);
        Ui.waitFor(() -> Ui.texts(detail).contains("12月3日上海仓送货迟到4小时"));
        // the fine's picture opens in the image browser
        detail.findViewById(R.id.iv_attachment).performClick();
        // nextStarted takes the activity the click started; only its class is checked.
        assertEquals(ImageBrowserActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());

        // no letter picked yet
        Ui.tap(detail, "确认");
        Steps.waitForToast("请选择确认函");
        ManageSteps.pickPhoto(detail.findViewById(R.id.iv_confirm_file), "letter.png");
        // With a picture picked, the confirm goes through and the detail screen finishes.
        Ui.tap(detail, "确认");
        Ui.waitFor(detail::isFinishing);
        synchronized (store) {
            // Status is compared through getAsString, so the row passes whether it stores the
            // number 2 or the string "2".
            assertEquals("2", store.first("fines", "id", 1).get("status").getAsString());
            assertTrue(store.first("fines", "id", 1).get("confirmationUrl").getAsString().endsWith("letter.png"));
        }

        // Both lists reload: the first loses the fine and the second gains it, so the counts go
        // from 2 and 1 to 1 and 2.
        Ui.waitFor(() -> rows(lists(punish).get(0)) == 1 && rows(lists(punish).get(1)) == 2);
        assertTrue(Ui.texts(lists(punish).get(1).getView()).contains("制程违规"));

        // confirmed: the date shows and the letter opens in the image browser
        Steps.tapIn(lists(punish).get(1).getView(), "制程违规");
        PunishDetailActivity confirmed = Steps.follow(PunishDetailActivity.class);
        // The confirmation date is the day the test runs, in the same pattern the screen shows.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        Ui.waitFor(() -> Ui.texts(confirmed).containsAll(Arrays.asList("确认日期：", today)));
        // A confirmed fine shows no confirm button.
        assertTrue(!Ui.texts(confirmed).contains("确认"));
        confirmed.findViewById(R.id.iv_confirm_file).performClick();
        assertEquals(ImageBrowserActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }

    /**
     * Collects the list fragments in the order the fragment manager holds them. The tests take
     * index 0 as the list to confirm and index 1 as the confirmed list, so that order matters.
     */
    private static List<PunishListFragment> lists(PunishIndexActivity punish) {
        List<PunishListFragment> lists = new ArrayList<>();
        for (Fragment fragment : punish.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PunishListFragment) {
                lists.add((PunishListFragment) fragment);
            }
        }
        return lists;
    }

    private static int rows(PunishListFragment list) {
        if (list.getView() == null) {
            // Returns -1 rather than 0 while the view does not exist, so a wait for an exact count
            // cannot pass on a fragment that has not been created.
            return -1;
        }
        RecyclerView rows = list.getView().findViewById(R.id.rv_list);
        // A hidden recycler counts as 0 rows even if its adapter still holds items.
        return rows.isShown() ? rows.getAdapter().getItemCount() : 0;
    }
}
