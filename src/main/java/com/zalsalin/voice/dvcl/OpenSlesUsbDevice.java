package com.zalsalin.voice.dvcl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * A USB audio device as the kernel's ALSA driver lists it under /proc/asound.
 */
public class OpenSlesUsbDevice {

  private final String productName;

  private OpenSlesUsbDevice(String productName) {
    this.productName = productName;
  }

  /**
   * Looks the card up in /proc/asound. Returns null when the card is not a USB card. The first line
   * of the USB stream file reads "&lt;long name&gt; at usb-..., &lt;speed&gt; : &lt;pcm name&gt;";
   * the product name is the long name before " at ".
   */
  public static OpenSlesUsbDevice getUsbAudioDevice(int card, int device) {
    File cardDir = new File("/proc/asound/card" + card);
    if (!new File(cardDir, "usbid").exists()) {
      return null;
    }
    String productName = null;
    String line = readFirstLine(new File(cardDir, "stream" + device));
    if (line == null) {
      line = readFirstLine(new File(cardDir, "stream0"));
    }
    if (line != null) {
      int end = line.indexOf(" at ");
      productName = (end > 0 ? line.substring(0, end) : line).trim();
    }
    return new OpenSlesUsbDevice(productName);
  }

  private static String readFirstLine(File file) {
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(file));
      return reader.readLine();
    } catch (IOException e) {
      return null;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          // nothing left to release
        }
      }
    }
  }

  public String getProductName() {
    return productName;
  }
}
