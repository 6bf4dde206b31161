/*
 * Shows a user's hotel orders as list rows: each row carries the order's picture, name, code,
 * prices and start date and time, and its buttons and status text follow the order's house state
 * (1 to 7). The cancel/delete button opens a confirmation dialog. On confirmation it makes a
 * network call bound to the fragment's lifecycle, and a success reply is posted to orderHandler
 * with what 1 (cancelled) or 2 (deleted); the adapter does not change dtos itself. For states 1
 * and 2, a per-row message chain on handler refreshes the time hint each minute, keyed by row
 * position, and listViewHolder maps positions to holders so a recycled holder stops its old row's
 * chain. setData only appends, so clearData must run before new data replaces the list; it also
 * stops every timer.
 */
package com.veldator.dazhu.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.PartnerChargeActivity;
import com.veldator.dazhu.entity.HotelRuzhuListEntity;
import com.veldator.dazhu.fragment.OrderFragment;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.LoginUtils;
import com.veldator.dazhu.utils.Utils;
import com.veldator.dazhu.widget.CancelRoomDialog;

import java.util.ArrayList;
import java.util.List;

public class HotelRuzhuAdapter extends BaseAdapter {
    /**
     * Rows in display order, indexed by position in getItem, getItemId, getView and
     * formatCountdown. getData returns this same list, not a copy, so a caller's changes show
     * after the next notifyDataSetChanged.
     */
    private List<HotelRuzhuListEntity> dtos = new ArrayList<>();
    private MainActivity mainActivity;
    private OrderFragment fragment;
    private LoginUtils mLoginUtils;
    private LayoutInflater inflater;

    /**
     * Supplied by the owner and only posted to: what 1 after a successful cancel, what 2 after a
     * successful delete. The adapter handles neither message itself.
     */
    private Handler orderHandler;
    private long startTime = 0;
    /**
     * Maps a row position to the holder now showing it. getView keeps one entry per holder,
     * formatCountdown reads it to reach the row's views, and clearData empties it.
     */
    private SparseArray<ViewHolder> listViewHolder = new SparseArray<>();

    /**
     * Per-row timer. what is the row position, arg1 the mode (0 counts down from arg2 seconds, 1
     * counts up from arg2), and arg2 is the base in seconds. Each tick posts a copy of itself, so
     * a chain keeps running until its messages are removed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int elapsedSeconds;
            // startTime is one start moment shared by all rows. It is set by the first tick after
            // construction or clearData, and every row measures elapsed time from it.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            // Example: a tick arriving 125,400 ms after startTime gives 125 whole seconds.
            elapsedSeconds = (int) (System.currentTimeMillis() - startTime) / 1000;
            int second = 0;
            // Mode 0 with arg2 600: after 125 s second is 475, and once elapsed passes 600 the
            // check keeps it at 0 instead of going negative. Mode 1 with arg2 600 gives 725 after
            // 125 s. Any other mode leaves 0.
            switch (msg.arg1) {
                case 0:
                    if (msg.arg2 - elapsedSeconds >= 0) {
                        second = msg.arg2 - elapsedSeconds;
                    }
                    break;
                case 1:
                    second = msg.arg2 + elapsedSeconds;
                    break;
            }
            formatCountdown(msg.what, second);
            // 每分钟刷新一次
            Message nextMsg = Message.obtain();
            nextMsg.arg1 = msg.arg1;
            nextMsg.arg2 = msg.arg2;
            nextMsg.what = msg.what;
            // A new Message is built because msg is recycled by the Looper once handleMessage
            // returns and cannot be sent again. The chain stops only when getView or clearData
            // removes its pending message.
            this.sendMessageDelayed(nextMsg, 1000 * 60);
        }
    };

    /**
     * mainActivity is the context for inflation, Picasso, dialogs, toasts and intents. fragment
     * supplies the lifecycle binding for every request, and mLoginUtils supplies the token.
     */
    public HotelRuzhuAdapter(MainActivity mainActivity, OrderFragment fragment, LoginUtils mLoginUtils, Handler orderHandler) {
        this.orderHandler = orderHandler;
        this.mainActivity = mainActivity;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(mainActivity);
        this.mLoginUtils = mLoginUtils;
    }

