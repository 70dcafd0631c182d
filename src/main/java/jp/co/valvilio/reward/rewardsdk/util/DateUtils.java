package jp.co.valvilio.reward.rewardsdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting used by the SDK
 */
public class DateUtils {

    private DateUtils() {

    }

    /**
     * Formats a date with the SDK's date pattern
     * @param date Date to format
     * @return Formatted date
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date);
    }
}
