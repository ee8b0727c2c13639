/*
 * A test screen with three buttons that send fixed text, an image address or a link through the
 * host activity's share methods. Each call casts the host to BaseShareActivity.
 */
package com.dalvaro.memoryrace.main.fragment;

import android.view.View;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseFragment;
import com.dalvaro.memoryrace.base.BaseShareActivity;

public class TestShareFragment extends BaseFragment {

    private void shareImage() {
        String imgUrl = "http://img1.imgtn.bdimg.com/it/u=3523617831,1288544462&fm=214&gp=0.jpg";
        ((BaseShareActivity) getActivity()).shareImage("这个图不错！", imgUrl);
    }

    private void shareText() {
        String shareContent = "分享文本，测试！";
        ((BaseShareActivity) getActivity()).shareText(shareContent);

    }

    private void shareLink() {
        String url = "https://www.baidu.com/";
        String title = "啥都知道";
        String desc = "这个连接不错哦，推荐你看看";
        ((BaseShareActivity) getActivity()).shareLink(url, title, desc);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The fragment itself is the click listener for all three buttons, and onClick tells them
        // apart by view id.
        findViewById(R.id.btn_share_text).setOnClickListener(this);
        findViewById(R.id.btn_share_image).setOnClickListener(this);
        findViewById(R.id.btn_share_link).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Ids that match none of the three buttons are
        // ignored.
        super.onClick(v);
        if (v.getId() == R.id.btn_share_text) {
            shareText();
        } else if (v.getId() == R.id.btn_share_image) {
            shareImage();
        } else if (v.getId() == R.id.btn_share_link) {
            shareLink();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_share;
    }
}
