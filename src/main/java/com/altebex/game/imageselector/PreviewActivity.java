package com.altebex.game.imageselector;

/**
 * 大图预览，与交易模块共用：openActivity 打开 com.welvivel.jy.imageselector.PreviewActivity
 */
public class PreviewActivity extends com.welvivel.jy.imageselector.PreviewActivity {
}
