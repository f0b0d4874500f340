/*
 * Shows a paged list of push notifications for the current gateway, with pull-to-refresh,
 * load-more, a sort bubble and a type-filter bubble. On create, the saved sort order and filter
 * flags are read from SharedPreUtils, then getDatas sends a Volley request whose offset is page
 * times page size. The response either replaces or appends to datas, and setDatas hands that list
 * to the adapter. The refresh, loadMore and OrderChange flags are shared between the listeners and
 * getDatas: each trigger sets its flag before calling getDatas, and the response or error callback
 * clears it and closes the matching indicator. Both bubble dialogs are built on first click and
 * reused after that.
 */
package com.calvilia.megaman.v4.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.PushNotification;
import com.calvilia.megaman.utils.DensityUtil;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.adapter.NotificationsAdapter;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onClick here is reached through the listeners that the view binding installs for the back,
 * sort-by and filter views.
 */
public class NotificationsActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "NotificationsActivity";
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.ll_sort_by)
    View vSortBy;
    @BindView(R.id.tv_sort_by)
    TextView tvSortBy;
    @BindView(R.id.btn_filter)
    ImageButton btnFilter;
    @BindView(R.id.rv_notification)
    RecyclerView rvNotification;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * On a first, refreshed, re-sorted or filtered load this list is replaced, and on load-more it
     * is appended to; setDatas pushes it to the adapter.
     */
    private NotificationsAdapter notificationsAdapter;
    private List<PushNotification.Rows> datas;

    private BubbleDialog sortbyDialog;
    private BubbleDialog filterDialog;

    private View sortbyView;
    private View filterView;

    private View latestSelect;
    private View earliestSelect;
    private View importantSelect;

    private TextView tvLatest;
    private TextView tvEarliest;
    private TextView tvImportant;

    private View vLatest;
    private View vEarliest;
    private View vImportant;

    private View.OnClickListener clickListener;

    /**
     * Page size; the request offset is page * onceNum, so page 2 asks for rows from offset 20.
     */
    private int onceNum = 10;
    private int page = 0;
    /**
     * Set by pull-to-refresh and cleared by the response or error callback; it makes getDatas
     * reset page to 0 and skip the loading dialog.
     */
    private boolean refresh = false;
    /**
     * Set by pull-up and cleared by the callbacks; it makes getDatas advance page and the response
     * append rather than replace.
     */
    private boolean loadMore = false;
    /**
     * Set when the sort dialog closes with a new choice, so the next getDatas shows the loading
     * dialog and restarts from page 0.
     */
    private boolean OrderChange = false;
    /**
     * Sort code sent to the server: the row listeners map latest to 1, earliest to 2 and
     * importance to 3.
     */
    private int order = 1;
    /**
     * Choice pending in the open sort dialog; it is copied into order only when the dialog is
     * dismissed.
     */
    private int tempOrder = 1;

    /**
     * Filter flags, each mapped to one digit of the reportType string built by getReportTyp.
     */
    private boolean isElectricity;
    private boolean isThermostats;
    private boolean isSensors;
    private boolean isLevel;
    private boolean isLock;
    private boolean isCurtain;
    private boolean isDeviceAttribute;

    /**
     * Created on first use and shown only for loads that are not pull gestures.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Binding must run before initView, which writes to the bound title and list views.
        ButterKnife.bind(this);
        initView();
        // initData already sends the first request; the response arrives asynchronously, so the
        // refresh listeners set up afterwards are in place before it is handled.
        initData();
        initListen();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.v4_notifications));
        tvDone.setVisibility(View.GONE);
        notificationsAdapter = new NotificationsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvNotification.setAdapter(notificationsAdapter);
        rvNotification.setLayoutManager(manager);
        // Starts empty so load-more can append before any response has arrived.
        datas = new ArrayList<>();
    }

    private void initListen() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag must be set before getDatas so that page resets to 0 and the pull
                // header, not the dialog, shows progress.
                refresh = true;
                getDatas();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getDatas sees this flag and moves to the next page.
                loadMore = true;
                getDatas();
            }
        });
    }

    private void initData() {
        // Defaults to 1 (latest) when no sort has been saved.
        order = (int) SharedPreUtils.get(this, "noti_sort", 1);
        isElectricity = (boolean) SharedPreUtils.get(this, "noti_elect", false);
        isThermostats = (boolean) SharedPreUtils.get(this, "noti_thermostats", false);
        isSensors = (boolean) SharedPreUtils.get(this, "noti_sensors", false);
        isLevel = (boolean) SharedPreUtils.get(this, "noti_level", false);
        isLock = (boolean) SharedPreUtils.get(this, "noti_locks", false);
        isDeviceAttribute = (boolean) SharedPreUtils.get(this, "noti_device_attribute", false);
        getDatas();
    }

    private void getDatas() {
        // Because && binds tighter than ||, this branch runs for the first load and filter loads
        // (neither flag set), or whenever a sort change is pending, even during a pull.
        if (!loadMore && !refresh || OrderChange) {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createCountingDialog(this, 32);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (OrderChange) {
                OrderChange = false;
                // A new sort order restarts paging from the first page.
                page = 0;
            }
            loadingDialog.show();
        } else if (loadMore) {
            // For example, page 0 becomes 1, so the offset sent is 10.
            page++;
        } else if (refresh) {
            page = 0;
        }
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("limit", onceNum + "");
        params.put("offset", page * onceNum + "");
        params.put("order", order + "");
        // Empty when no filter is ticked, for example "" with all flags false.
        params.put("reportType", getReportTyp());
        LogZS.e(TAG, "gatewayId:" + GlobalVar.CURRENT_GTW_ID);
        LogZS.e(TAG, "limit:" + onceNum);
        LogZS.e(TAG, "offset:" + page * onceNum);
        LogZS.e(TAG, "order:" + order);
        LogZS.e(TAG, "getReportTyp():" + getReportTyp());
        GsonRequest<PushNotification> request = new GsonRequest<>(this,
                Config.getPushNotification, PushNotification.class,
                null, params, new Response.Listener<PushNotification>() {
            @Override
            public void onResponse(PushNotification response) {
                // rows stays null when the response or its data is null; datas is then kept, and
                // the load-more path treats it as the end of the list.
                List<PushNotification.Rows> rows = null;
                if (response != null && response.getData() != null) {
                    rows = response.getData().getRows();
                    // Any load that is not load-more replaces the list, and a null row list
                    // becomes an empty one so the adapter is cleared.
                    if (!loadMore) {
                        datas = rows != null ? rows : new ArrayList<>();
                    } else {
                        if (rows != null) {
                            refreshLayout.setNoMoreData(false);
                            datas.addAll(rows);
                        }
                    }
                }

                // Closes only the indicator that started this request, judged by which flag is
                // still set.
                if (loadMore) {
                    // An empty or missing page ends paging, and the footer shows that there is no
                    // more data.
                    if (rows == null || rows.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(false);
                    }
                    loadMore = false;
                } else if (refresh) {
                    refreshLayout.finishRefresh();
                    // A refresh re-enables load-more, which a previous empty page may have
                    // switched off.
                    refreshLayout.setNoMoreData(false);
                    refresh = false;
                } else {
                    dialogDismiss();
                }
                LogZS.e(TAG, "noti->" + response);
                // This also runs when the body was null, re-sending the unchanged list to the
                // adapter.
                setDatas();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogZS.e(TAG, error.getMessage());
                if (loadMore) {
                    refreshLayout.finishLoadMore(false);
                    // Undoes the page increment from getDatas so the next pull-up asks for the
                    // same offset again.
                    page--;
                    loadMore = false;
                } else if (refresh) {
                    refreshLayout.finishRefresh(false);
                    refresh = false;
                } else {
                    dialogDismiss();
                }
                // Only network and timeout failures show a toast; other errors are just logged.
                if (error instanceof NetworkError) {
                    ToastUtils.show(NotificationsActivity.this, getString(R.string.net_error));
                } else if (error instanceof TimeoutError) {
                    ToastUtils.show(NotificationsActivity.this, getString(R.string.time_out));
                }
            }
        });
        // Volley policy: a 30000 ms timeout, 0 retries and a backoff multiplier of 0, so each
        // request is tried once.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0.0F));
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    private void setDatas() {
        notificationsAdapter.setList(datas);
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.ll_sort_by, R.id.btn_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_filter:
                createFilterDialog();
                break;
            case R.id.ll_sort_by:
                createSortByDialog();
                break;
        }
    }

    /**
     * Views, listeners and the dialog are built only on the first click; later clicks re-show the
     * same dialog. Row clicks change only tempOrder, and the dismiss listener applies it.
     */
    private void createSortByDialog() {
        if (sortbyDialog == null) {
            tempOrder = order;
            sortbyView = LayoutInflater.from(this).inflate(R.layout.layout_notification_sort_by, null);
            latestSelect = sortbyView.findViewById(R.id.img_latest);
            earliestSelect = sortbyView.findViewById(R.id.img_earliest);
            importantSelect = sortbyView.findViewById(R.id.img_importance);

            tvLatest = sortbyView.findViewById(R.id.tv_latest);
            tvEarliest = sortbyView.findViewById(R.id.tv_earliest);
            tvImportant = sortbyView.findViewById(R.id.tv_importance);

            vLatest = sortbyView.findViewById(R.id.rl_latest);
            vEarliest = sortbyView.findViewById(R.id.rl_earliest);
            vImportant = sortbyView.findViewById(R.id.rl_importance);

            // Each row passes its own tick and label first, so that one is highlighted and the
            // other two are reset.
            vLatest.setOnClickListener(view -> {
                changeSelectVisible(new View[]{latestSelect, earliestSelect, importantSelect});
                changeTvColor(new TextView[]{tvLatest, tvEarliest, tvImportant});
                tempOrder = 1;
            });
            vEarliest.setOnClickListener(view -> {
                changeSelectVisible(new View[]{earliestSelect, latestSelect, importantSelect});
                changeTvColor(new TextView[]{tvEarliest, tvLatest, tvImportant});
                tempOrder = 2;
            });
            vImportant.setOnClickListener(view -> {
                changeSelectVisible(new View[]{importantSelect, latestSelect, earliestSelect});
                changeTvColor(new TextView[]{tvImportant, tvEarliest, tvLatest});
                tempOrder = 3;
            });

            sortbyDialog = new BubbleDialog(this)
                    .setBubbleContentView(sortbyView)
                    .setClickedView(tvSortBy)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (int) DensityUtil.dpToPixel(getApplicationContext(), 12));
            sortbyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only a changed choice is saved and reloaded; OrderChange makes getDatas
                    // reset page to 0 and show the loading dialog.
                    if (tempOrder != order) {
                        order = tempOrder;
                        SharedPreUtils.put(NotificationsActivity.this, "noti_sort", order);
                        OrderChange = true;
                        getDatas();
                    }
                }
            });
            // The initial highlight follows the saved order; a value outside 1 to 3 leaves no row
            // highlighted.
            if (order == 1) {
                changeSelectVisible(new View[]{latestSelect, earliestSelect, importantSelect});
                changeTvColor(new TextView[]{tvLatest, tvEarliest, tvImportant});
            } else if (order == 2) {
                changeSelectVisible(new View[]{earliestSelect, latestSelect, importantSelect});
                changeTvColor(new TextView[]{tvEarliest, tvLatest, tvImportant});
            } else if (order == 3) {
                changeSelectVisible(new View[]{importantSelect, latestSelect, earliestSelect});
                changeTvColor(new TextView[]{tvImportant, tvEarliest, tvLatest});
            }
        }
        sortbyDialog.show();
    }

    /**
     * The first element is shown and the next two hidden, so callers must pass exactly three views
     * with the selected one first.
     */
    private void changeSelectVisible(View[] views) {
        views[0].setVisibility(View.VISIBLE);
        views[1].setVisibility(View.GONE);
        views[2].setVisibility(View.GONE);
    }

    /**
     * The first label gets the highlight colour and the other two the normal colour; it expects
     * three entries.
     */
    private void changeTvColor(TextView[] tvs) {
        tvs[0].setTextColor(getResources().getColor(R.color.deepOrange));
        tvs[1].setTextColor(getResources().getColor(R.color.color_484848));
        tvs[2].setTextColor(getResources().getColor(R.color.color_484848));
    }

    // Joins the selected filter types, e.g. "1_3_"
    private String getReportTyp() {
        // Each ticked flag appends its digit and an underscore in fixed order, so thermostats plus
        // locks gives "2_5_", and no flags gives "".
        StringBuilder builder = new StringBuilder();
        if (isElectricity) {
            builder.append("1_");
        }
        if (isThermostats) {
            builder.append("2_");
        }
        if (isSensors) {
            builder.append("3_");
        }
        if (isLevel) {
            builder.append("4_");
        }
        if (isLock) {
            builder.append("5_");
        }
        if (isCurtain) {
            builder.append("6_");
        }
        if (isDeviceAttribute) {
            builder.append("7_");
        }
        return builder.toString();
    }

    /**
     * Built once on first click. Ticking a box writes its flag field at once, while the OK button
     * stores all six flags in preferences and reloads.
     */
    private void createFilterDialog() {
        if (filterDialog == null) {
            filterView = LayoutInflater.from(this).inflate(R.layout.layout_notification_filter, null);

            CheckBox cbElec = filterView.findViewById(R.id.cb_elec);
            cbElec.setOnCheckedChangeListener((compoundButton, b) -> isElectricity = b);
            CheckBox cbThermostats = filterView.findViewById(R.id.cb_thermostats);
            cbThermostats.setOnCheckedChangeListener((compoundButton, b) -> isThermostats = b);
            CheckBox cbSensors = filterView.findViewById(R.id.cb_sensor);
            cbSensors.setOnCheckedChangeListener((compoundButton, b) -> isSensors = b);
            CheckBox cbLevel = filterView.findViewById(R.id.cb_level);
            cbLevel.setOnCheckedChangeListener((compoundButton, b) -> isLevel = b);
            CheckBox cbLocks = filterView.findViewById(R.id.cb_locks);
            cbLocks.setOnCheckedChangeListener((compoundButton, b) -> isLock = b);
            CheckBox cbAttribute = filterView.findViewById(R.id.cb_attri);
            cbAttribute.setOnCheckedChangeListener((compoundButton, b) -> isDeviceAttribute = b);

            // With no pull flag set and page reset to 0, getDatas shows the loading dialog and
            // replaces the list with the filtered first page.
            filterView.findViewById(R.id.btn_ok).setOnClickListener(view -> {
                if (filterDialog != null && filterDialog.isShowing()) {
                    SharedPreUtils.put(this, "noti_elect", isElectricity);
                    SharedPreUtils.put(this, "noti_thermostats", isThermostats);
                    SharedPreUtils.put(this, "noti_sensors", isSensors);
                    SharedPreUtils.put(this, "noti_level", isLevel);
                    SharedPreUtils.put(this, "noti_locks", isLock);
                    SharedPreUtils.put(this, "noti_device_attribute", isDeviceAttribute);
                    page = 0;
                    getDatas();
                    filterDialog.dismiss();
                }
            });

            // Set after the listeners are attached, so each call writes the same value back into
            // its field.
            cbElec.setChecked(isElectricity);
            cbThermostats.setChecked(isThermostats);
            cbSensors.setChecked(isSensors);
            cbLevel.setChecked(isLevel);
            cbLocks.setChecked(isLock);
            cbAttribute.setChecked(isDeviceAttribute);

            filterDialog = new BubbleDialog(this)
                    .setBubbleContentView(filterView)
                    .setClickedView(btnFilter)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (int) DensityUtil.dpToPixel(getApplicationContext(), 12));
            filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogZS.e(TAG, "filterDialog->dismiss");
                }
            });
        }
        filterDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes both bubbles so they do not outlive the activity window.
        if (filterDialog != null) {
            filterDialog.dismiss();
            filterDialog = null;
        }
        if (sortbyDialog != null) {
            // These rows are non-null here, because they are found in the same block that creates
            // sortbyDialog.
            vLatest.setOnClickListener(null);
            vEarliest.setOnClickListener(null);
            vImportant.setOnClickListener(null);
            sortbyDialog.dismiss();
            sortbyDialog = null;
        }
    }
}
