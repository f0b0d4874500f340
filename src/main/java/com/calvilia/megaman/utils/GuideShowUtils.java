/*
 * Shows one-step onboarding tips with the HighLight library. Each method inflates a tip layout,
 * puts the given text into its tv_guide view over a bubble background, and configures a HighLight
 * that marks the target view with a rectangle and places the tip beside it. Nothing is drawn
 * during the call itself: the highlight is added and shown from the layout callback, and the click
 * callback removes it. The methods differ only in tip layout, bubble drawable, position callback
 * and, in one case, HTML parsing of the text. All of them store their HighLight in one shared
 * static field.
 */
package com.calvilia.megaman.utils;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvilia.megaman.R;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomCenterItemPosCallback;
import zhy.com.highlight.position.OnBottomItemPosCallback;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class GuideShowUtils {
    /**
     * Shared by every method. The anonymous callbacks read this field instead of capturing their
     * own instance, so they always act on the HighLight created by the most recent call.
     */
    static HighLight highLight;

    /**
     * Places the tip below the target through OnBottomPosCallback, with the guide_show bubble and
     * plain text.
     */
    public static void showNextTipViewOnCreatedLeft(Context context, final View viewNextTip,
                                                    final String tipContent) {
        final View tipView = View.inflate(context, R.layout.guide_simple_left_show, null);
        Button btnOKay = (Button) tipView.findViewById(R.id.btn_okay);
        final TextView tvTip = (TextView) tipView.findViewById(R.id.tv_guide);
        // Plain setText, so any markup in tipContent appears as literal characters here, unlike
        // the Right variant.
        tvTip.setText(tipContent);
        tvTip.setBackgroundResource(R.drawable.guide_show);
        // With autoRemove(false), removal is left to the click callback below, which calls
        // remove() itself. Every variant uses the same builder chain.
        highLight = new HighLight(context)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // Adding the highlight only once layout has happened lets the library read
                        // the target view's measured position, since an Android view has no size
                        // before layout. Every variant passes the same 45 to its position
                        // callback.
                        highLight.addHighLight(viewNextTip, tipView, R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
                        highLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        highLight.remove();
                    }
                });
    }

    /**
     * Item variant: it inflates guide_simple_left_item and uses OnBottomItemPosCallback for
     * placement below the target, with the same bubble and plain text as the left variant.
     */
    public static void showNextTipViewOnCreatedLeftItem(Context context, final View viewNextTip,
                                                        final String tipContent) {
        final View tipView = View.inflate(context, R.layout.guide_simple_left_item, null);
        Button btnOKay = (Button) tipView.findViewById(R.id.btn_okay);
        final TextView tvTip = (TextView) tipView.findViewById(R.id.tv_guide);
        tvTip.setText(tipContent);
        tvTip.setBackgroundResource(R.drawable.guide_show);
        highLight = new HighLight(context)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        highLight.addHighLight(viewNextTip, tipView, R.layout.guide_simple_left_item, new OnBottomItemPosCallback(45), new RectLightShape());
                        highLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        highLight.remove();
                    }
                });
    }

    /**
     * The only variant that runs tipContent through Html.fromHtml, so tags in the string are
     * rendered as styling rather than shown literally. It uses the guide_show_top bubble and still
     * places the tip below the target.
     */
    public static void showNextTipViewOnCreatedRight(Context context, final View viewNextTip,
                                                     final String tipContent) {
        final View tipView = View.inflate(context, R.layout.guide_simple_left, null);
        Button btnOKay = (Button) tipView.findViewById(R.id.btn_okay);
        final TextView tvTip = (TextView) tipView.findViewById(R.id.tv_guide);
        tvTip.setText(Html.fromHtml(tipContent));
        tvTip.setBackgroundResource(R.drawable.guide_show_top);
        highLight = new HighLight(context)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        highLight.addHighLight(viewNextTip, tipView, R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
                        highLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        highLight.remove();
                    }
                });
    }

    /**
     * Like the left variant, but with the guide_show_center bubble and the guide_simple_left
     * layout; placement is still below the target through OnBottomPosCallback.
     */
    public static void showNextTipViewOnCreatedCenter(Context context, final View viewNextTip,
                                                      final String tipContent) {
        final View tipView = View.inflate(context, R.layout.guide_simple_left, null);
        Button btnOKay = (Button) tipView.findViewById(R.id.btn_okay);
        final TextView tvTip = (TextView) tipView.findViewById(R.id.tv_guide);
        tvTip.setText(tipContent);
        tvTip.setBackgroundResource(R.drawable.guide_show_center);
        highLight = new HighLight(context)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        highLight.addHighLight(viewNextTip, tipView, R.layout.guide_simple_left, new OnBottomPosCallback(45), new RectLightShape());
                        highLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        highLight.remove();
                    }
                });
    }

    /**
     * Centered item tip: it uses the guide_simple_center_item layout and
     * OnBottomCenterItemPosCallback for placement, with the guide_show_center bubble.
     */
    public static void showNextTipViewOnCreatedCenterItem(Context context, final View viewNextTip,
                                                          final String tipContent) {
        final View tipView = View.inflate(context, R.layout.guide_simple_center_item, null);
        Button btnOKay = (Button) tipView.findViewById(R.id.btn_okay);
        final TextView tvTip = (TextView) tipView.findViewById(R.id.tv_guide);
        tvTip.setText(tipContent);
        tvTip.setBackgroundResource(R.drawable.guide_show_center);
        highLight = new HighLight(context)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        highLight.addHighLight(viewNextTip, tipView, R.layout.guide_simple_center_item, new OnBottomCenterItemPosCallback(45), new RectLightShape());
                        highLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        highLight.remove();
                    }
                });
    }

    /**
     * Places the tip above the target through OnTopPosCallback, paired with the guide_show_down
     * bubble.
     */
    public static void showNextTipViewOnCreatedDown(Context context, final View viewNextTip,
                                                    final String tipContent) {
        final View tipView = View.inflate(context, R.layout.guide_simple_left, null);
        Button btnOKay = (Button) tipView.findViewById(R.id.btn_okay);
        final TextView tvTip = (TextView) tipView.findViewById(R.id.tv_guide);
        tvTip.setText(tipContent);
        tvTip.setBackgroundResource(R.drawable.guide_show_down);
        highLight = new HighLight(context)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        highLight.addHighLight(viewNextTip, tipView, R.layout.guide_simple_left, new OnTopPosCallback(45), new RectLightShape());
                        highLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        highLight.remove();
                    }
                });
    }

    /**
     * Same top placement and guide_show_down bubble as the down variant, but inflated from the
     * guide_simple_search layout.
     */
    public static void showNextTipViewOnCreatedDownSearch(Context context, final View viewNextTip,
                                                    final String tipContent) {
        final View tipView = View.inflate(context, R.layout.guide_simple_search, null);
        Button btnOKay = (Button) tipView.findViewById(R.id.btn_okay);
        final TextView tvTip = (TextView) tipView.findViewById(R.id.tv_guide);
        tvTip.setText(tipContent);
        tvTip.setBackgroundResource(R.drawable.guide_show_down);
        highLight = new HighLight(context)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        highLight.addHighLight(viewNextTip, tipView, R.layout.guide_simple_search, new OnTopPosCallback(45), new RectLightShape());
                        highLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        highLight.remove();
                    }
                });
    }
}
