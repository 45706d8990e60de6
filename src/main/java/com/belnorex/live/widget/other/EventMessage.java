/*
 * Holds an action code plus either an on/off flag or a data payload; each constructor leaves the
 * other field at its default.
 */
package com.belnorex.live.widget.other;

public class EventMessage {
    public int action;// 动作
    public Object data;// 数据
    public boolean flag;//一个开关

    public EventMessage(boolean flag, int action) {
        this.flag = flag;
        this.action = action;
    }

    //不带开关
    public EventMessage(int action, Object data) {
        super();
        this.action = action;
        this.data = data;
    }


}
