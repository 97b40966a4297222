/*
 * Formats a picker value with at least two digits, e.g. 7 as "07" and 12 as "12", reusing one
 * builder and formatter.
 */
package com.miratro.haoche.widget.picker;

import java.util.Locale;

final class TwoDigitFormatter implements NumberPicker.Formatter {
    final StringBuilder builder = new StringBuilder();
    final java.util.Formatter formatter;
    final Object[] formatArgs;

    TwoDigitFormatter() {
        this.formatter = new java.util.Formatter(this.builder, Locale.US);
        this.formatArgs = new Object[1];
    }

    @Override
    public String format(int value) {
        this.formatArgs[0] = value;
        // Clearing the builder first matters, because formatter.toString returns the builder's
        // whole content.
        this.builder.delete(0, this.builder.length());
        this.formatter.format("%02d", this.formatArgs);
        return this.formatter.toString();
    }
}
