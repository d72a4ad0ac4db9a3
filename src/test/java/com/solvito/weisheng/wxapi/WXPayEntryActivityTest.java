/*
 * Checks WXPayEntryActivity, the screen shown after a WeChat payment, under Robolectric. The
 * screen reads the order it describes from the static ExamApplication.intent and the
 * payment-choice activity from ExamApplication.payChoiceActivity, so both are set before each
 * screen is opened. WXAPIFactory.answerPaidForTest decides whether the payment counts as paid.
 * Where the server's statistic request matters, a test starts a local TikuWebService and inspects
 * the request paths it recorded. Background work is awaited with Broadcasts.idleUntil, whose
 * result must be true.
 */
package com.solvito.weisheng.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.solvito.Broadcasts;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.tools.FuWuDialog3;
import com.solvito.server.TikuWebService;
import com.solvito.weisheng.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private Activity payChoice;
    private TikuWebService webService;

    @Before
    public void setUp() {
        // A type 2 order with a bought time span and a date; the paid test reads these values back
        // from the screen.
        ExamApplication.intent = new Intent().putExtra("type", 2).putExtra("time", "12个月")
                .putExtra("ordername", "护士资格题库").putExtra("duration", "2027-12-12");
        // A bare Activity plays the payment-choice screen, so the tests can see whether the
        // payment screen finishes it and with what result.
        payChoice = Robolectric.buildActivity(Activity.class).setup().get();
        ExamApplication.payChoiceActivity = payChoice;
    }

    @After
    public void tearDown() {
        // The paid answer is static, so it is reset here to keep it from reaching the next test.
        WXAPIFactory.answerPaidForTest(false);
        // Only the paid test starts a server, so the field is null in the other tests.
        if (webService != null) {
            webService.stop();
        }
    }

    private static WXPayEntryActivity open() {
        // setup() takes the activity through create, start and resume, so its startup work has run
        // by the time it returns.
        return Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void paidOrderShowsItsDetailsReportsAndAsksToFollow() throws Exception {
        webService = new TikuWebService(TikuWebService.PORT);
        WXAPIFactory.answerPaidForTest(true);
        WXPayEntryActivity screen = open();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.slv_info).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_error).getVisibility());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A successful payment also finishes the payment-choice activity with RESULT_OK.
        assertTrue(payChoice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payChoice).getResultCode());
        assertEquals("护士资格题库", text(screen, R.id.tv_ordername));
        assertEquals("2027-12-12", text(screen, R.id.tv_duration));
        assertEquals("有效日期：", text(screen, R.id.tv_limittime));
        // For type 2, the time row shows a label followed by the time extra.
        assertTrue(text(screen, R.id.tv_time).startsWith("购买时长"));
        Spanned time = (Spanned) ((TextView) screen.findViewById(R.id.tv_time)).getText();
        // The first color span covers exactly the "time" extra and holds the opaque ARGB color
        // 0xFFFF6600.
        ForegroundColorSpan color = time.getSpans(0, time.length(), ForegroundColorSpan.class)[0];
        assertEquals("12个月", time.subSequence(time.getSpanStart(color), time.getSpanEnd(color)).toString());
        assertEquals(0xFFFF6600, color.getForegroundColor());

        // The dialog appears only after background work, so the test idles until it is the latest
        // dialog.
        assertTrue(Broadcasts.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FuWuDialog3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Waits until the local server has received a /Statistic request that carries Action=6.
        assertTrue(Broadcasts.idleUntil(() -> webService.requests.stream().anyMatch(r -> r.startsWith("/Statistic?")
                && r.contains("Action=6"))));

        // The submit button closes the payment screen.
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unpaidShowsTheErrorPanelAndKeepsThePayChoice() {
        WXPayEntryActivity screen = open();
        // Without answerPaidForTest(true), the payment counts as unpaid.
        assertEquals(View.GONE, screen.findViewById(R.id.slv_info).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_error).getVisibility());
        assertFalse(payChoice.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderTypesFillOrCloseTheScreen() {
        ExamApplication.intent = new Intent().putExtra("type", 1).putExtra("ordername", "护士资格题库")
                .putExtra("ExpireDesc", "2027-12-12");
        WXPayEntryActivity screen = open();
        // Type 1 hides the time row, uses a different date label and takes the date from
        // ExpireDesc rather than from duration.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_time).getVisibility());
        assertEquals("有效期至：", text(screen, R.id.tv_limittime));
        assertEquals("2027-12-12", text(screen, R.id.tv_duration));
        assertEquals("护士资格题库", text(screen, R.id.tv_ordername));

        ExamApplication.intent = new Intent().putExtra("type", 3);
        screen = open();
        // Type 3 finishes the screen at once with RESULT_OK.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        Broadcasts broadcasts = Broadcasts.listen("one.yuan.success");
        ExamApplication.intent = new Intent().putExtra("type", 4);
        assertTrue(open().isFinishing());
        // The idle delivers the broadcast that type 4 sends while finishing, and exactly one
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, broadcasts.of("one.yuan.success").size());

        // With no extras at all, the screen stays open and shows an empty order name.
        ExamApplication.intent = new Intent();
        screen = open();
        assertFalse(screen.isFinishing());
        assertEquals("", text(screen, R.id.tv_ordername));
    }

    @Test
    public void noFollowDialogWhenTheFollowCheckFails() throws Exception {
        WXAPIFactory.answerPaidForTest(true);
        open();
        // Nothing listens on the web service's port: the statistic's failure is logged.
        assertTrue(Broadcasts.idleUntil(() -> ShadowLog.getLogsForTag("StatisticRunnable").stream()
                .anyMatch(log -> log.msg.contains("failed"))));
        // Gives any late dialog post both real and looper time before the check that none was
        // shown.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog);
    }
}
