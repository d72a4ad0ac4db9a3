/*
 * On every resume, passes one fixed long value to eleven separate getCountDown helpers and writes
 * all eleven results to the log at error level. onCreate only sets the layout and the title; the
 * helper calls live in initView, which onResume triggers.
 */
package com.example.xxp.ui.waterwave;

import android.os.Bundle;
import android.util.Log;

import com.solvito.wantiku.R;
import com.example.xxp.BaseActivity;
import com.dalroto.clear.demo.MUtils;
import com.dalroto.clear.demo.MUtils1;
import com.dalroto.clear.demo.MUtils10;
import com.dalroto.clear.demo.MUtils2;
import com.dalroto.clear.demo.MUtils3;
import com.dalroto.clear.demo.MUtils4;
import com.dalroto.clear.demo.MUtils5;
import com.dalroto.clear.demo.MUtils6;
import com.dalroto.clear.demo.MUtils7;
import com.dalroto.clear.demo.MUtils8;
import com.dalroto.clear.demo.MUtils9;

public class WaterWaveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_water_wave);
        setTitle("波纹涟漪效果");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because initView is called from onResume rather than onCreate, the helper calls and the
        // log line repeat each time the activity returns to the foreground.
        initView();
    }

    private void initView() {
        // The same value goes to every helper, so any difference between the eleven strings comes
        // from the helpers alone.
        long time = 5656565;
        String countDown = MUtils.getCountDown(time);
        String countDown1 = MUtils1.getCountDown(time);
        String countDown2 = MUtils2.getCountDown(time);
        String countDown3 = MUtils3.getCountDown(time);
        String countDown4 = MUtils4.getCountDown(time);
        String countDown5 = MUtils5.getCountDown(time);
        String countDown6 = MUtils6.getCountDown(time);
        String countDown7 = MUtils7.getCountDown(time);
        String countDown8 = MUtils8.getCountDown(time);
        String countDown9 = MUtils9.getCountDown(time);
        String countDown10 = MUtils10.getCountDown(time);

        // The results are joined in order from countDown to countDown10 with no separator, so the
        // log shows where one result ends only if each string marks it itself.
        Log.e("kjdlsafkjlkds", countDown+countDown1+countDown2+countDown3+countDown4
                +countDown5+countDown6+countDown7+countDown8+countDown9
                +countDown10);
    }
}
