/*
 * Withdrawal screen: it loads the wallet balance and the user's bank cards, lets the user pick a
 * card and type an amount, and sends a fee request before opening the payment screen. initData
 * starts two independent requests. getUserinfo sets money, which both the text watcher and submit
 * check against. getbankList stores bankEntities and rebuilds the card rows with refreshBankList.
 * checkekId and checkList are shared by refreshBankList, the row click listener and
 * showPasswordDialog, and checkList's indices match those of bankEntities. Results from the
 * bind-card and payment screens return through onActivityResult, which reloads the cards or the
 * balance.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.BankEntity;
import com.veldator.dazhu.entity.QuestionEntity;
import com.veldator.dazhu.entity.RenzhengEntity;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包提现页面
 */
public class TixianActivity extends BaseActivity {

    /**
     * Sent as the "from" extra when opening the payment screen.
     */
    public static final String NAME = "tixian";
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.wallet_yue)
    TextView wallet_yue;
    @BindView(R.id.tv_wenti)
    TextView tvWenti;
    @BindView(R.id.tv_moneyNotice)
    TextView tvMoneyNotice;
    @BindView(R.id.ll_banklist)
    LinearLayout llBanklist;
    @BindView(R.id.sl_banklist)
    ScrollView slBankList;
    @BindView(R.id.wallet_edt_yuan)
    EditText edtYuan;
    @BindView(R.id.tv_charge_message)
    TextView tv_charge_message;

    @BindView(R.id.wallet_relation)
    RelativeLayout rlRelation;//关联银行卡
    /**
     * Read from the launching intent's "entity" extra; its real name goes to the bind-card screen.
     */
    private RenzhengEntity renzhengEntity;
    /**
     * Null until the card request succeeds; showPasswordDialog returns early while it is null.
     */
    private List<BankEntity> bankEntities;

    public static final int REQUEST_CODE_RELATION = 101;//关联银行卡
    public static final int REQUEST_CODE_TIXIAN = 1001;//提现跳到密码输入
    private Dialog dialog;
    private LayoutInflater inflater;
    /**
     * One check icon per card row, in the same order as bankEntities.
     */
    private List<ImageView> checkList;
    /**
     * Index of the selected card in bankEntities, or -1 when none is selected.
     */
    private int checkekId = -1;
    /**
     * Withdrawable balance; it starts at 0 and becomes -99 if the server value cannot be parsed.
     */
    private double money = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText(R.string.wallet_title_tixian);

        inflater = LayoutInflater.from(this);
        // getParcelableExtra gives null when the extra is absent; the value is only read when the
        // bind-card dialog's submit is tapped.
        this.renzhengEntity = (RenzhengEntity) getIntent().getParcelableExtra("entity");
        initData();
    }

    public void initData() {
        getUserinfo();
        getbankList();
    }

    /**
     * 提现金额的输入监听
     */
    @OnTextChanged(R.id.wallet_edt_yuan)
    void onTextChange(CharSequence charSequence, int start, int before, int count) {
        // A negative balance means parsing failed, so no checks are shown. Before the balance
        // loads it is 0, and any positive input shows the over-limit notice.
        if (money < 0)
            return;
        final String input = charSequence.toString();

        // Empty input hides the notice without showing an error.
        if ("".equals(input)) {
            tvMoneyNotice.setVisibility(View.INVISIBLE);
            return;
        }
        double amount = parseAmount(input);

        // Covers both non-numeric input, which parseAmount turns into -99, and zero or negative
        // amounts.
        if (amount <= 0) {
            tvMoneyNotice.setText("您输入金额不合法");
            tvMoneyNotice.setVisibility(View.VISIBLE);
            return;
        }
        // With a balance of 250, input "300" shows the over-limit notice, while "250" is accepted.
        if (amount > money) {
            tvMoneyNotice.setText("您输入的金额已超过可提现金额");
            tvMoneyNotice.setVisibility(View.VISIBLE);
        } else {
            tvMoneyNotice.setVisibility(View.INVISIBLE);
        }
    }

    private void getbankList() {
        RetrofitFactory.getInstance().getBankList(mLoginUtils.getToken())
                .compose(this.<List<BankEntity>>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<BankEntity>>(this) {

                    @Override
                    protected void onHandleSuccess(String msg, List<BankEntity> banks) {
                        bankEntities = banks;
                        // With no cards, the bind-card dialog opens; the empty list is still
                        // rendered, which clears any old rows.
                        if (banks.size() == 0) {
                            showRemoveDialog();
                        }
                        refreshBankList(banks);
                    }
                });

    }

    protected void refreshBankList(List<BankEntity> bankList) {
        // Reset so a selection from an earlier list cannot point past the new one.
        checkekId = -1;
        checkList = new ArrayList<>();
        checkList.clear();
        llBanklist.removeAllViews();
        // With more than two cards, the scroll area is capped at 288 pixels so the rows scroll.
        if (bankList.size() > 2) {
            ViewGroup.LayoutParams params = slBankList.getLayoutParams();
            params.height = 288;
            slBankList.setLayoutParams(params);
        }
        for (int i = 0; i < bankList.size(); i++) {
            View convertView = inflater.inflate(R.layout.item_banklist, null);
            View rlMain = convertView.findViewById(R.id.item_rl_main);
            TextView tvBankName = convertView.findViewById(R.id.item_tv_bankName);
            TextView tvBankNum = convertView.findViewById(R.id.item_tv_bankNum);
            ImageView imvIsCheck = convertView.findViewById(R.id.item_imv_bankischeck);
            rlMain.setOnClickListener(new OnItemClickListener(i));
            BankEntity bankEntity = bankList.get(i);
            // isNew "0" marks a card drawn in gray with no check icon; the row listener ignores
            // taps on it.
            if ("0".equals(bankEntity.getIsNew())) {
                imvIsCheck.setVisibility(View.INVISIBLE);
                tvBankName.setTextColor(getResources().getColor(R.color.gray_text_1));
            } else {
                tvBankName.setTextColor(getResources().getColor(R.color.black_text));
                imvIsCheck.setVisibility(View.VISIBLE);
                // Only the first row can be preselected. If that row is gray, checkekId stays -1
                // until the user taps a usable row.
                if (i == 0) {
                    checkekId = 0;
                    imvIsCheck.setImageResource(R.drawable.xuanzhong);
                } else {
                    imvIsCheck.setImageResource(R.drawable.zhengchang);
                }
            }

            tvBankName.setText(bankEntity.getTheBank());
            tvBankNum.setText(bankEntity.getCardId());
            // Added for every row, gray or not, so checkList indices match bankList indices.
            checkList.add(imvIsCheck);
            llBanklist.addView(convertView);
        }
    }

    private void getUserinfo() {
        // The progress dialog shown here is dismissed in onComplete.
        DialogUtils.showProDialog(this);
        RetrofitFactory.getInstance().getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile(), 1)
                .compose(this.<UserInfoEntity>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(this) {

                    @Override
                    protected void onHandleSuccess(String msg, UserInfoEntity userInfo) {
                        // parseAmount gives -99 for a missing or non-numeric value; null throws in
                        // Double.parseDouble and is caught. In that case the previous balance text
                        // stays.
                        money = parseAmount(userInfo.getRechargeMoney());// 设置余额
                        if (money >= 0) {
                            wallet_yue.setText(String.valueOf(money));
                        }
                        tv_charge_message.setText(userInfo.getChargeMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtils.dismissProDialog();
                    }
                });
    }

    /**
     * 点击item的操作
     */
    class OnItemClickListener implements View.OnClickListener {
        /**
         * Index into both bankEntities and checkList for this row.
         */
        private int postion;

        public OnItemClickListener(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            // A grayed card (isNew "0") cannot be chosen.
            if ("0".equals(bankEntities.get(postion).getIsNew())) {
                return;
            }
            // Every icon is redrawn, so exactly one row shows the selected image.
            checkekId = postion;
            for (int i = 0; i < checkList.size(); i++) {
                if (i == postion) {
                    checkList.get(i).setImageResource(R.drawable.xuanzhong);
                } else {
                    checkList.get(i).setImageResource(R.drawable.zhengchang);
                }
            }
        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.wallet_jilu, R.id.left_txt, R.id.tv_wenti, R.id.btn_submit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.wallet_jilu://交易记录
                intent = new Intent(this, JiaoyijiluActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wenti://常见问题
                // Fetches the withdrawal tips and shows the three answers in a dialog once they
                // arrive.
                RetrofitFactory.getInstance().withdrawTips().compose(this.<QuestionEntity>compose(bindToLifecycle()))
                        .subscribe(new BaseObserver<QuestionEntity>(mContext) {
                            @Override
                            protected void onHandleSuccess(String msg, QuestionEntity questionEntity) {
                                showWenti(questionEntity.getQuestionOne(), questionEntity.getQuestionTwo(), questionEntity.getQuestionThree());
                            }
                        });
                break;
            case R.id.left_txt:
                finish();
                break;
            case R.id.btn_submit:
                showPasswordDialog();
                break;

        }

    }

    private void showPasswordDialog() {
        // Returns silently while the card request has not succeeded.
        if (bankEntities == null) {
            return;
        }
        // Also reached when the first card has isNew "0" and no usable row was tapped.
        if (checkekId == -1 || bankEntities.size() == 0) {
            Toast.makeText(this, "请先关联银行卡，再进行提现操作", Toast.LENGTH_LONG).show();
            return;
        }
        final String input = edtYuan.getText().toString();
        // Empty input returns without a message, since the text watcher has already hidden the
        // notice.
        if ("".equals(input)) {
            return;
        }
        final double amount = parseAmount(input);
        // Same bounds as the text watcher: with a balance of 250, "300" or "0" shows the toast.
        // When money is -99, every amount fails here.
        if (amount <= 0 || amount > money) {
            Toast.makeText(this, "请输入合法金额", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtils.showProDialog(this);
        // The amount is sent as String.valueOf(double), so input "100" goes out as "100.0"; the
        // reply text becomes the payment screen's content extra.
        RetrofitFactory.getInstance().askFee(mLoginUtils.getToken(), String.valueOf(amount), 1).
                compose(this.<String>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, String much_tishi) {
                        Intent newIntent = new Intent(mContext, TransactionPayActivity.class);
                        newIntent.putExtra("from", NAME);
                        newIntent.putExtra("content", much_tishi);
                        newIntent.putExtra("much", amount);
                        // checkekId is a valid index here because the checks above ruled out -1
                        // and an empty list, and rows index bankEntities directly.
                        newIntent.putExtra("id", bankEntities.get(checkekId).getId());
                        // REQUEST_CODE_TIXIAN routes the payment screen's result back to
                        // onActivityResult.
                        startActivityForResult(newIntent, REQUEST_CODE_TIXIAN);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtils.dismissProDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on; other results go straight to the superclass call.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_RELATION) {
                // A card was bound, so the list is reloaded and rebuilt.
                getbankList();
            } else if (requestCode == REQUEST_CODE_TIXIAN) {
                Toast.makeText(this, "提现申请成功", Toast.LENGTH_SHORT).show();
                // Clearing the field fires onTextChange with empty input, which hides the notice.
                edtYuan.setText("");
                getUserinfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private double parseAmount(String text) {
        // -99 marks a failed parse; callers treat any amount of 0 or below as invalid, so it never
        // passes their checks.
        double amount = -99;
        try {
            amount = Double.parseDouble(text);
        } catch (Exception ignored) {
        }
        return amount;
    }

    private void showRemoveDialog() {
        // Built once and reused, so later empty card lists show the same dialog.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bindbank, null);
            View cancel = view.findViewById(R.id.cancel);
            View submit = view.findViewById(R.id.submit);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Declining to bind a card closes the withdrawal screen.
                    TixianActivity.this.finish();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, RelationActivity.class);
                    // Throws if the launching intent carried no "entity" extra, since
                    // renzhengEntity is then null.
                    intent.putExtra("renzheng_name", renzhengEntity.getRealName());
                    startActivityForResult(intent, REQUEST_CODE_RELATION);
                }
            });
            dialog.setContentView(view);
        }
        dialog.show();

    }

    private void showWenti(String answer1, String answer2, String answer3) {
        // A fresh dialog is built on each tap, unlike the reused bind-card dialog.
        final Dialog wentiDialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_changjianwenti, null);
        TextView tvanswer1 = view.findViewById(R.id.tv_answer1);
        TextView tvanswer2 = view.findViewById(R.id.tv_answer2);
        TextView tvanswer3 = view.findViewById(R.id.tv_answer3);
        View cancel = view.findViewById(R.id.cancel);
        tvanswer1.setText(answer1);
        tvanswer2.setText(answer2);
        tvanswer3.setText(answer3);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wentiDialog.dismiss();
            }
        });
        wentiDialog.setContentView(view);
        wentiDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls are paired by the same name in onResume and onPause for page
        // timing.
        MobclickAgent.onPageStart("TixianActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TixianActivity");
    }
}
