package com.zalsalin.voice.dvcl;

/**
 * Device and route values that OpenSlesSupport hands to the native voice engine. Route ids are bit
 * masks, so a current route may combine several of them.
 */
public class OpenSlesDeviceTypes {

  public enum DeviceType {
    DEVICE_TYPE_HEADSET_PLUG(0),
    DEVICE_TYPE_BLUETOOTH_SCO(1),
    DEVICE_TYPE_USB_DEVICE(2);

    private final int id;

    DeviceType(int id) {
      this.id = id;
    }

    public int getId() {
      return id;
    }
  }

  public enum DeviceOp {
    DEVICE_OP_ADD(0),
    DEVICE_OP_REM(1);

    private final int id;

    DeviceOp(int id) {
      this.id = id;
    }

    public int getId() {
      return id;
    }
  }

  public enum HasMic {
    HAS_MIC_NO(0),
    HAS_MIC_YES(1),
    HAS_MIC_UNKNOWN(2);

    private final int id;

    HasMic(int id) {
      this.id = id;
    }

    public int getId() {
      return id;
    }
  }

  public enum Route {
    ROUTE_BUILTIN_SPEAKER(0x01),
    ROUTE_BLUETOOTH_SCO(0x02),
    ROUTE_BLUETOOTH_A2DP(0x04),
    ROUTE_WIRED_HEADSET(0x08),
    ROUTE_BUILTIN_EARPIECE(0x10),
    ROUTE_USB_DEVICE(0x20);

    private final int id;

    Route(int id) {
      this.id = id;
    }

    public int getId() {
      return id;
    }
  }
}
