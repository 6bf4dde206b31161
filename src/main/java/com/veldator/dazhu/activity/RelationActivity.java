/*
 * Runs the add-bank-card screen: it shows the verified holder name passed in by the caller and
 * lets the user type a card number or fill it by scanning the card through the OCR camera. On
 * submit the number is stripped of spaces, checked by the Luhn helper, and passed to the
 * transaction page. When that page returns OK, this screen reports RESULT_OK and closes. The OCR
 * token requested in onCreate gates the camera button, and the two request codes tell
 * onActivityResult which screen returned.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.RecognizeService;
import com.veldator.dazhu.utils.BankIDCheck;
import com.veldator.dazhu.utils.FileUtil;

/**
 *  添加银行卡
 */
public class RelationActivity extends BaseActivity {

    /**
     * Request code for the transaction page, which performs the actual binding; an OK result from
     * it ends this screen.
     */
    public static final int  REQUEST_CODE_ADDBANK    =1003;
    @BindView(R.id.tv_renzheng_name)
    TextView      tvRenzhengName;
    @BindView(R.id.et_bankNum)
    EditText      etBankNum;

    /**
     * Sent as the "from" extra so the transaction page receives this screen's identifier.
     */
    public static final String NAME="Relation";

    private String renZhengName;
    private AlertDialog.Builder alertDialog;

    private static final int REQUEST_CODE_BANKCARD = 111;

    /**
     * Stays false until the OCR token callback succeeds; if token init fails, it stays false and
     * the camera button does nothing.
     */
    private boolean hasGotToken = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
        ButterKnife.bind(this);
        setTitle("添加银行卡");

        // The name comes from the launching intent and may be absent, in which case the label
        // keeps its layout text.
        renZhengName = getIntent().getStringExtra("renzheng_name");

        alertDialog=new AlertDialog.Builder(this);

        initView();
        // Token init runs asynchronously, so an early tap on the camera icon is ignored until the
        // callback sets hasGotToken.
        initAccessToken();
    }

    //初始化控件的状态
    private void initView() {
        if (renZhengName !=null){
            tvRenzhengName.setText(renZhengName);
        }
    }

    @OnClick({R.id.iv_camera,R.id.btn_submit})
    void onClick(View v){
        switch (v.getId()){
            case R.id.btn_submit:
                showPasswordDialog();
                break;
            case R.id.iv_camera:
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent = new Intent(RelationActivity.this, CameraActivity.class);

                // The camera writes the photo to the shared save file; onActivityResult later
                // reads the same path back for recognition.
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_BANK_CARD);
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);

                break;
        }
    }

    /**
     * 校验银行卡号后跳转到交易验证页面
     */
    private void showPasswordDialog(){

        // Trims the input and removes all spaces, so " 6222 0201 " becomes "62220201"; an empty
        // result returns with no message.
        String accountNum=etBankNum.getText().toString().trim().replaceAll(" ","");
        if ("".equals(accountNum)) return;
        String check=BankIDCheck.luhmCheck(accountNum);
        // The helper returns the literal string "true" for a valid number and otherwise a message,
        // which is shown as the toast.
        if (!check.equals("true")){//判断银行卡号是否有效
            Toast.makeText(this, check, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent=new Intent(RelationActivity.this,TransactionPayActivity.class);
        intent.putExtra("from",NAME);
        intent.putExtra("bankCardNumber",accountNum);
        startActivityForResult(intent,REQUEST_CODE_ADDBANK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored by both branches, but the super call still runs.
        if (resultCode == RESULT_OK) {

            if (requestCode==REQUEST_CODE_ADDBANK){
                Toast.makeText(this, "绑定银行卡成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }else if (requestCode==REQUEST_CODE_BANKCARD){
                RecognizeService.recBankCard(RelationActivity.this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        Log.d("测试", "onResult: =="+result);
                        // Keeps the text from index 3 up to the first line break, so a result
                        // whose first line is a three-character label followed by the number
                        // leaves just the number in the field.
                        if (result.contains("卡号")){
                            String bankNum = result.substring(3, result.indexOf("\n"));
                            etBankNum.setText(bankNum);
                        }
                    }
                });

            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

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

    private void alertText(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared OCR instance when the screen is destroyed.
        OCR.getInstance(this).release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics records the time spent on this screen.
        MobclickAgent.onPageStart("RelationActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RelationActivity");
    }

}
