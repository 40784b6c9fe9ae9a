package com.evvovan.model;

import com.evvovan.R;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import obfuscated.ValidationError;

/**
 * The message shown for each validation error: a format string whose one argument is the field's
 * label.
 */
public class ValidationMessages {

    private static final Map<ValidationError, Integer> MESSAGE_IDS;

    static {
        Map<ValidationError, Integer> ids = new EnumMap<>(ValidationError.class);
        ids.put(ValidationError.TOO_SHORT, R.string.validation_error_too_short);
        ids.put(ValidationError.TOO_LONG, R.string.validation_error_too_long);
        ids.put(ValidationError.REGEX_FAILED, R.string.validation_error_invalid);
        MESSAGE_IDS = Collections.unmodifiableMap(ids);
    }

    public static Map<ValidationError, Integer> getMessageIds() {
        return MESSAGE_IDS;
    }

    private ValidationMessages() {
    }
}
