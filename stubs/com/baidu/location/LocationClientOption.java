// Stand-in for the Baidu location SDK's LocationClientOption. Only isNeedAddress changes what the
// stand-in does; the other settings have no effect on it.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {Hight_Accuracy, Battery_Saving, Device_Sensors}

    private boolean isNeedAddress;

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setPriority(int priority) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }
}
