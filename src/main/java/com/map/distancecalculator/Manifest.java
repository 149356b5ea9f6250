/*
 * Holds the app's custom maps receive permission name as a constant.
 */
package com.map.distancecalculator;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.map.distancecalculator.permission.MAPS_RECEIVE";
    }
}
