/*
 * Opens the announcement list from the main screen's user tab and waits for the three
 * announcements the server returns. It checks the first row's title and the second entry's title.
 * It then clicks the second row and checks the title, content and time on the detail screen.
 */
package com.miratro.haoche.ui.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.entity.Message;
import com.miratro.haoche.ui.main.MainActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The announcements, newest first, and one opened in full. */
public class AnnouncementsTest extends JobBase {

    @Test
    public void userTabListsAnnouncementsAndOpensOne() {
        registerDevice();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.btm_mycar);
        tap(main, R.id.messageItem);
        MessageActivity list = next(main, MessageActivity.class);
        waitFor("the announcements", () -> list.dataList.size() == 3);

        // getView builds the row for position 0 directly, so its title can be read without a
        // layout pass.
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("意向金说明", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("春节营业时间", ((Message) list.dataList.get(1)).getTitle());

        int headers = list.listView.getHeaderViewsCount();
        // List positions count the header views, so headers + 1 is the second announcement.
        list.listView.performItemClick(null, headers + 1, 0);
        MessageDetailActivity detail = next(list, MessageDetailActivity.class);
        assertEquals("春节营业时间", text(detail, R.id.title));
        assertEquals("春节期间各门店营业时间为9:00-17:00。", text(detail, R.id.content));
        // The expected text formats the epoch milliseconds with the default time zone, not a fixed
        // one.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1706745600000L)), text(detail, R.id.time));
    }
}
