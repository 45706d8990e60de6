/*
 * Pairs each payment channel with a display name and a lookup code; getEnumByName matches only
 * against the code, and any code that matches no constant falls back to ALIPAY.
 */
package com.belnorex.live.yenum;

/**
 *
 * 类名称：PayChannelEnum
 * 类描述：支付渠道
 */
public enum PayChannelEnum {

    TongL("同乐支付","tonglealipay"),
    QQPLAY("QQ支付","qqpay"),
    ALIPAY("支付宝支付","alipay"),
    WEXIN("微信支付","wcpay"),
    APPLE("苹果支付","apple ");

    private String value;
    private String name;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }


    /**
     * Arguments come display name first, then code, the reverse of the field declaration order.
     */
    PayChannelEnum(String name,String value) {
        this.value = value;
        this.name = name;
    }

    /**
     * Returns display names in declaration order, so index 2 holds ALIPAY's name.
     */
    public static String[] getNames() {
        String[] values = new String[PayChannelEnum.values().length];
        int i = 0;
        for (PayChannelEnum formatEnum : PayChannelEnum.values()) {
            values[i] = formatEnum.name;
            i++;
        }
        return values;
    }

    /**
     * 通过code获取Eum实例，找不到时返回支付宝支付
     */
    public static PayChannelEnum getEnumByName(String name) {
        for (PayChannelEnum channelEnum : PayChannelEnum.values()) {
            // Compares codes, not names; a null or unmatched argument matches no constant, so the
            // method returns ALIPAY.
            if (channelEnum.getValue().equals(name)) {
                return channelEnum;
            }
        }

        return ALIPAY;
    }

}
