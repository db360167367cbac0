package com.ralrivia.shop.listener;

/**
 * 分享平台点击监听
 */
public interface OnSharePlatformClick {
    /**
     * 分享平台点击事件
     * @param whichPlatformIndex 分享平台序号
     */
    void onPlatformClick(int whichPlatformIndex);
}
