/*
 * Runs the real-name verification screen. If the intent carries an entity, the success panel shows
 * its stored name and ID. Otherwise the form appears, and the user can fill name and ID by
 * scanning the front of an ID card and the bank number by scanning a card, once the OCR token is
 * ready. Requesting an SMS code remembers the phone number, disables the button and runs a
 * 60-second countdown through the handler. Submit requires that same number, posts the form, then
 * reloads the verification status to fill the success panel.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.RenzhengEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RecognizeService;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.FileUtil;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadingDialog;

import java.io.File;

/**
 *  实名认证
 */
public class RenzhengActivity extends BaseActivity{
    @BindView(R.id.edt_name)
    EditText      edtName;
    @BindView(R.id.edt_id)
    EditText      edtId;
    @BindView(R.id.edt_bankNum)
    EditText      edtBankNum;
    @BindView(R.id.edt_mobile)
    EditText      edtMobile;
    @BindView(R.id.edt_verificationCode)
    EditText      edtVerificationCode;
    @BindView(R.id.btn_verificationCode)
    Button        btnVerificationCode;
    @BindView(R.id.ll_renzheng)
    LinearLayout  llRenzheng;
    @BindView(R.id.ll_renzhengSucc)
    LinearLayout  llRenzhengSucc;
    @BindView(R.id.tv_suc_name)
    TextView      tvName;
    @BindView(R.id.tv_suc_id)
    TextView      tvId;

    private LoadingDialog loadingDialog;

    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Matches the camera request code used by the bank-card screen, so each activity handles its
     * own scan result in onActivityResult.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;

    /**
     * Empty until a code request succeeds; submit refuses while it is empty, and also refuses when
     * the phone field no longer equals it.
     */
    private String verificationCodeMobile="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        ButterKnife.bind(this);
        setTitle("实名认证");

        // Shown for the whole submit flow and dismissed on a submit error or once the status
        // reload completes.
        loadingDialog = new LoadingDialog(mContext);

        initAccessToken();

