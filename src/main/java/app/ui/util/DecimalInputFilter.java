package app.ui.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    public double maxValue = 500d;
    public int decimalDigits = 2;

    public Pattern decimalPattern = Pattern.compile("([0-9]|\\.)*");

    public DecimalInputFilter(double maxValue, int decimalDigits) {
        this.maxValue = maxValue;
        this.decimalDigits = decimalDigits;
    }

    public static InputFilter[] createFilters(double maxValue, int decimalDigits) {
        return new InputFilter[]{new DecimalInputFilter(maxValue, decimalDigits)};
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned destContent, int destStart, int destEnd) {
        // The length cap is the integer digits of maxValue plus the dot and the decimals: 500 with
        // 2 decimals allows 3 + 1 + 2 = 6 characters. A selected range being replaced does not
        // count.
        int maxLength = (int) maxValue;
        if (decimalDigits == 0) {
            if (destContent.toString().length() - (destEnd - destStart) >= String.valueOf(maxLength).length()) {
                return "";
            }
        } else {
            if (destContent.toString().length() - (destEnd - destStart) >= String.valueOf(maxLength).length() + decimalDigits + 1) {
                return "";
            }
        }

        if (".".contentEquals(charSequence) && decimalDigits == 0) {
            return "";
        }

        String source = charSequence.toString();
        String destStr = destContent.toString();

        if (TextUtils.isEmpty(source)) {
            // Deleting from the start of text whose dot sits at index 1 puts "0" in place of the
            // deleted range: "5.25" becomes "0.25".
            if (destStart == 0 && destStr.indexOf(".") == 1) {
                return "0";
            }
            return "";
        }

        Matcher matcher = decimalPattern.matcher(charSequence);
        if (destStr.contains(".")) {
            if (!matcher.matches()) {
                return "";
            }

            if (".".contentEquals(charSequence)) {
                return "";
            }

            int index = destStr.indexOf(".");
            // The count includes the dot: "1.25" gives 4 - 1 = 3, which is above 2, so typing
            // after the dot is refused. A selected range being replaced does not count.
            int length = destStr.trim().length() - (destEnd - destStart) - index;
            if (length > decimalDigits) {
                if (destStart > index) {
                    return "";
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".contentEquals(charSequence) && destStart == 0) {
                    // A dot typed at the start of text without a dot becomes "0.".
                    return "0.";
                }
            }
        }

        double value;
        try {
            value = Double.parseDouble(destStr.substring(0, destStart) + source + destStr.substring(destEnd));
        } catch (NumberFormatException e) {
            // Text with a second dot is no number and is refused like a value above maxValue.
            return destContent.subSequence(destStart, destEnd);
        }
        // Text that would exceed maxValue is refused and the old text stays: with max 500, "50"
        // plus "1" gives 501.
        if (value > maxValue) {
            return destContent.subSequence(destStart, destEnd);
        }

        // The typed text replaces the selected range.
        return source;
    }
}
