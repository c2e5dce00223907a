/*
 * Shows a feedback form whose button checks the text field: empty input is refused with a short
 * toast and the screen stays open, while any other text gets a thank-you toast and finishes the
 * activity.
 */
package com.priratra.coupon.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.priratra.coupon.R;
import com.priratra.coupon.module.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        Button button = findViewById(R.id.feed_back_btn);
        final EditText et = findViewById(R.id.feed_back_et);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length entry is refused; text made of spaces alone passes this
                // check.
                if (et.getText().toString().isEmpty()) {
                    Toast.makeText(FeedBackActivity.this, "反馈信息不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(FeedBackActivity.this, "谢谢你的反馈, 我们会尽快处理", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }
}
