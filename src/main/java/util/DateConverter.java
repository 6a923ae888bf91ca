package util;

import androidx.room.TypeConverter;

import java.util.Date;

/** Room type converter of the app's database: dates are stored as epoch milliseconds. */
public final class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        // Null passes through both ways, so a nullable date column stays null instead of becoming
        // epoch 0.
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
