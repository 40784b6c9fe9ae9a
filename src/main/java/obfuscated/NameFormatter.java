/*
 * Turns names, room ids, phone numbers and extensions into display strings using localized
 * patterns from the app resources. Phone numbers go through libphonenumber, with the region taken
 * from a calling-code prefix or defaulting to US. The name-order flag is read once at construction
 * and only exposed here. Callers choose between the ordered-first and ordered-last formats.
 */
package obfuscated;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.evvovan.R;
import com.evvovan.model.RoomInfo;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;

import java.util.Locale;

/**
 * NameFormatter has information on how to format the different kind of names for displaying to the user.
 */
public class NameFormatter {

    private final Resources resources;
    private final boolean reverseOrder;

    /**
     * Creates a new NameFormatter with this {@code context}.
     * @param context may not be null.
     * @return A new NameFormatter with this {@code context}.
     */
    public static NameFormatter create(Context context) {
        return new NameFormatter(context);
    }

    public NameFormatter(Context context) {
        this.resources = context.getResources();
        // Read once, so a configuration change after construction does not update it.
        this.reverseOrder = this.resources.getBoolean(R.bool.uses_reverse_name_ordering);
    }

    public String formatPhoneNumber(String prefix, String phoneNumber) {
        // Stays empty when no number is given.
        String normalized = "";
        if(!TextUtils.isEmpty(phoneNumber)) {
            // Fallback to US
            normalized = phoneNumber;
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // getCountry() yields the two-letter code "US".
            String isoNationCode = Locale.US.getCountry();
            if(!TextUtils.isEmpty(prefix)) {

                try {
                    // Example: prefix "+44" keeps the digits "44", which map to region "GB". A
                    // prefix with no digits makes parseInt throw, which leaves US.
                    String numberPrefixRegionCode = phoneUtil.getRegionCodeForCountryCode(
                            Integer.parseInt(PhoneNumberUtil.normalizeDigitsOnly(prefix)));
                    // "ZZ" is libphonenumber's unknown region, returned for unassigned calling
                    // codes, so US is kept.
                    if(numberPrefixRegionCode != null && !"ZZ".equals(numberPrefixRegionCode)) {
                        isoNationCode = numberPrefixRegionCode;
                    }
                } catch(NumberFormatException ignore) {

                } finally {
                    if (isoNationCode != null && "ZZ" .equals(isoNationCode)) {
                    }
                }

            }

            // On success the INTERNATIONAL format is returned, with the country code and spacing
            // added by the library.
            try {
                normalized = phoneUtil.format(
                        phoneUtil.parse(phoneNumber, isoNationCode),
                        PhoneNumberFormat.INTERNATIONAL);
            } catch(NumberParseException ignore) {
                // Example: prefix "44" and the unparsable number "x" give "+44 x". Without a
                // prefix, the raw number is returned.
                if(!TextUtils.isEmpty(prefix)) {
                    StringBuilder prefixNumberBuilder = new StringBuilder();
                    if (!prefix.startsWith("+")) {
                        prefixNumberBuilder.append('+');
                    }
                    prefixNumberBuilder.append(prefix)
                            .append(' ')
                            .append(phoneNumber);
                    normalized = prefixNumberBuilder.toString();
                }
            }
        }
        return normalized;
    }
    public String formatExtension(String ext) {
        String extension = "";
        if(!TextUtils.isEmpty(ext)) {
            // Prefixes the localized extension abbreviation. An empty extension yields an empty
            // string.
            extension = resources.getString(R.string.extension_abbreviated_caps_leading) + " " + ext;
        }

        return extension;
    }

    public String formatFullName(String id, String name) {
        String fullName;

        // Whichever part is present is used alone. The full pattern applies only when both parts
        // are non-empty.
        if(TextUtils.isEmpty(id)) {
            fullName = StringUtils2.nullToEmpty(name);
        } else if(TextUtils.isEmpty(name)) {
            fullName = StringUtils2.nullToEmpty(id);
        } else { //both parts are not empty
            fullName = resources.getString(R.string.string_format_name_full, id, name);
        }
        return fullName;
    }

    /**
     * A null room gives an empty string. Otherwise the room id and name are combined as in
     * formatFullName.
     */
    public String formatRoomInfo(RoomInfo roomInfo) {
        if(null == roomInfo) {
            return "";
        }
        return formatFullName(roomInfo.getRoomId(), roomInfo.getRoomName());
    }

    @SuppressLint("StringFormatMatches")
    public String formatNameOrderedFirst(String firstName, String lastName) {
        return formatWithPattern(R.string.string_format_name_display_ordered_first, firstName, lastName);
    }

    @SuppressLint("StringFormatMatches")
    public String formatNameOrderedLast(String firstName, String lastName) {
        return formatWithPattern(R.string.string_format_name_display_ordered_last, firstName, lastName);
    }

    private String formatWithPattern(int patternId, String firstName, String lastName) {
        // Remains null when both names are empty, unlike formatFullName, so callers must handle a
        // null result.
        String name = null;
        boolean hasFirstName = ! TextUtils.isEmpty(firstName);
        boolean hasLastName = ! TextUtils.isEmpty(lastName);

        if(hasFirstName && hasLastName) {
            // Both patterns receive the first name and then the last name, so the pattern itself
            // decides the display order.
            String pattern = resources.getString(patternId);
            name = String.format(pattern,
                                 firstName,
                                 lastName);
        } else if(hasFirstName) {
            name = firstName;
        } else if(hasLastName) {
            name = lastName;
        }

        return name;
    }

    public boolean isReverseOrder() {
        return this.reverseOrder;
    }
}
