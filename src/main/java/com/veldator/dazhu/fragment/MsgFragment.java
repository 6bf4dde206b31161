package com.veldator.dazhu.fragment;

import android.os.Bundle;

/**
 * 消息 tab of MainActivity: the customer service and conversation list screen.
 */
public class MsgFragment extends CustomServiceFragment {

    public static MsgFragment newInstance() {
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
