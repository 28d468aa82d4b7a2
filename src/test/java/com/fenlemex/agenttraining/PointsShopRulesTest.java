/*
 * Checks the points shop's guards against the stub shop. It covers the screen's and the server's
 * balance checks before an order and the name check of the address form. It also covers the
 * redeemable and new filters of the item list, the quantity limit, the sold-out state and paging
 * of the points history. Refusal tests compare ShopApi and Points data before and after to prove
 * that a refused action changed nothing on the server.
 */
package com.fenlemex.agenttraining;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlemex.agenttraining.mvp.view.activity.IntegralDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreARSCreatActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreListActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreListDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.Points;
import stubserver.ShopApi;

import static com.fenlemex.agenttraining.PointsShopTest.confirmDialog;
import static com.fenlemex.agenttraining.PointsShopTest.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The rules the points shop rests on: the points and stock checks, the address form, the item filters, paging. */
@Config(qualifiers = "h1200dp")
public class PointsShopRulesTest extends AppTest {

    /** The order screen for the toolbox (500 points, 2 left), as the item's screen opens it with this balance. */
    private NewScoreOrderActivity orderToolbox(String balance) {
        loggedIn(NORMAL);
        // Extras as the item screen passes them: item id 3, quantity 1, 2 in stock, and the
        // balance the screen believes.
        NewScoreOrderActivity order = launch(NewScoreOrderActivity.class, new Intent().putExtra("title", "工具箱")
                .putExtra("score", "500").putExtra("thID", "3").putExtra("thNum", "1").putExtra("leftNum", 2)
                .putExtra("now_me_score", balance)).get();
        // The address line appears once the order screen has loaded.
        waitFor(() -> shownText(order).contains("地址:"));
        return order;
    }

    @Test
    public void tooFewPointsIsRefusedWithoutAsking() {
        int orders = ShopApi.orders.size();
        // With the real balance, below the 500 points, the screen refuses locally: the toast
        // shows, no confirm dialog opens and no order reaches the server.
        NewScoreOrderActivity order = orderToolbox("" + Points.balance("10001"));
        order.findViewById(R.id.submit_btn).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(orders, ShopApi.orders.size());
    }

    @Test
    public void theServerChecksTheBalanceAgainWhenTheScreenIsStale() {
        int balance = Points.balance("10001");
        // 9999 passes the screen's own check, so the confirm dialog opens; after confirming, the
        // server refuses, the screen finishes with the toast, and neither the balance nor the
        // stock of 2 changes.
        NewScoreOrderActivity order = orderToolbox("9999");
        order.findViewById(R.id.submit_btn).performClick();
        confirmDialog();
        waitFor(order::isFinishing);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(balance, Points.balance("10001"));
        assertEquals("2", Data.str(Data.find(ShopApi.products, "ArticlesID", "3"), "ProductLeftCount"));
    }

    @Test
    public void anAddressWithoutANameIsNotSent() {
        loggedIn(NORMAL);
        int addresses = ShopApi.addresses.size();
        // Opens the address form with CreatOrChange set to "1".
        NewScoreARSCreatActivity create = launch(NewScoreARSCreatActivity.class,
                new Intent().putExtra("CreatOrChange", "1")).get();
        ((EditText) create.findViewById(R.id.text_name_et)).setText("  ");
        ((EditText) create.findViewById(R.id.text_phone_et)).setText("13900000009");
        ((EditText) create.findViewById(R.id.text_code_et)).setText("200030");
        ((EditText) create.findViewById(R.id.text_ars_et)).setText("上海市徐汇区测试路9号");
        // The name holds only spaces, so it counts as empty: the toast asks for a name, the form
        // stays open and no address is added.
        create.findViewById(R.id.save_card).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals(addresses, ShopApi.addresses.size());
    }

    @Test
    public void theFiltersShowWhatICanRedeemAndWhatIsNew() {
        loggedIn(NORMAL);
        NewScoreListActivity list = launch(NewScoreListActivity.class, new Intent()).get();
        waitFor(() -> rowWith(list, R.id.name_tv, "工具箱") != null);
        // After the redeemable filter the toolbox must go and the notebook stay; the power bank
        // and the helmet must be absent too.
        list.findViewById(R.id.mecan_list).performClick();
        // 500 and 260 points are more than the balance; the helmet is sold out
        waitFor(() -> rowWith(list, R.id.name_tv, "工具箱") == null && rowWith(list, R.id.name_tv, "笔记本") != null);
        assertNull(rowWith(list, R.id.name_tv, "充电宝"));
        assertNull(rowWith(list, R.id.name_tv, "安全帽"));
        // The new filter must bring the toolbox back and drop the notebook.
        list.findViewById(R.id.new_list).performClick();
        waitFor(() -> rowWith(list, R.id.name_tv, "工具箱") != null && rowWith(list, R.id.name_tv, "笔记本") == null);
    }

    @Test
    public void withNothingToRedeemTheRedeemableFilterShowsNoItems() {
        loggedIn(new String[]{"10003", "u-10003", "201", "王强", "HD01", "EX01"}); // 10 points, less than any item
        NewScoreListActivity list = launch(NewScoreListActivity.class, new Intent()).get();
        waitFor(() -> rowWith(list, R.id.name_tv, "笔记本") != null);
        // With nothing affordable the redeemable filter loads no items, and the end-of-list toast
        // shows.
        list.findViewById(R.id.mecan_list).performClick();
        waitFor(() -> "刷新完成,没有更多商品".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(rowWith(list, R.id.name_tv, "笔记本"));
    }

    @Test
    public void theQuantityStopsAtTheStockAndASoldOutItemCannotBeRedeemed() {
        loggedIn(NORMAL);
        NewScoreListDetailActivity toolbox = launch(NewScoreListDetailActivity.class, new Intent().putExtra("thID", "3")).get();
        waitFor(() -> "2".contentEquals(((TextView) toolbox.findViewById(R.id.leftnew_num)).getText()));
        // Three taps must leave the quantity at the stock of 2.
        for (int i = 0; i < 3; i++) toolbox.findViewById(R.id.addnum_img).performClick();
        assertEquals("2", ((TextView) toolbox.findViewById(R.id.now_num)).getText().toString());

        // Item 4 has none left: its button must read the sold-out text and be disabled.
        NewScoreListDetailActivity helmet = launch(NewScoreListDetailActivity.class, new Intent().putExtra("thID", "4")).get();
        waitFor(() -> "抢光了".contentEquals(((TextView) helmet.findViewById(R.id.start_coast)).getText()));
        assertFalse(helmet.findViewById(R.id.start_coast).isEnabled());
    }

    @Test
    public void theHistoryLoadsMorePagesToItsEnd() {
        loggedIn(NORMAL);
        IntegralDetailActivity detail = launch(IntegralDetailActivity.class, new Intent()).get();
        RecyclerView.Adapter<?> rows = ((RecyclerView) detail.findViewById(R.id.recycler_integral_detail)).getAdapter();
        waitFor(() -> rows.getItemCount() == 1 + 10); // the header and the first page
        ((SmartRefreshLayout) detail.findViewById(R.id.smart_integral_detail)).autoLoadMore();
        waitFor(() -> rows.getItemCount() == 1 + Points.of("10001").size());
    }
}
