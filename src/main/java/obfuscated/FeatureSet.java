/*
 * Wraps a bit word of feature flags and an optional table of feature references, and answers which
 * features are offered. Each is* query masks the flag word through isFeatureAvailable. Only the
 * international-dial query consults the reference table first, through isFeatureRefVisible. The
 * static helpers compare two sets, either as whole flag words or bit by bit for one feature. The
 * instance did/will variants only fix which side this is. Neither field is reassigned after
 * construction.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

import android.util.SparseArray;

import java.util.List;

public class FeatureSet {
  public static final int FEATURE_ACTION_GET = 0;
  public static final int FEATURE_ACTION_ADD = 1;
  /**
   * Return values of featureAvailabilityChange.
   */
  public static final int FEATURE_ACTION_REMOVE = 2;
  
  public static final int FEATURE_AVAILABILITY_UNCHANGED = 0;
  public static final int FEATURE_AVAILABILITY_ENABLED = 1;
  public static final int FEATURE_AVAILABILITY_DISABLED = 2;

  /**
   * Single-bit masks tested against featureFlags. Each is a distinct power of two, so several can
   * be combined with bitwise OR.
   */
  public static final int FEATURE_SOFTPHONE = 0x0001;
  public static final int FEATURE_DIAL_IN = 0x0002;
  public static final int FEATURE_DIAL_OUT = 0x0004;

  public static final int FEATURE_SCREEN_SHARE = 0x0008;
  public static final int FEATURE_DVR = 0x0010;
  public static final int FEATURE_CHAT = 0x0020;
  public static final int FEATURE_NOTES = 0x0040;

  public static final int FEATURE_SPOTLIGHT = 0x0080;
  public static final int FEATURE_COMMUNITY = 0x0100;
  public static final int FEATURE_SILENT_ENTRY = 0x0200;

  public static final int FEATURE_END_AUDIO_HOST_EXITS = 0x0800;
  public static final int FEATURE_INTERNATIONL_DIAL_ENABLED = 0x1000;

  public static final int FEATURE_MUSIC_ON_HOLD = 0x2000;

  public static final int FEATURE_125 = 0x4000;
  public static final int FEATURE_GUEST_SCREEN_SHARE = 0x8000;
  public static final int FEATURE_GUEST_ANNOTATIONS = 0x010000;
  public static final int FEATURE_CLOUD_CONTROLS = 0x020000;

  public static final int FEATURE_TOLLFREE_CONTROLS = 0x080000;
  public static final int FEATURE_BLOCK_EMAIL_TO_ROOM = 0x0800000;

  /**
   * Raw bit word; a feature is on when its mask bit is set.
   */
  private final long featureFlags;
  
  /**
   * Null when built without refs or with a null or empty list. Otherwise it holds at most one
   * entry, keyed by FEATURE_INTERNATIONL_DIAL_ENABLED.
   */
  private final SparseArray<FeatureRef> featureRefMap;

  /**
   * All flags are zero and there is no ref map, so every is* query returns false.
   */
  public static FeatureSet createEmpty() {
    return new FeatureSet(0);
  }
  
  public FeatureSet(long flags) {
    this.featureFlags = flags;
    this.featureRefMap = null;
  }

  public FeatureSet(long flags, List<FeatureRef> featureList) {
    this.featureFlags = flags;
    this.featureRefMap = mapFeatureRefs(featureList);
  }

  public static boolean featureAvailabilityChanged(FeatureSet oldFeatureSet,
                                                  FeatureSet newFeatureSet) {
    if (oldFeatureSet == null && newFeatureSet == null)
      return false; // nothing changed
    if (newFeatureSet == null)
      return true;
    else if (oldFeatureSet == null)
      return false;
    else
      return oldFeatureSet.featureFlags != newFeatureSet.featureFlags;
  }
  
  /**
   * Returns FEATURE_AVAILABILITY_ENABLED if the old featureSet does not have the specified feature
   * but the new one does.
   * Returns FEATURE_AVAILABILITY_DISABLED if the old featureSet does have the specified feature
   * but the new one does not.
   * Otherwise FEATURE_AVAILABILITY_UNCHANGED.
   */
  public static int featureAvailabilityChange(long feature, 
      FeatureSet newFeatureSet, FeatureSet oldFeatureSet) {
    // A missing set counts as having no features. If only the new set is null, a feature the old
    // set had reports DISABLED. If only the old set is null, a feature the new set has reports
    // ENABLED. Note that the new set is the first parameter.
    if (oldFeatureSet == null && newFeatureSet == null)
      return FEATURE_AVAILABILITY_UNCHANGED;
    else if (newFeatureSet == null) 
      return (oldFeatureSet.isFeatureAvailable(feature)) ?
          FEATURE_AVAILABILITY_DISABLED : FEATURE_AVAILABILITY_UNCHANGED;
    else if (oldFeatureSet == null)
      return newFeatureSet.isFeatureAvailable(feature) ?
          FEATURE_AVAILABILITY_ENABLED : FEATURE_AVAILABILITY_UNCHANGED;
    
    // Example: feature FEATURE_CHAT (0x20), old flags 0x21 and new flags 0x01 give oldFS true and
    // newFS false, so the result is DISABLED.
    boolean newFS = newFeatureSet.isFeatureAvailable(feature);
    boolean oldFS = oldFeatureSet.isFeatureAvailable(feature);
    if (!oldFS && newFS)
      return FEATURE_AVAILABILITY_ENABLED;
    else if (oldFS && !newFS)
      return FEATURE_AVAILABILITY_DISABLED;
    else
      return FEATURE_AVAILABILITY_UNCHANGED;
  }
  
  public int didFeatureAvailabilityChange(long feature, FeatureSet oldFeatureSet) {
    // Here this is the new side of the comparison.
    return featureAvailabilityChange(feature, this, oldFeatureSet);
  }
  
  public int willFeatureAvailabilityChange(long feature, FeatureSet newFeatureSet) {
    // Here this is the old side of the comparison.
    return featureAvailabilityChange(feature, newFeatureSet, this);
  }
  
  public boolean hasFeatureRefs() {
    // True even when the supplied list held no international-dial ref, because mapFeatureRefs then
    // returns an empty but non-null map.
    return featureRefMap != null;
  }

  public boolean isFeatureAvailable(long flag) {
    // A mask with several bits returns true if any one of them is set. For example, 0x0003 against
    // flags 0x0002 is true.
    return 0 != (featureFlags & flag);
  }

  /**
   * If the RefMap exists, checks it for a visible feature, else checks that the specified flag is available.
   * @param flag  The flag to check.
   * @return true if available or visible.
   */
  public boolean isFeatureRefVisible(long flag) {
    // Once a ref map exists, the flag word is ignored. Only the international-dial key can be
    // present, so any other flag returns false here.
    if (this.featureRefMap != null) {
      FeatureRef f = this.featureRefMap.get((int)flag);
      return (f != null && f.isVisible());
    }
    return isFeatureAvailable(flag);
  }

  public boolean isAudioConnectionEnabled() {
    // True when at least one of the softphone, dial-out or dial-in bits is set.
    return isSoftphoneConnectionEnabled() ||
        isDialOutConnectionEnabled() ||
        isDialInConnectionEnabled();
  }

  public boolean isSoftphoneConnectionEnabled() {
    return isFeatureAvailable(FEATURE_SOFTPHONE);
  }

  public boolean isDialOutConnectionEnabled() {
    return isFeatureAvailable(FEATURE_DIAL_OUT);
  }

  public boolean isDialInConnectionEnabled() {
    return isFeatureAvailable(FEATURE_DIAL_IN);
  }

  public boolean isDialOutInvitationEnabled() {
    // Reads the same FEATURE_DIAL_OUT bit as isDialOutConnectionEnabled, so the two always agree.
    return isFeatureAvailable(FEATURE_DIAL_OUT);
  }
  
  public boolean isChatEnabled() {
    return isFeatureAvailable(FEATURE_CHAT);
  }
  
  public boolean isEmailToRoomDisabled() {
    // A set bit means the feature is blocked, the inverse sense of the other queries.
    return isFeatureAvailable(FEATURE_BLOCK_EMAIL_TO_ROOM);
  }
  
  public boolean isDvrRecordingEnabled() {
    return isFeatureAvailable(FEATURE_DVR);
  }
  
  public boolean isSilentEntryEnabled() {
    return isFeatureAvailable(FEATURE_SILENT_ENTRY);
  }

  public boolean isTollFreeControlEnabled() {
    return isFeatureAvailable(FEATURE_TOLLFREE_CONTROLS);
  }

  public boolean isInternationalDialControlEnabled() {
    // Checks Feature Ref Map for REF Code: BIT_INTL_DIALING and visibility
    return isFeatureRefVisible(FEATURE_INTERNATIONL_DIAL_ENABLED);
  }

  @Override
  public String toString() {
    // Prints the raw flags and the derived booleans through Guava's helper. The ref map and the
    // international-dial state are not printed.
    return MoreObjects.toStringHelper(this)
        .add("featureFlags", featureFlags)
        .add("isChatEnabled", isChatEnabled())
        .add("isDvrEnabled", isDvrRecordingEnabled())
        .add("isDialOutConnectionEnabled", isDialOutConnectionEnabled())
        .add("isDialOutInvitationEnabled", isDialOutInvitationEnabled())
        .add("isSilentEntryEnabled", isSilentEntryEnabled())
        .add("isSoftphoneEnabled", isSoftphoneConnectionEnabled())
        .add("isEmailToRoomDisabled", isEmailToRoomDisabled())
        .toString();
  }
  
  private SparseArray<FeatureRef> mapFeatureRefs(List<FeatureRef> featureRefList) {
    if (featureRefList == null || featureRefList.isEmpty()) {
      // Returning null rather than an empty map keeps hasFeatureRefs false, so isFeatureRefVisible
      // falls back on the flag bits.
      return null;
    }

    // Initial capacity of one, since at most one entry is stored.
    SparseArray<FeatureRef> featureRefMap = new SparseArray<FeatureRef>(1);
    for (FeatureRef featureRef : featureRefList) {
      // Map only known feature refs.. only "Allow International Dial" now.
      if ("BIT_INTL_DIALING".equals(featureRef.getCode())) {
        // The long constant is narrowed to int for the key. Its value fits, and
        // isFeatureRefVisible applies the same cast on lookup.
        featureRefMap.put((int)FEATURE_INTERNATIONL_DIAL_ENABLED, featureRef);
        // Stops at the first match, so later refs with the same code are ignored. Calling equals
        // on the literal also tolerates a null code.
        break;
      }
    }
    return featureRefMap;
  }
}
