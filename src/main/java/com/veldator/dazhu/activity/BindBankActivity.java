/*
 * Collects a cardholder's name, card number and ID-card number, checks them, and passes them to
 * TransactionPayActivity with "from" set to "bindbank". If nothing is blank, the card number must
 * pass BankIDCheck.luhmCheck and the ID number must pass IDCardUtil.IDCardValidate before the next
 * screen opens. When that screen returns RESULT_OK for REQUEST_CODE_ADDBANK, this activity shows a
 * success toast, passes RESULT_OK on to its own caller and finishes.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.utils.BankIDCheck;
import com.veldator.dazhu.utils.IDCardUtil;

/**
 * 功能简介:绑定银行卡
 */
public class BindBankActivity extends BaseActivity {

    /**
     * NAME holds the same string that showPasswordDialog puts in the "from" extra.
     */
    public static final String NAME = "bindbank";
    @BindView(R.id.left_txt) TextView tv_left;
    @BindView(R.id.title_txt) TextView title_txt;
    @BindView(R.id.edt_chikaren_name) EditText edtChikarenName;
    @BindView(R.id.edt_chikaren_number) EditText edtChikarenNumber;
    @BindView(R.id.edt_chikaren_id) EditText edtChikarenId;

    /**
     * BindManagerActivity.REQUEST_CODE_DELBANK uses the same value, 1003. There is no clash,
     * because each activity only reads results from the screens it started itself.
     */
    public static final int REQUEST_CODE_ADDBANK = 1003;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindbank);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText(R.string.wallet_title_bindbank);
    }

    @OnClick({R.id.left_txt, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.btn_submit:
                showPasswordDialog();
                break;
        }
    }

    /**
     * Despite the name, this method shows no dialog. It validates the three inputs in order and
     * stops at the first failure.
     */
    private void showPasswordDialog() {
        String name = edtChikarenName.getText().toString();
        String number = edtChikarenNumber.getText().toString();
        String id = edtChikarenId.getText().toString();

        // If any field is empty, the method returns silently with no message. A value made only of
        // spaces is not empty and moves on to the checks below.
        if ("".equals(name) || "".equals(number) || "".equals(id)) {
            return;
        }
        // luhmCheck signals a valid card by returning the string "true". Any other result is
        // treated as an error message and shown to the user as is.
        String luhnResult = BankIDCheck.luhmCheck(number);
        if (!luhnResult.equals("true")) {
            Toast.makeText(this, luhnResult, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-empty result from IDCardValidate is treated as an error message and shown to the
        // user.
        String idCardError = IDCardUtil.IDCardValidate(id);
        if (!"".equals(idCardError)) {
            Toast.makeText(this, idCardError, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent()
                .setClass(this, TransactionPayActivity.class)
                .putExtra("from", "bindbank")
                .putExtra("id", id)
                .putExtra("name", name)
                .putExtra("number", number);
        // Using the request code lets onActivityResult tell this flow's result apart from any
        // other result.
        startActivityForResult(intent, REQUEST_CODE_ADDBANK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves the screen open with the entered values intact, so
        // the user can retry.
        if (RESULT_OK == resultCode && REQUEST_CODE_ADDBANK == requestCode) {
            Toast.makeText(this, "绑定银行卡成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindBankActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindBankActivity");
    }
}
