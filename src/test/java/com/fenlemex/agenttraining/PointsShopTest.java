/*
 * Drives the points shop through Robolectric: helpers reach the shop from Home's second page of
 * buttons or an entry under the Me tab, and each test then taps through the list, detail, order,
 * address and history screens. It checks both what is shown and the stub server's records in
 * Points and ShopApi. Each screen is launched from the Intent the previous screen started, so a
 * step works only after the tap that starts it, and a picker's result is handed back by hand.
 * rowWith finds list rows by a text view's id and part of its text, and confirmDialog accepts the
 * latest alert, which every redeem, receipt and delete step needs.
 */
package com.fenlemex.agenttraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlemex.agenttraining.mvp.view.activity.ExChangeRecordActivity;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.IntegralDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreARSCreatActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreARSListActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreARSManageActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreListActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreListDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreOrderActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreRoleActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Data;
import stubserver.Points;
import stubserver.ShopApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points shop, from the Home and Me tabs (a tall screen, so that every list row is laid out). */
@Config(qualifiers = "h1200dp")
public class PointsShopTest extends AppTest {

    /** The row (parent view) holding the view id whose text contains text, or null. */
    static View rowWith(View v, int id, String text) {
        // Searches depth-first with children in order, and the first TextView with this id whose
        // text contains the string wins. Its parent is returned as the row. Matching is by
        // substring, so "测试路9号" also finds "上海市徐汇区测试路9号".
        if (v.getId() == id && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        // Null when nothing in the tree matches, which lets waitFor conditions test for a row's
        // appearance or, after a delete, for its absence.
        return null;
    }

    static View rowWith(Activity a, int id, String text) {
        // Starts at the window's decor view, so the activity's whole layout is searched.
        return rowWith(a.getWindow().getDecorView(), id, text);
    }

    static void confirmDialog() {
        // Takes the most recent AlertDialog Robolectric recorded, so it must be called right after
        // the tap that shows the dialog; if no dialog was shown, the cast value is null and the
        // click throws.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static HomeActivity home() {
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        // Idles the main looper so the work Home posted while starting has run before a test taps
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Home, page 2 of the buttons, "积分商城" → the shop with its items loaded. */
    static NewScoreListActivity shop() {
        HomeActivity home = home();
        ((ViewPager) home.findViewById(R.id.vp_button)).setCurrentItem(1);
        home.findViewById(R.id.text_integral).performClick();
        // The shop is built from the Intent Home started, so it gets the extras the app itself
        // sends.
        final NewScoreListActivity list = launch(NewScoreListActivity.class, started(home)).get();
        // Ready only when a known item row is laid out and the balance text is non-empty, since
        // later steps rely on both.
        waitFor(() -> rowWith(list, R.id.name_tv, "笔记本") != null
                && ((TextView) list.findViewById(R.id.now_me_score)).length() > 0);
        return list;
    }

    /** Me tab, then the given entry. */
    static Intent me(int entry) {
        HomeActivity home = home();
        home.findViewById(R.id.radioBtn_home_my).performClick();
        home.findViewById(entry).performClick();
        // The caller launches the target screen from this Intent; entry is a view id on the Me
        // page, such as R.id.resources_tv for addresses or R.id.exam_tv for the points history.
        return started(home);
    }

    @Test
    public void redeemAnItemWithAChosenAddress() {
        loggedIn(NORMAL);
        // The balance and order count are read first so the assertions below check differences
        // rather than absolute values.
        int balance = Points.balance("10001");
        int orders = ShopApi.orders.size();
        NewScoreListActivity list = shop();
        ((View) rowWith(list, R.id.name_tv, "保温杯").getParent()).performClick(); // the item's tap area, relative_score
        NewScoreListDetailActivity detail = launch(NewScoreListDetailActivity.class, started(list)).get();
        // A one-slot array, so the lambda can hand the started Intent out.
        Intent[] next = new Intent[1];
        waitFor(() -> shownText(detail).contains("保温杯"));
        // The tap is repeated inside the condition until it starts the order screen, so the test
        // doesn't depend on when the balance arrives.
        waitFor(() -> {
            detail.findViewById(R.id.start_coast).performClick(); // ignored until the balance has come
            return (next[0] = started(detail)) != null;
        });
        NewScoreOrderActivity order = launch(NewScoreOrderActivity.class, next[0]).get();
        waitFor(() -> shownText(order).contains("示例路1号")); // the default address
        // Taps the address header to open the address picker.
        order.findViewById(R.id.titel_top).performClick();
        Intent pick = started(order);
        NewScoreARSListActivity ars = launch(NewScoreARSListActivity.class, pick).get();
        waitFor(() -> rowWith(ars, R.id.address_tv, "样板路88号") != null);
        rowWith(ars, R.id.address_tv, "样板路88号").performClick();
        // The picker was launched on its own, so its result code and Intent are delivered to the
        // order screen by hand, as they would be when the picker returns.
        shadowOf(order).receiveResult(pick, shadowOf(ars).getResultCode(), shadowOf(ars).getResultIntent());
        waitFor(() -> shownText(order).contains("样板路88号"));

        order.findViewById(R.id.submit_btn).performClick();
        confirmDialog();
        // The order screen finishing is taken as the sign that the order went through.
        waitFor(order::isFinishing);
        // The item costs 150, so a balance of 1000 would have to drop to 850.
        assertEquals(balance - 150, Points.balance("10001"));
        assertEquals(orders + 1, ShopApi.orders.size());
        JsonObject made = ShopApi.orders.get(orders).getAsJsonObject();
        // The new order names product 1, the chosen address with id 2 and 150 points; joining them
        // into one string reports all three in a single failure.
        assertEquals("1 2 150", Data.str(made, "ProductId") + " " + Data.str(made, "AddressID") + " " + Data.str(made, "ConsumeIntegral"));
        // Product 1's remaining stock must read 4 after this redemption.
        assertEquals("4", Data.str(Data.find(ShopApi.products, "ArticlesID", "1"), "ProductLeftCount"));
    }

    @Test
    public void confirmReceiptOfAShippedOrder() {
        loggedIn(NORMAL);
        NewScoreListActivity list = shop();
        // The detail card opens the exchange records.
        list.findViewById(R.id.detail_card).performClick();
        ExChangeRecordActivity records = launch(ExChangeRecordActivity.class, started(list)).get();
        waitFor(() -> rowWith(records, R.id.extitle, "雨伞") != null);
        assertTrue(shownText(records).contains("兑换消耗积分"));
        // The confirm control is looked up inside the umbrella's own row, so another order's
        // button can't be clicked by mistake.
        TextView confirm = (TextView) rowWith(records, R.id.extitle, "雨伞").findViewById(R.id.makesure_tv);
        assertEquals("确认收货", confirm.getText().toString());
        confirm.performClick();
        confirmDialog();
        // The row is looked up afresh on each check, because the list may be rebuilt after the
        // update and the old views would keep their old text.
        waitFor(() -> "已完成".equals(((TextView) rowWith(records, R.id.extitle, "雨伞")
                .findViewById(R.id.makesure_tv)).getText().toString()));
        // Order 2 on the server must now have status 2.
        assertEquals("2", Data.str(Data.find(ShopApi.orders, "Id", "2"), "ProductStatus"));
    }

    @Test
    public void addChangeSetDefaultAndDeleteAnAddress() {
        loggedIn(NORMAL);
        ActivityController<NewScoreARSManageActivity> mc =
                Robolectric.buildActivity(NewScoreARSManageActivity.class, me(R.id.resources_tv)).setup();
        NewScoreARSManageActivity manage = mc.get();
        waitFor(() -> rowWith(manage, R.id.address_tv, "示例路1号") != null);

        // add, as the default
        manage.findViewById(R.id.creat_img).performClick();
        NewScoreARSCreatActivity create = launch(NewScoreARSCreatActivity.class, started(manage)).get();
        ((EditText) create.findViewById(R.id.text_name_et)).setText("张伟");
        ((EditText) create.findViewById(R.id.text_phone_et)).setText("13900000009");
        ((EditText) create.findViewById(R.id.text_code_et)).setText("200030");
        ((EditText) create.findViewById(R.id.text_ars_et)).setText("上海市徐汇区测试路9号");
        // Marks the new address as the default before it is saved.
        create.findViewById(R.id.default_img).performClick();
        create.findViewById(R.id.save_card).performClick();
        waitFor(create::isFinishing);
        JsonObject added = Data.find(ShopApi.addresses, "FUserAddress", "上海市徐汇区测试路9号");
        // Expects "1 0": the new address is the default, and the address with FID 1 no longer is.
        assertEquals("1 0", Data.str(added, "FIsDefault") + " " + Data.str(Data.find(ShopApi.addresses, "FID", "1"), "FIsDefault"));

        // change its phone
        mc.pause().resume();
        // After the pause and resume, the test waits again until the list shows the new address.
        waitFor(() -> rowWith(manage, R.id.address_tv, "测试路9号") != null);
        rowWith(manage, R.id.address_tv, "测试路9号").findViewById(R.id.change_lin).performClick();
        NewScoreARSCreatActivity change = launch(NewScoreARSCreatActivity.class, started(manage)).get();
        // The edit screen opens with the saved postcode, which shows that the stored address was
        // passed in.
        assertEquals("200030", ((EditText) change.findViewById(R.id.text_code_et)).getText().toString());
        ((EditText) change.findViewById(R.id.text_phone_et)).setText("13900000010");
        change.findViewById(R.id.save_card).performClick();
        waitFor(change::isFinishing);
        // Reads the same JsonObject found earlier, so it passes only if the server changed that
        // record in place; FIsDefault must stay 1.
        assertEquals("13900000010 1", Data.str(added, "FPhone") + " " + Data.str(added, "FIsDefault"));

        // the first one the default again, then delete the new one
        mc.pause().resume();
        waitFor(() -> rowWith(manage, R.id.address_tv, "测试路9号") != null);
        rowWith(manage, R.id.address_tv, "示例路1号").findViewById(R.id.default_lin).performClick();
        // Waits until the default label is visible on the first address's row.
        waitFor(() -> rowWith(manage, R.id.address_tv, "示例路1号").findViewById(R.id.isdefault_tv).getVisibility() == View.VISIBLE);
        assertEquals("1 0", Data.str(Data.find(ShopApi.addresses, "FID", "1"), "FIsDefault") + " " + Data.str(added, "FIsDefault"));
        rowWith(manage, R.id.address_tv, "测试路9号").findViewById(R.id.dele_lin).performClick();
        confirmDialog();
        // The row must be gone from the list before the server's records are checked.
        waitFor(() -> rowWith(manage, R.id.address_tv, "测试路9号") == null);
        assertNull(Data.find(ShopApi.addresses, "FUserAddress", "上海市徐汇区测试路9号"));
    }

    @Test
    public void balanceAndHistoryShowARedemption() {
        // The DCS user, whose balance is account 10002 below.
        loggedIn(DCS);
        // a redemption, from the order screen as the item's screen opens it
        NewScoreOrderActivity order = launch(NewScoreOrderActivity.class, new Intent()
                .putExtra("img", "http://api.example:8077/files/product.png").putExtra("title", "笔记本")
                .putExtra("score", "50").putExtra("thID", "2").putExtra("thNum", "1").putExtra("leftNum", 10)
                .putExtra("now_me_score", "" + Points.balance("10002"))).get();
        // The order screen loads this user's default address itself, and it must be shown before
        // submitting.
        waitFor(() -> shownText(order).contains("示例街2号"));
        order.findViewById(R.id.submit_btn).performClick();
        confirmDialog();
        waitFor(order::isFinishing);

        // Opens the points history from the Me tab's R.id.exam_tv entry.
        IntegralDetailActivity detail = launch(IntegralDetailActivity.class, me(R.id.exam_tv)).get();
        waitFor(() -> rowWith(detail, R.id.info_title, "积分兑换: 笔记本 x1") != null);
        View row = rowWith(detail, R.id.info_title, "积分兑换: 笔记本 x1");
        // The redemption row shows its cost as minus the 50 points passed in the score extra.
        assertEquals("-50分", ((TextView) row.findViewById(R.id.info_cost)).getText().toString());
        // The balance on screen must equal the server's balance after the 50 points were taken.
        assertEquals("" + Points.balance("10002"), ((TextView) detail.findViewById(R.id.now_score)).getText().toString());
        // the short history fits page 1, so loading more finds no page 2 and the indicator stops
        SmartRefreshLayout more = detail.findViewById(R.id.smart_integral_detail);
        more.autoLoadMore();
        waitFor(() -> !more.isLoading());
    }

    @Test
    public void pointsDetailListsTheSpendingAndTheRules() {
        loggedIn(NORMAL);
        // no control of the app opens it: started as Android would from an explicit intent
        NewScoreDetailActivity detail = launch(NewScoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewScoreDetailActivity.class)).get();
        ((TabLayout) detail.findViewById(R.id.tabLayout_score_detail)).getTabAt(1).select(); // 积分消耗
        View spent = detail.findViewById(R.id.recycler_hao);
        // Tab 1 lists spending, and rows are searched only inside its RecyclerView, so matches on
        // the other tab are ignored.
        waitFor(() -> rowWith(spent, R.id.message_name, "雨伞") != null);
        View row = rowWith(spent, R.id.message_name, "雨伞");
        // An item row shows its cost in start_time and its count in coast_num, here "60分" and
        // "x1".
        assertEquals("60分 x1", ((TextView) row.findViewById(R.id.start_time)).getText() + " "
                + ((TextView) row.findViewById(R.id.coast_num)).getText());
        // A reward post row is found by its title; its time is in time_tv and its points are in
        // start_time.
        row = rowWith(spent, R.id.message_name, "发帖悬赏:DX220 发动机启动困难");
        assertEquals("2024-05-12 14:30 30分", ((TextView) row.findViewById(R.id.time_tv)).getText() + " "
                + ((TextView) row.findViewById(R.id.start_time)).getText());

        // The role card opens the rules screen.
        detail.findViewById(R.id.role_card).performClick();
        NewScoreRoleActivity rules = launch(NewScoreRoleActivity.class, started(detail)).get();
        // The rules text is matched with its newlines, so the line breaks between title,
        // description and points are part of the check.
        waitFor(() -> shownText(rules).contains("(1) 每日学习签到\n每天首次进入学习并签到  加5分\n"));
        assertTrue(shownText(rules).contains("(4) 完成培训\n参加培训班并结业  加80分\n"));
    }
}
