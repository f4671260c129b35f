// Stand-in for the IM UI kit's conversation screens: one plain screen showing what was opened.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RongStandInActivity extends Activity {
    static final String KEY_WHAT = "KEY_WHAT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(KEY_WHAT));
        setContentView(text);
    }
}
