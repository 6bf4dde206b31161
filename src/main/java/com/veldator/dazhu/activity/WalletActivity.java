/*
 * Shows the user's wallet: balances, bank card count, certified real name and whether a
 * transaction password is set, and sends each button to its screen. On create and on every resume
 * it fetches certification status, balances, the card list and the password flag over Retrofit,
 * each bound to the activity lifecycle. The field renzhengStatus is shared state: withdrawal,
 * bonus withdrawal and card management continue only when it is 1. When it is still unknown they
 * fetch it first and resume through a numeric type (1 certify, 2 withdraw, 3 cards, 4 bonus
 * withdraw) carried into onComplete.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.BankEntity;
import com.veldator.dazhu.entity.PswEntity;
import com.veldator.dazhu.entity.RenzhengEntity;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadingDialog;

import java.util.List;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so they must
     * stay distinct from each other.
     */
    private static final int REQUEST_CODE_TRANSANTION_SET = 101;
    private static final int REQUEST_CODE_RENZHENG = 102;
    @BindView(R.id.tv_renzheng_name)
    TextView tvRenzheng;
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.right_txt)
    TextView right_txt;
    @BindView(R.id.wallet_yue)
    TextView wallet_yue;
    @BindView(R.id.wallet_forgetPsw)
    View forgetPsw;
    @BindView(R.id.tv_rechargeMoney)
    TextView tv_rechargeMoney;
    @BindView(R.id.tv_p2cMoney)
    TextView tv_p2cMoney;
    @BindView(R.id.tv_issetpsw)
    TextView tv_issetpsw;
    @BindView(R.id.tv_issetca)
    TextView tv_issetca;
    private LoadingDialog loadingDialog;
    /**
     * Filled only by a successful status fetch; the screens that receive it as the "entity" extra
     * are reached only after status 1 has been seen.
     */
    private RenzhengEntity renzhengEntity;//认证实体
    /**
     * Reset to -1 when the certification screen returns OK, so gated actions fetch it again before
     * they go on.
     */
    private int renzhengStatus = -1; //认证状态 -1表示未知，0表示未认证，1表示已认证

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_wallet);
        ButterKnife.bind (this);
        loadingDialog =new LoadingDialog (mContext);
        tv_left.setVisibility (View.VISIBLE);
        right_txt.setVisibility (View.VISIBLE);
        title_txt.setText ("我的钱包");
        right_txt.setText ("交易明细");
        // The starting password indicator comes from the locally stored flag; isTranPwd in
        // onResume then refreshes it from the server.
        if (!mLoginUtils.isHasTransactionPsw ()){
            tv_issetpsw.setVisibility (View.VISIBLE);
            forgetPsw.setVisibility (View.GONE);
        }else{
            tv_issetpsw.setVisibility (View.GONE);
            forgetPsw.setVisibility (View.VISIBLE);
        }
        // Type 0 matches no branch in onComplete, so this fetch only fills the status, the entity
        // and the name label.
        getRenzhengStatus (0);
    }

    /**
     * 判断实名认证的状态，完成后按 type 继续后续操作
     */
    private void getRenzhengStatus(final int type) {
        RetrofitFactory.getInstance().getRenzhengStatus (mLoginUtils.getToken ()).compose (compose(bindToLifecycle())).subscribe (new BaseObserver<RenzhengEntity> (mContext) {
            @Override
            protected void onHandleSuccess(String message, RenzhengEntity renzhengEntity) {
                // A successful response means certified: the status becomes 1, and the entity and
                // its real name are kept for the gated screens.
                renzhengStatus = 1;
                WalletActivity.this.renzhengEntity = renzhengEntity;
                tvRenzheng.setVisibility (View.VISIBLE);
                tvRenzheng.setText (renzhengEntity.getRealName ());
            }

            @Override
            protected void onHandleError(int errorType, String message, RenzhengEntity renzhengEntity) {
                // Error type 677 marks the user as not certified; any other error goes to the base
                // observer's handling and leaves the status as it was.
                if (errorType == 677) {
                    renzhengStatus = 0;
                } else {
                    super.onHandleError (errorType, message, renzhengEntity);
                }
            }

            @Override
            public void onComplete() {
                // The pending action runs in onComplete, after the status field has been set. The
                // called method then branches on the value this response produced. A failed request
                // leaves the status unknown and stops here, or the action would fetch again without end.
                if (renzhengStatus == -1) {
                    return;
                }
                if (type==1){
                    renzheng ();
                }else if (type==2||type==4){
                    tixian (type);
                }else if (type == 3) {
                    bindManager ();
                }
            }
        });

    }

    /**
     * One handler for all nine bound views; the generated binding wraps each of them in a
     * debouncing listener.
     */
    @OnClick({R.id.left_txt, R.id.right_txt, R.id.wallet_chongzhi, R.id.wallet_tixian, R.id.wallet_tixian_jiangjin, R.id.wallet_transactionPsw_change,
            R.id.wallet_bankmanager, R.id.wallet_transactionPsw_forget, R.id.wallet_renzheng})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId ()) {
            case R.id.left_txt://返回
                finish ();
                break;
            case R.id.right_txt://交易明细
                intent = new Intent (this, JiaoyijiluActivity.class);
                startActivity (intent);
                break;
            //充值
            case R.id.wallet_chongzhi:
                intent = new Intent (this, ChongzhiActivity.class);
                startActivity (intent);
                break;
            //提现
            case R.id.wallet_tixian:
                // Withdrawal gate, in order: certified status, then a transaction password
                // (otherwise the set-password dialog), then a server-side user status check with
                // type 2.
                if (renzhengStatus != 1){
                    UIUtils.showToastSafe ("请先完成实名认证");
                    return;
                }
                if (!mLoginUtils.isHasTransactionPsw ()){
                    showSetTransactionPswDialog ();
                }else{
                    checkUserStatus (2);
                }
                break;
            //奖励金提现
            case R.id.wallet_tixian_jiangjin:
                // Same gate as withdrawal, but the user status check carries type 4 so the bonus
                // screen opens.
                if (renzhengStatus != 1){
                    UIUtils.showToastSafe ("请先完成实名认证");
                    return;
                }
                if (!mLoginUtils.isHasTransactionPsw ()){
                    showSetTransactionPswDialog ();
                }else{
                    checkUserStatus (4);
                }
                break;
            //实名认证
            case R.id.wallet_renzheng:
                renzheng ();
                break;
            //银行卡管理
            case R.id.wallet_bankmanager:
                // Same gate as withdrawal, but the status check leads to bindManager instead of
                // tixian.
                if (renzhengStatus != 1){
                    UIUtils.showToastSafe ("请先完成实名认证");
                    return;
                }
                if (!mLoginUtils.isHasTransactionPsw ()){
                    showSetTransactionPswDialog ();
                }else{
                    checkUserStatusForBindManager ();
                }
                break;

            //修改交易密码
            case R.id.wallet_transactionPsw_change:
                // Without a password the user sets one, which needs certification, and the result
                // returns under REQUEST_CODE_TRANSANTION_SET; with a password the change screen
                // opens and no result is expected.
                if (!mLoginUtils.isHasTransactionPsw ()){
                    if (renzhengStatus != 1){
                        UIUtils.showToastSafe ("请先完成实名认证");
                        return;
                    }
                    intent = new Intent (this, SetTransactionPswActivity.class);
                    startActivityForResult (intent,REQUEST_CODE_TRANSANTION_SET);
                }else{
                    intent = new Intent (this, ChangeTransactionPswActivity.class);
                    startActivity (intent);
                }
                break;
            //忘记交易密码
            case R.id.wallet_transactionPsw_forget:
                intent = new Intent (this, ForgetTransactionPswNewActivity.class);
                startActivity (intent);
                break;
        }
    }

    //实名认证
    private void renzheng(){
        // With a known status the certification screen opens and carries the stored entity only
        // when already certified; while unknown, the status is fetched with type 1 and onComplete
        // calls back into this method.
        if (renzhengStatus!=-1){
            Intent intent;
            intent = new Intent (mContext, RenzhengActivity.class);
            if (renzhengStatus==1){
                intent.putExtra ("entity",renzhengEntity);
            }
            startActivityForResult (intent, REQUEST_CODE_RENZHENG);
        }else{
            getRenzhengStatus (1);
        }
    }

    /**
     * 提现之前检查用户状态
     */
    private void checkUserStatus (final int type) {
            // Success goes straight to tixian; error 631 shows the server message in a dialog
            // whose confirm still opens the withdrawal screen, 632 only toasts it, and this
            // override ignores any other error type.
            RetrofitFactory.getInstance ().checkUserStatus (mLoginUtils.getToken ()).compose (compose(bindToLifecycle())).subscribe (new BaseObserver<String> (mContext) {
                @Override
                protected void onHandleSuccess(String message, String s) {
                    tixian (type);
                }

                @Override
                protected void onHandleError(int errorType, String message, String s) {
                    if (errorType == 631) {
                        showUserStatusNoticeDialog (message, type);
                    } else if (errorType == 632) {
                        UIUtils.showToastSafeShort (message);
                    }
                }
            });
    }
    //银行卡管理之前检查用户状态
    private void checkUserStatusForBindManager() {
        // Same outcomes as checkUserStatus, with bindManager and its own dialog in place of the
        // withdrawal screens.
        RetrofitFactory.getInstance ().checkUserStatus (mLoginUtils.getToken ()).compose (compose(bindToLifecycle())).subscribe (new BaseObserver<String> (mContext) {
            @Override
            protected void onHandleSuccess(String message, String s) {
                bindManager ();
            }

            @Override
            protected void onHandleError(int errorType, String message, String s) {
                if (errorType == 631) {
                    showUserStatusNoticeDialogForBindManager (message);
                } else if (errorType == 632) {
                    UIUtils.showToastSafeShort (message);
                }
            }
        });
    }

    /**
     * Status 0 shows a toast, 1 opens the screen chosen by type (2 normal, 4 bonus, others do
     * nothing), and -1 fetches the status with the same type. Example: type 4 with status -1
     * fetches, a success sets 1, and onComplete calls back here with 4 to open the bonus screen.
     */
    private void tixian(int type){
        if (renzhengStatus == 0) {
            UIUtils.showToastSafe ("请先完成实名认证");
        } else if (renzhengStatus == 1) {
            if (2 == type) {
                Intent intent = new Intent (mContext, TixianActivity.class);
                intent.putExtra ("entity",renzhengEntity);
                startActivity (intent);
            } else if (4 == type) {
                Intent intent = new Intent (mContext, TixianFromBonusActivity.class);
                intent.putExtra ("entity",renzhengEntity);
                startActivity (intent);
            }
        }else{
            getRenzhengStatus (type);
        }
    }

    //银行卡管理
    private void bindManager(){
        // Same three-way status branch as tixian, with the unknown case resuming through type 3;
        // the real name goes as a separate extra next to the whole entity.
        if (renzhengStatus == 0) {
            UIUtils.showToastSafe ("请先完成实名认证");
        } else if (renzhengStatus == 1) {
            Intent intent = new Intent (this, BindManagerActivity.class);
            intent.putExtra ("renzheng_name",renzhengEntity.getRealName ());
            intent.putExtra ("entity",renzhengEntity);
            startActivity (intent);
        }else{
            getRenzhengStatus (3);
        }
    }



    /**
     * Confirming opens the withdrawal screen of the type (4 = bonus) with the stored entity.
     */
    private void showUserStatusNoticeDialog(String notice, final int type) {
        final Dialog dialog = new Dialog (mContext, R.style.dialog);
        View view = UIUtils.inflate (R.layout.dialog_notice);
        ((TextView) view.findViewById (R.id.tv_dialog_content)).setText (notice);
        view.findViewById (R.id.cancel).setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                dialog.dismiss ();
            }
        });
        view.findViewById (R.id.submit).setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                dialog.dismiss ();
                // This opens without checking the status again; any type other than 4 opens the
                // normal withdrawal screen.
                Intent intent = new Intent (mContext, type == 4 ? TixianFromBonusActivity.class : TixianActivity.class);
                intent.putExtra ("entity",renzhengEntity);
                startActivity (intent);
            }
        });
        dialog.setContentView (view);
        dialog.show ();
    }

    /**
     * Confirming goes through bindManager, so the certification status is checked once more before
     * the card screen opens.
     */
    private void showUserStatusNoticeDialogForBindManager(String notice) {
        final Dialog dialog = new Dialog (mContext, R.style.dialog);
        View view = UIUtils.inflate (R.layout.dialog_notice);
        ((TextView) view.findViewById (R.id.tv_dialog_content)).setText (notice);
        view.findViewById (R.id.cancel).setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                dialog.dismiss ();
            }
        });
        view.findViewById (R.id.submit).setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                dialog.dismiss ();
                bindManager ();
            }
        });
        dialog.setContentView (view);
        dialog.show ();
    }

    /**
     * Shown when a gated action finds no transaction password; confirming starts the set screen
     * through UIUtils without a result, so the indicator is updated later by isTranPwd in
     * onResume.
     */
    private void showSetTransactionPswDialog() {
        final Dialog dialog = new Dialog (mContext, R.style.dialog);
        View view = UIUtils.inflate (R.layout.dialog_transaction_set);
        view.findViewById (R.id.cancel).setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                dialog.dismiss ();
            }
        });
        view.findViewById (R.id.submit).setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                dialog.dismiss ();
                UIUtils.startActivity (new Intent (mContext, SetTransactionPswActivity.class));
            }
        });
        dialog.setContentView (view);
        dialog.show ();
    }

    @Override
    protected void onResume() {
        super.onResume ();
        // Page tracking starts here and is paired with onPageEnd under the same page name in
        // onPause.
        MobclickAgent.onPageStart("WalletActivity");
        // Refreshed on every resume so the balances, card count and password indicator show
        // changes made in screens opened from here.
        getUserinfo ();
        getbankList ();
        isTranPwd ();
    }

    private void getUserinfo() {
        loadingDialog.show ();
        RetrofitFactory.getInstance ().getUserInfo (mLoginUtils.getToken (), mLoginUtils.getMobile ())
                .compose (compose(bindToLifecycle()))
                .subscribe (new BaseObserver<UserInfoEntity> (this) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity userInfoEntity) {
                        // Balances are shown as the server returns them, with fixed labels in
                        // front of the two sub-balances.
                        wallet_yue.setText (userInfoEntity.getMoney ());
                        tv_rechargeMoney.setText ("零钱余额: " + userInfoEntity.getRechargeMoney ());
                        tv_p2cMoney.setText ("奖励金余额: " + userInfoEntity.getP2cMoney ());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete ();
                        loadingDialog.dismiss ();
                    }
                });
    }

    /**
     * 判断交易密码是否存在
     */
    private void isTranPwd() {
        loadingDialog.show ();
        RetrofitFactory.getInstance ().isTranPwd (mLoginUtils.getToken ()).compose (compose(bindToLifecycle()))
                .subscribe (new BaseObserver<PswEntity> (this) {
                    @Override
                    protected void onHandleSuccess(String message, PswEntity pswEntity) {
                        // A server value of 1 shows the forget-password entry and sets the local
                        // flag to true; any other value only switches the views, so the local flag
                        // is never cleared here.
                        if (1 == pswEntity.getIsTranPwd ()) {
                            tv_issetpsw.setVisibility (View.GONE);
                            forgetPsw.setVisibility (View.VISIBLE);
                            if (!mLoginUtils.isHasTransactionPsw ()){
                                mLoginUtils.setHasTransactionPsw (true);
                            }
                        } else {
                            tv_issetpsw.setVisibility (View.VISIBLE);
                            forgetPsw.setVisibility (View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete ();
                        loadingDialog.dismiss ();
                    }
                });
    }
    private void getbankList() {
        RetrofitFactory.getInstance ().getCardDetail ( mLoginUtils.getToken ()).compose (compose(bindToLifecycle()))
                .subscribe (new BaseObserver<List<BankEntity>> (mContext) {
                    @Override
                    protected void onHandleSuccess(String message, List<BankEntity> listEntities) {
                        // A null list and an empty list both show 0张; otherwise the count is
                        // shown, so three cards show 3张.
                        if(listEntities != null && listEntities.size() != 0){
                            tv_issetca.setText (listEntities.size() + "张");
                        } else{
                            tv_issetca.setText ("0张");
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK responses are handled; a canceled screen leaves the indicators and the
        // status as they were.
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_TRANSANTION_SET){
                // Reads the locally stored flag again instead of asking the server.
                if (!mLoginUtils.isHasTransactionPsw ()){
                    tv_issetpsw.setVisibility (View.VISIBLE);
                    forgetPsw.setVisibility (View.GONE);
                }else{
                    tv_issetpsw.setVisibility (View.GONE);
                    forgetPsw.setVisibility (View.VISIBLE);
                }
            }else if (requestCode == REQUEST_CODE_RENZHENG){
                // The old status is stale and the certified entity, which the gated screens need, is
                // not here yet: the status is unknown until the refresh reloads it with the entity
                // and the name label.
                renzhengStatus = -1;
                getRenzhengStatus (0);
            }
        }
        super.onActivityResult (requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WalletActivity");
    }
}
