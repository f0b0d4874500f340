/*
 * A test screen that sends raw commands through the SerialHandler singleton. One button sets the
 * gateway time from seven numeric fields. Another sends a code with a UTF-8 payload. A third
 * starts a background loop that calls updateDoneTest a given number of times with a delay between
 * calls. initView shows a fixed three-step text with a hanging indent. autoSplitText wraps a
 * TextView's text by measuring characters and indenting continuation lines. Clicks arrive through
 * the binding class that follows, and one method requests a fallback URL for the current user and
 * gateway and opens it in AlexaOpenUrlActivity.
 */
package com.calvilia.megaman;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AlexaUrl;
import com.calvilia.megaman.setting.management.vocie.AlexaOpenUrlActivity;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class TestActivity extends BaseActivity {

    private static final String TAG = "com.calvilia.megaman.TestActivity";

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_data)
    EditText etData;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_start)
    Button btnStar;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.et_month)
    EditText etMonth;
    @BindView(R.id.et_day)
    EditText etDay;
    @BindView(R.id.et_hour)
    EditText etHour;
    @BindView(R.id.et_min)
    EditText etMin;
    @BindView(R.id.et_sec)
    EditText etSec;
    @BindView(R.id.et_week)
    EditText etWeek;

    /**
     * Set to 1 when the loop starts. The loop thread counts with its own local variable instead.
     */
    int doneCount=0;

    @BindView(R.id.tv_auto)
    TextView tvAuto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden as soon as the screen is built.
        rlMainProgress.setVisibility(View.GONE);
        String str="1. Because of the protocol implementation on Philips Hue lights, it is not possible to remotely factory reset the lights. Instead a separate Philips Dimmer Switch is required to proceed. \n" +
                "2. With the Philips Dimmer Switch in hand, bring it within 4 inches / 10 cm of the bulb or lamp you wish to factory reset, then press and hold the I and 0 buttons simultaneously. \n" +
                "3. Continue holding for 10 seconds until the green LED illuminates on the dimmer switch, the bulb will flash just before receiving the green LED. The bulb is now reset and can be re-included.";
        // The width of the "1. " prefix in the TextView's own paint, so the indent matches the
        // rendered number.
        float width = tvAuto.getPaint().measureText("1. ");
        SpannableString span=new SpannableString(str);
        // The first line of each paragraph starts at 0, and every wrapped line is indented by the
        // prefix width. Each "\n" starts a new paragraph, so all three steps get their own hanging
        // indent.
        LeadingMarginSpan indentSpan = new LeadingMarginSpan.Standard(0, (int) (width));
        span.setSpan(indentSpan, 0,str.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAuto.setText(span);
    }

    /**
     * Wraps the TextView's current text, not the text argument; the argument only sets the indent
     * width. The view must already be laid out, because the width comes from getWidth() minus
     * padding.
     */
    private String autoSplitText(final TextView tv, String text) {
        final String rawText = tv.getText().toString();
        final Paint tvPaint = tv.getPaint();
        final int tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

        String singleCharString = "";
        // width of the indent actually inserted after each wrap, 0 when no indent fits
        float floatDescriptionPrefixWidth = 0f;
        if (!TextUtils.isEmpty(text)) {
            float prefixWidth = tvPaint.measureText(text);
            // If the prefix is as wide as the view or wider, no indent is built: the string stays
            // empty and the width stays 0.
            if (prefixWidth < tvWidth) {
                // Adds spaces until their measured width reaches the prefix width, then drops the
                // last space. With a 30 px prefix and 8 px spaces, the widths go 0, 8, 16, 24, 32,
                // so three spaces (24 px) are kept and the variable holds 32.
                while ((floatDescriptionPrefixWidth = tvPaint.measureText(singleCharString)) < prefixWidth) {
                    singleCharString += " ";
                }
                singleCharString = singleCharString.subSequence(0, singleCharString.length() - 1).toString();
            }
        }

        final String singleCharStringFinal = singleCharString;
        final float floatDescriptionPrefixWidthFinal = floatDescriptionPrefixWidth;

        // Carriage returns are removed before splitting. split drops trailing empty lines.
        final String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (final String rawTextLine : rawTextLines) {
            // Lines that already fit are copied unchanged.
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                sbNewText.append(rawTextLine);
            } else {
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    // lineWidth is near 0 only right after a wrap, so the indent is added at the
                    // start of each continuation line but not before the first character.
                    if (lineWidth<0.1f && cnt!=0) {
                        sbNewText.append(singleCharStringFinal);
                        lineWidth += floatDescriptionPrefixWidthFinal;
                    }
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // When a character overflows, a newline is written and the index steps
                        // back, so the same character is tried again on the new line.
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }

        // Every source line got a trailing "\n"; the last one is removed unless the original text
        // ended with a newline.
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    @OnClick({R.id.ibtn_left, R.id.btn_send, R.id.btn_set, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_set:
                try {
                // Any field that is not an integer throws, and the handler logs it instead of
                // sending a partial time.
                int year = Integer.parseInt(etYear.getText().toString().trim());
                int month = Integer.parseInt(etMonth.getText().toString().trim());
                int day = Integer.parseInt(etDay.getText().toString().trim());
                int hour = Integer.parseInt(etHour.getText().toString().trim());
                int min = Integer.parseInt(etMin.getText().toString().trim());
                int sec = Integer.parseInt(etSec.getText().toString().trim());
                int week = Integer.parseInt(etWeek.getText().toString().trim());
                SerialHandler.getInstance().setGateWayTime( 8,year,month,day,hour,min,sec,week);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "invalid date input", e);
                }
                break;
            case R.id.btn_send:
                try {
                int code = Integer.parseInt(etCode.getText().toString().trim());
                // The trimmed data is encoded as UTF-8 and copied into a new array of the same
                // length before testSend.
                byte[] body = etData.getText().toString().trim().getBytes(Charset.forName("UTF-8"));
                byte[]mByte=new byte[body.length];
                System.arraycopy(body,0,mByte,0,body.length);
                SerialHandler.getInstance().testSend(code, mByte);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "invalid code input", e);
                }
                break;
                case R.id.btn_start:
                    try {
                    // Reuses the code field as the count and the data field as the delay in ms,
                    // without trimming; spaces make the parse fail.
                    final int count = Integer.parseInt(etCode.getText().toString());
                    final int delay = Integer.parseInt(etData.getText().toString());
                    doneCount=1;
                    // Runs on a separate thread so the sleeps don't block the UI. Each press
                    // starts another independent loop that cannot be stopped from this screen.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int done = 1;
                            for (int i = 0; i <count ; i++) {
                                SerialHandler.getInstance().updateDoneTest(done);
                                done++;
                                // The log shows the value after the increment, so the first call
                                // sends 1 and logs 2.
                                Log.e("updateDoneTest==","count == "+done);
                                try {
                                    Thread.sleep(delay);
                                }catch (Exception e){
                                }

                            }
                        }
                    }).start();
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "invalid count or delay input", e);
                    }

                    break;

            default:
                break;
        }
    }
    /**
     * Sends the static user id and the current gateway id from GlobalVar as request parameters.
     */
    private void requestAlexaFallbackUrl() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", AduroSmart.userID);
        map.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        GsonRequest<AlexaUrl> mGsonRequest = new GsonRequest<>(getApplicationContext(), Config.getAppFallback, AlexaUrl.class, null, map, new Response.Listener<AlexaUrl>() {
            @Override
            public void onResponse(AlexaUrl url) {
                Log.e("error",url.toString());
                // Only a code of 200 opens the URL, which is taken from the first element of the
                // response's data list.
                if (url.getCode()==200){
                    Intent intent=new Intent(TestActivity.this, AlexaOpenUrlActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("url",url.getData().get(0).getLwaFallbackURL());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                    // Failures are only logged; the screen stays as it is.
                    Log.e("error",volleyError.toString());
            }
        });
        SmartClient.getInstance(TestActivity.this).addToRequestQueue(mGsonRequest);
    }
}