    /**
     * Appends rather than replaces: passing the same orders twice shows each of them twice, so a
     * reload calls clearData first.
     */
    public void setData(List<HotelRuzhuListEntity> orders) {
        dtos.addAll(orders);
        notifyDataSetChanged();
    }

    public List<HotelRuzhuListEntity> getData() {
        return dtos;
    }

    public void clearData() {
        // Every row's pending tick is dropped here. Resetting startTime makes the next tick start
        // elapsed time from zero again.
        handler.removeCallbacksAndMessages(null);
        dtos.clear();
        startTime = 0;
        // Positions from the old list must not keep pointing at holders once new rows arrive.
        listViewHolder.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dtos.size();
    }

    @Override
    public Object getItem(int position) {
        return dtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the order itself, not from its position.
        return dtos.get(position).getId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Stops any tick chain still pending for this position, so rebinding the same row does not
        // start a second chain; the state 1 and 2 branches below start a fresh one. Without this,
        // each scroll past such a row would add another per-minute message.
        handler.removeMessages(position);
        HotelRuzhuAdapter.ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the view's tag. A recycled view brings
        // back its holder, whose views still show the previous row until they are overwritten
        // below.
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_new, viewGroup, false);
            viewHolder = new HotelRuzhuAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HotelRuzhuAdapter.ViewHolder) view.getTag();
        }

        final HotelRuzhuListEntity dto = dtos.get(position);
        // Picasso cancels any earlier load into the same ImageView, so a recycled row does not
        // later show the previous order's picture. The same drawable serves while loading and on
        // failure.
        if (!TextUtils.isEmpty(dto.getHouseTitleImg()))
            Picasso.with(mainActivity)
                    .load(dto.getHouseTitleImg())
                    .placeholder(R.drawable.morentu)
                    .error(R.drawable.morentu)
                    .into(viewHolder.iv_pic);
        else {
            // No picture: the recycled row's pending load is cancelled and the default shown.
            Picasso.with(mainActivity).cancelRequest(viewHolder.iv_pic);
            viewHolder.iv_pic.setImageResource(R.drawable.morentu);
        }
        // String concatenation turns a null name into the text "null" rather than throwing.
        viewHolder.tv_name.setText(dto.getHotelName() + "");
        viewHolder.tv_orderid.setText("订单号: " + dto.getOrderCode());
        // tv_start_price shows the deposit, and tv_imprest shows the house price.
        viewHolder.tv_start_price.setText("¥ " + dto.getHouseDeposit());
        viewHolder.tv_imprest.setText("¥ " + dto.getHousePrice());
        // The formatted start time is split at its first space: the date part is everything before
        // it, and the time part below starts at the space itself. The string must contain a space,
        // otherwise substring gets index -1 and throws.
        viewHolder.tv_start_date.setText(Utils.getDateToString(dto.getOrderStarttime()).substring(0, Utils.getDateToString(dto.getOrderStarttime()).indexOf(" ")));
        viewHolder.tv_start_time.setText(Utils.getDateToString(dto.getOrderStarttime()).substring(Utils.getDateToString(dto.getOrderStarttime()).indexOf(" "), Utils.getDateToString(dto.getOrderStarttime()).length()));
        // The listener is replaced on every bind and closes over this row's dto, so a recycled
        // view acts on the order it now shows. The action is chosen by the house state at click
        // time: 1 cancels an unpaid order, 2 first asks the server which cancel terms apply, and 4
        // and 5 delete. For states 3, 6 and 7 the click does nothing.
        viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == dto.getHouseState()) {
                    final CancelRoomDialog callDialog = new CancelRoomDialog(mainActivity, false);
                    callDialog.setContentText("确认取消订单?");
                    callDialog.setCancelButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("测试", "setCancelButton");
                            callDialog.dismiss();
                        }
                    });
                    callDialog.setSureButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("测试", "setSureButton");
                            callDialog.dismiss();
                            // Status 5 is sent for an unpaid order. The request is tied to the
                            // fragment's lifecycle. Only a reply body of exactly 成功 toasts and
                            // sends orderHandler what 1; any other body shows nothing.
                            RetrofitFactory.getInstance().editOrderStatus(mLoginUtils.getToken(), dto.getId() + "", 5)
                                    .compose(fragment.compose(fragment.bindToLifecycle()))
                                    .subscribe(new BaseObserver<String>(mainActivity) {
                                        @Override
                                        protected void onHandleSuccess(String msg, String response) {
                                            if (!TextUtils.isEmpty(msg) && "成功".equals(msg)) {
                                                Toast.makeText(mainActivity, "取消订单成功", Toast.LENGTH_SHORT).show();
                                                Message message = orderHandler.obtainMessage();
                                                message.what = 1;
                                                orderHandler.sendMessage(message);
                                            }
                                        }

                                        @Override
                                        protected void onHandleError(int code, String message, String s) {
                                            Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                    callDialog.show();
                } else if (2 == dto.getHouseState()) {
                    // cancelType picks the dialog: "1" offers the day's free cancellation, "2"
                    // warns that the starting price is deducted. Any other value opens no dialog.
                    RetrofitFactory.getInstance().preCancelOrder(mLoginUtils.getToken())
                            .compose(fragment.compose(fragment.bindToLifecycle()))
                            .subscribe(new BaseObserver<String>(mainActivity) {
                                // In this reply the second argument carries the cancel type, not a
                                // body; both values are only logged before the branch.
                                @Override
                                protected void onHandleSuccess(String message, String cancelType) {
                                    Log.d("测试", "onHandleSuccess: ==message" + message);
                                    Log.d("测试", "onHandleSuccess: ==s" + cancelType);

                                    if (!TextUtils.isEmpty(cancelType) && "1".equals(cancelType)) {
                                        final CancelRoomDialog dialog = new CancelRoomDialog(mainActivity, false);
                                        dialog.setContentText("当日可免费取消一次订单,下次取消将扣除起住价,是否确定取消订单?");
                                        dialog.setCancelButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Log.d("测试", "setCancelButton");
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setSureButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Log.d("测试", "setSureButton");
                                                dialog.dismiss();
                                                // An empty string is passed as the third argument.
                                                // Success is handled the same as the unpaid cancel:
                                                // orderHandler gets what 1.
                                                RetrofitFactory.getInstance().payCancel(mLoginUtils.getToken(), dto.getOrderCode(), "")
                                                        .compose(fragment.compose(fragment.bindToLifecycle()))
                                                        .subscribe(new BaseObserver<String>(mainActivity) {
                                                            @Override
                                                            protected void onHandleSuccess(String msg, String response) {
                                                                if (!TextUtils.isEmpty(msg) && "成功".equals(msg)) {
                                                                    Toast.makeText(mainActivity, "取消订单成功", Toast.LENGTH_SHORT).show();
                                                                    Message message = orderHandler.obtainMessage();
                                                                    message.what = 1;
                                                                    orderHandler.sendMessage(message);
                                                                }
                                                            }

                                                            @Override
                                                            protected void onHandleError(int code, String message, String s) {
                                                                Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }
                                        });
                                        dialog.show();
                                    } else if (!TextUtils.isEmpty(cancelType) && "2".equals(cancelType)) {
                                        final CancelRoomDialog dialog = new CancelRoomDialog(mainActivity, false);
                                        dialog.setContentText("取消订单将扣除起住价,是否取消?");
                                        dialog.setCancelButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Log.d("测试", "setCancelButton");
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setSureButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Log.d("测试", "setSureButton");
                                                dialog.dismiss();
                                                RetrofitFactory.getInstance().payCancel(mLoginUtils.getToken(), dto.getOrderCode(), "")
                                                        .compose(fragment.compose(fragment.bindToLifecycle()))
                                                        .subscribe(new BaseObserver<String>(mainActivity) {
                                                            @Override
                                                            protected void onHandleSuccess(String msg, String response) {
                                                                if (!TextUtils.isEmpty(msg) && "成功".equals(msg)) {
                                                                    Toast.makeText(mainActivity, "取消订单成功", Toast.LENGTH_SHORT).show();
                                                                    Message message = orderHandler.obtainMessage();
                                                                    message.what = 1;
                                                                    orderHandler.sendMessage(message);
                                                                }
                                                            }

                                                            @Override
                                                            protected void onHandleError(int code, String message, String s) {
                                                                Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }
                                        });
                                        dialog.show();
                                    }
                                }

                                // Unlike the other error handlers here, this one runs the
                                // BaseObserver implementation before showing its own toast.
                                @Override
                                protected void onHandleError(int code, String message, String s) {
                                    super.onHandleError(code, message, s);
                                    Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                } else if (4 == dto.getHouseState()) {
                    // A cancelled order offers delete in place of cancel. The state 5 branch below
                    // repeats this flow exactly.
                    final CancelRoomDialog callDialog = new CancelRoomDialog(mainActivity, false);
                    callDialog.setContentText("确认删除订单?");
                    callDialog.setCancelButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callDialog.dismiss();
                        }
                    });
                    callDialog.setSureButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callDialog.dismiss();
                            // Delete for a cancelled order. Success sends orderHandler what 2, not 1,
                            // so the receiver can tell a delete from a cancel.
                            RetrofitFactory.getInstance().logicalDelet(mLoginUtils.getToken(), "" + dto.getId())
                                    .compose(fragment.compose(fragment.bindToLifecycle()))
                                    .subscribe(new BaseObserver<String>(mainActivity) {
                                        @Override
                                        protected void onHandleSuccess(String msg, String response) {
                                            if (!TextUtils.isEmpty(msg) && "成功".equals(msg)) {
                                                Toast.makeText(mainActivity, "删除订单成功", Toast.LENGTH_SHORT).show();
                                                Message message = orderHandler.obtainMessage();
                                                message.what = 2;
                                                orderHandler.sendMessage(message);
                                            }
                                        }

                                        @Override
                                        protected void onHandleError(int code, String message, String s) {
                                            Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                    callDialog.show();
                } else if (5 == dto.getHouseState()) {
                    // Same confirmation and delete request as state 4, with the same what 2 on
                    // success.
                    final CancelRoomDialog callDialog = new CancelRoomDialog(mainActivity, false);
                    callDialog.setContentText("确认删除订单?");
                    callDialog.setCancelButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callDialog.dismiss();
                        }
                    });
                    callDialog.setSureButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callDialog.dismiss();
                            RetrofitFactory.getInstance().logicalDelet(mLoginUtils.getToken(), "" + dto.getId())
                                    .compose(fragment.compose(fragment.bindToLifecycle()))
                                    .subscribe(new BaseObserver<String>(mainActivity) {
                                        @Override
                                        protected void onHandleSuccess(String msg, String response) {
                                            if (!TextUtils.isEmpty(msg) && "成功".equals(msg)) {
                                                Toast.makeText(mainActivity, "删除订单成功", Toast.LENGTH_SHORT).show();
                                                Message message = orderHandler.obtainMessage();
                                                message.what = 2;
                                                orderHandler.sendMessage(message);
                                            }
                                        }

                                        @Override
                                        protected void onHandleError(int code, String message, String s) {
                                            Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                    callDialog.show();
                }
            }
        });
        // formatCountdown looks holders up by the message's what, the position each holder shows.
        // A recycled holder leaves its old position, whose tick stops until it is bound again.
        int shown = listViewHolder.indexOfValue(viewHolder);
        if (shown >= 0) {
            handler.removeMessages(listViewHolder.keyAt(shown));
            listViewHolder.removeAt(shown);
        }
        // put replaces any holder already stored for this position.
        listViewHolder.put(position, viewHolder);
        // Each branch sets the views it uses because a recycled holder keeps the previous row's
        // texts, visibilities and click state. A state outside 1 to 7 matches no branch, so its
        // row keeps whatever the holder last showed.
        if (1 == dto.getHouseState()) {//待付款
            viewHolder.tv_order_state.setText("待付款");
            viewHolder.ll_button.setVisibility(View.VISIBLE);
            viewHolder.tv_details.setText("去支付");
            viewHolder.tv_cancel.setText("取消订单");
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel.setClickable(true);
            viewHolder.tv_cancel.setVisibility(View.VISIBLE);
            viewHolder.tv_details.setVisibility(View.VISIBLE);
            // Opens the payment screen with the order id, order code and house price passed as
            // string extras.
            viewHolder.tv_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mainActivity, PartnerChargeActivity.class);
                    intent.putExtra("orderId", dto.getId() + "");
                    intent.putExtra("orderCode_get", dto.getOrderCode());
                    intent.putExtra("HousePrices", dto.getHousePrice() + "");
                    mainActivity.startActivity(intent);
                }
            });
            // Starts this row's chain in mode 0 with liveTime seconds as the base. It is sent with
            // no delay, so the hint appears at once, then refreshes every minute. A null liveTime
            // starts no chain, and a non-integer value makes parseInt throw. Example: liveTime
            // "600" gives arg2 600.
            Message message = Message.obtain();
            message.what = position;
            message.arg1 = 0;
            if (dto.getLiveTime() != null) {
                message.arg2 = Integer.parseInt(dto.getLiveTime());
                handler.sendMessage(message);
            }
        } else if (2 == dto.getHouseState()) {//待入住
            viewHolder.tv_order_state.setText("待入住");
            viewHolder.ll_button.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_details.setText("查看详情");
            viewHolder.tv_cancel.setText("取消订单");
            viewHolder.tv_cancel.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel.setClickable(true);
            viewHolder.tv_details.setVisibility(View.VISIBLE);
            viewHolder.tv_details.setClickable(false);
            // Same immediate start as state 1, with liveTime again as the countdown base.
            Message message = Message.obtain();
            message.what = position;
            message.arg1 = 0;
            if (dto.getLiveTime() != null) {
                message.arg2 = Integer.parseInt(dto.getLiveTime());
                handler.sendMessage(message);
            }
        } else if (3 == dto.getHouseState()) {//入住中
            viewHolder.tv_order_state.setText("入住中");
            viewHolder.tv_details.setText("查看详情");
            viewHolder.tv_cancel.setText("取消订单");
            viewHolder.ll_button.setVisibility(View.VISIBLE);
            // States 3 to 7 start no chain. INVISIBLE keeps tv_time's space in the layout, while
            // GONE, used for tv_details in states 4 and 5, removes it.
            viewHolder.tv_time.setVisibility(View.INVISIBLE);
            viewHolder.tv_cancel.setClickable(true);
            viewHolder.tv_cancel.setVisibility(View.INVISIBLE);
            viewHolder.tv_details.setVisibility(View.VISIBLE);
            viewHolder.tv_details.setClickable(false);
        } else if (4 == dto.getHouseState()) {//已取消
            viewHolder.tv_order_state.setText("已取消");
            viewHolder.tv_details.setText("查看详情");
            viewHolder.tv_time.setVisibility(View.INVISIBLE);
            viewHolder.ll_button.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel.setClickable(true);
            viewHolder.tv_cancel.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel.setText("删除订单");
            viewHolder.tv_details.setClickable(false);
            viewHolder.tv_details.setVisibility(View.GONE);
        } else if (5 == dto.getHouseState()) {//已完成
            viewHolder.tv_order_state.setText("已完成");
            viewHolder.tv_details.setText("查看详情");
            viewHolder.tv_time.setVisibility(View.INVISIBLE);
            viewHolder.ll_button.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel.setClickable(true);
            viewHolder.tv_cancel.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel.setText("删除订单");
            viewHolder.tv_details.setClickable(false);
            viewHolder.tv_details.setVisibility(View.GONE);
        } else if (6 == dto.getHouseState()) {//待评价
            viewHolder.tv_order_state.setText("待评价");
            viewHolder.ll_button.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setVisibility(View.INVISIBLE);
            // Here tv_cancel is labelled "view details" and made unclickable. Its shared listener
            // has no branch for state 6 in any case.
            viewHolder.tv_cancel.setText("查看详情");
            viewHolder.tv_cancel.setClickable(false);
            viewHolder.tv_cancel.setVisibility(View.VISIBLE);
            viewHolder.tv_details.setText("去评价");
            viewHolder.tv_details.setVisibility(View.VISIBLE);

            viewHolder.tv_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//去评价
                    // ApiConstants.getUrlWithToken adds the login token to the evaluation page
                    // address. The order id is then appended with "&" because the address already
                    // has a query.
                    String url = ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.example/api/h5/evaluation.html?from=native&goback=goback");
                    showH5ActivityForResult(url + "&orderId=" + dto.getId());
                }
            });
        } else if (7 == dto.getHouseState()) {//退房
            // Under review: neither button acts, and the hidden tv_cancel keeps its layout space.
            viewHolder.tv_order_state.setText("退房(审核中)");
            viewHolder.ll_button.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setVisibility(View.INVISIBLE);
            viewHolder.tv_cancel.setClickable(false);
            viewHolder.tv_cancel.setVisibility(View.INVISIBLE);
            viewHolder.tv_details.setText("查看详情");
            viewHolder.tv_details.setClickable(false);
            viewHolder.tv_details.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * ButterKnife.bind fills these fields through HotelRuzhuAdapter$ViewHolder_ViewBinding, which
     * assigns them directly. That is why they are package-visible, not private.
     */
    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_orderid)
        TextView tv_orderid;
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_order_state)
        TextView tv_order_state;
        @BindView(R.id.tv_start_date)
        TextView tv_start_date;
        @BindView(R.id.tv_start_time)
        TextView tv_start_time;
        @BindView(R.id.tv_start_price)
        TextView tv_start_price;
        @BindView(R.id.tv_imprest)
        TextView tv_imprest;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_cancel)
        TextView tv_cancel;
        @BindView(R.id.tv_details)
        TextView tv_details;
        @BindView(R.id.ll_button)
        LinearLayout ll_button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called from each tick with the row position (msg.what) and that tick's seconds value.
     */
    private void formatCountdown(int position, long time) {
        // Returns without touching any view while no holder is tracked.
        if (listViewHolder.size() == 0) {
            return;
        }
        // 计算剩余的时、分
        int h = (int) (time / 3600);
        int m = (int) (time / 60 % 60);
        String hStr, mStr;
        if (h >= 10) {
            hStr = "" + (h / 10);
        }
        if (h < 10) {
            hStr = "" + h;
        } else {
            hStr = "" + (h % 10);
        }
        if (m >= 10) {
            mStr = "" + m / 10;
        }
        if (m < 10) {
            mStr = "" + m;
        } else {
            mStr = "" + m % 10;
        }
        // The same position indexes dtos below, so it must still be inside the current list.
        ViewHolder viewHolder = listViewHolder.get(position);
        // The hint is chosen by state: 1 asks for payment within 10 minutes, 2 asks for check-in
        // within 60 minutes, and any other state hides tv_time.
        if (1 == dtos.get(position).getHouseState()) {
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setText(Html.fromHtml("请在<font color=#FF7302 >10分钟</font>内完成支付"));
        } else if (2 == dtos.get(position).getHouseState()) {
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setText(Html.fromHtml("请在<font color=#FF7302 >60分钟</font>内完成入住"));
        } else {
            viewHolder.tv_time.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Request code 101 sends the page's result back to mainActivity's onActivityResult. The URL
     * goes in the extra "param1".
     */
    public void showH5ActivityForResult(String url) {
        Intent intent = new Intent(mainActivity, H5Activity.class);
        intent.putExtra("param1", url);
        mainActivity.startActivityForResult(intent, 101);
    }

}
