/*
 * Receives WeChat SDK callbacks for payment results and shows the outcome. onCreate fills the
 * order details from the shared ExamApplication.intent, branching on its "type" extra, then
 * creates the IWXAPI and passes it this activity's own Intent; onNewIntent repeats that handoff.
 * onResp swaps between the info and error panels and records analytics events. On success it also
 * closes the shared payChoiceActivity and runs a follow check whose reply comes back through
 * mFuWuHandler, which opens FuWuDialog3 only for an unfollowed result.
 */
package com.solvito.weisheng.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.alipay.Keys;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.tools.FuWuDialog3;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.util.StatisticRunnable;
import com.solvito.tiku.util.Utils;
import com.solvito.weisheng.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private LinearLayout ll_Error;
	private ScrollView slv_Info;
	private TextView mTvTime;
	private TextView mTvOrderName;
	private TextView mTvDuration;
	private Button mBtnSubmit;

    private IWXAPI api;

	// 是否成功
	private boolean success = false;
	/**
	 * Only what == 2 opens the dialog; the value 1, sent both for "already followed" and after a
	 * failed lookup, falls to default and does nothing.
	 */
	private Handler mFuWuHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 2:
					new FuWuDialog3(WXPayEntryActivity.this, 1).show();
					break;

				default:
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_securepay_result);
		ll_Error = findViewById(R.id.ll_error);
		slv_Info = findViewById(R.id.slv_info);
		mTvTime = findViewById(R.id.tv_time);
		mTvOrderName = findViewById(R.id.tv_ordername);
		mTvDuration = findViewById(R.id.tv_duration);
		mBtnSubmit = findViewById(R.id.btn_submit);
		setTitle("安全支付");

		// Details come from ExamApplication.intent, not getIntent(). For example, type 2 shows the
		// purchase length, and type 1 hides it and shows ExpireDesc. A missing type (-1) or an
		// unknown type leaves the layout as inflated. For 3 and 4, finish() only schedules
		// closing, so the listener and the SDK handoff below still run.
		if (ExamApplication.intent.getIntExtra("type", -1) == 2) {
			mTvTime.setText(Html.fromHtml("购买时长  :    <font color='"
					+ getResources().getString(R.color.new_color8) + "'>"
					+ ExamApplication.intent.getStringExtra("time")
					+ "</font>"));
			mTvOrderName.setText(ExamApplication.intent.getStringExtra("ordername"));
			mTvDuration.setText(ExamApplication.intent.getStringExtra("duration"));
			((TextView) findViewById(R.id.tv_limittime)).setText("有效日期：");
		} else if (ExamApplication.intent.getIntExtra("type", -1) == 1) {
			mTvTime.setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_limittime)).setText("有效期至：");
			mTvDuration.setText(ExamApplication.intent
					.getStringExtra("ExpireDesc"));
			mTvOrderName.setText(ExamApplication.intent.getStringExtra("ordername"));
		} else if (ExamApplication.intent.getIntExtra("type", -1) == 3) {
			setResult(RESULT_OK);
			finish();
		} else if (ExamApplication.intent.getIntExtra("type", -1) == 4) {
			sendBroadcast(new Intent("one.yuan.success"));
			finish();
		}

		mBtnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.animation,
						R.anim.animation_right_out);
			}
		});

		// handleIntent parses the SDK extras in the Intent and calls back onReq or onResp on this
		// handler.
		api = WXAPIFactory.createWXAPI(this, Keys.APP_ID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent() calls return the new Intent, and handleIntent
		// processes a result that reaches an already running instance.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: 微信支付结果
		if (resp.getType() == 5) {
			// Any nonzero errCode counts as failure. The info panel is hidden, the error panel is
			// shown and two failure events are logged.
			if (resp.errCode != 0) {
				success = false;
				slv_Info.setVisibility(View.GONE);
				ll_Error.setVisibility(View.VISIBLE);
				
				// 微信支付失败
				MobclickAgent.onEvent(WXPayEntryActivity.this, "V2_5_BuyFAIL_WX");
				MobclickAgent.onEvent(WXPayEntryActivity.this, "V2_5_BuyFAIL");

			} else {
				
				// 微信支付成功 
				MobclickAgent.onEvent(WXPayEntryActivity.this, "V2_5_BuySuccess");
				MobclickAgent.onEvent(WXPayEntryActivity.this, "V2_5_BuySuccess_WX");
				// Reports the purchase (code 6) using channel, notice and source values held as
				// statics on ExamApplication.
				Utils.executeTask(new StatisticRunnable(WXPayEntryActivity.this,
						ExamApplication.StatisticRunnable_Channel,
						ExamApplication.StatisticRunnable_NoticeId, 6,
						ExamApplication.StatisticRunnable_SourceType));
				success = true;
				slv_Info.setVisibility(View.VISIBLE);
				ll_Error.setVisibility(View.GONE);

				Toast.makeText(getApplicationContext(), "支付成功",
						Toast.LENGTH_SHORT).show();
				
				// Requires ExamApplication.payChoiceActivity to be set; a null reference throws
				// here.
				ExamApplication.payChoiceActivity.setResult(RESULT_OK);
				ExamApplication.payChoiceActivity.finish();
				
				// 查询是否已关注公众号，未关注时弹出提示
				Utils.executeTask(new FuWuIsFollowRunnable());
				

			}
		}
	}

	private class FuWuIsFollowRunnable implements Runnable {

		@Override
		public void run() {
			// Any exception on the way, whether from the request or from JSON parsing, reaches the
			// catch below.
			try {
				String url = getString(R.string.url_FuWu_IsFollow);
				HttpDownload download = new HttpDownload(url);
				String content = download.getContent();
				JSONObject obj = new JSONObject(content);
				// optInt returns 0 when MsgCode is absent, so a reply without it counts as
				// unsubscribed and opens the dialog.
				int MsgCode = obj.optInt("MsgCode");
				if (MsgCode == 1) {
					// 已订阅
					mFuWuHandler.sendEmptyMessage(1);
				} else {
					// 未订阅
					mFuWuHandler.sendEmptyMessage(2);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On failure, sends 1 so the lookup error is treated like "already followed" and
				// no dialog appears.
				mFuWuHandler.sendEmptyMessage(1);
			}
		}

	}
}
