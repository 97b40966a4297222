/*
 * Divides doubles through BigDecimal for half-up rounding.
 */
package com.miratro.haoche.e;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Decimals {

    // a / b, 四舍五入保留 scale 位小数
    public static double divide(double a, double b, int scale) {
        // Double.toString avoids binary expansion; divide(2, 3, 2) gives 0.67.
        return new BigDecimal(Double.toString(a))
                .divide(new BigDecimal(Double.toString(b)), scale, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
