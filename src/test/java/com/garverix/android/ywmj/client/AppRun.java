package com.garverix.android.ywmj.client;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.garverix.android.ywmj.client.function.mainfunction.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: `mvn -B test -Dtest=AppRun` launches the launcher activity against the API stand-in and
 * prints what the screen shows once the first page of cases is in.
 */
public class AppRun extends AppTestBase {
    @Test
    public void run() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView cases = activity.findViewById(R.id.rv_case_list);
        waitUntil("the first page of cases", () -> cases.getAdapter().getItemCount() > 0);
        System.out.println("== MainActivity shows ==");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        assertTrue(cases.getAdapter().getItemCount() > 0);
    }
}
