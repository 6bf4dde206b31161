/*
 * Lets the user see or set the account that invited them. onCreate binds the views and then starts
 * two separate requests. getUserinfo fills in the avatar and a masked phone number.
 * findInvitationCode decides whether the screen shows an input box with a save button or the
 * inviter already bound, as read-only text. Tapping save runs bandInvitationCode, which sends the
 * typed code with the login token and closes the screen once the server accepts it.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.SetEmailEntity;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.CircleImageView;
import com.veldator.dazhu.widget.LoadingDialog;

public class SetInviterActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.et_number)
    EditText et_number;

    @BindView(R.id.iv_circle_head)
    CircleImageView iv_circle_head;

    @BindView(R.id.tv_invname)
    TextView tv_invname;

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    /**
     * Created in onCreate, shown only while the bind request runs, and dismissed from that
     * request's onComplete.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_inviter);
        // Binding must come before the two requests below, because their callbacks write into the
        // bound view fields.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
        getUserinfo();
        findInvitationCode();
    }

    /**
     * The back text and the save text both arrive here; the clicked view's id picks the action.
     */
    @OnClick({
            R.id.left_txt,
            R.id.tv_save})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_save:
                //绑定邀请人
                bandInvitationCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetInviterActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetInviterActivity");
    }

    /**
     * 获取用户的手机号和头像
     */
    private void getUserinfo() {
        RetrofitFactory.getInstance()
                .getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(this.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity userinfo) {
                        // An empty avatar URL skips Picasso and leaves the layout's own image;
                        // otherwise mhead is shown while loading and again if loading fails.
                        if (!TextUtils.isEmpty(userinfo.getHeadImg())) {
                            Picasso.with(mContext).load(userinfo.getHeadImg())
                                    .placeholder(R.drawable.mhead).error(R.drawable.mhead)
                                    .into(iv_circle_head);
                        }

                        //去掉手机号中间四位
                        String phone_number = userinfo.getMobile();
                        //正则表达式
                        String newPhone_number = phone_number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        // The pattern keeps the first three and last four digits of the first run
                        // of 11 digits, so 12345678901 becomes 123****8901; a number with fewer
                        // than 11 digits is shown unchanged.
                        tv_phone_number.setText(newPhone_number);

                    }
                });


    }


    /**
     * 查看是否绑定了邀请码
     */
    private void findInvitationCode() {
        RetrofitFactory.getInstance()
                .findInvitationCode(mLoginUtils.getToken()
                )
                .compose(this.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String invitationMobile) {
                        // An empty or null result means no inviter is bound yet, so the editable
                        // field and save button are shown; otherwise the returned phone is shown
                        // as plain text and editing is hidden.
                        if (TextUtils.isEmpty(invitationMobile)) {
                            //还未绑定邀请码
                            et_number.setVisibility(View.VISIBLE);
                            tv_invname.setVisibility(View.GONE);
                            tv_save.setVisibility(View.VISIBLE);
                        } else {
                            //已经绑定了邀请码
                            tv_invname.setVisibility(View.VISIBLE);
                            et_number.setVisibility(View.GONE);
                            tv_invname.setText(invitationMobile);
                            // INVISIBLE hides the save button but keeps the space it takes in the
                            // layout, unlike GONE used for the other views.
                            tv_save.setVisibility(View.INVISIBLE);
                        }
                    }
                });

    }

    /**
     * 绑定邀请人
     */
    public void bandInvitationCode() {
        // Every space is removed, so "12 34" is sent as "1234", and input made only of spaces
        // counts as empty and stops at the toast.
        String code = et_number.getText().toString().replace(" ", "");
        if ("".equals(code)) {
            UIUtils.showToastSafeShort("邀请码不能为空");
            return;
        }
        // The dialog is shown only after the empty check passes, so an early return never leaves
        // it open.
        loadingDialog.show();

        RetrofitFactory.getInstance()
                .bandInvitationCode(mLoginUtils.getToken()
                        , code
                )
                .compose(this.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<SetEmailEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, SetEmailEntity entity) {
                        UIUtils.showToastSafeShort("绑定邀请人成功");
                        // The screen closes on success, so the new bound state appears the next
                        // time it opens and findInvitationCode runs again.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Dismissing in onComplete, after super, ties the dialog to the end of the
                        // request rather than to the success path alone.
                        loadingDialog.dismiss();
                    }
                });
    }

}