        RenzhengEntity entity = getIntent().getParcelableExtra("entity");
        // A passed entity means the user is already verified, so the form is hidden from the
        // start.
        if (entity != null) {
            setRenzhengPage(true,entity.getRealName(),entity.getIdCard());
        }else {
            setRenzhengPage(false,"","");//显示认证
        }

    }

    @OnClick({R.id.iv_camera_id, R.id.iv_camera_card,R.id.btn_submit,R.id.btn_verificationCode})
    void onclick(View v){
        switch (v.getId()){
            case R.id.iv_camera_id:
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent = new Intent(RenzhengActivity.this, CameraActivity.class);

                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);

                // The result is told apart by request code and then by the content type the camera
                // returns.
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.iv_camera_card:
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent1 = new Intent(RenzhengActivity.this, CameraActivity.class);

                intent1.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent1.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_BANK_CARD);
                startActivityForResult(intent1, REQUEST_CODE_BANKCARD);
                break;
            case R.id.btn_verificationCode:
                getVerificationCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * 显示帮助信息
     */
    private void bankHelp() {
        final Dialog dialog=new Dialog(mContext,R.style.dialog);
        View view= UIUtils.inflate(R.layout.dialog_help);
        TextView tvContent= (TextView) view.findViewById(R.id.tv_dialog_content);
        tvContent.setText(R.string.renzheng_dialog_notice);
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    //提交验证
    private void submit(){
        // Checked before the field checks, so the user is asked to request a code first even when
        // other fields are empty.
        if ("".equals(verificationCodeMobile)){
            UIUtils.showToastSafe("请先获取验证码");
            return;
        }
        String name=edtName.getText().toString();
        String idNumber=edtId.getText().toString();
        // Only the bank number has its spaces removed; the other fields are not trimmed, so a
        // field holding only spaces passes the emptiness checks below.
        String bankNum=edtBankNum.getText().toString().replaceAll(" ","");
        String mobile=edtMobile.getText().toString();
        String code=edtVerificationCode.getText().toString();

        if (TextUtils.isEmpty(name)) {
            UIUtils.showToastSafe(getResources().getString(R.string.renzheng_item1_hint));
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            UIUtils.showToastSafe(getResources().getString(R.string.renzheng_item2_hint));
            return;
        }
        if (TextUtils.isEmpty(bankNum)) {
            UIUtils.showToastSafe(getResources().getString(R.string.renzheng_item3_hint));
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            UIUtils.showToastSafe(getResources().getString(R.string.renzheng_item4_hint));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            UIUtils.showToastSafe(getResources().getString(R.string.renzheng_item5_hint));
            return;
        }
        // Stops a user from requesting a code for one number and then submitting with another.
        if (!mobile.equals(verificationCodeMobile)){
            UIUtils.showToastSafe("该手机号尚未获取过验证码");
            return;
        }

        loadingDialog.show();

        // Sends the remembered verification number, which equals the phone field after the check
        // above.
        RetrofitFactory.getInstance()
                .renzheng(mLoginUtils.getToken(), name, idNumber, bankNum, verificationCodeMobile, code)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        // Marks success for the caller before the detail reload, so RESULT_OK is
                        // set even if that reload fails.
                        setResult(RESULT_OK);
                        // Shows the success panel with blank name and ID at once; getRenzhengInfo
                        // replaces them with the server's values.
                        setRenzhengPage(true, "", "");
                        getRenzhengInfo();
                    }

                    @Override
                    protected void onHandleError(int code, String message, String data) {
                        super.onHandleError(code, message, data);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }

    //获取认证信息
    private void getRenzhengInfo(){
        RetrofitFactory.getInstance()
                .getRenzhengStatus(mLoginUtils.getToken())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<RenzhengEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, RenzhengEntity entity) {
                        setRenzhengPage(true,entity.getRealName(),entity.getIdCard());
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The loading dialog opened by submit closes here after the status stream
                        // finishes.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(){
        final String mobile = edtMobile.getText().toString();
        if ("".equals(mobile))
        {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks only the length, so "1381234567" (10 digits) is rejected but any 11 characters
        // pass.
        if (mobile.length()!=11){
            UIUtils.showToastSafeShort("手机号不合法");
            return;
        }
        RetrofitFactory.getInstance()
                .getCode(mobile,"4")
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(RenzhengActivity.this) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        // Stored only after the server confirms sending, so a failed request
                        // leaves submit blocked.
                        verificationCodeMobile = mobile;
                        setYzmBtnStatus(true);
                        // The countdown runs on a background thread so the sleeps don't block the
                        // UI. It posts i from 59 down to 0, one second apart, and then message 2
                        // ends it after about 60 seconds.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                for(int i=59;i>=0;i--){
                                    Message msg = handler.obtainMessage();
                                    msg.arg1 = i;
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                handler.sendEmptyMessage(2);
                            }
                        }.start();
                        UIUtils.showToastSafeShort("验证码发送成功");
                    }
                });
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Message 1 carries the remaining seconds in arg1, giving labels such as "59s"
                    // followed by the suffix string.
                    btnVerificationCode.setText(msg.arg1+"s"+getString(R.string.forget_yzm4));
                    break;
                }
                case 2: {
                    // Message 2 makes the button clickable again and restores its original label.
                    setYzmBtnStatus(false);
                    btnVerificationCode.setText(getString(R.string.register_btn_yzm));
                    break;
                }
            }
        }
    };

    /**
     * 设置获取验证码的状态
     */
    private void setYzmBtnStatus(boolean status){
        // true means a countdown is running, so the button is made unclickable.
        btnVerificationCode.setClickable(!status);
    }

    /**
     * 认证信息页面
     */
    private void setRenzhengPage(boolean isSucc,String name,String id){
        // Toggles between the form and the success panel; only the success branch writes name and
        // ID.
        if (isSucc){//认证成功，显示信息
            llRenzheng.setVisibility(View.GONE);
            llRenzhengSucc.setVisibility(View.VISIBLE);
            tvName.setText(name);
            tvId.setText(id);
        }else {//显示认证
            llRenzheng.setVisibility(View.VISIBLE);
            llRenzhengSucc.setVisibility(View.GONE);
        }
    }

// =====================================识别=================================================//
    private boolean hasGotToken ;
    /**
     * Reads the flag that the token callback sets to true; until then both camera buttons return
     * without action.
     */
    private boolean checkTokenStatus() {
        return hasGotToken;
    }

    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the front side is requested by this screen, but a back-side result is handled too;
        // the image is read from the same saved file the camera was given.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        }

        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == RESULT_OK) {
            RecognizeService.recBankCard(RenzhengActivity.this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    Log.d("测试", "onResult: =="+result);
                    if (result.contains("卡号")){
                        // Same extraction as on the bank-card screen: text from index 3 to the
                        // first line break goes into the bank number field.
                        String bankNum = result.substring(3, result.indexOf("\n"));
                        edtBankNum.setText(bankNum);
                    }
                }
            });

        }
    }

    /**
     * Builds recognition parameters from the saved photo with direction detection and quality 20,
     * then fills name and ID only when each recognised value is non-empty, so a partial read
     * leaves existing entries untouched.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    Log.d("测试", "onResult: ==" + result.toString());
                    if (result.getName() != null && !TextUtils.isEmpty(result.getName().toString())) {
                        // Concatenating with "" turns the recognised word object into its text.
                        edtName.setText(""+result.getName());
                    }
                    if (result.getIdNumber() != null && !TextUtils.isEmpty(result.getIdNumber().toString())) {
                        edtId.setText(""+result.getIdNumber());
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.d("测试", "error: ==" + error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared OCR instance that initAccessToken set up.
        OCR.getInstance(this).release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timer that onPause ends.
        MobclickAgent.onPageStart("RenzhengActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RenzhengActivity");
    }
}
