/*
 * Searches the lotus news for a word and checks the results, the refusal of an empty search and
 * the search history. The search is first sent through the keyboard's search action with nothing
 * typed, then through the search button. Reopening the screen shows the history, tapping an entry
 * searches again, and confirming the clear empties the history.
 */
package com.zallato.lotusCloud;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.news.search.SearchActivity;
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
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The lotus news search: titles found by a word (L/newsMList), an empty search refused, the
 * history kept for the next visit and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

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

    @Test
    public void searchByTitleKeepsHistory() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        Steps.drainStarted();
        Ui.tap(home, "搜索资讯");
        SearchActivity search = Steps.follow(SearchActivity.class);

        EditText field = (EditText) search.findViewById(R.id.et_search);
        // Fires the keyboard's search action directly on the empty field, the path that must
        // refuse with a toast.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Steps.waitForToast("请输入搜索内容");

        Ui.type(search, "请输入搜索内容", "廉洁");
        Ui.tap(search, "搜索");
        Steps.waitForTexts(search, "廉洁合作倡议书");
        List<String> found = Ui.texts(search);
        assertTrue(found.toString(), found.contains("廉洁合作倡议书") && found.contains("供应商廉洁管理制度"));
        // Titles that do not contain the word must not be found.
        assertFalse(found.toString(), found.contains("老爹讲合规"));
        // The first results do not hold every match; scrolling to the end brings in one more
        // matching title.
        LotusSteps.scrollToEnd(search, "廉洁合作倡议书");
        Steps.waitForTexts(search, "廉洁承诺书范本");

        // The screen is finished and opened afresh, so the history shown next must have been kept
        // across visits.
        search.finish();
        Ui.tap(home, "搜索资讯");
        SearchActivity again = Steps.follow(SearchActivity.class);
        Steps.waitForTexts(again, "历史搜索");
        Ui.tap(again, "廉洁");
        Steps.waitForTexts(again, "廉洁案例警示");

        // The delete icon asks for confirmation first; the history heading goes away only after
        // the confirmation is tapped.
        again.findViewById(R.id.iv_delete).performClick();
        Steps.waitForTexts(again, "清空");
        Ui.tap(again, "清空");
        assertFalse(Ui.texts(again).contains("历史搜索"));
    }
}
