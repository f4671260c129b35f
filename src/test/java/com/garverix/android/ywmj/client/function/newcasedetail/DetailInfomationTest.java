/*
 * Robolectric tests for the detail-information tab of the case screen and for the brand screen it
 * leads to. They reuse CaseDetailActivityTest's static helpers: open and text for the case screen,
 * host and started for BrandDetailActivity. The last test covers a refused brand, then a stopped
 * server, then error replies.
 */
package com.garverix.android.ywmj.client.function.newcasedetail;

import static com.garverix.android.ywmj.client.function.newcasedetail.CaseDetailActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.garverix.android.ywmj.client.AppTestBase;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.function.newcasedetail.brand.BrandDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class DetailInfomationTest extends AppTestBase {
    /**
     * The case id is always 1 here; only the brand id varies, and 99 is the one the server
     * refuses.
     */
    private static Activity brand(int brandId) {
        Activity host = host();
        BrandDetailActivity.start(host, 1, brandId);
        return started(host, BrandDetailActivity.class);
    }

    @Test
    public void showsCostsBrandsProcessesAndPictures() throws Exception {
        CaseDetailActivity a = open(1);
        GridView brands = a.findViewById(R.id.gv_branch);
        // Brand grid children exist only after the details reply has been laid out, so the text
        // checks below read loaded data.
        waitUntil("the details", () -> brands.getChildCount() > 0);
        // The total 81.05万元 matches the three fees listed next: 12.5 + 48.3 + 20.25.
        assertEquals("81.05万元", text(a, R.id.tv_allCost));
        assertEquals(Arrays.asList("设计费  12.5万元", "施工费  48.3万元", "软装费  20.25万元"), visibleTexts(a.findViewById(R.id.gv_cost)));
        assertEquals(Arrays.asList("地板品牌", "橱柜品牌"), visibleTexts(brands));
        assertEquals(Arrays.asList("水电改造", "墙面找平"), visibleTexts(a.findViewById(R.id.gv_process)));
        assertEquals(Arrays.asList("客厅", "卧室"), visibleTexts(a.findViewById(R.id.gv_pic)));
        // The second brand item starts BrandDetailActivity with brand id 2 and case id 1.
        brands.performItemClick(brands.getChildAt(1), 1, 1);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("KEY_BRAND_ID", 0));
        assertEquals(1, started.getIntExtra("KEY_CASE_ID", 0));
        CaseDetailActivity b = open(2);
        // Case 2 has no costs, so its cost layout becomes GONE instead of showing empty figures.
        waitUntil("no costs", () -> b.findViewById(R.id.costLayout).getVisibility() == View.GONE);
    }

    @Test
    public void showsTheBrandsOfACategory() throws Exception {
        Activity a = brand(2);
        RecyclerView grid = a.findViewById(R.id.rv_brand);
        waitUntil("the brands", () -> grid.getChildCount() > 0);
        assertEquals("橱柜品牌", text(a, R.id.topTitle));
        assertEquals(Arrays.asList("欧厨", "美居橱柜"), visibleTexts(grid));
    }

    @Test
    public void showsBrandRefusalAndNetworkFailure() throws Exception {
        brand(99);
        waitUntil("the refusal", () -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        server = null;
        brand(2);
        waitUntil("the failure", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // The toasts are cleared because the error-status toast has the same text as the previous
        // one. Without the reset, the next wait would pass at once.
        ShadowToast.reset();
        answerErrors();
        brand(2);
        waitUntil("an error status", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
