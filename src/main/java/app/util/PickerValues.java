package app.util;

/**
 * Label arrays of the date and hour pickers.
 */
public final class PickerValues {

    private PickerValues() {
    }

    /**
     * Month labels indexed by Calendar.MONTH (0 is January), as AppUtils.getMonthAbbreviation
     * gives them.
     */
    public static final String[] monthNames = {
            "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"
    };

    /**
     * Hour slots indexed by HOUR_OF_DAY: [i] is the slot that starts at hour i. They equal the
     * timeQuantum keys of the step table, so [23] is "23:00-00:00".
     */
    public static final String[] hourSlots = {
            "00:00-01:00", "01:00-02:00", "02:00-03:00", "03:00-04:00", "04:00-05:00", "05:00-06:00",
            "06:00-07:00", "07:00-08:00", "08:00-09:00", "09:00-10:00", "10:00-11:00", "11:00-12:00",
            "12:00-13:00", "13:00-14:00", "14:00-15:00", "15:00-16:00", "16:00-17:00", "17:00-18:00",
            "18:00-19:00", "19:00-20:00", "20:00-21:00", "21:00-22:00", "22:00-23:00", "23:00-00:00"
    };
}
