/*
 * Shows a month calendar of daily sign-ins and lets the user sign in for today. onCreate runs
 * init, which reads the current date into year, month, day and the yyyyMM key nowMonth. It then
 * runs initTimedata, which fills list with leading blank cells and zero-padded day labels, and
 * then findByUserId, which fetches the month's record and builds the grid adapter from list, day
 * and the signed dates. The order matters because the adapter is built in the network callback
 * from list, so the cells must exist before the request returns. Tapping the sign button posts a
 * sign-in and, on success, shows the success dialog.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.SignInDataAdapter;
import com.veldator.dazhu.entity.SignInfEntity;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.widget.LoadingDialog;
import com.veldator.dazhu.widget.SignSuccessDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignatureActivity extends BaseActivity implements View.OnClickListener {
    private LoadingDialog loadingDialog;
    private int day;// 天
    private int year;// 年
    private int month;// 月
    private TextView tv_sign;
    private GridView myDate;
    private int dayMaxNum;
    private SignInDataAdapter dataAdapter;
    /**
     * Overwritten in init with the current year and month as yyyyMM, so March 2024 gives 202403.
     */
    private String nowMonth = "201901";
    private int ym;
    Time nowTime = new Time();
    /**
     * Grid cells in order: empty strings for padding before day 1, then labels "01" up to the last
     * day of the month.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Signed dates for the month, filled from the server record in findByUserId.
     */
    public ArrayList<String> historyList = new ArrayList<>();
    private TextView back;
    private TextView tv_nowtime;
    private LayoutInflater inflaterDl;
    private Dialog dialog_showYaoYiYao_success;
    private LinearLayout show_sccuss_layout;
    private Button show_sccuss_layout_dialog_ok, show_sccuss_layout_dialog_fail, show_sccuss_layout_dialog_share;
    private ImageView yaoyiyao_show_imageview, show_sccuss_layout_dialog_close;
    private LinearLayout show_all_textviews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        loadingDialog = new LoadingDialog(mContext);
        back = (TextView) findViewById(R.id.left_txt);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
        initTimedata();
        findByUserId();
    }

    private void init() {
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_nowtime = (TextView) findViewById(R.id.tv_nowtime);
        myDate = (GridView) findViewById(R.id.myDate);
        tv_sign.setOnClickListener(this);
        nowTime.setToNow();
        year = nowTime.year;
        // Time.month is zero-based, so 1 is added to get 1 to 12 for display and for nowMonth.
        month = nowTime.month + 1;
        day = nowTime.monthDay;
        tv_nowtime.setText(year + "-" + month + "-" + day);
        nowMonth = String.format("%d%02d", year, month);
    }

    private void initTimedata() {
        list.clear();
        // begin is the weekday of day 1, with 0 as Monday. For 0 to 5, begin + 1 blanks are added,
        // and for 6 (Sunday) none are added, so a Monday start gets one blank. For March 2024,
        // begin is 4 (Friday) and five blanks come first.
        int begin = firstDayOfMonth(year, month, 1);
        if (begin < 6) {
            for (int i = 0; i < begin + 1; i++) {
                list.add("");
            }
        }
        dayMaxNum = getCurrentMonthDay();
        for (int i = 0; i < dayMaxNum; i++) {
            // Days 1 to 9 get a leading zero so every label is two characters.
            if (i < 9) {
                list.add("0" + (i + 1));
            } else {
                list.add((i + 1) + "");
            }
        }
        myDate.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }


    // 星期几（0 为星期一），一月和二月按上一年的 13、14 月计算
    public int firstDayOfMonth(int year, int month, int day) {
        if (month == 1) {
            month = 13;
            year--;
        }
        if (month == 2) {
            month = 14;
            year--;
        }
        // Worked example for 1 March 2024: 1 + 6 + 12/5 (2) + 2024 + 506 - 20 + 5 = 2524, and 2524
        // % 7 = 4, which is Friday.
        return (day + 2 * month + 3 * (month + 1) / 5 + year + year / 4 - year / 100 + year / 400) % 7;
    }

    public int getCurrentMonthDay() {

        // Reads the system's current month, not the year and month fields. roll changes only DATE
        // and wraps within the month, so rolling day 1 back by one lands on the last day, for
        // example 29 for February 2024.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天

        return calendar.get(Calendar.DATE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign:
                // Only acts while the button text is the sign-in label; any other text sends
                // nothing.
                if (tv_sign.getText().equals("签到")) {
                    // The dialog opens once the server confirms the sign-in.
                    signGit();
                }
                break;
        }
    }

    //签到弹窗
    public static void showDialog(final Context ctx) {
        final SignSuccessDialog signSuccessDialog = new SignSuccessDialog(ctx, true);
        // The day count shown is the fixed string "7", not a value from the server.
        signSuccessDialog.setTvDays("7");
        signSuccessDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signSuccessDialog.dismiss();
            }
        });
        signSuccessDialog.show();
    }

    public void findByUserId() {
        loadingDialog.show();
        // Fetches the sign-in record for nowMonth; bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        RetrofitFactory.getInstance().findByYearMonth(mLoginUtils.getToken(),nowMonth).
                compose(this.<SignInfEntity>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<SignInfEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, SignInfEntity signInfo) {
                        historyList.clear();
                        String signDateRecord = "";
                        signDateRecord = signInfo.getSignDateRecord();
                        if (signDateRecord != null) {
                            // The record is a comma-separated list of dates, and a value without a
                            // comma is one date. split drops trailing empty entries, so "a,b,"
                            // gives two dates.
                            if (signDateRecord.indexOf(",")!= -1){
                                String[] split = signDateRecord.split(",");
                                for (int i = 0,length = split.length; i <length; i++) {
                                    historyList.add(split[i]);
                                }
                            }else {
                                historyList.add(signDateRecord);
                            }
                            dataAdapter = new SignInDataAdapter(mContext, list, day, historyList);
                        } else {
                            // With no record, the adapter is built without a history list.
                            dataAdapter = new SignInDataAdapter(mContext, list, day);
                        }
                        myDate.setAdapter(dataAdapter);
                        // signTag 1 grays the button and stops clicks; any other value makes it
                        // yellow and clickable.
                        if (1 == signInfo.getSignTag()) {
                            tv_sign.setBackgroundResource(R.drawable.qiandao_gray);
                            tv_sign.setClickable(false);
                        } else {
                            tv_sign.setBackgroundResource(R.drawable.qiandao_yellow);
                            tv_sign.setClickable(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Dismisses the loading dialog that was shown before the request.
                        loadingDialog.dismiss();
                    }
                });
    }

    public void signGit() {
        loadingDialog.show();
        RetrofitFactory.getInstance().signGit(mLoginUtils.getToken()).
                compose(this.<UserInfoEntity>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, UserInfoEntity userInfo) {
                        // SignatureActivity.this is needed because this here refers to the
                        // observer.
                        showDialog(SignatureActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingDialog.dismiss();
                    }
                });
    }
}
