/*
 * Holds one permission name as a constant joined from two literals.
 */
package com.telrotia.yqtfn;

public final class Manifest 
{
    public static final class permission 
    {
        public static final String TT_PANGOLIN = "com.telrotia.yqtfn."
                + "openadsdk.permission.TT_PANGOLIN";
    }
}
