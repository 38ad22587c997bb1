/*
 * A holder of a mutable public static field that is null until some code assigns it.
 */
package com.telrotia.smallgamesdk.model;

public class Constants {
    /**
     * The device's OAID once it is known.
     */
    public static String UUID;
}
