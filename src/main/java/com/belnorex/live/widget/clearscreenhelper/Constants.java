package com.belnorex.live.widget.clearscreenhelper;

/**
 * 全局常量和枚举类
 */
public class Constants {

    /**
     * 用于设置边缘检测的方向的枚举类
     */
    public enum Orientation {
        LEFT,  // 左边界
        RIGHT, // 右边界
        TOP,   // 上边界
        Gravity,
        BOTTOM // 下边界
    }

    /**
     * 用于设置当前的模式是竖版还是横版
     */
    public enum ClearMode {
        LANDSCAPE,  // 横版模式
        PORTRAIT // 竖版模式
    }

}
