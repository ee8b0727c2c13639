/*
 * Adds Umeng social sharing to BaseActivity. shareWebPage builds a web share with the launcher
 * icon as its thumbnail and opens a share board. Board clicks go to ShareBoardClickListener and
 * share outcomes go to ShareResultListener. onActivityResult and onDestroy forward to UMShareAPI
 * so that platform results arrive and its resources are released.
 */
package com.dalvaro.memoryrace.base;

import android.content.Intent;
import android.text.TextUtils;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.share.ExtraShareAction;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;

public abstract class BaseShareActivity<RESPONSE> extends BaseActivity<RESPONSE> {
    private ShareBoardlistener shareBoardListener = new ShareBoardClickListener(this);
    private UMShareListener shareResultListener = new ShareResultListener(this);

    /**
     * The action last opened; it is package-visible so the board and result listeners can read it
     * when a button is tapped.
     */
    ExtraShareAction shareAction;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        UMShareAPI.get(this).release();
    }

    public void shareWebPage(final String url, final String title, String description, Map<String, String> extras){
        // A null or empty url stops here with a toast, and no board opens.
        if(TextUtils.isEmpty(url)){
            ToastUtil.showLong(this, "分享内容不能空!");
            return;
        }
        final UMImage thumb = new UMImage(this, R.drawable.ic_launcher);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(description);

        shareAction = (ExtraShareAction)new ExtraShareAction(this).withMedia( web);

        shareAction.setExtras(extras);
        openShareBoard(shareAction);
    }


    private void openShareBoard(ExtraShareAction action){
            shareAction = action;
            // Without media the board lists four platforms, and with media QQ is added as a fifth;
            // shareWebPage always sets media, so its shares show five.
            if(shareAction.getShareContent().mMedia == null)
                shareAction.setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE);
            else
                shareAction.setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE );
        // Adds a custom button labelled with the app name; its click arrives with a null
        // SHARE_MEDIA, which ShareBoardClickListener routes to IMManager.
        shareAction.setCallback(shareResultListener).addButton(getString(R.string.app_name), getString(R.string.app_name), "share_app", "share_app").setShareboardclickCallback(shareBoardListener)
                .open();
    }

}
