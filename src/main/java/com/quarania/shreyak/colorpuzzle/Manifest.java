/*
 * Exposes one permission name as a string constant for code in this package.
 */
package com.quarania.shreyak.colorpuzzle;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.quarania.shreyak.colorpuzzle.permission.C2D_MESSAGE";
    }
}
