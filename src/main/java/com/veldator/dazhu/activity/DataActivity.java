/*
 * Lets the signed-in user view and edit their profile: nickname, sex, birthday and head image.
 * onCreate binds the views and calls getUserinfo, which fills the form from the server. The save
 * button sends the current form text plus headimgUrl through updateWeizhuUser and then reloads.
 * Tapping the head image starts a pick-or-capture flow whose result comes back through
 * onActivityResult, is cropped in ClipImageActivity and uploaded as Base64 by updateHeadImg.
 * headimgUrl is the state that links the image upload to the later save.
 */
package com.veldator.dazhu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.clipimagedemo.ClipImageActivity;
import com.example.clipimagedemo.PathUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.ImageUtils;
import com.veldator.dazhu.utils.PicturSelectUtils;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.utils.Utils;
import com.veldator.dazhu.widget.CircleImageView;
import com.veldator.dazhu.widget.SexDialog;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * 数据修改界面
 */

public class DataActivity extends BaseActivity {
    /**
     * Request code for ClipImageActivity; onActivityResult matches it to recognise a finished
     * crop, so it must differ from the 5003 code of the pick-or-capture step.
     */
    final private int CROP_RESULT_CODE = 3147;       //裁剪返回值
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_circle_head)
    CircleImageView iv_circle_head;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    /**
     * URL of the current head image, sent unchanged on save; it stays empty until the server
     * returns a non-empty image or an upload succeeds, so saving before either sends an empty
     * string.
     */
    private String headimgUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        ButterKnife.bind(this);
        getUserinfo();
    }

    /**
     * One handler for all five clickable views, dispatching on the view id.
     */
    @OnClick({R.id.left_txt, R.id.tv_save, R.id.iv_circle_head, R.id.ll_sex, R.id.ll_birthday})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_save:
                updateWeizhuUser();
                break;
            case R.id.iv_circle_head:
                PicturSelectUtils.openLocalActOrTakePhotoClip(DataActivity.this);
                break;
            case R.id.ll_sex:
                showSexDialog(DataActivity.this);
                break;
            case R.id.ll_birthday:
                // Calendar months are zero-based, so the picker starts at 1 February 2000;
                // tv_birthday is passed as the view the picker works with, and updateWeizhuUser
                // later reads its text.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(Calendar.YEAR, 2000);
                startCalendar.set(Calendar.MONTH, 1);
                startCalendar.set(Calendar.DATE, 1);
                Utils.showDatePickerDialog(this, DateFormat.SHORT, tv_birthday, startCalendar);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    //获取数据
    public void getUserinfo() {
        // The request uses the stored token and mobile and is tied to this activity's lifecycle
        // through bindToLifecycle.
        RetrofitFactory.getInstance().getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity entity) {
                        // The image is replaced only when the server returns one; an empty value
                        // leaves both the view and headimgUrl as they were.
                        if (!TextUtils.isEmpty(entity.getHeadImg())) {
                            headimgUrl = entity.getHeadImg();
                            Picasso.with(mContext).load(entity.getHeadImg()).placeholder(R.drawable.mhead)
                                    .error(R.drawable.mhead).into(iv_circle_head);
                        }
                        // Null or empty fields become empty text, so a later save sends empty
                        // strings rather than the text null.
                        et_name.setText(entity.getNickName() == null ? "" : entity.getNickName());
                        if (TextUtils.isEmpty(entity.getUserSex())) {
                            tv_sex.setText("");
                        } else {
                            tv_sex.setText(entity.getUserSex() + "");
                        }
                        if (TextUtils.isEmpty(entity.getBirthday())) {
                            tv_birthday.setText("");
                        } else {
                            tv_birthday.setText(entity.getBirthday() + "");
                        }

                    }
                });
    }

    //保存大嘴用户信息
    public void updateWeizhuUser() {
        // The request is built entirely from what the views show, so loaded or chosen values go
        // back unchanged unless edited.
        String weizhuNickName = et_name.getText().toString();
        String weizhuSex = tv_sex.getText().toString();
        String weizhuHeadImg = headimgUrl;
        String weizhuBirthday = tv_birthday.getText().toString();

        RetrofitFactory.getInstance().updateWeizhuUser(mLoginUtils.getToken(), weizhuNickName, weizhuSex, weizhuHeadImg, weizhuBirthday)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity entity) {
                        UIUtils.showToastSafeShort("保存成功");
                        // Reloads after a successful save so the form shows what the server now
                        // holds.
                        getUserinfo();
                    }
                });
    }

    public void updateHeadImg(String imageBase64) {
        // The file name is fixed; only the Base64 content varies. On success the returned URL goes
        // into headimgUrl, so the next save sends it.
        RetrofitFactory.getInstance().updateHeadImg(mLoginUtils.getToken(), imageBase64, "aaa.jpg")
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String url) {
                        if (!TextUtils.isEmpty(url)) {
                            headimgUrl = url;
                            Picasso.with(mContext).load(url).placeholder(R.drawable.error_image)
                                    .error(R.drawable.error_image).into(iv_circle_head);

                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismissed before the cancel check, so the dialog also closes when the user backs out.
        DialogUtils.dismissProDialog();
        Log.d("测试", "onActivityResult: ==" + requestCode);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Result of the pick-or-capture step: a URI in data is used when present, otherwise
            // the image is read from PicturSelectUtils.cropImageUri; a path that cannot be
            // resolved ends here without cropping.
            case 5003:
                String localPath = null;
                //如果是直接从相册获取
                if (data != null && data.getData() != null) {
                    localPath = PathUtil.getPath(this, data.getData());
                } else {//如果是调用相机拍照,则调用裁剪
                    localPath = PathUtil.getPath(this, PicturSelectUtils.cropImageUri);
                }
                if (TextUtils.isEmpty(localPath))
                    return;
                ClipImageActivity.startActivity(this, localPath, CROP_RESULT_CODE);
                break;
            case CROP_RESULT_CODE:
                // The crop screen returns a string extra under crop_image, which ImageUtils turns
                // into a compressed bitmap and then Base64 for upload.
                String imageString = data.getStringExtra("crop_image");
                Bitmap bitmap = ImageUtils.getBitmapZip(imageString);
                updateHeadImg(ImageUtils.bitmapToBase64(bitmap));
                break;
            default:
                break;
        }
        // Reached only when the result was not cancelled and, for 5003, a path was found; the
        // early returns skip it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择性别弹窗
     *
     * @param context
     */
    public void showSexDialog(Context context) {
        // The cancel button sets 男 and the sure button sets 女; either one closes the dialog and
        // only changes tv_sex, so the choice is sent on the next save.
        final SexDialog sexDialog = new SexDialog(context, true);

        sexDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sex.setText("男");
                sexDialog.dismiss();
            }
        });
        sexDialog.setSureButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sex.setText("女");
                sexDialog.dismiss();
            }
        });
        sexDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are paired under the same page name so the analytics SDK can time this
        // page.
        MobclickAgent.onPageStart("DataActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DataActivity");
    }
}
