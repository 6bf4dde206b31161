/*
 * Screen for withdrawing a bonus balance to a bank card. onCreate binds the views and starts two
 * requests: one loads the withdrawable balance into money, and the other lists the user's cards as
 * selectable rows. Typing in edtYuan is checked live against money. The submit button repeats that
 * check, asks the server for a fee text, then opens TransactionPayActivity with the amount and the
 * selected card's id. checkekId and checkList are shared between the list builder and the row
 * listeners and stay index-aligned with bankEntities. Results from linking a card or from the
 * payment screen reload the card list or the balance.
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

public class TixianFromBonusActivity extends BaseActivity {
    /**
     * Request code for the payment screen, matched in onActivityResult to refresh the balance.
     */
    public static final int REQUEST_CODE_TIXIAN = 1001;
    /**
     * Sent as the "from" extra when starting TransactionPayActivity.
     */
    public static final String NAME = "tixianbonus";
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.wallet_yue)
    TextView wallet_yue;
    @BindView(R.id.ll_banklist)
    LinearLayout llBanklist;
    @BindView(R.id.sl_banklist)
    ScrollView slBankList;
    @BindView(R.id.wallet_edt_yuan)
    EditText edtYuan;
    @BindView(R.id.wallet_relation)
    RelativeLayout rlRelation;
    @BindView(R.id.tv_moneyNotice)
    TextView tvMoneyNotice;
    @BindView(R.id.tv_wenti)
    TextView tvWenti;
    @BindView(R.id.tv_charge_message)
    TextView tv_charge_message;
    /**
     * Null until the card list request succeeds. While it is null, showPasswordDialog ignores the
     * submit tap.
     */
    private List<BankEntity> bankEntities;
    /**
     * One check-mark image per row, in the same order as bankEntities, so index i of each list
     * refers to the same card.
     */
    private List<ImageView> checkList;
    private LayoutInflater inflater;
    private RenzhengEntity renzhengEntity;
    private Dialog dialog;
    /**
     * Index into bankEntities of the selected card, or -1 when none is selected. refreshBankList
     * resets it.
     */
    private int checkekId = -1;
    /**
     * Starts at 0, so any positive amount is rejected until user info arrives. It holds -99 when
     * the server value can't be parsed.
     */
    private double money = 0.00;//账户余额
    /**
     * Request code for the card-linking screen. A successful return reloads the card list.
     */
    public static final int REQUEST_CODE_RELATION = 101;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_bonus);
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText("奖励金提现");
        inflater = LayoutInflater.from(this);
        // Read only later, when the link-card dialog's submit button builds its intent.
        renzhengEntity = getIntent().getParcelableExtra("entity");
        initData();
    }

    /**
     * The two requests run independently, so the card list may arrive before or after the balance.
     */
    public void initData() {
        getUserinfo();
        getbankList();
    }

    @OnTextChanged(R.id.wallet_edt_yuan)
    void onTextChange(CharSequence s, int start, int before, int count) {
        // A negative balance means parsing failed (-99), and then no notice is shown at all.
        if (money < 0) {
            return;
        }
        if ("".equals(s.toString())) {
            tvMoneyNotice.setVisibility(View.INVISIBLE);
        } else {
            // Example with money 50: the input "60" shows the over-limit notice, "0" or "." (which
            // parses to -99) shows the illegal notice, and "12.5" hides the notice.
            double amount = parseAmount(s.toString());
            if (amount <= 0) {
                tvMoneyNotice.setText("您输入金额不合法");
                tvMoneyNotice.setVisibility(View.VISIBLE);
            } else if (amount > money) {
                tvMoneyNotice.setText("您输入的金额已超过可提现金额");
                tvMoneyNotice.setVisibility(View.VISIBLE);
            } else {
                tvMoneyNotice.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void getbankList() {
        RetrofitFactory.getInstance().getBankList(mLoginUtils.getToken()).
                compose(compose(bindToLifecycle())).subscribe(new BaseObserver<List<BankEntity>>(this) {
            @Override
            protected void onHandleSuccess(String code, List<BankEntity> bankEntities) {
                TixianFromBonusActivity.this.bankEntities = bankEntities;
                // An empty list opens the link-card dialog. The refresh still runs, so any rows
                // from an earlier load are removed.
                if (bankEntities.size() == 0) {//无绑定的银行卡
                    showRemoveDialog();
                }
                refreshBankList(bankEntities);
            }
        });
    }

    protected void refreshBankList(List<BankEntity> bankEntities) {
        // Each rebuild starts with no selection and a new check list, so indices restart at 0 in
        // step with the new bankEntities.
        checkekId = -1;
        checkList = new ArrayList<>();
        checkList.clear();
        llBanklist.removeAllViews();
        // With more than two cards, the scroll view's height is fixed at 288 pixels so the rows
        // scroll inside it.
        if (bankEntities.size() > 2) {
            ViewGroup.LayoutParams layoutParams = slBankList.getLayoutParams();
            layoutParams.height = 288;
            slBankList.setLayoutParams(layoutParams);
        }
        BankEntity bankEntity;
        View item;
        for (int i = 0; i < bankEntities.size(); i++) {
            item = inflater.inflate(R.layout.item_banklist, null);
            View rl_main = item.findViewById(R.id.item_rl_main);
            TextView tv_bankName = item.findViewById(R.id.item_tv_bankName);
            TextView tv_bankNum = item.findViewById(R.id.item_tv_bankNum);
            ImageView imvIsCheck = item.findViewById(R.id.item_imv_bankischeck);
            // Each listener captures its row index i, which later becomes checkekId.
            rl_main.setOnClickListener(new OnItemClickListener(i));
            bankEntity = bankEntities.get(i);
            // A card whose isNew is "0" is drawn grey with its check mark hidden. Its row still
            // gets a click listener and its image is still added to checkList.
            if ("0".equals(bankEntity.getIsNew())) {
                imvIsCheck.setVisibility(View.INVISIBLE);
                tv_bankName.setTextColor(getResources().getColor(R.color.gray_text_1));
            } else {
                tv_bankName.setTextColor(getResources().getColor(R.color.black_text));
                imvIsCheck.setVisibility(View.VISIBLE);
                // Only row 0 can be preselected, and only if it is not a "0" card. For isNew
                // values "0","1", nothing is preselected, and submit shows the link-card toast
                // until a row is tapped.
                if (checkekId == -1 && i == 0) {
                    checkekId = 0;
                    imvIsCheck.setImageResource(R.drawable.xuanzhong);
                } else {
                    imvIsCheck.setImageResource(R.drawable.zhengchang);
                }
            }
            tv_bankName.setText(bankEntity.getTheBank());
            tv_bankNum.setText(bankEntity.getCardId());
            checkList.add(imvIsCheck);
            llBanklist.addView(item);
        }
    }

    private void getUserinfo() {
        // The progress dialog is dismissed in onComplete.
        DialogUtils.showProDialog(this);
        RetrofitFactory.getInstance().getUserInfo(mLoginUtils.getToken(),
                mLoginUtils.getMobile(), 2).compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtils.dismissProDialog();
                    }

                    @Override
                    protected void onHandleSuccess(String code, UserInfoEntity entity) {
                        // A balance that fails to parse becomes -99, and the label keeps its
                        // previous text.
                        money = parseAmount(entity.getP2cMoney()); //拿到账户余额
                        if (money >= 0) {
                            wallet_yue.setText(String.valueOf(money));
                        }
                        tv_charge_message.setText(entity.getChargeMessage());
                    }
                });
    }

    @OnClick({R.id.wallet_jilu, R.id.left_txt, R.id.btn_submit, R.id.tv_wenti})
    public void onClick(View view) {
        // One handler for the four ids that the binding routes here.
        switch (view.getId()) {
            case R.id.wallet_jilu://交易记录
                startActivity(new Intent(this, JiaoyijiluActivity.class));
                break;
            case R.id.left_txt:
                finish();
                break;
            case R.id.btn_submit:
                showPasswordDialog();
                break;
            case R.id.tv_wenti:
                // Each tap fetches the three texts again and opens a fresh dialog with them.
                RetrofitFactory.getInstance().withdrawTips().compose(compose(bindToLifecycle()))
                        .subscribe(new BaseObserver<QuestionEntity>(mContext) {
                            @Override
                            protected void onHandleSuccess(String status, QuestionEntity questionEntity) {
                                showWenti(questionEntity.getQuestionOne(), questionEntity.getQuestionTwo(), questionEntity.getQuestionThree());
                            }
                        });
                break;
        }
    }

    private void showPasswordDialog() {
        if (bankEntities == null) return;
        // Either no card is selected or the list is empty, so the user is told to link a card
        // first.
        if (checkekId == -1 || bankEntities.size() == 0) {
            Toast.makeText(this, "请先关联银行卡，再进行提现操作", Toast.LENGTH_LONG).show();
            return;
        }
        String str = edtYuan.getText().toString();
        // Empty input is ignored without a message.
        if ("".equals(str)) {
            return;
        }
        final double amount = parseAmount(str);
        // Same bounds as the live check. With money at -99, any positive amount exceeds it, so
        // every submit is rejected.
        if (amount <= 0 || amount > money) {
            Toast.makeText(this, "请输入合法金额", 0).show();
            return;
        }
        DialogUtils.showProDialog(this);
        // The amount goes out as String.valueOf(double), so the input "10" is sent as "10.0".
        RetrofitFactory.getInstance().askFee(mLoginUtils.getToken(),
                String.valueOf(amount), 2).compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String status, String content) {
                        Intent intent = new Intent(mContext, TransactionPayActivity.class);
                        intent.putExtra("from", NAME);
                        intent.putExtra("content", content);
                        intent.putExtra("much", amount);
                        // checkekId is read when the response arrives, so a row tapped while the
                        // request was pending decides which card id is sent.
                        intent.putExtra("id", bankEntities.get(checkekId).getId());
                        TixianFromBonusActivity.this.startActivityForResult(intent, REQUEST_CODE_TIXIAN);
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
        // Only RESULT_OK is handled. A cancelled card-linking or payment screen changes nothing
        // here.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_RELATION) {//关联银行卡
                getbankList();
            } else if (requestCode == REQUEST_CODE_TIXIAN) {//提现
                Toast.makeText(this, "提现申请成功", Toast.LENGTH_SHORT).show();
                // Clearing the field fires onTextChange with empty text, which hides the notice.
                // The balance is then reloaded.
                edtYuan.setText("");
                getUserinfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Click handler for one card row. It stores the row's index and redraws every check mark.
     */
    class OnItemClickListener implements View.OnClickListener {
        private int postion;

        public OnItemClickListener(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            // Every image in checkList is reset, including hidden ones, so only the tapped row
            // shows the selected drawable.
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
     * Any exception, including one from null text, yields -99. Callers treat values of 0 or below
     * as invalid.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return -99;
        }
    }

    private void showRemoveDialog() {
        // The dialog is built once and reused, so later empty card lists just show it again.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bindbank, null);
            View cancel = view.findViewById(R.id.cancel);
            View submit = view.findViewById(R.id.submit);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling closes the whole screen as well as the dialog.
                    dialog.dismiss();
                    finish();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, RelationActivity.class);
                    // renzhengEntity must be non-null here, since its real name is passed to
                    // RelationActivity.
                    intent.putExtra("renzheng_name", renzhengEntity.getRealName());
                    TixianFromBonusActivity.this.startActivityForResult(intent, REQUEST_CODE_RELATION);
                }
            });
            dialog.setContentView(view);
        }
        dialog.show();
    }

    private void showWenti(String answer1, String answer2, String answer3) {
        // A new dialog is built on every call, holding only the three texts and a close button.
        final Dialog wentiDialog = new Dialog(this, R.style.dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_changjianwenti, null);
        TextView tvanswer1 = contentView.findViewById(R.id.tv_answer1);
        TextView tvanswer2 = contentView.findViewById(R.id.tv_answer2);
        TextView tvanswer3 = contentView.findViewById(R.id.tv_answer3);
        View cancel = contentView.findViewById(R.id.cancel);
        tvanswer1.setText(answer1);
        tvanswer2.setText(answer2);
        tvanswer3.setText(answer3);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wentiDialog.dismiss();
            }
        });
        wentiDialog.setContentView(contentView);
        wentiDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing. onPageStart here is paired with onPageEnd in onPause under the
        // same page name.
        MobclickAgent.onPageStart("TixianFromBonusActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TixianFromBonusActivity");
    }
}
