/*
 * Static decimal helpers; truncateAndRound first truncates toward zero at one extra place, then
 * rounds.
 */
package com.zalsaren.mirinterpretation;

public class MirUtils {
    public static double truncateAndRound(double value, int decPlaces){
        return round(truncate(value, decPlaces + 1), decPlaces);
    }

    public static double round(double value, int decPlaces) {
        double factor = (int) Math.pow(10, decPlaces);
        double temp = value * factor;
        // Shifting by 0.5 before the int cast rounds half away from zero: -12.5 becomes -13.
        temp = (temp > 0) ? temp + 0.5 : temp - 0.5;

        return (int) temp / factor;
    }

    public static double truncate(double value, int decPlaces) {
        return (int) (value * Math.pow(10, decPlaces)) / Math.pow(10, decPlaces);
    }
}
