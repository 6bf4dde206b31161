/*
 * Lists the user's bound bank cards and lets the user add or unbind cards. getbankList fetches the
 * cards, and refreshBankList rebuilds llBanklist with one row per card, each row's unbind button
 * carrying its index. A tap opens a confirm dialog that is created once and reused; its confirm
 * button opens TransactionPayActivity with that card's id. The header icon opens RelationActivity
 * to add a card. A RESULT_OK from either screen triggers a new fetch, and bankEntities, used by
 * the dialog, holds the list from the last successful fetch.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.BankEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.UIUtils;

import java.util.List;

/**
 * 功能简介:钱包管理
 */
public class BindManagerActivity extends BaseActivity {
    public static final String NAME = "BindManager";
    /**
     * This value matches BindBankActivity.REQUEST_CODE_ADDBANK, but here it is only compared
     * against REQUEST_CODE_RELATION, so the two cannot be confused.
     */
    public static final int REQUEST_CODE_DELBANK = 1003;
    public static final int REQUEST_CODE_RELATION = 101;

    @BindView(R.id.left_txt) TextView tv_left;
    @BindView(R.id.title_txt) TextView title_txt;
    @BindView(R.id.right_iv) ImageView right_iv;
    @BindView(R.id.ll_banklist) LinearLayout llBanklist;
    /**
     * The dialog is created on first use and reused afterwards. tvContnet points into its layout,
     * so it is set only once that layout exists.
     */
    private Dialog dialog;
    private LayoutInflater inflater;
    /**
     * Row positions in llBanklist match indices in this list, because the rows are built in list
     * order from the same data.
     */
    private List<BankEntity> bankEntities;
    TextView tvContnet;
    //当前弹窗对应的银行卡位置
    private int removePosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankmanager);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        initView();
        getbankList();
    }

    private void initView() {
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText(R.string.wallet_title_manager);
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setImageResource(R.drawable.add_card);
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RelationActivity.class);
                // The renzheng_name extra this activity was started with is passed on to
                // RelationActivity unchanged.
                intent.putExtra("renzheng_name",getIntent().getStringExtra("renzheng_name"));
                startActivityForResult(intent,REQUEST_CODE_RELATION);
            }
        });
    }

    @OnClick(R.id.left_txt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
        }
    }

    //获取银行卡列表
    private void getbankList() {
        RetrofitFactory.getInstance().getCardDetail(mLoginUtils.getToken())
                .compose(this.<List<BankEntity>>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<BankEntity>>(mContext) {
            @Override
            protected void onHandleSuccess(String msg, List<BankEntity> data) {
                // The list is stored before the rows are built, so indices used later by the
                // dialog refer to the same data as the visible rows.
                bankEntities = data;
                refreshBankList(data);
            }
        });
    }

    protected void refreshBankList(List<BankEntity> bankList) {
        // Old rows are cleared first so a refetch does not add duplicates. With a null or empty
        // list the area stays blank and a toast explains why.
        llBanklist.removeAllViews();
        if (bankList == null || bankList.size() == 0) {
            Toast.makeText(this, "没有绑定银行卡", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < bankList.size(); i++) {
            View view = inflater.inflate(R.layout.item_banklistforbindmanager, null);
            View item_rl_main = view.findViewById(R.id.item_rl_main);
            TextView item_tv_bankName = (TextView) view.findViewById(R.id.item_tv_bankName);//银行名称
            TextView item_tv_bankNum = (TextView) view.findViewById(R.id.item_tv_bankNum);//银行卡号
            TextView tv_delete = (TextView) view.findViewById(R.id.tv_relieve);//解除绑定
            // The listener keeps only the index, and the card is looked up in bankEntities when
            // the button is tapped.
            tv_delete.setOnClickListener(new OnItemClickListener(i));

            BankEntity bankEntity = bankList.get(i);
            item_tv_bankName.setText(bankEntity.getTheBank());
            // The card id must have at least 15 characters. The first five characters and
            // everything from index 15 onward stay visible, for example 6222021234567890123 shows
            // as 62220********0123.
            item_tv_bankNum.setText(bankEntity.getCardId().substring(0, 5)
                    + "********" + bankEntity.getCardId().substring(15));
            llBanklist.addView(view);
        }
    }

    //选择删除银行卡之后的选择弹窗
    class OnItemClickListener implements View.OnClickListener {
        private int position;

        public OnItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            showRemoveDialog(position);
        }
    }

    private void showRemoveDialog(final int position) {
        // The index is recorded before the dialog appears, so the shared submit listener acts on
        // the card tapped most recently.
        removePosition = position;
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_unbindbank, null);
            tvContnet = (TextView) view.findViewById(R.id.tv_dialog_contnet);
            View cancel = view.findViewById(R.id.cancel);
            View submit = view.findViewById(R.id.submit);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the next activity starts, so it is not still
                    // showing when the user comes back.
                    dialog.dismiss();

                    Intent intent = new Intent(BindManagerActivity.this, TransactionPayActivity.class);
                    intent.putExtra("from", "BindManager");
                    intent.putExtra("bankCardId", bankEntities.get(removePosition).getId());
                    startActivityForResult(intent, REQUEST_CODE_DELBANK);
                }
            });
            dialog.setContentView(view);
        }
        // The dialog text is refreshed on every show with the same masking as the row, because the
        // dialog itself is reused.
        tvContnet.setText(bankEntities.get(position).getCardId().substring(0, 5)
                + "********" + bankEntities.get(position).getCardId().substring(15));
        dialog.show();
    }

    //解绑
    protected void unbind(int position) {
        String relationId = bankEntities.get(position).getId();
        DialogUtils.showProDialog(this);
        RetrofitFactory.getInstance().unbind(mLoginUtils.getToken(), relationId)
                .compose(this.<String>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
            @Override
            protected void onHandleSuccess(String msg, String data) {
                Toast.makeText(BindManagerActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getbankList();
                    }
                }, 200);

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
        // Only successful results cause a new fetch; a cancelled add or unbind leaves the current
        // list as it is.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_RELATION) {
                //钱包管理页面的关联银行卡页面关联成功回调
                getbankList();
            } else if (requestCode == REQUEST_CODE_DELBANK) {
                //解绑成功回调
                Toast.makeText(this, "解绑成功", Toast.LENGTH_SHORT).show();
                // After an unbind succeeds, the list is fetched again so the removed card's row
                // disappears.
                getbankList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindManagerActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindManagerActivity");
    }
}
