/*
 * Holds two integer message codes as public constants.
 */
package com.elvazo.captionstranslate.ui.translateWindow.zm;

public class ZmConstant {
    public static final int playTranslateText = 10110001;//播放翻译文本
    public static final int playTranslateText2 = 10110002;//播放翻译文本2
}
