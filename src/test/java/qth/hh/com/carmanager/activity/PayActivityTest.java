package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.listed;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.TestBackend;
import qth.hh.com.carmanager.wxapi.WXPayEntryActivity;

/** J16: the customer pays a 待付款 settlement; it stays unpaid until the payment provider confirms it. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @Test
    public void settlementIsPaidOnlyOnceTheProviderConfirms() throws Exception {
        JobTestSupport.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("SettlementId", "103").putExtra("TotalRenminbi", "420.00");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Button payButton = pay.findViewById(R.id.btn_pay);
        idleUntil(payButton::isEnabled);
        assertEquals("¥420.00", ((TextView) pay.findViewById(R.id.tv_payMoney)).getText().toString());

        payButton.performClick();
        // The prepay order is opened; WeChat itself is not on this machine.
        idleUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(listed(3, "JS20240420103"));
        assertFalse(listed(4, "JS20240420103"));

        assertTrue(TestBackend.SERVER.confirmPayment("103"));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        assertTrue(listed(4, "JS20240420103"));
        assertFalse(listed(3, "JS20240420103"));
    }
}
